/*
 * Searches AMap POIs by typed keyword within the province passed at launch, and returns the tapped
 * PoiItem to the caller as the "poiItem" extra with RESULT_OK. Each text change restarts the
 * search at page 0, and load-more in the list asks for the next page. onPoiSearched fills or
 * extends the adapter only when the result's query equals the latest query field, so replies for
 * earlier keystrokes are dropped. Clearing the text hides the list and nulls the query.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.PoiSearchAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.CircleList;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.List;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class LocationSearchActivity extends XActivity<PImprove> implements IntfImproveV, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.recycler) XRecyclerView recyclerView;
    @BindView(R.id.tv_hint) TextView       tvHint;
    @BindView(R.id.edt_search) MaterialEditText edtSearch;
    private String province;

    /**
     * The caller gets the chosen POI in its onActivityResult under request code 103.
     */
    public static void launch(Activity activity, String province) {
        Router.newIntent(activity).to(LocationSearchActivity.class).putString("province", province).requestCode(103).launch();
    }

    @OnClick(R.id.tv_cancel) public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override public void initData(Bundle savedInstanceState) {
        province = getIntent().getStringExtra("province");
        initAdapter();
        recyclerView.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Every keystroke starts a fresh search from page 0. An empty box instead nulls query,
            // so a late reply for the old keyword no longer matches and can't refill the cleared
            // list.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入文字后按输入内容到高德地图搜索POI列表
                if (TextUtils.isEmpty(s.toString())) {
                    recyclerView.setVisibility(View.GONE);
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText("输入文字搜索");
                    adapter.clearData();
                    query = null;
                } else {
                    keyWords = s.toString();
                    currentPage = 0;
                    doSearchQuery(currentPage, keyWords);
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    PoiSearchAdapter adapter;

    /**
     * onRefresh is empty, so pulling to refresh has no effect on the results.
     */
    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setRefreshEnabled(false);
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override public void onRefresh() {

            }

            // The list's page number becomes currentPage, so the reply for it is appended rather
            // than replacing the list.
            @Override public void onLoadMore(int page) {
                currentPage = page;
                doSearchQuery(currentPage, keyWords);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
    }

    /**
     * Creates the adapter on first call only. initAdapter calls it before any search can start, so
     * the adapter field is set by the time onPoiSearched uses it directly.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PoiSearchAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<PoiItem, PoiSearchAdapter.ViewHolder>() {
                @Override public void onItemClick(int position, PoiItem model, int tag, PoiSearchAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The tapped PoiItem goes back as the "poiItem" extra, and the screen closes
                    // with RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("poiItem", model);
                    LocationSearchActivity.this.setResult(Activity.RESULT_OK, intent);
                    LocationSearchActivity.this.finish();
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override public PImprove newP() {
        return new PImprove(context);
    }

    @Override public void showError(int page, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Handles only CircleList replies: page 1 replaces the data and other pages append, then the
     * list or the hint is shown depending on whether any rows remain.
     */
    @Override public void showData(int page, Object data) {
        if (data instanceof CircleList) {
            CircleList bean = (CircleList) data;
            if (page == 1) {
                getAdapter().setData(bean.getResult().getList());
            } else {
                getAdapter().addData(bean.getResult().getList());
            }
            if (adapter.getDataSource().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("未搜索到记录");
            }
        }
    }

    @Override public int getLayoutId() {
        return R.layout.activity_location_search;
    }


    private PoiSearch.Query   query;  // Poi查询条件类
    private PoiSearch         poiSearch;  // POI搜索
    private List<PoiItem>     poiItems;  // poi数据
    /**
     * Shared by the text watcher, load-more and onPoiSearched: 0 means the reply replaces the
     * list, and any higher page appends to it.
     */
    private int               currentPage = 0;// 当前页面，从0开始计数
    private String            keyWords;

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(int page, String keyWord) {
        Log.e("MY", "doSearchQuery:" + province);
        currentPage = page;
        // The province given at launch is the search region for every page.
        query = new PoiSearch.Query(keyWord, "", province);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        // Restricts results to the given region instead of letting the search widen beyond it.
        query.setCityLimit(true);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码

        // With no province the query is still stored, but no search starts, so the list and hint
        // stay as they were.
        if (province != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * POI信息查询回调方法
     */
    @Override public void onPoiSearched(PoiResult result, int rCode) {
        // Only code 1000 is acted on; any other code leaves the list and hint unchanged.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {
                // Typing "a" then "ab" starts two searches. The reply for "a" no longer equals
                // query and is ignored, so results never lag behind the text.
                if (result.getQuery().equals(query)) { // 是否是同一条
                    Log.e("pageCount", result.getPageCount() + ":" + currentPage);
                    result.getPageCount();
                    poiItems = result.getPois();// 取得当前页的poiitem数据
                    Log.e("rrrr", String.valueOf(poiItems));
                    if (poiItems != null && poiItems.size() > 0) {
                        // Page 0 replaces the list and later pages append; setPage then passes the
                        // current page and the page count to the list.
                        if (this.currentPage == 0) {
                            adapter.setData(poiItems);
                        } else {
                            adapter.addData(poiItems);
                        }
                        recyclerView.setPage(currentPage, result.getPageCount());
                        recyclerView.setVisibility(View.VISIBLE);
                        tvHint.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(this, "无搜索结果", Toast.LENGTH_SHORT).show();
                        recyclerView.setVisibility(View.GONE);
                        tvHint.setVisibility(View.VISIBLE);
                        tvHint.setText("无搜索结果");
                    }
                }
            } else {
                // Reached when the result or its query is null: the list is hidden and the hint
                // says there are no results.
                Toast.makeText(this, "无搜索结果", Toast.LENGTH_SHORT).show();
                recyclerView.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("无搜索结果");
            }
        }
    }

    /**
     * Required by the listener interface; no single-item search starts here, so this is never
     * given work.
     */
    @Override public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
