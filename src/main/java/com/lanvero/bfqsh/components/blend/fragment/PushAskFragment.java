/*
 * Lists pushed questions page by page in an XRecyclerView, filtered by a title string passed to
 * search under the consultationTitle key. search creates the query map and asks the PBlend
 * presenter for page 1. Refresh and load-more change only pageNum in that map and call again.
 * showData fills or extends the list on code 200, offers a dialog leading to LoginActivity on code
 * 10004 and otherwise shows the server message. A tapped row opens AskDetailActivity with its id.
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
import com.lanvero.bfqsh.components.blend.activity.AskDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.AskAdapter;
import com.lanvero.bfqsh.components.blend.model.Ask;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class PushAskFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Created once by getAdapter and returned on every later call.
     */
    AskAdapter adapter = null;
    private Map<String, String> map;

    private QMUITipDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_asso;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initAdapter shows the hint. Here the first search is issued before the hint is hidden,
        // and hiding it happens right after, on the same call.
        initAdapter();
        search("");
        tvHint.setVisibility(View.GONE);
    }

    /**
     * A fresh map is built on each call; the listeners read the field, so later refreshes keep
     * this title. This presenter call takes the page first and the map second.
     */
    public void search(String msg) {
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("consultationTitle", msg);
        getP().getAskPush(1, map);
    }

    private void initAdapter() {
        tvHint.setVisibility(View.VISIBLE);
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // onRefresh resets to page 1; onLoadMore writes the page the list asks for, for example 4
        // becomes pageNum "4", and passes that page on so that showData appends.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getAskPush(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getAskPush(page, map);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AskAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Ask.ResultBean.ListBean, AskAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Ask.ResultBean.ListBean model, int tag, AskAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The id is turned into a String by concatenation before it is passed to the
                    // detail screen.
                    AskDetailActivity.launch(context, model.getId() + "");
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
        // Responses of any other type are ignored.
        if (o instanceof Ask) {
            Ask ask = (Ask) o;
            tvHint.setVisibility(View.GONE);
            // Only code 200 updates the list: page 1 replaces the rows and any later page appends
            // them.
            if (ask.getCode() == 200) {
                if (page == 1) {
                    getAdapter().setData(ask.getResult().getList());
                } else {
                    getAdapter().addData(ask.getResult().getList());
                }
                // Passes the current page and the server's total page count to the list for its
                // load-more.
                recyclerView.setPage(page, ask.getResult().getPagination().getTotalPage());
            } else if (ask.getCode() == 10004) {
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
                QMUIDialog dialog1 = builder.create(R.style.QMUI_Dialog);
                // The dialog cannot be dismissed by touching outside it, but it can still be
                // cancelled, for example with the back key.
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.setCancelable(true);
                dialog1.show();
            } else {
                // Any other code shows the response's msg as a failure tip and leaves the list
                // unchanged.
                QMUtil.showMsg(context, ask.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
