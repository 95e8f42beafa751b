/*
 * Shows a paged, pull-to-refresh list of ZcouList entries loaded ten per page through the
 * presenter's getZcouMyList, and opens ZcouDetailActivity when a row is tapped. initData prepares
 * the recycler view and adapter, then requests page 1. Refresh and load-more reuse one request
 * map, set its pageNum and pass the same page number to the presenter. Results return through
 * showData, where page 1 replaces rows and later pages append, and failures through showError,
 * with the failed page as errorCode. A response code of 10004 shows a dialog that sends the user
 * to LoginActivity.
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
import com.lanvero.bfqsh.components.blend.activity.ZcouDetailActivity;
import com.lanvero.bfqsh.components.blend.model.ZcouList;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.adapter.MyZcouAdapter;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class CenterMyZcouFragment extends XFragment<PMy> implements IntfMyV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * One map is reused for all requests; pageSize is fixed at "10" and only pageNum is rewritten.
     */
    private Map<String, String> map;

    /**
     * Created once by getAdapter; every response updates this same instance.
     */
    MyZcouAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The refresh and load-more listeners read map only when they fire, so map has to be set
        // before the first user gesture; it is assigned just below.
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Page 1 is passed separately so that showData receives it as type and replaces the list.
        getP().getZcouMyList(1, map);

    }

    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always goes back to page 1, so the earlier rows are replaced by the
                // response.
                map.put("pageNum", "1");
                getP().getZcouMyList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page given by the recycler view is sent as the pageNum string and also
                // passed as the type that showData uses to append.
                map.put("pageNum", page + "");
                getP().getZcouMyList(page, map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
    }


    /**
     * Builds the adapter on the first call only; a row tap opens ZcouDetailActivity with the
     * item's id turned into a string.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MyZcouAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, MyZcouAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ZcouList.ResultBean.ListBean item, int tag, MyZcouAdapter.ViewHolder holder) {
                    super.onItemClick(position, item, tag, holder);

                    ZcouDetailActivity.launch(context, item.getId() + "");

                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        // The layout has to contain content_layout, the id the binding class assigns to
        // contentLayout.
        return R.layout.fragment_center_asso;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        // A failed page goes back to the one before it, so scrolling to the end asks again.
        if (errorCode > 1) {
            // For example, a failed page 4 gives setPage(3, 4), so the list treats page 3 as the
            // last loaded and the next load-more asks for page 4 again.
            contentLayout.getRecyclerView().setPage(errorCode - 1, errorCode);
        } else {
            // When page 1 fails, only the refresh spinner is stopped and the current rows remain.
            contentLayout.refreshState(false);
        }
    }

    @Override
    public void showData(int type, Object data) {
        // Responses of any other class are ignored.
        if (data instanceof ZcouList) {
            ZcouList response = (ZcouList) data;
            if (response.getCode() == 200) {
                // type carries the requested page: 1 replaces the rows, any other page appends to
                // them.
                if (type == 1) {
                    getAdapter().setData(response.getResult().getList());
                } else {
                    getAdapter().addData(response.getResult().getList());
                }
                // Stores the current page and the total page count from the response for the
                // list's later load-more.
                contentLayout.getRecyclerView().setPage(type, response.getResult().getPagination().getTotalPage());
            } else if (response.getCode() == 10004) {
                // Code 10004: the dialog's button dismisses it, starts LoginActivity and finishes
                // the hosting activity.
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
                dialog.setCanceledOnTouchOutside(false);
                // The back key can still close this dialog without leaving the screen, while
                // outside touches cannot.
                dialog.setCancelable(true);
                dialog.show();
            } else {
                // Other codes show the server message as a failure tip; rows and page state are
                // not changed.
                QMUtil.showMsg(context, response.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
