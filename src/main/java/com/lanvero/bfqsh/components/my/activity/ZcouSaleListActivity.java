/*
 * Shows one fund's support records as a paged, pull-to-refresh list under a header that summarizes
 * the fund. The fund id and summary object arrive as the extras that launch puts. initData reads
 * them and builds the list through initAdapter. It then fills a shared request map with fundId,
 * pageNum and pageSize and asks the presenter for page 1. The presenter answers through showData,
 * which replaces or appends rows, redraws the header and sets the page count, or through
 * showError. Refresh and load-more reuse the same map and rewrite only pageNum.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.ZcouDetailActivity;
import com.lanvero.bfqsh.components.blend.model.ZcouList;
import com.lanvero.bfqsh.components.my.adapter.ZcouSaleAdapter;
import com.lanvero.bfqsh.components.my.model.ZcouSupport;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class ZcouSaleListActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    StateView errorView;
    EmptyLayout emptyView;
    /**
     * Fund summary passed in through launch; it supplies the header text and the id that opens
     * when the header is tapped.
     */
    private ZcouList.ResultBean.ListBean data;

    ZcouSaleAdapter adapter = null;
    /**
     * Request parameters shared by the first load, refresh and load-more; updated in place, so
     * fundId and pageSize stay the same for every page.
     */
    private Map<String, String> map;
    /**
     * Header views, looked up once in initAdapter and refilled by initHead each time data arrives.
     */
    private ImageView ivPic;
    private TextView tvTile;
    private TextView tvMoney;
    private TextView tvCount;
    private TextView tvProgress;
    private QMUIProgressBar progressBar;
    private TextView tvTimeOrder;
    private TextView tvSale;
    private TextView tvStatus;

    /**
     * Only the back area is wired here; the binding class passes its clicks through a debouncing
     * listener.
     */
    @OnClick({R.id.rl_back})
    public void click(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes the screen just as the back area does; other items fall
        // through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts the extras that initData reads back: the fund id as a string under fundId and the
     * Serializable summary under data.
     */
    public static void launch(Activity activity, String fundId, ZcouList.ResultBean.ListBean data) {
        Router.newIntent(activity)
                .to(ZcouSaleListActivity.class)
                .putString("fundId", fundId)
                .putSerializable("data", data)
                .launch();
    }

    /**
     * The listeners read map only when they fire, so map may be created after this call as long as
     * it exists before the first refresh or load-more.
     */
    private void initAdapter() {

        // header view with the fund summary; tapping it opens the fund detail
        View view = LayoutInflater.from(context).inflate(R.layout.view_zcou_center_header, null, false);

        // References are kept so that initHead can fill the header later without searching the
        // view again.
        ivPic = view.findViewById(R.id.iv_pic);
        tvTile = view.findViewById(R.id.tv_title);
        tvMoney = view.findViewById(R.id.tv_cou_money);
        tvCount = view.findViewById(R.id.tv_count);
        tvProgress = view.findViewById(R.id.tv_progress);
        progressBar = view.findViewById(R.id.rect_progressbar);
        tvTimeOrder = view.findViewById(R.id.tv_time_order);
        tvSale = view.findViewById(R.id.tv_sale);
        tvStatus = view.findViewById(R.id.tv_status);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is read at tap time, so this opens the fund that was passed in through
                // launch.
                ZcouDetailActivity.launch(context,"" + data.getId());
            }
        });
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
        contentLayout.getRecyclerView().addHeaderView(view);
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(
                new XRecyclerView.OnRefreshAndLoadMoreListener() {
                    @Override
                    public void onRefresh() {

                        // A refresh starts over: if load-more had left pageNum at 3, it is reset
                        // to 1 in the shared map before the request.
                        map.put("pageNum", "1");

                        getP().getZcouBuyList(1, map);

                    }

                    @Override
                    public void onLoadMore(int page) {

                        // The page given by the list is stored in the map and also passed as the
                        // pager argument, which showData uses to choose between appending and
                        // replacing.
                        map.put("pageNum", "" + page);

                        getP().getZcouBuyList(page, map);
                    }
                });

        // Each state view is created only when absent, so running setup again reuses the existing
        // ones.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
        }
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);

    }

    /**
     * Creates the adapter on first use and returns the same instance afterwards, so the list and
     * showData always work on one set of rows.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ZcouSaleAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        // A null error shows no tip.
        if (null != error) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int pager, Object obj) {

        // Results of any other type are ignored.
        if (obj instanceof ZcouSupport) {
            ZcouSupport result = (ZcouSupport) obj;

            // Page 1 clears and replaces every row, so a refresh drops old entries; any other page
            // appends to them.
            if (pager == 1) {
                getAdapter().clearData();
                getAdapter().setData(result.getResult().getList());
            } else {
                getAdapter().addData(result.getResult().getList());
            }
            // The header is redrawn from the summary passed at launch, not from this response.
            initHead(data);

            // Passing the current and total page lets the list decide whether another page can
            // load.
            contentLayout.getRecyclerView().setPage(pager, result.getResult().getPagination().getTotalPage());
            // Shows the total record count in parentheses; for example, a total of 42 gives (42).
            tvSale.setText("(" + result.getResult().getPagination().getTotalCount() + ")");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商筹动态");
        String fundId = getIntent().getStringExtra("fundId");
        // Read before initAdapter so that the header click and initHead have the summary.
        data = (ZcouList.ResultBean.ListBean) getIntent().getSerializableExtra("data");
        initAdapter();
        map = new HashMap<>();
        map.put("fundId", fundId);
        map.put("pageNum", "1");
        // Every request asks for 10 records per page.
        map.put("pageSize", "10");
        getP().getZcouBuyList(1, map);


    }

    /**
     * Runs after every page arrives, so the header is rewritten with the same summary each time.
     */
    private void initHead(ZcouList.ResultBean.ListBean data) {

        // The cover is cached on disk from its source, and the target's override only calls super,
        // so it behaves like the default image target.
        Glide.with(context)
                .load(data.getFundCover())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivPic) {
                    @Override
                    public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        tvTile.setText(data.getFundTitle());
        tvMoney.setText("¥ " + data.getObtainAmount() + "元");
        tvCount.setText(data.getSupportCount() + "");

        progressBar.setMaxValue(100);
        // When nothing has been raised, the code shows 0% directly and skips the division.
        if (data.getObtainAmount() == 0) {
            progressBar.setProgress(0);
            tvProgress.setText("0%");
        } else {
            // percentage of the target amount already raised
            int result = (int) (data.getObtainAmount() * 100.0 / data.getFundAmount());
            progressBar.setProgress(result);
            tvProgress.setText(result + "%");
        }
        // createTime is parsed as a long timestamp and formatted as year-month-day hour:minute.
        tvTimeOrder.setText(TimeUtil.timeStamp2Date(Long.valueOf(data.getCreateTime()), "yyyy-MM-dd HH:mm"));
        // Status codes 0 to 3 each set their own label; any other code leaves the view's previous
        // text.
        if (data.getFundStatu() == 0) {
            tvStatus.setText("待审核");
        }
        if (data.getFundStatu() == 1) {
            tvStatus.setText("未通过");
        }
        if (data.getFundStatu() == 2) {
            tvStatus.setText("进行中");
        }
        if (data.getFundStatu() == 3) {
            tvStatus.setText("已结束");
        }
    }


    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain toolbar_title, content_layout and rl_back, which the binding
        // class looks up.
        return R.layout.activity_goods_sale;
    }
}
