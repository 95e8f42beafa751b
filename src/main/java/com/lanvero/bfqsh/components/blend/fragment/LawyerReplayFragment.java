/*
 * Shows a paged list of AskLaw items for the user id passed to the constructor, and each row opens
 * AskSloveDetailActivity. initData reads the id from the arguments, wires the recycler view and
 * requests page 1 through PBlend. Refresh and load-more rewrite pageNum in the shared map and pass
 * the page as reqType. showData first dismisses any tip dialog, then acts on the reply's code: 200
 * fills or extends the list, 10004 asks the user to log in again, 10115 sends them to real-name
 * verification, and any other code shows the server message.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.AskSloveDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.AskLawyerAdapter;
import com.lanvero.bfqsh.components.blend.model.AskLaw;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.activity.SelectRpActivity;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class LawyerReplayFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    AskLawyerAdapter adapter = null;
    private Map<String, String> map;
    private QMUIRadiusImageView ivAvatar;
    private QMUITipDialog tipDialog;
    private String userId;

    public LawyerReplayFragment() {
    }

    /**
     * The user id is kept in the arguments, read back in initData and sent with every page request.
     */
    public LawyerReplayFragment(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires arguments set by the one-argument constructor, since the no-argument one sets
        // none.
        userId = getArguments().getString("userId");
        initAdapter();
        this.map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Unlike the list in LawyerAskFragment, every request here carries this userId filter.
        map.put("userId", userId);
        getP().askLawList(map, 1);
    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().askLawList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page doubles as reqType, so pages after the first are appended in showData.
                map.put("pageNum", page + "");
                getP().askLawList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stander_list;
    }

    /**
     * Created once; showData uses the field directly, so initAdapter must have run first.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskLawyerAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<AskLaw.ResultBean.ListBean, AskLawyerAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, AskLaw.ResultBean.ListBean model, int tag, AskLawyerAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen with the item id as a string and mode 1.
                    AskSloveDetailActivity.launch(context, "" + model.getId(), 1);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int reqType, NetError error) {
        // An open tip dialog is closed first; a null error then shows no message.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int reqType, Object o) {
        if (contentLayout != null)
            contentLayout.showContent();
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A reqType -11 reply is cast to BaseModel. On code 200 it requests article detail with
        // the paging map and reqType -1.
        if (reqType == -11) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (o instanceof AskLaw) {
            AskLaw m = (AskLaw) o;
            // Example: a code 200 reply to load-more for page 2 appends its items and calls
            // setPage(2, totalPage); with reqType 1 the list is replaced instead.
            if (m.getCode() == 200) {
                if (reqType == 1)
                    adapter.setData(m.getResult().getList());
                else adapter.addData(m.getResult().getList());
                contentLayout.getRecyclerView().setPage(reqType, m.getResult().getPagination().getTotalPage());
            } else if (m.getCode() == 10004) {
                // Code 10004 shows a login-expired dialog whose only action opens LoginActivity
                // and finishes the host activity.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        context.finish();
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                // Touching outside does not close the dialog, but the back key still can, which
                // leaves the user on this screen.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else if (m.getCode() == 10115) {
                // Code 10115 prompts for real-name verification and opens SelectRpActivity.
                getvDelegate().toastShort("请实名认证");
                SelectRpActivity.launch(context);
            } else {
                // Any other code shows the server message with a failure icon.
                QMUtil.showMsg(context, m.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

}
