/*
 * Displays the general post list in pages and handles taps to open, like, follow or unfollow a
 * post. It reloads when a post finishes publishing, on HomeRefreshEvent, or when filter is given
 * new criteria. Requests go to PHome with a loadTag, and answers return in showData. Positive tags
 * are page numbers, -1 is a like, -2 a follow and -3 an unfollow. poTag and itemTag hold the
 * tapped row between request and reply. The publish listener is bound in initData and released in
 * onDestroy, while bus subscriptions are released earlier, in onDestroyView.
 */
package com.lanvero.bfqsh.components.home.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.home.activity.DynamicDetailActivity2;
import com.lanvero.bfqsh.components.home.adapter.DynamicAdapter;
import com.lanvero.bfqsh.components.home.event.DynamicLoadEndEvent;
import com.lanvero.bfqsh.components.home.event.DynamicPriseEvent;
import com.lanvero.bfqsh.components.home.event.HomeRefreshEvent;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.present.IntfHomeV;
import com.lanvero.bfqsh.components.home.present.PHome;
import com.lanvero.bfqsh.components.main.service.DynamicNotificationManager;
import com.lanvero.bfqsh.utils.QMUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicFragment extends XFragment<PHome> implements IntfHomeV {


    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;

    /**
     * Created lazily by getAdapter during initAdapter, so showData can use it directly.
     */
    DynamicAdapter adapter;
    /**
     * Current query; filter can replace it with the caller's map, and later load-more and reload
     * calls then use that map.
     */
    private Map<String, String> map;
    /**
     * Position of the row last acted on; with itemTag it is a single slot, so replies always patch
     * the most recently tapped row.
     */
    private int poTag = 0;
    private Dynamic.ResultBean.ListBean itemTag = null;
    private List<Dynamic.ResultBean.ListBean> list;
    private QMUITipDialog tipDialog;
    /**
     * Holds the bus subscriptions from initData so they can be disposed together.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();
    /**
     * Listener for post-publishing progress; only onDynamicPubSuccess acts, and every other
     * callback is empty.
     */
    DynamicNotificationManager.DynamicPubNotify pubNotify = new DynamicNotificationManager.DynamicPubNotify() {
        @Override
        public void onDynamicPubSuccess(int count) {
            // Only a count of exactly 1 reloads the first page; any other count leaves the list
            // unchanged.
            if (count == 1) {
                map.put("pageNum", "1");
                getP().getDynamicList(1, map);
            }
        }

        @Override
        public void onDynamicPubFailed(int count) {
        }

        @Override
        public void onDynamicPubProgress(String progress) {

        }

        @Override
        public void pnTweetReceiverSearchFailed(String[] names) {

        }

        @Override
        public void onTweetPubContinue() {

        }

        @Override
        public void onTweetPubDelete() {

        }


    };

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();

        // Paired with unBoundNotify in onDestroy, so the listener stays registered for the whole
        // fragment lifetime rather than the view lifetime.
        DynamicNotificationManager.bindNotify(context, pubNotify);

        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        // identityType "0" goes with every list request from this fragment, and filter adds it
        // again.
        map.put("identityType", "0");

        // Tag 1 makes showData replace the list contents.
        getP().getDynamicList(1, map);

        // Any HomeRefreshEvent, including those this fragment posts after follow and unfollow,
        // reloads page 1 with the current map.
        busDisposables.add(BusProvider.getBus().toFlowable(HomeRefreshEvent.class)
                .subscribe(new Consumer<HomeRefreshEvent>() {
                    @Override
                    public void accept(HomeRefreshEvent dynamicPubEvent) throws Exception {
                        map.put("pageNum", "1");
                        getP().getDynamicList(1, map);

                    }
                }));
        busDisposables.add(BusProvider.getBus().toFlowable(DynamicPriseEvent.class)
                .subscribe(new Consumer<DynamicPriseEvent>() {
                    @Override
                    public void accept(DynamicPriseEvent dynamicPriseEvent) throws Exception {
                    }
                }));

    }

    @Override
    public void onDestroyView() {
        // Drops the bus subscriptions while the container stays reusable for later additions.
        busDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unbinds the publish listener that initData bound.
        DynamicNotificationManager.unBoundNotify(pubNotify);
        super.onDestroy();
    }

    /**
     * Adopts the caller's map as the new query and writes the paging keys and identityType into
     * it, so the caller's own map object is changed too. The loading dialog shown here is closed
     * by showData or showError.
     */
    public void filter(Map<String, String> map) {
        this.map = map;
        this.map.put("pageNum", "1");
        this.map.put("pageSize", "10");
        this.map.put("identityType", "0");

        tipDialog = QMUtil.showLoading(context, "请稍后");
        getP().getDynamicList(1, this.map);
    }

    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Refresh is off and onRefresh does nothing, so reloads come only from publishing,
        // HomeRefreshEvent or filter.
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
        recyclerView.useDefLoadMoreView();
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is used both as pageNum and as loadTag, so any page other than 1
                // is appended in showData.
                map.put("pageNum", page + "");
                getP().getDynamicList(page, map);
            }
        });

        /**
         * 滚动时候不加载图片
         */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 滑动状态
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The pause affects every Glide request tied to this context, not just this list's
                // rows, until the next idle state resumes them.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(context).resumeRequests();
                }else {
                    Glide.with(context).pauseRequests();
                }
            }

        });

    }

    /**
     * Creates the adapter once with its open, like, follow and unfollow callbacks; later calls
     * return that same adapter.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Dynamic.ResultBean.ListBean, DynamicAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Dynamic.ResultBean.ListBean bean, int tag, DynamicAdapter.ViewHolder holder) {
                    super.onItemClick(position, bean, tag, holder);
                    poTag = position;
                    itemTag = bean;
                    DynamicDetailActivity2.launch(context, bean, position);
                }
            });
            adapter.setOnDynamicPriseListener(new DynamicAdapter.OnDynamicPriseListener() {
                @Override
                public void onDynamicPrise(Dynamic.ResultBean.ListBean bean, int position) {
                    // This local map shadows the field, so the like request carries only momentId
                    // and leaves the paging query untouched.
                    Map<String, String> map = new HashMap<>();
                    map.put("momentId", bean.getId() + "");
                    poTag = position;
                    itemTag = bean;
                    // Tag -1 selects the like branch in showData.
                    getP().dynamicPrise(-1, map);
                }
            });
            adapter.setOnFocusListener(new DynamicAdapter.OnFocusListener() {
                @Override
                public void onFocus(Dynamic.ResultBean.ListBean bean, int position) {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", bean.getUserId() + "");
                    poTag = position;
                    itemTag = bean;
                    // Tag -2 selects the follow branch in showData.
                    getP().focus(-2, map);
                }
            });
            adapter.setOnCancelFocusListener(new DynamicAdapter.OnCancelFocusListener() {
                @Override
                public void onCancel(Dynamic.ResultBean.ListBean bean, int position) {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", bean.getUserId() + "");
                    poTag = position;
                    itemTag = bean;
                    // Tag -3 selects the unfollow branch in showData.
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
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PHome newP() {
        return new PHome(context);
    }

    @Override
    public void showError(int loadTag, NetError e) {
        // Closes the dialog that filter may have opened before showing the error text.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int loadTag, Object args) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (args instanceof Dynamic) {
            Dynamic dynamic = (Dynamic) args;
            // Only code 200 updates the list; otherwise the server's msg is shown.
            if (dynamic.getCode() == 200) {
                if (loadTag == 1) {
                    adapter.setData(dynamic.getResult().getList());
                } else {
                    adapter.addData(dynamic.getResult().getList());
                }
                // Reports the loaded page and the total page count so the list knows whether
                // load-more should continue; for example, page 1 of 1 ends it.
                recyclerView.setPage(loadTag, dynamic.getResult().getPagination().getTotalPage());
                BusProvider.getBus().post(new DynamicLoadEndEvent());
            } else {
                QMUtil.showMsg(context, dynamic.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Toggles the bean locally. A liked post with 6 likes becomes unliked with 5, and the
        // reverse adds one. Only row poTag is refreshed.
        if (loadTag == -1) {
            if (!itemTag.isLiked()) {
                itemTag.setLiked(true);
                itemTag.setLikeCount(itemTag.getLikeCount() + 1);
                QMUtil.showMsg(context, "点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                itemTag.setLiked(false);
                itemTag.setLikeCount(itemTag.getLikeCount() - 1);
                QMUtil.showMsg(context, "取消点赞", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }
            List<Dynamic.ResultBean.ListBean> list = adapter.getDataSource();
            adapter.updateElement(itemTag, poTag);

        }

        // Follow maps likeType 0 to 2 and 3 to 4. The checks run in order, but 2 never matches the
        // second test, so no value moves twice.
        if (loadTag == -2) {
            QMUtil.showMsg(context, "关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if (itemTag.getUser().getLikeType() == 0) {
                itemTag.getUser().setLikeType(2);
            }
            if (itemTag.getUser().getLikeType() == 3) {
                itemTag.getUser().setLikeType(4);
            }
            BusProvider.getBus().post(new HomeRefreshEvent());
        }

        // Unfollow maps likeType 2 to 0 and 4 to 3, then posts HomeRefreshEvent, which reloads
        // page 1 here and in other subscribers.
        if (loadTag == -3) {
            QMUtil.showMsg(context, "取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if (itemTag.getUser().getLikeType() == 2) {
                itemTag.getUser().setLikeType(0);
            }
            if (itemTag.getUser().getLikeType() == 4) {
                itemTag.getUser().setLikeType(3);
            }
            BusProvider.getBus().post(new HomeRefreshEvent());
        }

    }
}
