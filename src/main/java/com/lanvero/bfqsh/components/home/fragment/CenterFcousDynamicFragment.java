/*
 * Shows a paged, vertically scrolling list of posts from the followed-users feed and lets the user
 * open, like, follow or unfollow each post. Every request goes to the PHome presenter with an
 * integer loadTag, and the answer comes back in showData, which branches on that tag. Positive
 * values are page numbers for the list, -1 is a like toggle, -2 a follow and -3 an unfollow.
 * Before a like or follow request, the tapped row is stored in poTag and itemTag so showData can
 * patch it afterwards. Pull-to-refresh, load-more and HomeRefreshEvent all reload through the
 * shared query map.
 */
package com.lanvero.bfqsh.components.home.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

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
import com.lanvero.bfqsh.utils.QMUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CenterFcousDynamicFragment extends XFragment<PHome> implements IntfHomeV {


    @BindView(R.id.id_stickynavlayout_innerscrollview)
    XRecyclerView recyclerView;

    /**
     * Created lazily by getAdapter, which initAdapter calls, so it is already set before any
     * showData callback reads it.
     */
    DynamicAdapter adapter;
    /**
     * Query parameters shared by the first load, refresh, load-more and bus-triggered reloads;
     * only pageNum changes between calls, while pageSize stays "10".
     */
    private Map<String, String> map;
    /**
     * Position of the last row the user liked, followed or opened; together with itemTag it is a
     * single slot, so each reply is applied to whichever row was tapped most recently.
     */
    private int poTag = 0;
    private Dynamic.ResultBean.ListBean itemTag = null;
    private List<Dynamic.ResultBean.ListBean> list;
    private QMUITipDialog tipDialog;
    /**
     * Collects the bus subscriptions made in initData so onDestroyView can drop them all at once.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();


    @Override
    public void initData(Bundle savedInstanceState) {
        // The refresh and load-more listeners read map only when they fire, so creating map after
        // this call works as long as neither fires inside initData.
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");


        // Tag 1 makes showData replace the adapter contents instead of appending to them.
        getP().getFcousDynamicList(1, map);

        // Any HomeRefreshEvent reloads page 1, including the ones this fragment posts after its
        // own follow and unfollow results.
        busDisposables.add(BusProvider.getBus().toFlowable(HomeRefreshEvent.class)
                .subscribe(new Consumer<HomeRefreshEvent>() {
                    @Override
                    public void accept(HomeRefreshEvent dynamicPubEvent) throws Exception {
                        map.put("pageNum", "1");
                        getP().getFcousDynamicList(1, map);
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
        // clear() disposes every subscription but keeps the container usable, so a later initData
        // can add new ones.
        busDisposables.clear();
        super.onDestroyView();
    }

    private void initAdapter() {
        recyclerView.useDefLoadMoreView();
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh is on here, and it reloads from page 1 with the same map.
        recyclerView.setRefreshEnabled(true);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp1);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getFcousDynamicList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The page from XRecyclerView is written into pageNum and also passed as loadTag,
                // so showData appends it and setPage learns which page arrived; for example, page
                // 3 sends pageNum "3" with loadTag 3.
                map.put("pageNum", page + "");
                getP().getFcousDynamicList(page, map);
            }
        });
    }

    /**
     * Builds the adapter once and wires its four row callbacks; later calls return the same
     * instance.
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
                    // This local map shadows the field, so the paging parameters are neither sent
                    // with the like request nor changed by it.
                    Map<String, String> map = new HashMap<>();
                    map.put("momentId", bean.getId() + "");
                    poTag = position;
                    itemTag = bean;
                    // Tag -1 routes the reply to the like branch of showData.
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
                    // Tag -2 routes the reply to the follow branch of showData.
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
                    // Tag -3 routes the reply to the unfollow branch of showData.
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
        // A pending loading dialog is dismissed on failure, the same as on success.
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
            // Only code 200 counts as success; any other code shows the server's msg and leaves
            // the list as it was.
            if (dynamic.getCode() == 200) {
                if (loadTag == 1) {
                    adapter.setData(dynamic.getResult().getList());
                } else {
                    adapter.addData(dynamic.getResult().getList());
                }
                // Passing the loaded page with the server's total page count lets the list decide
                // whether load-more continues; for example, page 2 of 2 stops it.
                recyclerView.setPage(loadTag, dynamic.getResult().getPagination().getTotalPage());
                // Announces a finished list load after the adapter already holds the new rows.
                BusProvider.getBus().post(new DynamicLoadEndEvent());
            } else {
                QMUtil.showMsg(context, dynamic.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // The like toggle is applied locally. The liked flag flips and likeCount moves by one, so
        // an unliked post with 5 likes becomes liked with 6. Only row poTag is then redrawn.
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

        // A follow moves likeType from 0 to 2 or from 3 to 4. The checks run in sequence, but a
        // value just set to 2 cannot match 3, so each value moves only one step. The posted event
        // then reloads page 1.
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

        // An unfollow reverses the follow mapping, moving 2 to 0 and 4 to 3, and then reloads page
        // 1 through the bus.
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
