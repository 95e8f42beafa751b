/*
 * Shows one user's photo album as a paged three-column grid and opens a zoomable viewer when a
 * photo is tapped. launch passes the user id as the "ID" extra. initData builds a shared query map
 * and asks the PMy presenter for page 1; the refresh and load-more listeners then rewrite only its
 * pageNum. The presenter answers through showData with a flag. A page number fills or extends the
 * adapter and records totalCount, while -1 marks a one-shot request for the whole album. A tap
 * stores the position in po, shows a loading dialog and sends that -1 request; showData then opens
 * the viewer at po.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.adapter.AlbumAdapter;
import com.lanvero.bfqsh.components.my.model.Album;
import com.lanvero.bfqsh.components.my.model.Photo;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillAlbumActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    StateView errorView;
    EmptyLayout emptyView;
    AlbumAdapter adapter;

    /**
     * Shared paging query: userId and a pageSize of 10 are fixed in initData, and only pageNum is
     * rewritten by refresh and load-more.
     */
    private Map<String, String> map;
    /**
     * Loading dialog shown on a photo tap; both showData and showError dismiss it when the
     * presenter answers.
     */
    private QMUITipDialog tipDialog;
    private String id;
    /**
     * Total photo count from the last list page; it becomes the pageSize of the whole-album
     * request so that a single page holds every photo.
     */
    private int totalCount = 0;
    /**
     * Grid position of the last tapped photo, used as the start index in the viewer's URL list.
     */
    private int po = 0;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The user id travels as the "ID" extra that initData reads back.
     */
    public static void launch(Activity context, String userId) {
        Router.newIntent(context).to(SkillAlbumActivity.class).putString("ID", userId).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // The adapter and listeners are attached before the first request is sent.
        initAdapter();

        id = getIntent().getStringExtra("ID");
        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("userId", id);
        // Flag 1 marks a first page, which showData treats as a replace rather than an append.
        getP().getAlbumList(map, 1);
    }

    private void initAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        contentLayout.getRecyclerView().setLayoutManager(gridLayoutManager);
        contentLayout.getRecyclerView().horizontalDivider(android.R.color.transparent, R.dimen.dp3);
        contentLayout.getRecyclerView().verticalDivider(android.R.color.transparent, R.dimen.dp3);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh goes back to page 1 with flag 1, so the list is replaced. Load-more sends the
        // recycler's page number as both pageNum and flag, so showData appends that page.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getAlbumList(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getAlbumList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        // The state views are created once and reused if initAdapter runs again.
        if (errorView == null)
            errorView = new StateView(context);
        if (emptyView == null)
            emptyView = new EmptyLayout(context);
        contentLayout.emptyView(emptyView);
        contentLayout.errorView(errorView);
    }

    public SimpleRecAdapter getAdapter() {
        // Created lazily so that initAdapter and showData always work on the same adapter
        // instance.
        if (adapter == null) {
            adapter = new AlbumAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Photo, AlbumAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Photo model, int tag, AlbumAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    tipDialog = QMUtil.showLoading(context, "请稍等");
                    po = position;
                    // A local map, so the shared paging map keeps its pageNum and pageSize for
                    // later refreshes. With totalCount 23, tapping position 4 requests page 1 with
                    // size 23, and the viewer opens on the fifth URL.
                    Map<String, String> map = new HashMap<>();
                    map.put("pageNum", "1");
                    map.put("pageSize", totalCount + "");
                    map.put("userId", id);
                    getP().getAlbumList(map, -1);
                }
            });
        }
        return adapter;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_someone_album;
    }

    @Override
    public void showError(int errorCode, NetError error) {
        // Dismissed on failure as well, so the dialog opened by a tap does not stay on screen.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int flag, Object data) {
        if (tipDialog != null)
            tipDialog.dismiss();
        // List responses carry their page number as the flag; the -1 whole-album response is
        // handled further down instead.
        if (data instanceof Album && -1 != flag) {
            Album album = (Album) data;
            if (flag == 1) {
                getAdapter().clearData();
                getAdapter().setData(album.getResult().getList());
            } else {
                getAdapter().addData(album.getResult().getList());
            }
            // Gives the recycler the current page and the total page count, which decides whether
            // load-more keeps firing.
            contentLayout.getRecyclerView().setPage(flag, album.getResult().getPagination().getTotalPage());
            totalCount = album.getResult().getPagination().getTotalCount();
            // When no items are loaded at all, the empty view replaces the grid.
            if (getAdapter().getItemCount() <= 0) {
                contentLayout.showEmpty();
                emptyView.setMsg("没有更多数据！");
            } else {
                contentLayout.showContent();
            }
        }

        //显示相册
        if (-1 == flag) {
            // URLs are collected in list order, so the grid index po picks the matching image to
            // start the viewer on.
            List<Photo> photoList = ((Album) data).getResult().getList();
            List<String> imgIds = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                imgIds.add(photoList.get(i).getImgUrl());
            }
            ImageZoom.show(context, imgIds.get(po), imgIds);
        }
    }
}
