/*
 * Shows one store's goods in a two-column grid under an ad banner, with pull-to-refresh, paged
 * loading and a floating cart button. initData reads the storeId argument. On first use,
 * initRequest builds the views, requests page 1 of goods and the banner, and subscribes to shop
 * events. Each presenter call carries a code that comes back in showData or showError: goods
 * requests pass their page number and the banner request passes -400, so the callbacks tell the
 * two replies apart by it. The shared goods query map, page and isRefreshing carry paging state
 * between onRefreshing, onLoadMore and showData.
 */
package com.lanvero.bfqsh.components.improve.shop.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseGeneralRecyclerAdapter;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.ad.model.Adver;
import com.lanvero.bfqsh.components.improve.ad.model.AdverBannerList;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.activity.GoodsDetailActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.ShoppingCarActivity;
import com.lanvero.bfqsh.components.improve.shop.adapter.CircleGoodsSpAdapter;
import com.lanvero.bfqsh.components.improve.shop.event.ShopEvent;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsList;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.widget.EmptyLayout1;
import com.lanvero.bfqsh.widget.banner.widget.banner.BannerItem;
import com.lanvero.bfqsh.widget.banner.widget.banner.SimpleImageBanner;
import com.lanvero.bfqsh.widget.oschina.RecyclerRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class CircleShopOscFragment extends XFragment<PImprove> implements IntfImproveV, BaseGeneralRecyclerAdapter.Callback, RecyclerRefreshLayout.SuperRefreshLayoutListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.error_layout)
    EmptyLayout1 emptyLayout;
    private RequestManager mImgLoader;
    CircleGoodsSpAdapter mAdapter;
    private SimpleImageBanner banner;
    protected boolean isRefreshing;
    int page = 1;
    private String storeId;
    private Disposable busDisposable;
    @BindView(R.id.float_btn_car)
    ImageView ivCar;
    @OnClick({R.id.float_btn_car})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.float_btn_car:
                if (AccountManager.getInstance().isLogin(context)) {
                    ShoppingCarActivity.launch(context);
                }
                break;
        }
    }
    /**
     * Stores the store id under the "storeId" key that initData reads back, so the fragment is
     * expected to be created through this method or given that argument.
     */
    public static Fragment instantiate(String str) {
        Bundle b = new Bundle();
        b.putString("storeId", str);
        Fragment fragment = new CircleShopOscFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ivCar.setVisibility(View.VISIBLE);
        Bundle b = getArguments();
        storeId = b.getString("storeId");
        Log.e("eeee", "" + ObjectUtil.isEmpty(mAdapter));
        // Setup and the first requests run only while no adapter exists, so a repeated initData on
        // the same instance does not subscribe to the bus twice or resend the first load.
        if (mAdapter == null) {
            initRequest();
        }
    }


    /**
     * 获取商品列表信息
     */
    private Map<String, String> map;

    /**
     * Builds the views first because the goods reply writes into mAdapter and the banner reply
     * into banner, both created by initAdapter. The goods query asks for 10 items per page, the
     * same count setListData uses to detect the last page.
     */
    private void initRequest() {
        initAdapter();
        map = new HashMap();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        map.put("storeId", storeId);
        getP().shopSaleGoods(1, map);
        // A separate local map holds the banner query, so the circle id and location type never
        // enter the shared goods query.
        Map<String, String> map = new HashMap();
        map.put("circleId", "200630pa6k");
        map.put("locationType", "2");
        // -400 marks the banner request: showError skips onComplete for it, and showData fills the
        // banner only when it sees this code.
        getP().adverBanner(-400, map);
        receiveBus();
    }

    private void receiveBus() {
        // Tag 102 reloads page 1 of goods and the banner unless the host activity is gone or
        // finishing; the subscription lasts until onDestroy disposes it.
        busDisposable = BusProvider.getBus().toFlowable(ShopEvent.class).subscribe(event -> {
            switch (event.getTag()) {
                case 102:
                    if (ObjectUtil.isEmpty(context)) return;
                    if (context.isFinishing()) return;
                    onRefreshing();
                    break;
            }
        });
    }


    public void initAdapter() {
        // The header is inflated without a parent and handed to the adapter below; banner is kept
        // so the -400 reply can fill or hide it.
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_ad_shop_head, null);
        banner = headView.findViewById(R.id.banner);

        mRefreshLayout.setSuperRefreshLayoutListener(this);
        mRefreshLayout.setBackgroundResource(R.color.background);
        mRecyclerView.setLayoutManager(getLayoutManager());
        // The check runs before getAdapter() below creates the adapter, so the spacing decoration
        // is added only on the call that creates it and never stacks.
        if (mAdapter == null) {
            mRecyclerView.addItemDecoration(new SpaceItemGridDecoration(context, 5));
        }
        // getAdapter() creates the adapter lazily here, so mAdapter is non-null from this point
        // on.
        mRecyclerView.setAdapter(getAdapter());
        getAdapter().setHeaderView(headView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {//拖动
                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                        //关闭键盘
                        ScreenUtil.hideSoftKeyboard(getActivity().getCurrentFocus());
                    }
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        // Relies on getAdapter() above having set mAdapter; the footer stays hidden until a
        // load-more or a last page changes its state.
        mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);

    }

    //控制item间距
    public class SpaceItemGridDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemGridDecoration(Context context, int n) {
            // space is n dp converted to pixels once per decoration.
            space = ScreenUtil.dip2px(context, n);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Worked example with space 10: position 2 gets left 5 and right 10, position 3 gets
            // left 10 and right 5, and every item gets 10 below.
            outRect.bottom = space;
            /**
             * 若是第一个item，则左边设置0。
             * 非第一个item，设置左右间距
             */
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = 0;
            } else {
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    /**
                     * 偶数位置：右边为完整间距，左边为间距的一半
                     */
                    outRect.right = space;
                    outRect.left = space / 2;
                } else {
                    /**
                     * 奇数位置：左边为完整间距，右边为间距的一半
                     */
                    outRect.left = space;
                    outRect.right = space / 2;
                }
            }
        }
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two spans per row, matching the even and odd pairing in SpaceItemGridDecoration.
        return new GridLayoutManager(context, 2);
    }


    public CircleGoodsSpAdapter getAdapter() {
        if (mAdapter == null) {
            // Built once in header-and-footer mode with the footer hidden; a tap opens the goods
            // detail for the tapped item's id.
            mAdapter = new CircleGoodsSpAdapter(context, BaseRecyclerAdapter.MODE_HEADER_FOOTER);
            mAdapter.setState(BaseRecyclerAdapter.STATE_HIDE, false);
            mAdapter.setOnItemClickListener((position, id) -> {
                GoodsItem item = mAdapter.getItem(position);
                GoodsDetailActivity.launch(context, item.getId());

            });
        }
        return mAdapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public synchronized RequestManager getImgLoader() {
        // Lazily binds Glide to the application context rather than the fragment; synchronized so
        // concurrent first calls share one instance.
        if (mImgLoader == null) {
            mImgLoader = Glide.with(context.getApplicationContext());
        }
        return mImgLoader;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public Date getSystemTime() {
        return new Date();
    }

    @Override
    public void onRefreshing() {
        // isRefreshing stays true until onComplete, so setListData replaces the list with the
        // reply instead of appending to it. Page 1 is written into the shared query and the banner
        // is fetched again.
        isRefreshing = true;
        page = 1;
        map.put("pageNum", page + "");
        getP().shopSaleGoods(1, map);
        Map<String, String> map = new HashMap();
        map.put("circleId", "200630pa6k");
        map.put("locationType", "2");
        getP().adverBanner(-400, map);
    }

    @Override
    public void onLoadMore() {
        // While a refresh is in progress the footer is hidden instead of showing the loading
        // state.
        mAdapter.setState(isRefreshing ? BaseRecyclerAdapter.STATE_HIDE : BaseRecyclerAdapter.STATE_LOADING, true);
        // page already points at the next page, because showData increments it after each reply
        // that is not the last. After page 1 of 3 arrives, page is 2 and this requests page 2 with
        // code 2.
        map.put("pageNum", page + "");
        getP().shopSaleGoods(page, map);
    }

    protected void onComplete() {
        // Stops the refresh indicator and clears isRefreshing. showData calls this only after
        // setListData, which still reads isRefreshing to choose between replacing and appending.
        mRefreshLayout.onComplete();
        isRefreshing = false;
    }

    protected void setListData(GoodsList.ResultBean resultBean) {
        // A null result or null list leaves the items unchanged but still updates the empty view
        // below.
        if (resultBean != null) {
            List<GoodsItem> list = resultBean.getList();
            if (list != null) {
                boolean isEmpty = list == null || list.size() == 0;
                // A refresh replaces all items and re-enables load-more; any other reply appends
                // its page.
                if (isRefreshing) {
                    mAdapter.clear();
                    mAdapter.addAll(list);
                    mRefreshLayout.setCanLoadMore(true);
                } else {
                    mAdapter.addAll(list);
                }


                // A page shorter than the pageSize of 10 is treated as the last: 7 items switch
                // the footer to no-more, and an empty page also stops further load-more calls.
                if (list == null || list.size() < 10) {
                    mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);//显示没有更多
                }
                if (isEmpty) {
                    mRefreshLayout.setCanLoadMore(false);
                }
            }
        }

        // Decided on all items held, not on this page, so an empty later page keeps the list
        // visible.
        if (mAdapter.getItems().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setMsg("暂无内容");
        }
    }

    @Override
    public void showError(int code, NetError error) {
        // A failed banner request (-400) leaves the refresh state to the goods reply; a null error
        // then ends silently without a message.
        if (code != -400) {
            onComplete();
        }
        if (null == error) {
            return;
        }
        QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int code, Object data) {
        if (data instanceof GoodsList) {
            GoodsList goodsList = (GoodsList) data;
            // Only replies with code 200 reach the list; other codes show the server message but
            // still end the refresh below.
            if (goodsList.getCode() == 200) {
                setListData(goodsList.getResult());
                // code is the page just loaded. With totalPage 3, the replies for pages 1 and 2
                // raise page to 2 and 3, and the reply for page 3 sets no-more and disables
                // load-more.
                if (goodsList.getResult() != null && code >= goodsList.getResult().getPagination().getTotalPage()) {
                    mAdapter.setState(BaseRecyclerAdapter.STATE_NO_MORE, true);//显示没有更多
                    mRefreshLayout.setCanLoadMore(false);
                }
                if (goodsList.getResult() != null && code < goodsList.getResult().getPagination().getTotalPage()) {
                    page++;
                }
            } else
                QMUtil.showMsg(context, goodsList.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            onComplete();
        }
        if (data instanceof AdverBannerList) {
            AdverBannerList model = (AdverBannerList) data;
            // The banner is shown only for the -400 reply with at least one ad; any other case
            // hides it.
            if (code == -400) {
                if(model.getResult().size()>0) {
                    banner.setVisibility(View.VISIBLE);
                    List<Adver> result = model.getResult();
                    List<BannerItem> list = new ArrayList<>();
                    // Each ad becomes one slide from its avatar image source, in the same order,
                    // so a slide position indexes result directly.
                    for (Adver data1 : result) {
                        BannerItem item = new BannerItem();
                        item.setImgUrl(data1.getAvatarInfo().getSource());
                        list.add(item);
                    }
                    banner.setSource(list)
                            .setOnItemClickL(position -> {
                                // adType 1 opens the goods detail for the ad's productId; any
                                // other type opens its shareUrl in the web activity.
                                if (result.get(position).getAdType() == 1) {
                                    GoodsDetailActivity.launch(context, result.get(position).getProductId());
                                } else {
                                    WebCommonActivity.launch(context, result.get(position).getShareUrl());
                                }
                            })
                            .setIsOnePageLoop(false)
                            .startScroll();
                } else {
                    banner.setVisibility(View.GONE);
                }
            }else {
                banner.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onDestroy() {
        // Disposing stops bus events from calling onRefreshing after the fragment's views are
        // gone.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }
}
