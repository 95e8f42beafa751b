/*
 * Shows the signed-in user's personal album as a paged three-column grid, and lets the user switch
 * into an edit mode to check photos and delete them. Every request goes through PMy with an action
 * code that comes back to showData: 1 and higher are list pages, -1 is a full list for the zoom
 * viewer, and -2 is a delete result. One request map is shared by the first load, pull-to-refresh,
 * load-more, the reload after a delete and the AlbumEvent subscription, so each caller rewrites
 * pageNum before sending. The isEditAble flag drives both the on-screen labels and the adapter's
 * selection mode.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.my.adapter.AlbumAdapter;
import com.lanvero.bfqsh.components.my.event.AlbumEvent;
import com.lanvero.bfqsh.components.my.model.Album;
import com.lanvero.bfqsh.components.my.model.Photo;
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
 * 描述：编辑、上传个人相册图片
 */
public class AlbumActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    //用户资料相册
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
    /**
     * Request parameters reused for every album query. The map is created in initData, so anything
     * that writes to it must run after initData.
     */
    private Map<String, String> map;
    private Disposable busDisposable;
    private int totalCount = 0;
    /**
     * Index of the photo the zoom viewer opens first when a -1 reply arrives; showData reads
     * images.get(po), so the value must be a valid index into that reply's list.
     */
    private int po = 0;

    /**
     * Single click handler for the four bound views. The menu row toggles edit mode, which both
     * relabels the controls and tells the adapter to show or hide selection state.
     */
    @OnClick({R.id.btn_delete, R.id.btn_enter, R.id.rl_back, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_delete: {
                delete();
                break;
            }
            case R.id.btn_enter: {
                PhotoActivity.launch(context, 103, null);
                break;
            }
            case R.id.rl_back: {
                finish();
                break;
            }
            case R.id.rl_menu: {
                // The two branches differ only in the new flag value; checkOptionMenu runs after
                // the flag changes because it reads isEditAble.
                if (!isEditAble) {
                    isEditAble = true;
                    checkOptionMenu();
                    adapter.setEditable(isEditAble);
                } else {
                    isEditAble = false;
                    checkOptionMenu();
                    adapter.setEditable(isEditAble);
                }
                break;
            }
        }
    }

    /**
     * Collects the ids of all checked photos as strings and sends them in one delete request
     * tagged -2, so showData can tell the reply apart from list pages. For example, checked photos
     * with ids 7 and 12 give ["7", "12"]. When nothing is checked, no request is sent and a notice
     * is shown instead.
     */
    public void delete() {
        List<Photo> dataSource = adapter.getDataSource();
        List<String> imgUrl = new ArrayList<>();
        for (Photo da : dataSource) {
            if (da.isChecked()) {
                imgUrl.add(da.getId() + "");
            }
        }
        if (imgUrl.size() > 0) {
            getP().deleteAlbum(-2, imgUrl);
        } else {
            QMUtil.showMsg(context, "未选择", QMUITipDialog.Builder.ICON_TYPE_INFO);
        }
    }

    /**
     * Keeps the controls in step with isEditAble. Outside edit mode the menu reads 编辑 and only the
     * upload button shows. In edit mode it reads 完成 and only the delete button shows. The upload
     * and delete buttons are therefore never visible together.
     */
    private void checkOptionMenu() {
        if (!isEditAble) {
            tvMenu.setText("编辑");
            btnDelete.setVisibility(View.GONE);
            btnUp.setVisibility(View.VISIBLE);
        } else {
            tvMenu.setText("完成");
            btnDelete.setVisibility(View.VISIBLE);
            btnUp.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the screen with no extras; the user is taken from AccountManager when the requests
     * are built.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(AlbumActivity.class).launch();
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Any failed request, whatever its action, closes the tip dialog if one exists and shows the
     * error message. The list is left as it was.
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
     * Routes presenter replies by action code. A page reply replaces the grid when action is 1 and
     * appends otherwise. It then passes the page just loaded and the total page count to the
     * recycler view, which uses them to decide whether load-more stays available.
     */
    @Override
    public void showData(int action, Object obj) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // The instanceof check limits this branch to Album replies; -1 replies are handled in
        // their own branch below.
        if (obj instanceof Album && action != -1) {
            Album info = (Album) obj;
            if (info.getCode() == 200) {
                if (action == 1) {
                    getAdapter().clearData();
                    getAdapter().setData(info.getResult().getList());
                } else {
                    getAdapter().addData(info.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(action, info.getResult().getPagination().getTotalPage());
                totalCount = info.getResult().getPagination().getTotalCount();
                // Empty or content is decided from the adapter's total rather than from the reply,
                // so an empty later page still leaves the earlier items on screen.
                if (getAdapter().getItemCount() <= 0) {
                    contentLayout.showEmpty();
                    emptyView.setMsg("没有更多数据！");
                } else {
                    contentLayout.showContent();
                }
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        // Builds the URL list in the reply's order and opens the zoom viewer at index po with
        // every URL available to swipe through.
        if (-1 == action) {
            Album info = (Album) obj;
            if (info.getCode() == 200) {
                List<Photo> photos = info.getResult().getList();
                List<String> images = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    images.add(photos.get(i).getImgUrl());
                }
                ImageZoom.show(context, images.get(po), images);
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A successful delete reloads the grid from page 1 with action 1, so the old items are
        // cleared. An UpdateInfoEvent is also posted on the shared bus. This path adds userId to
        // the shared map, so every later request carries both userId and uniqueId.
        if (-2 == action) {
            BaseModel info = (BaseModel) obj;
            if (info.getCode() == 200) {
                QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                map.put("pageNum", "1");
                map.put("userId", "" + AccountManager.getInstance().getUserInfo().getId());
                getP().getAlbumList(map, 1);
                BusProvider.getBus().post(new UpdateInfoEvent());
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Order matters here. checkOptionMenu sets the starting labels. initAdapter must create the
     * adapter before the first request can deliver data. The map must exist before both the first
     * request and the AlbumEvent subscription use it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("我的相册");
        checkOptionMenu();
        //设置相册列表适配器
        initAdapter();
        map = new HashMap<>();
        map.put("pageNum", "1");
        // pageSize stays 15 for every later request, because callers only overwrite pageNum and
        // userId.
        map.put("pageSize", "15");
        map.put("uniqueId", AccountManager.getInstance().getUserInfo().getUniqueId() + "");
        getP().getAlbumList(map, 1);
        // Any AlbumEvent on the bus reloads the grid from page 1, adding userId to the shared map
        // the same way the delete path does.
        busDisposable = BusProvider.getBus().toFlowable(AlbumEvent.class)
                .subscribe(new Consumer<AlbumEvent>() {
                    @Override
                    public void accept(AlbumEvent albumEvent) throws Exception {
                        map.put("pageNum", "1");
                        map.put("userId", "" + AccountManager.getInstance().getUserInfo().getId());
                        getP().getAlbumList(map, 1);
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
     * Sets up a three-column grid with transparent 3dp gaps, pull-to-refresh and load-more.
     * Refresh always restarts at page 1 with action 1, so showData clears the grid. Load-more
     * passes the page number as both pageNum and action, so a call for page 3 appends the reply.
     */
    private void initAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        contentLayout.getRecyclerView().setLayoutManager(gridLayoutManager);
        contentLayout.getRecyclerView().horizontalDivider(android.R.color.transparent, R.dimen.dp3);
        contentLayout.getRecyclerView().verticalDivider(android.R.color.transparent, R.dimen.dp3);
        contentLayout.getRecyclerView().setAdapter(getAdapter());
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

        // The null checks create each state view once and reuse it if this method runs again.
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
     * Creates the adapter on the first call and caches it, so initAdapter and showData share one
     * instance. Tapping a checkbox flips that Photo's checked flag in place and redraws the list;
     * delete later reads these flags from the data source.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AlbumAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Photo, AlbumAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Photo model, int tag, AlbumAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                }
            });
            //选择要删除的图片
            adapter.setOnItemCheckedChangeListener(new AlbumAdapter.OnItemCheckedChangeListener() {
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
