/*
 * Shows a paged, pull-to-refresh list of articles for one category, with follow and unfollow
 * buttons on each row. The category arrives through the fragment arguments. initData shows a
 * loading view, asks the PBlend presenter for page 1 of ten for that category's id, and subscribes
 * to NotiRefreshEvent on the bus to reload page 1. One shared map holds the query, and refresh,
 * load-more and bus events each rewrite its pageNum before calling the presenter. Every answer
 * comes back through showData, whose tag separates a page number from the -2 follow and -3
 * unfollow results.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.ZhaoDetailActivity;
import com.lanvero.bfqsh.components.blend.adapter.ZhaoAdapter;
import com.lanvero.bfqsh.components.blend.event.NotiRefreshEvent;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.blend.model.ZhaoCatagory;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ZhaoFragment extends XFragment<PBlend> implements IntfBlendV {
    ZhaoAdapter adapter = null;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Query parameters shared by every list request; pageNum changes with each request, while
     * typeId and pageSize stay the same.
     */
    Map<String, String> map = new HashMap<>();
    ZhaoCatagory.ResultBean data;
    /**
     * Bus subscription for refresh events, replaced in initData and disposed in onDestroyView.
     */
    private Disposable refreshDisposable;

    public ZhaoFragment() {
    }

    /**
     * The category is kept in the arguments, so a fragment that the system re-creates reads it
     * back in initData.
     */
    public ZhaoFragment(ZhaoCatagory.ResultBean data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Expects the category that the one-argument constructor placed in the arguments.
        data = (ZhaoCatagory.ResultBean) getArguments().getSerializable("data");
        initAdapter();
        if (contentLayout != null) {
            contentLayout.showLoading();
        }
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("typeId", "" + data.getId());
        getP().getZhaoList(map, 1);
        // Any earlier subscription is disposed first, so a repeated initData leaves one listener
        // rather than two that each reload the list.
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
        refreshDisposable = BusProvider.getBus().toFlowable(NotiRefreshEvent.class).subscribe(new Consumer<NotiRefreshEvent>() {
            @Override
            public void accept(NotiRefreshEvent notiRefreshEvent) throws Exception {
                map.put("pageNum", "1");
                map.put("pageSize", "10");
                map.put("typeId", "" + data.getId());
                getP().getZhaoList(map, 1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView keeps bus events from reaching a fragment whose
        // views are being torn down.
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 空View
     */
    EmptyLayout emptyView;
    /**
     * 错误View
     */
    StateView errorView;

    /**
     * itemTag and poTag remember the row of the latest follow or unfollow click, so showData knows
     * which element to change when the answer arrives; a second click before that answer
     * overwrites them.
     */
    Article.ResultBean.ListBean itemTag;
    int poTag;

    private void initAdapter() {
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getZhaoList(map, 1);
            }

            @Override
            public void onLoadMore(int loadIndex) {
                // The load index becomes both the page sent to the server and the tag, so showData
                // appends the page and passes the same number to setPage; for example, the third
                // page is sent as pageNum "3" with tag 3.
                map.put("pageNum", "" + loadIndex);
                getP().getZhaoList(map, loadIndex);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        //控件是否可以下拉刷新
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_1);

    }


    public SimpleRecAdapter getAdapter() {
        if (null == adapter) {
            adapter = new ZhaoAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, ZhaoAdapter.ViewHolder>() {

                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, ZhaoAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    ZhaoDetailActivity.launch(context, "" + model.getId());
                }
            });

            adapter.setOnFocusListener(new ZhaoAdapter.OnFocusListener() {
                @Override
                public void onFocus(Article.ResultBean.ListBean data, int position) {
                    // A new map for each click keeps the userId out of the shared list query.
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", "" + data.getUserId());
                    poTag = position;
                    itemTag = data;
                    // Tag -2 routes the answer to the follow branch of showData.
                    getP().focus(-2, map);
                }
            });

            adapter.setOnCancelFocusListener(new ZhaoAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(Article.ResultBean.ListBean data, int position) {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", "" + data.getUserId());
                    poTag = position;
                    itemTag = data;
                    // Tag -3 routes the answer to the unfollow branch of showData.
                    getP().cancelFocus(-3, map);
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
    public void showError(int tag, NetError error) {
        // A null error is ignored; otherwise the loading view is replaced by the content and the
        // message is shown as a failure tip.
        if (error != null) {
            if (contentLayout != null) {
                contentLayout.showContent();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (null != tipDialog) {
            tipDialog.dismiss();
        }

        if (o instanceof Article) {
            Article article = (Article) o;
            // Tag 1 replaces the items, and later pages append them.
            if (tag == 1) {
                getAdapter().setData(article.getResult().getList());
            } else {
                getAdapter().addData(article.getResult().getList());
            }
            // Gives the list the current page and the page count, for example tag 2 of totalPage
            // 5.
            contentLayout.getRecyclerView().setPage(tag, article.getResult().getPagination().getTotalPage());
        }

        // A follow moves likeType from 0 to 2 or from 3 to 4 and leaves other values as they are;
        // the row at poTag is then redrawn with the changed item.
        if (tag == -2) {
            QMUtil.showMsg(context, "关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if (itemTag.getTrUser().getLikeType() == 0) {
                itemTag.getTrUser().setLikeType(2);
            }
            if (itemTag.getTrUser().getLikeType() == 3) {
                itemTag.getTrUser().setLikeType(4);
            }
            adapter.updateElement(itemTag, poTag);
        }

        // An unfollow reverses the follow change: 2 becomes 0 and 4 becomes 3, so a row that
        // starts at 3 and is followed and then unfollowed ends at 3 again.
        if (tag == -3) {
            QMUtil.showMsg(context, "取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if (itemTag.getTrUser().getLikeType() == 2) {
                itemTag.getTrUser().setLikeType(0);
            }
            if (itemTag.getTrUser().getLikeType() == 4) {
                itemTag.getTrUser().setLikeType(3);
            }
            adapter.updateElement(itemTag, poTag);
        }
    }

    private QMUITipDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_asso;
    }
}
