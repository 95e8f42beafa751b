/*
 * Shows the signed-in user's own asks as a paged list with pull-to-refresh and load-more, and lets
 * each be opened or deleted after a confirm dialog. initData builds one request map (user id, page
 * size 10, page 1). The refresh listener, the load-more listener and the delete-success path all
 * rewrite its pageNum before asking the presenter for a page. showData treats what -1 as a delete
 * reply and any other what as the page just loaded. Page 1 replaces the list, later pages append,
 * and a successful delete reloads from page 1.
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
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.activity.MyAskDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.AskAdapter;
import com.lanvero.bfqsh.components.blend.model.Ask;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class CenterAskAddFragment extends XFragment<PMy> implements IntfMyV {

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    AskAdapter adapter=null;
    private Map<String,String> map;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The listeners registered here read map only when they fire, so map must exist before the
        // first refresh or load-more.
        initAdapter();
        map=new HashMap<>();
        // Appending "" turns the id into a string whatever its numeric type, since every map value
        // is a String.
        map.put("userId",AccountManager.getInstance().getUserInfo().getId()+"");
        map.put("pageSize","10");
        map.put("pageNum","1");
        // Requesting with what 1 makes showData replace, not append, the adapter contents.
        getP().getAskList(1,map);
    }
    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Without resetting pageNum the shared map would still hold the last loaded page,
                // and a refresh would ask for that page instead of the first.
                map.put("pageNum","1");
                getP().getAskList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // The view supplies the page to load; for example page 3 is stored as "3", and 3
                // is passed on as what so showData appends.
                map.put("pageNum",page+"");
                getP().getAskList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Creates the adapter only on the first call and returns the same instance after, so
     * initAdapter and showData work on one list.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskAdapter(context);
            adapter.setOwer(true);
            adapter.setRecItemClick(new RecyclerItemCallback<Ask.ResultBean.ListBean, AskAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Ask.ResultBean.ListBean model, int tag, AskAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    MyAskDetailActivity.launch(context,""+model.getId());
                }
            });

            // Only the confirm action sends a delete; cancel just dismisses the dialog.
            adapter.setOnDeleteListener((bean,po)->{
                QMUIDialog.MessageDialogBuilder builder=new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("删除");
                builder.setMessage("确认删除吗！");
                builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // This local map shadows the field, so the delete request carries only
                        // consultationId and the paging state is left untouched.
                        Map map=new HashMap();
                        map.put("consultationId",bean.getId()+"");
                        // what -1 sends the reply down the delete branch of showData.
                        getP().deleteAsk(map,-1);
                    }
                });
                QMUIDialog dialog=builder.create(R.style.QMUI_Dialog);
                dialog.show();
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
            // contentLayout may already be unbound when a late error arrives, so it is checked
            // first; a failed page goes back to the one before it, so scrolling to the end asks again.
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

            // The message is shown even when the list view is already gone.
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int what, Object data) {
        if (data instanceof Ask){
            Ask obj=(Ask)data;
            // what 1 replaces the list; for example what 2 adds the next ten items after the first
            // ten.
            if(what==1){
                getAdapter().setData(obj.getResult().getList());
            }else{
                getAdapter().addData(obj.getResult().getList());
            }
            // setPage gets the page just shown and the server's total page count, for example 2 of
            // 5.
            contentLayout.getRecyclerView().setPage(what, obj.getResult().getPagination().getTotalPage());
        }
        // On code 200 the list reloads from page 1, so the removed ask disappears and paging
        // starts over; any other code shows the server's message.
        if(what==-1){
            BaseModel obj=(BaseModel)data;
            if(obj.getCode()==200){
                map.put("pageNum","1");
                getP().getAskList(1,map);
            }else{
                QMUtil.showMsg(context,obj.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }
}
