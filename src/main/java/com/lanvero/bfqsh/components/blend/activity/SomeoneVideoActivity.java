/*
 * Shows a paged, pull-to-refresh list of one user's videos and manages inline video playback.
 * launch passes a title and a user id as extras. initData reads them, sets up the toolbar and the
 * list, builds the request map and asks the presenter for page 1. Refresh and load-more reuse that
 * same map and change only pageNum. Results come back through showData, which replaces or appends
 * rows. Playback is released on pause and when the playing row scrolls away, and back presses go
 * to the player first.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.adapter.VideoAdapter;
import com.lanvero.bfqsh.components.my.model.Video;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.HashMap;
import java.util.Map;

public class SomeoneVideoActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    StateView errorView;
    EmptyLayout emptyView;
    /**
     * Request parameters shared by the first load and the refresh/load-more listener. Only pageNum
     * changes between requests.
     */
    private Map<String, String> map;
    private QMUITipDialog tipDialog;
    /**
     * getAdapter creates this lazily. showData writes to it directly, so initAdapter must have run
     * before any result arrives.
     */
    VideoAdapter adapter = null;
    int po;


    /**
     * The up arrow enabled in initData arrives here as android.R.id.home and closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The extra keys "title" and "id" must match the ones initData reads back.
     */
    public static void launch(Activity activity, String title, String id) {
        Router.newIntent(activity)
                .to(SomeoneVideoActivity.class)
                .putString("title", title)
                .putString("id", id)
                .launch();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        String title = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("id");

        // If the title extra is missing, string concatenation shows the text "null" before the
        // suffix.
        titleBar.setText(title+"的视频");



        initAdapter();

        map = new HashMap<>();
        map.put("userId", id);
        // The first request asks for page 1 with 10 items per page. For example, onLoadMore(3)
        // later sets pageNum to "3" and calls getVideoList(3, map).
        map.put("pageNum", "1");
        map.put("pageSize", "10");

        getP().getVideoList(1, map);
    }



    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_20);

        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().setHorizontalScrollBarEnabled(false);
//监听刷新及加载更多事件，在监听器中加载数据
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getVideoList(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getVideoList(page, map);
            }
        });
        if (errorView == null) {
            errorView = new StateView(context);
        }
        if (emptyView == null) {
            emptyView = new EmptyLayout(context);
        }

        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
        contentLayout.getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row scrolls off, playback is released only if that row's player holds the
                // source that is playing now. Other rows detaching leave playback alone.
                JZVideoPlayer jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && JZUtils.dataSourceObjectsContainsUri(jzvd.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    // 2: full-screen player, keep it playing
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });

    }

    /**
     * Creates the adapter on first call and returns the same instance afterwards.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new VideoAdapter(context);
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }


    /**
     * errorCode is ignored. A null error only dismisses the tip dialog.
     */
    @Override
    public void showError(int errorCode, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press, so the activity stays open in
        // that case.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playback when the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void showData(int type, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
        if (data instanceof Video) {
            Video requestModel = (Video) data;
            if (type == 1) {
                adapter.setData(requestModel.getResult().getList());
            } else {
                adapter.addData(requestModel.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(type, requestModel.getResult().getPagination().getTotalPage());
        }
        // A type of -1 shows a success tip and removes the adapter element at index po.
        if (-1 == type) {
            QMUtil.showMsg(context, "取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            adapter.removeElement(po);
        }
    }
}
