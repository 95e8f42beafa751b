/*
 * Lists pushed activities page by page in an XRecyclerView, filtered by a title string passed to
 * search. search builds a fresh query map and asks the PBlend presenter for page 1. Refresh and
 * load-more edit pageNum in that same map and call again, so they keep the latest title. The
 * presenter answers through showData, which fills or extends the list on code 200, offers a dialog
 * leading to LoginActivity on code 10004 and shows the server message for any other code. Tapping
 * a row opens ActiveDetailActivity with the row's id.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.ActiveDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.ActiveAdapter;
import com.lanvero.bfqsh.components.blend.model.Active;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class PushActiveFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Created on the first getAdapter call and reused by every later one.
     */
    ActiveAdapter adapter = null;
    private Map<String, String> map;
    /**
     * Dismissed at the start of showData and showError whenever it is non-null.
     */
    private QMUITipDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initAdapter makes the hint visible, and the next line hides it again before the first
        // search runs with an empty title.
        initAdapter();
        tvHint.setVisibility(View.GONE);
        search("");
    }

    /**
     * Replaces the map instead of editing it; the listeners read the field on each call, so they
     * follow the newest search. An empty msg sends an empty newsTitle.
     */
    public void search(String msg) {
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("newsTitle", msg);
        // The presenter call takes the map first and the page second; page 1 makes showData
        // replace the rows.
        getP().getActivePush(map, 1);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // onLoadMore writes the page the list asks for, for example 3 becomes pageNum "3", and
        // passes the same number on so that showData appends.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getActivePush(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getActivePush(map, page);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);

    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ActiveAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Active.ResultBean.ListBean, ActiveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Active.ResultBean.ListBean model, int tag, ActiveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The row's id is turned into a String by concatenation before it is passed
                    // on.
                    ActiveDetailActivity.launch(context, model.getId() + "");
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
    public void showError(int errorCode, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int page, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Responses of any other type are ignored, and the hint stays as it is.
        if (o instanceof Active) {
            Active active = (Active) o;
            tvHint.setVisibility(View.GONE);
            // Only code 200 changes the list: page 1 replaces the rows and later pages append
            // them.
            if (active.getCode() == 200) {
                if (page == 1) {
                    getAdapter().setData(active.getResult().getList());
                } else {
                    getAdapter().addData(active.getResult().getList());
                }
                // Gives the list the current and total page counts from the response's pagination,
                // for its load-more.
                recyclerView.setPage(page, active.getResult().getPagination().getTotalPage());
            } else if (active.getCode() == 10004) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                        // Finishes the host activity after starting LoginActivity, so going back
                        // does not return to this screen.
                        context.finish();
                    }
                });
                QMUIDialog dialog1 = builder.create(R.style.QMUI_Dialog);
                // The dialog cannot be dismissed by touching outside it, but it can still be
                // cancelled, for example with the back key.
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.setCancelable(true);
                dialog1.show();
            } else {
                // Any other code shows the response's msg as a failure tip and leaves the list
                // unchanged.
                QMUtil.showMsg(context, active.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
