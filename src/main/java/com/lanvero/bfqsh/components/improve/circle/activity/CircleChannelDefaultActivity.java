/*
 * Edits the default order of a circle's selected blocks in the same four-column drag grid and
 * saves that order to the server. datas holds the last saved selection. It starts from the item's
 * initial selected list and is replaced after each successful save from the complete callback.
 * Both the adapter's complete callback and close compare the adapter's current list with datas as
 * Gson JSON trees. They call setChanelDefault only when the two differ, using type -2 for complete
 * and type -3 for close. A successful -3 answer posts CHANNEL_DEFAULT and finishes the screen,
 * while a -2 answer only updates datas and shows a message.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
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

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.adapter.ChannelAdapter;
import com.lanvero.bfqsh.components.improve.circle.adapter.ChannelDefaultAdapter;
import com.lanvero.bfqsh.components.improve.circle.event.CircleEvent;
import com.lanvero.bfqsh.components.improve.circle.helper.ItemDragHelperCallback;
import com.lanvero.bfqsh.components.improve.circle.model.ChannelEntity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleChannelDefaultActivity extends XActivity<PImprove> implements IntfImproveV {
    private CircleItem circleItem;
    private ChannelDefaultAdapter adapter;
    private QMUITipDialog tipDialog;
    /**
     * A separate ArrayList, filled in initData from the item's initial selected list. close and
     * OnComplete use it as the baseline for their comparisons.
     */
    final List<ChannelEntity> datas = new ArrayList<>();

    @OnClick(R.id.rl_close)
    void click() {
        close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            close();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    void close() {
        // Needs init to have run first, since it reads the adapter.
        List<ChannelEntity> data = adapter.getMyChannelItems();
        JsonElement tree = new Gson().toJsonTree(datas);
        JsonElement tree1 = new Gson().toJsonTree(data);
        Log.e("ppppp",  tree.toString()+"  \n" + tree1.toString());
        // save the new order only if it differs from the last saved one
        if (!tree.equals(tree1)) {
            // Ids are joined with a trailing comma: ids 3 and 7 give "3,7,", and an empty list
            // sends an empty string.
            StringBuffer ids = new StringBuffer();
            for (ChannelEntity blockInfo : data) {
                ids.append(blockInfo.getId() + ",");
            }
            Map<String, String> params = new HashMap<>();
            params.put("circleId", circleItem.getCircleId());
            params.put("blockIds", ids.toString());
            // Type -3 marks this save as coming from close, so success finishes the screen. Until
            // the server answers, the screen stays open.
            getP().setChanelDefault(-3, params);
            tipDialog = QMUtil.showLoading(context, "请稍后...");
        } else {
            // If nothing changed, the screen closes without a request or a bus event.
            finish();
        }
    }


    @BindView(R.id.recycler)
    RecyclerView recycler;

    public static void launch(Activity activity, int requestCode, CircleItem circleInfo) {
        Router.newIntent(activity).to(CircleChannelDefaultActivity.class).putSerializable("CircleInfo", circleInfo).requestCode(requestCode).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        circleItem = (CircleItem) getIntent().getSerializableExtra("CircleInfo");
        // The item must carry an initial selected list, because that list seeds both this baseline
        // and the adapter.
        datas.addAll(circleItem.getSelectedInitialBlockList());
        init();
    }

    private void init() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recycler.setLayoutManager(manager);
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        // Fixed positions 1 and 2 are passed to both the drag callback and the adapter, as on the
        // selection screen.
        callback.setFixedPosition(1, 2);
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recycler);
        adapter = new ChannelDefaultAdapter(this, helper, circleItem.getSelectedInitialBlockList(), circleItem.getUnselectedInitialBlockList(), 1, 2);
        // The adapter is assigned above, so the span lookup can read it safely.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                // channel items take one cell, every other row spans the full width
                return viewType == ChannelAdapter.TYPE_MY || viewType == ChannelAdapter.TYPE_OTHER ? 1 : 4;
            }
        });
        recycler.setAdapter(adapter);
        adapter.setOnMyChannelItemClickListener(new ChannelDefaultAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
        // When the adapter reports completion with true, the same comparison as in close runs.
        // This save uses type -2, so the screen stays open afterwards.
        adapter.setOnCompleteClickListener(new ChannelDefaultAdapter.OnCompleteClickListener(){
            @Override public void OnComplete(boolean isComplete) {
                if (isComplete) {
                    List<ChannelEntity> data = adapter.getMyChannelItems();
                    JsonElement tree = new Gson().toJsonTree(datas);
                    JsonElement tree1 = new Gson().toJsonTree(data);
                    Log.e("ppppp",  tree.toString()+"  \n" + tree1.toString());
                    if (!tree.equals(tree1)) {
                        StringBuffer ids = new StringBuffer();
                        for (ChannelEntity blockInfo : data) {
                            ids.append(blockInfo.getId() + ",");
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("circleId", circleItem.getCircleId());
                        params.put("blockIds", ids.toString());
                        getP().setChanelDefault(-2, params);
                        tipDialog = QMUtil.showLoading(context, "请稍后...");
                    }
                }
            }
        });
    }


    @Override
    public void showError(int type, NetError error) {
        // A failure only dismisses the loading tip. No message is shown, and after a close save
        // the screen stays open.
        if (tipDialog != null) tipDialog.dismiss();
    }

    @Override
    public void showData(int type, Object obj) {
        if (tipDialog != null) tipDialog.dismiss();
        if (type == -2) {
            CircleDetail detail = (CircleDetail) obj;
            if (detail.getCode() == 200) {
                // A successful -2 save makes the server's selected initial list the new baseline.
                // A later close with no further change then sends nothing.
                datas.clear();
                datas.addAll(detail.getResult().getSelectedInitialBlockList());
                QMUtil.showMsg(context,"修改成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type == -3) {
            CircleDetail detail = (CircleDetail) obj;
            // Type -3 answers come from close. Only code 200 finishes the screen; any other code
            // shows the message and keeps the screen open, so closing again retries.
            if (detail.getCode() == 200) {
                // Other screens get CHANNEL_DEFAULT before this one finishes.
                BusProvider.getBus().post(new CircleEvent(CircleEvent.CHANNEL_DEFAULT));
                finish();
            }else  {
                QMUtil.showMsg(context,detail.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_channel;
    }


}
