/*
 * Shows the sales records for one of the user's goods as a paged, refreshable list. Above the list
 * sits a header built from the goods item passed in through the intent, and each sale row can open
 * a popup for entering shipping details. `initData` builds the adapter and a shared request map,
 * then asks the presenter from `getP()` for page 1. `showData` gets the page number as its id:
 * page 1 replaces the list and later pages are appended. Id -1 marks a finished delivery, which
 * closes the popup and reloads page 1 with the same map.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.GoodsDetailActivity;
import com.lanvero.bfqsh.components.my.adapter.GoodsSaleAdapter;
import com.lanvero.bfqsh.components.my.model.GoodsMy;
import com.lanvero.bfqsh.components.my.model.GoodsSale;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

//销售商品列表
public class GoodsSaleActivity extends XActivity<PMy> implements IntfMyV, CommonPopupWindow.ViewInterface {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily in `getAdapter`, so `initAdapter`, `showData` and the row callback all use
     * this one instance.
     */
    GoodsSaleAdapter adapter = null;

    private TextView tvGoodsName, tvSale;
    private ImageView ivPic;
    private TextView tvGoodsPrice, tvOldPrice, tvGoodsYun, tvTime;
    /**
     * Goods item read from the intent's "data" extra. The header is filled from it on every
     * sale-list response, not from the response itself.
     */
    private GoodsMy.ResultBean.ListBean data;
    /**
     * List request parameters are built once in `initData`. Refresh, load-more and the reload
     * after delivery only overwrite "pageNum", so "goodsId" and "pageSize" (10) stay as first set.
     */
    private Map<String, String> map;

    /**
     * The binding class attaches this only to `rl_back`, so the switch has a single case, which
     * closes the screen.
     */
    @OnClick(R.id.rl_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * The toolbar home button finishes the activity, and every other menu item goes to the default
     * handling.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Both extras are read back in `initData` under the same keys "goodsId" and "data"; the item
     * travels as a Serializable.
     */
    public static void launch(Activity activity, String goodsId, GoodsMy.ResultBean.ListBean item) {
        Router.newIntent(activity)
                .to(GoodsSaleActivity.class)
                .putString("goodsId", goodsId)
                .putSerializable("data", item)
                .launch();
    }

    /**
     * Created on the first `initAdapter` call and handed to `contentLayout`, which shows them for
     * empty and failed list states.
     */
    EmptyLayout emptyView;
    StateView errorView;

    /**
     * The header views are kept in fields so `initHead` and `showData` can update them after every
     * response, because the header is inflated once and added to the recycler view.
     */
    private void initAdapter() {

        View header = LayoutInflater.from(context).inflate(R.layout.view_goods_sale_header, null, false);
        ivPic = header.findViewById(R.id.iv_pic);
        tvGoodsName = header.findViewById(R.id.tv_goods_name);
        tvGoodsPrice = header.findViewById(R.id.tv_price);
        tvOldPrice = header.findViewById(R.id.tv_old_price);
        tvGoodsYun = header.findViewById(R.id.tv_yun);
        tvTime = header.findViewById(R.id.tv_time);
        tvSale = header.findViewById(R.id.tv_sale);

        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods id is turned into a String because the detail screen's `launch` takes
                // one. It comes from the intent item, not from any sale row.
                GoodsDetailActivity.launch(context, "" + data.getId());
            }
        });

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);
        contentLayout.getRecyclerView().addHeaderView(header);

        // Refresh sends id 1, so `showData` replaces the list. Load-more sends the page it is
        // given, so for page 3 "pageNum" becomes "3", the id is 3 and `showData` appends.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().goodsSaleList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", "" + page);
                getP().goodsSaleList(page, map);
            }
        });

        // The null checks keep any existing empty and error views instead of building new ones.
        if (errorView == null)
            errorView = new StateView(context);
        if (emptyView == null)
            emptyView = new EmptyLayout(context);
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    /**
     * The row callback passes the tapped sale item and its right-hand view, and the shipping popup
     * is shown centered, anchored on that view.
     */
    public SimpleRecAdapter getAdapter() {

        if (adapter == null) {
            adapter = new GoodsSaleAdapter(context);
            adapter.setOnFaListener(new GoodsSaleAdapter.OnFaListener() {
                @Override
                public void onfa(GoodsSale.ResultBean.ListBean item, int position, View ivRight) {
                    showFahuo(ivRight, item);
                }
            });
        }
        return adapter;
    }

    /**
     * Uses its own local map so the shared list map is not changed. Id -1 routes the response to
     * the delivery branch of `showData`.
     */
    private void delivery(GoodsSale.ResultBean.ListBean item, String name, String no) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", "" + item.getId());
        map.put("logisticsCompany", name);
        map.put("courierNumber", no);
        getP().delivery(-1, map);
    }

    private CommonPopupWindow popupWindow;

    /**
     * Builds a new popup on each call and replaces the field, which `showData` and the close
     * button later dismiss. Passing this as the view listener makes the popup call `getChildView`
     * with `popup_fahuo` and the item given to `setData`.
     */
    public void showFahuo(View view, GoodsSale.ResultBean.ListBean item) {
        popupWindow = new CommonPopupWindow.Builder(context)
                .setView(R.layout.popup_fahuo)
                .setData(item)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .setBackGroundLevel(0.7f)
                .create();
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Shows the error text for any request id and leaves the list and popup as they are.
     */
    @Override
    public void showError(int i, NetError err) {
        if (err != null) {
            QMUtil.showMsg(context, err.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * The id is a page number for a sale-list response, or -1 for a delivery response, which is
     * not a `GoodsSale`.
     */
    @Override
    public void showData(int i, Object d) {
        if (d instanceof GoodsSale) {
            GoodsSale data = (GoodsSale) d;
            if (i == 1) {
                getAdapter().clearData();
                getAdapter().setData(data.getResult().getList());
            } else {
                getAdapter().addData(data.getResult().getList());
            }

            // Refills the header from the intent item on every page, including appended ones.
            initHead(this.data);
            // Gives the recycler the current page and the total page count so it can stop offering
            // load-more after the last page.
            contentLayout.getRecyclerView().setPage(i, data.getResult().getPagination().getTotalPage());
            // Shows the total number of sales in brackets, for example a total count of 23 shows
            // "(23)".
            tvSale.setText("(" + data.getResult().getPagination().getTotalCount() + ")");
        }
        // After a successful delivery, shows a success tip, closes the popup if it is still open
        // and reloads page 1 so the list shows the new order state.
        if (-1 == i) {
            QMUtil.showMsg(context, "发货成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if (popupWindow.isShowing())
                popupWindow.dismiss();
            map.put("pageNum", "1");
            getP().goodsSaleList(1, map);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar.setText("销售动态");

        // `getStringExtra` returns null when the extra is absent, and that null is then stored as
        // "goodsId".
        String goodsId = getIntent().getStringExtra("goodsId");
        data = (GoodsMy.ResultBean.ListBean) getIntent().getSerializableExtra("data");

        // The listeners set up in `initAdapter` read the map field only when they fire, so it may
        // be created after this call but before the first request.
        initAdapter();
        map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        getP().goodsSaleList(1, map);

    }

    /**
     * Loads the cover with Glide without animation, keeping the memory cache and caching the
     * source on disk. The `onResourceReady` override only calls super. Price labels get prefixes,
     * so a product price of 99 shows "产品价 ¥99".
     */
    private void initHead(GoodsMy.ResultBean.ListBean item) {

        Glide.with(context)
                .load(item.getGoodsCover())
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation anim) {
                        super.onResourceReady(resource, anim);
                    }
                });
        tvGoodsName.setText(item.getGoodsName());
        tvGoodsPrice.setText("" + item.getSellingPrice());
        tvOldPrice.setText("产品价 ¥" + item.getProductPrice());
        tvGoodsYun.setText("运费 ¥" + item.getGoodsFreight());
        tvTime.setText(item.getCreateTime());
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_sale;
    }

    /**
     * Replaced each time a shipping popup is built, so the enter button always reads the current
     * popup's fields.
     */
    private EditText etName, etNo;

    /**
     * Called by `CommonPopupWindow` with the inflated view, and only the shipping layout is
     * handled. The close icon dismisses the popup. The enter button checks that the courier
     * company and tracking number are both non-empty, shows an info tip and stops if either is
     * blank, and otherwise sends the delivery.
     */
    @Override
    public void getChildView(View view, final int layoutResId, final Object item) {
        if (R.layout.popup_fahuo == layoutResId) {
            TextView btnEnter = (TextView) view.findViewById(R.id.btn_enter);
            etName = view.findViewById(R.id.et_name);
            etNo = view.findViewById(R.id.et_no);
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing())
                        popupWindow.dismiss();
                }
            });
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        QMUtil.showMsg(context, "请填写快递公司", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    if (TextUtils.isEmpty(etNo.getText().toString())) {
                        QMUtil.showMsg(context, "请填写快递单号", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    // The item is the sale row object given to `setData` in `showFahuo`.
                    delivery((GoodsSale.ResultBean.ListBean) item, etName.getText().toString(), etNo.getText().toString());
                }
            });

        }
    }
}
