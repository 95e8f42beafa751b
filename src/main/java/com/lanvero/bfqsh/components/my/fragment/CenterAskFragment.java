/*
 * Lists asks fetched through getJoinAskList as a paged list with pull-to-refresh and load-more,
 * and tapping one opens AskDetailActivity. One request map, holding only page size 10 and the page
 * number, is shared by the first load, refresh and load-more. showData checks the result code.
 * Code 200 fills the list, replacing on page 1 and appending later. Code 10004 shows a
 * login-expired dialog that opens LoginActivity and finishes the host activity. Any other code
 * shows the server's message.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.AskDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.AskAdapter;
import com.lanvero.bfqsh.components.blend.model.Ask;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class CenterAskFragment extends XFragment<PMy> implements IntfMyV{
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    AskAdapter adapter=null;
    private Map<String,String> map;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        map=new HashMap<>();
        // No user id is sent, only paging; the first load sends pageSize 10 and pageNum 1.
        map.put("pageSize","10");
        map.put("pageNum","1");
        getP().getJoinAskList(1,map);
    }
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum keeps a refresh from requesting whatever page was loaded last.
                map.put("pageNum","1");
                getP().getJoinAskList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page from the view is written into the shared map and passed as what, so
                // showData knows to append.
                map.put("pageNum",page+"");
                getP().getJoinAskList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }


    /**
     * The adapter is built once and reused, so items added by later pages go into the same list.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Ask.ResultBean.ListBean, AskAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Ask.ResultBean.ListBean model, int tag, AskAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    AskDetailActivity.launch(context,""+model.getId());
                }
            });
        }
        return adapter;
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_asso;
    }


    @Override
    public void showError(int what, NetError error) {
        if (error != null) {
            // contentLayout may be null after unbinding, so a late error must not touch it.
            // A failed page goes back to the one before it, so scrolling to the end asks again.
            if(contentLayout!=null){
                contentLayout.showContent();
                if(what>1){
                    contentLayout.getRecyclerView().setPage(what-1, what);
                }else{
                    // Page 1 has no earlier page to fall back to, so only the refresh state is
                    // reset.
                    contentLayout.refreshState(false);
                }
            }

            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int what, Object data) {
        if (data instanceof Ask){
            Ask obj=(Ask)data;
            // Only a 200 result touches the list; other codes leave the shown items as they are.
            if(obj.getCode()==200){
                if(what==1){
                    getAdapter().setData(obj.getResult().getList());
                }else{
                    getAdapter().addData(obj.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(what, obj.getResult().getPagination().getTotalPage());
            }else if(obj.getCode()==10004){
                QMUIDialog.MessageDialogBuilder builder=new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        // Finishing the host activity keeps the user from going back to this
                        // screen after being sent to login.
                        context.finish();
                    }
                });
                QMUIDialog dialog=builder.create(R.style.QMUI_Dialog);
                // Outside touches do not close the dialog, but the back key can, which dismisses
                // it without opening login.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            }else{
                // Any other code only shows the server's message.
                QMUtil.showMsg(context,obj.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

}
