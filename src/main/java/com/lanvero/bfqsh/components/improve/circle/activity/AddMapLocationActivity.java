/*
 * Builds the place list for a post as rows in items. A placeholder row comes first. Once a
 * one-shot location fix arrives, a row for the current city follows, then up to 20 places within
 * 1000 m from an asynchronous place search. Each step appends to the same list and hands it to the
 * adapter again, so the rows keep that order. A tap, or a place picked on the search screen, ends
 * in back(), which returns the choice to the caller and finishes the screen. No presenter request
 * is made here.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.PoiItemAdapter;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the place of a post (request 102): the first row "不显示位置", then the current city and the places around
 * the current location; the search row opens LocationSearchActivity (request 103) within the current province.
 * The result carries the extra "bundle" with isLocation and, when true, the chosen PoiItem under "poiItem".
 */
public class AddMapLocationActivity extends XActivity<PImprove> implements IntfImproveV,
        PoiSearch.OnPoiSearchListener {

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    XRecyclerView recyclerView;

    private PoiItemAdapter adapter;
    private AMapLocationClient locationClient;
    /**
     * Null until the location fix arrives, so a search tapped before that passes null to
     * LocationSearchActivity.
     */
    private String province;
    /**
     * The single backing list for the adapter; index 0 always holds the placeholder, so adapter
     * positions map straight into it.
     */
    private final List<PoiItem> items = new ArrayList<>();

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(AddMapLocationActivity.class).requestCode(102).launch();
    }

    @OnClick({R.id.rl_back, R.id.ll_search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_search:
                LocationSearchActivity.launch(context, province);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("所在位置");
        adapter = new PoiItemAdapter(context);
        adapter.setRecItemClick(new RecyclerItemCallback<PoiItem, PoiItemAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, PoiItem model, int tag, PoiItemAdapter.ViewHolder holder) {
                adapter.setSelectedPosition(position);
                // Position 0 is the placeholder and yields null, which back() turns into
                // isLocation false; any other row, the city row included, is returned as the
                // chosen place.
                back(position == 0 ? null : model);
            }
        });
        recyclerView.verticalLayoutManager(context);
        recyclerView.setAdapter(adapter);
        items.add(new PoiItem("", new LatLonPoint(0, 0), "不显示位置", ""));
        adapter.setData(items);
        // If the location client cannot be built or started, locationClient is set to null and the
        // list keeps only the placeholder row; onDestroy then skips releasing it.
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            // Asks for a single fix rather than continuous updates.
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this::onLocation);
            locationClient.startLocation();
        } catch (Exception e) {
            locationClient = null;
        }
    }

    private void onLocation(AMapLocation location) {
        // A failed fix (non-zero error code) or a closing screen leaves the list as it is.
        if (location == null || location.getErrorCode() != 0 || isFinishing()) {
            return;
        }
        province = location.getProvince();
        LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
        PoiItem city = new PoiItem("", point, location.getCity(), "");
        city.setCityName(location.getCity());
        city.setProvinceName(location.getProvince());
        items.add(city);
        adapter.setData(items);
        try {
            // Empty keyword and type, scoped to the city name and narrowed by setBound to a 1000 m
            // circle around the fix; this asks for page 0 with up to 20 results.
            PoiSearch.Query query = new PoiSearch.Query("", "", location.getCity());
            query.setPageSize(20);
            query.setPageNum(0);
            PoiSearch search = new PoiSearch(this, query);
            search.setBound(new PoiSearch.SearchBound(point, 1000));
            search.setOnPoiSearchListener(this);
            search.searchPOIAsyn();
        } catch (Exception ignored) {
            // no places nearby: the city row stays the only choice
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // 1000 is the search library's success code; any other code, or a null result, adds no
        // places.
        if (code == 1000 && result != null && result.getPois() != null) {
            // Places are appended after the city row: placeholder at 0, city at 1, first place at
            // 2.
            items.addAll(result.getPois());
            adapter.setData(items);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is the request used for LocationSearchActivity; a cancelled search or missing data
        // leaves this screen open.
        if (requestCode == 103 && resultCode == RESULT_OK && data != null) {
            // The place picked there is returned unchanged, as if tapped here; a missing extra
            // gives null and so isLocation false.
            back(data.getParcelableExtra("poiItem"));
        }
    }

    private void back(PoiItem poiItem) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLocation", poiItem != null);
        if (poiItem != null) {
            bundle.putParcelable("poiItem", poiItem);
        }
        Intent intent = new Intent();
        intent.putExtra("bundle", bundle);
        // RESULT_OK is set for both outcomes, the placeholder included, so the caller must read
        // isLocation rather than the result code.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_map_location;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int type, NetError error) {
    }

    @Override
    public void showData(int type, Object data) {
    }
}
