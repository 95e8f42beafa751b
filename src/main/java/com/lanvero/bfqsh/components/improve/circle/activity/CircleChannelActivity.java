/*
 * Lets the user arrange which blocks of a circle are selected, in a four-column grid that supports
 * dragging. The CircleItem arrives in the launch intent, and init builds the grid from its
 * selected and unselected lists. The close row, the toolbar home item and the back key all go
 * through close. close writes the adapter's selected list back into that item, posts it with
 * CHANNEL_UPDATE and then finishes. This file sends no presenter request, so showData and
 * showError have nothing to handle.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.ChannelAdapter;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.circle.helper.ItemDragHelperCallback;
import com.lanvero.bfqsh.components.improve.circle.model.ChannelEntity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;

import java.util.List;

public class CircleChannelActivity extends XActivity<PImprove> implements IntfImproveV {
    private CircleItem circleItem;
    private ChannelAdapter adapter;


    @OnClick(R.id.rl_close) void click() {
        close();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            close();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through close so the selection is posted before finishing, and
        // super.onKeyDown is not called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Needs init() to have run first, since adapter is null until then. The same CircleItem is
     * sent with CHANNEL_UPDATE, now carrying the adapter's selected list.
     */
    void close() {
        List<ChannelEntity> datas=adapter.getMyChannelItems();

        circleItem.setSelectedBlockList(datas);
        BusProvider.getBus().post(new CircleEvent(CircleEvent.CHANNEL_UPDATE,circleItem));
        finish();
    }

    @BindView(R.id.recycler) RecyclerView recycler;
    /**
     * Stores the circle item under the extra key that initData reads and passes requestCode on to
     * the router.
     */
    public static void launch(Activity activity, int requestCode,CircleItem circleInfo) {
        Router.newIntent(activity).to(CircleChannelActivity.class).putSerializable("CircleInfo",circleInfo).requestCode(requestCode).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        circleItem= (CircleItem) getIntent().getSerializableExtra("CircleInfo");

        init();
    }

    private void init() {

        // The same two values, 1 and 2, go to the drag callback's setFixedPosition and to the
        // adapter, so both work from the same positions.
        GridLayoutManager manager = new GridLayoutManager(this,4);
        recycler.setLayoutManager(manager);

        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        callback.setFixedPosition(1,2);
        // The touch helper is attached to the grid before the adapter is set, and the adapter also
        // receives it.
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recycler);

        adapter = new ChannelAdapter(this, helper, circleItem.getSelectedBlockList(), circleItem.getUnselectedBlockList(),1,2);

        // The span lookup reads the adapter field, which is already assigned above, so getSpanSize
        // never sees a null adapter. For example, four items of type TYPE_MY fill one row of four
        // cells.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                // channel items take one cell, every other row spans the full width
                return viewType == ChannelAdapter.TYPE_MY || viewType == ChannelAdapter.TYPE_OTHER ? 1 : 4;
            }
        });

        recycler.setAdapter(adapter);
        // Tapping a selected item does nothing on this screen.
        adapter.setOnMyChannelItemClickListener(new ChannelAdapter.OnMyChannelItemClickListener() {
            @Override public void onItemClick(View v, int position) {
            }
        });


    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_channel;
    }

    @Override
    public void showData(int type, Object data) {

    }

    @Override
    public void showError(int type, NetError error) {

    }


}
