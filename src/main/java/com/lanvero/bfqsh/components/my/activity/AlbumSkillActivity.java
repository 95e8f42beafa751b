/*
 * Shows the photo album of one user identity, given by the ID extra, as a three-column grid
 * without paging or pull-to-refresh. The whole album arrives in a roleMsg reply tagged -1. A
 * delete of checked photos sends a -2 request, and its success triggers the same reload, as does
 * any AlbumEvent on the bus. Edit mode is toggled from the toolbar options menu, and
 * checkOptionMenu keeps the menu titles and the upload and delete buttons in step with isEditAble.
 * Tapping a photo opens a zoom viewer over all album URLs, starting at that photo.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.adapter.AlbumAdapter;
import com.lanvero.bfqsh.components.my.event.AlbumEvent;
import com.lanvero.bfqsh.components.my.model.Photo;
import com.lanvero.bfqsh.components.my.model.RoleMsg;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;
import com.lanvero.bfqsh.widget.StateView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：技能相册
 */
public class AlbumSkillActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    //技能相册
    AlbumAdapter adapter;
    private QMUITipDialog tipDialog;
    //页面状态栏
    StateView errorView;
    EmptyLayout emptyView;
    @BindView(R.id.btn_enter)
    TextView btnUp;
    @BindView(R.id.btn_delete)
    TextView btnDelete;

    //是否可以编辑
    boolean isEditAble = false;
    private int totalCount = 0;
    /**
     * User identity id read from the launching intent. It is sent as userIdentityId in every
     * reload and passed to PhotoActivity for uploads, and it is null until initData reads it.
     */
    private String id;
    private Disposable busDisposable;
    private int po = 0;
    /**
     * Body of the last successful reply; its album list is what the grid shows.
     */
    private RoleMsg.ResultBean roleMsg;

    /**
     * Only the two buttons are bound here; back and edit arrive through the options menu.
     */
    @OnClick({R.id.btn_delete, R.id.btn_enter})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_delete: {
                delete();
                break;
            }
            case R.id.btn_enter: {
                PhotoActivity.launch(context, 102, "" + id);
                break;
            }
        }
    }

    /**
     * Gathers the ids of checked photos as strings, for example ["3", "9"], and sends one
     * deleteSkillAlbum request tagged -2. When none are checked, no request is sent and a notice
     * is shown instead.
     */
    private void delete() {
        List<Photo> dataSource = adapter.getDataSource();
        List<String> imgUrl = new ArrayList<>();
        for (Photo da : dataSource) {
            if (da.isChecked()) {
                imgUrl.add(da.getId() + "");
            }
        }
        if (imgUrl.size() > 0) {
            getP().deleteSkillAlbum(-2, imgUrl);
        } else {
            QMUtil.showMsg(context, "未选择", QMUITipDialog.Builder.ICON_TYPE_INFO);
        }
    }

    /**
     * Does nothing until onPrepareOptionsMenu has stored the menu, so the buttons' visibility is
     * set only once the menu has been prepared. Every menu item gets the same title, and the
     * visibility calls repeat for each item with the same result.
     */
    private void checkOptionMenu() {
        if (aMenu != null) {
            for (int i = 0; i < aMenu.size(); i++) {
                if (!isEditAble) {
                    aMenu.getItem(i).setTitle("编辑");
                    btnDelete.setVisibility(View.GONE);
                    btnUp.setVisibility(View.VISIBLE);
                } else {
                    aMenu.getItem(i).setTitle("完成");
                    btnDelete.setVisibility(View.VISIBLE);
                    btnUp.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Stored by onPrepareOptionsMenu; it stays null until the menu is first prepared.
     */
    private Menu aMenu;

    /**
     * Inflates menu_album and titles each item from the current isEditAble; returning true lets
     * the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_album, menu);
        for (int i = 0; i < menu.size(); i++) {
            if (!isEditAble) {
                menu.getItem(i).setTitle("编辑");
            } else {
                menu.getItem(i).setTitle("完成");
            }
        }
        return true;
    }

    /**
     * Stores the menu so later toggles can retitle it, then brings the titles and buttons in line
     * with the current mode.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        this.aMenu = menu;
        checkOptionMenu();
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Home finishes the screen. The edit item flips isEditAble and updates the labels and the
     * adapter. That case has no return, so control then reaches the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
            case R.id.edit: {
                if (!isEditAble) {
                    isEditAble = true;
                    checkOptionMenu();
                    adapter.setEditable(isEditAble);
                } else {
                    isEditAble = false;
                    checkOptionMenu();
                    adapter.setEditable(isEditAble);
                }
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The id is stored under the key ID as a serializable extra. initData reads it back with
     * getStringExtra, which works because the value is a String.
     */
    public static void launch(Activity activity, String id) {
        Router.newIntent(activity).to(AlbumSkillActivity.class).putSerializable("ID", id).launch();
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_skill;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Any failed request closes the tip dialog if one exists and shows the error message, leaving
     * the grid as it was.
     */
    @Override
    public void showError(int action, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * A successful delete (-2) does not change the list locally; it requests the album again. The
     * -1 reply then replaces the grid's contents with the returned album list.
     */
    @Override
    public void showData(int action, Object obj) {

        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (-2 == action) {
            BaseModel info = (BaseModel) obj;
            if (info.getCode() == 200) {
                Map<String, String> maps = new HashMap<>();
                maps.put("userIdentityId", id);
                getP().roleMsg(maps, -1);
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (-1 == action) {
            RoleMsg skill = (RoleMsg) obj;
            if (action == -1) {
                if (skill.getCode() == 200) {
                    roleMsg = skill.getResult();
                    List<Photo> photos = roleMsg.getAlbums();
                    getAdapter().clearData();
                    getAdapter().setData(photos);
                } else {
                    QMUtil.showMsg(context, skill.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }

        }
    }

    /**
     * The action bar must be installed before its home button is enabled, and the adapter is
     * created before the first request. id is read before the first roleMsg call and before the
     * bus subscription is set up, so both send the same identity.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //设置标题栏
        setSupportActionBar(toolbar);
        //显示返回icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //设置空白标题
        getSupportActionBar().setTitle("");
        //设置相册列表适配器
        initAdapter();
        id = getIntent().getStringExtra("ID");
        Map<String, String> maps = new HashMap<>();
        maps.put("userIdentityId", id);
        getP().roleMsg(maps, -1);

        busDisposable = BusProvider.getBus().toFlowable(AlbumEvent.class)
                .subscribe(new Consumer<AlbumEvent>() {
                    @Override
                    public void accept(AlbumEvent albumEvent) throws Exception {
                        Map<String, String> maps = new HashMap<>();
                        maps.put("userIdentityId", id);
                        getP().roleMsg(maps, -1);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Refresh is turned off and no load-more listener is set, because each reply already carries
     * the whole album.
     */
    private void initAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        contentLayout.getRecyclerView().setLayoutManager(gridLayoutManager);
        contentLayout.getRecyclerView().horizontalDivider(android.R.color.transparent, R.dimen.dp3);
        contentLayout.getRecyclerView().verticalDivider(android.R.color.transparent, R.dimen.dp3);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.refreshState(false);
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
     * Built once and cached. An item click stores the position in po, collects every photo URL in
     * adapter order and opens the zoom viewer at the tapped one. For example, tapping the third of
     * five cells opens images.get(2) with all five available to swipe through.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AlbumAdapter(context);
            //点击查看大图
            adapter.setRecItemClick(new RecyclerItemCallback<Photo, AlbumAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Photo model, int tag, AlbumAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    po = position;
                    List<Photo> dataSource = adapter.getDataSource();
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < dataSource.size(); i++) {
                        images.add(dataSource.get(i).getImgUrl());
                    }
                    ImageZoom.show(context, images.get(position), images);
                }
            });
            //选择要删除的图片
            adapter.setOnItemCheckedChangeListener(new AlbumAdapter.OnItemCheckedChangeListener() {
                // Flips the photo's checked flag in place and redraws the grid; delete reads these
                // flags later.
                @Override
                public void onItemCheckedChange(int position, Photo data) {
                    if (!data.isChecked()) {
                        data.setChecked(true);
                    } else {
                        data.setChecked(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
        return adapter;
    }

}
