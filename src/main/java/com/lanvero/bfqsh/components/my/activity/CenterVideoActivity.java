/*
 * Shows the signed-in user's videos in a pull-to-refresh, load-more list, and can start the system
 * camera to record a short clip. initData sets up the toolbar and adapter, fills one shared
 * request map with the user id, page 1 and page size 10, and asks the PMy presenter for page 1.
 * Refresh, load-more and each UpVideoEvent on the bus reuse that same map and overwrite only
 * pageNum. The presenter answers through showData or showError, with reqType carrying the page
 * number, so page 1 replaces the list and later pages append. Playback is released on pause and
 * when the playing row scrolls away, and back presses go to the player first.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.my.adapter.VideoAdapter;
import com.lanvero.bfqsh.components.my.event.UpVideoEvent;
import com.lanvero.bfqsh.components.my.model.Video;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CenterVideoActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    private QMUITipDialog tipDialog;
    /**
     * Request parameters shared by every list request; only pageNum changes between calls. It is
     * created in initData before the refresh listener or bus subscription can use it.
     */
    private Map<String, String> map;
    /**
     * Subscription to UpVideoEvent; it is disposed in onDestroy so the bus stops calling into a
     * finished activity.
     */
    private Disposable busDisposable;
    /**
     * Request code passed to startActivityForResult, so the camera's result comes back tagged with
     * 1.
     */
    public static final  int RECORD_SYSTEM_VIDEO=1;
    /**
     * Built lazily by getAdapter; showData uses this field directly, so initAdapter must have run
     * before any response arrives.
     */
    VideoAdapter adapter = null;
    /**
     * Index that showData hands to removeElement when it gets reqType -1.
     */
    int position;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds an ACTION_VIDEO_CAPTURE intent that records into a new file from getOutputMediaFile,
     * is capped at 10 seconds, and starts under RECORD_SYSTEM_VIDEO.
     */
    public void  reconverIntent(){

        // 创建Intent，用于启动手机的录像功能。
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // getOutputMediaFile returns null (after its toast) when external storage is not
            // mounted; then the camera is not opened.
            File file = getOutputMediaFile();
            if (file == null) return;
            // The camera app gets the file through the app's FileProvider, with write access.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            // 通过putExtra方法将uri添加到intent中。
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Without this flag the camera app could not write to the content Uri it is given.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,10);//限制录制10秒视频
        startActivityForResult(intent, RECORD_SYSTEM_VIDEO);
    }

    /***
     * 获取输出媒体文件
     */
    private File getOutputMediaFile() {
        // Only a path is built here; the recorder creates the file. Names have one-second
        // resolution, for example VID_yyyyMMdd_HHmmss.mp4, so two calls within the same second get
        // the same path.
        File mediaFile;
        // 判断SDCard是否可用
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //如果SDCard可用，则存入SDCard中命名为MyCameraApp的文件中。
            File fileDir = new File(
                    Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    "MyCameraApp");
            // 如果该文件夹不存在，则进行创建
            if (!fileDir.exists()) {
                // Creates DCIM/MyCameraApp along with any missing parent folders.
                fileDir.mkdirs();
            }
            // 通过日期命名的格式进行文件的创建
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date());
            // 创建媒体文件
            mediaFile = new File(fileDir.getPath() + File.separator
                    + "VID_" + timeStamp + ".mp4");
        } else {
            Toast.makeText(this, "请检查SDCard！", Toast.LENGTH_SHORT).show();
            return null;
        }
        return mediaFile;

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Other items from menu_video reach onOptionsItemSelected and fall through to the
        // superclass there.
        getMenuInflater().inflate(R.menu.menu_video, menu);
        return true;
    }


    /**
     * Starts this screen from the given activity; no extras are passed, because the user comes
     * from AccountManager.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(CenterVideoActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        // The layout must provide toolbar, toolbar_title and content_layout, because the generated
        // binding fails if any of them is missing.
        return R.layout.activity_friends;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @SuppressLint("CheckResult")
    @Override
    public void initData(Bundle bundle) {

        // setSupportActionBar has to come first, or getSupportActionBar returns null. The built-in
        // title is blanked so that only titleBar shows text.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText("我的视频");

        // The adapter is attached before the first request so that showData has somewhere to put
        // the result.
        initAdapter();



        map = new HashMap<>();
        map.put("userId",AccountManager.getInstance().getUserInfo().getId()+"");
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        // reqType 1 makes showData replace the list rather than append to it.
        getP().getVideoList(1, map);

        // Any UpVideoEvent reloads page 1 with the same map, so the list starts again from the
        // top.
        busDisposable = BusProvider.getBus().toFlowable(UpVideoEvent.class)
                .subscribe(new Consumer<UpVideoEvent>() {
                    @Override
                    public void accept(UpVideoEvent event) throws Exception {
                        map.put("pageNum", "1");
                        getP().getVideoList(1, map);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Guards against initData having stopped before the subscription was made.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Configures the recycler: vertical layout, the lazily built adapter, pull-to-refresh, a
     * divider using the background colour at dp_20, no scroll bars, paging callbacks, and release
     * of playback when rows detach.
     */
    private void initAdapter() {
        //设置布局管理器
        setLayoutManager(contentLayout.getRecyclerView());

        //设置adapter

        contentLayout.getRecyclerView().setAdapter(getAdapter());
        //设置是否可以下拉刷新
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        //设置分隔线
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_20);
        contentLayout.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentLayout.getRecyclerView().setHorizontalScrollBarEnabled(false);
        // The page the recycler reports is used both as pageNum and as reqType. For example,
        // load-more of page 3 sends pageNum "3" and reqType 3, which showData appends.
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
        contentLayout.getRecyclerView()
                .addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

                    @Override
                    public void onChildViewAttachedToWindow(View view) {

                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {
                        // Runs when a row leaves the window. If that row's player is showing the
                        // source that is playing now, all playback is stopped, unless the current
                        // player is fullscreen, which would otherwise be cut off.
                        JZVideoPlayer jzVideoPlayer = view.findViewById(R.id.videoplayer);
                        if (jzVideoPlayer != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects,
                                JZMediaManager.getCurrentDataSource())) {
                            JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                            if (currentJzvd != null && currentJzvd.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                                JZVideoPlayer.releaseAllVideos();
                            }
                        }
                    }
                });
    }

    /**
     * Creates the VideoAdapter once and returns the same instance afterwards.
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
    @Override
    public void showError(int reqType, NetError e) {
        // Closes any tip dialog that is showing before the error message is displayed.
        if (null != tipDialog) tipDialog.dismiss();
        if (e != null)
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }
    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the back press itself, for example to leave
        // fullscreen, and then the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all video playback whenever the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }
    @Override
    public void showData(int reqType, Object rspModel) {
        if (null != tipDialog) tipDialog.dismiss();

        if (rspModel instanceof Video) {
            Video data = (Video) rspModel;
            // On code 200, reqType 1 replaces the list and any other page appends to it. setPage
            // is then given the page and totalPage, so the recycler knows whether more pages can
            // load.
            if (data.getCode()== 200) {
                if (reqType == 1) {

                    adapter.setData(data.getResult().getList());
                } else {

                    adapter.addData(data.getResult().getList());
                }
                contentLayout.getRecyclerView().setPage(reqType, data.getResult().getPagination().getTotalPage());
            }else if(data.getCode() == 10004){
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效")//设置对话框标题
                        .setMessage( "请重新登录！") //设置自定义的详细信息区域内容
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                LoginActivity .launch(context);
                                finish();
                            }
                        });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);//点击对话框以外区域对话框不消失
                dialog.setCancelable(true);
                dialog.show();
            }else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Checked separately from the Video branch: reqType -1 shows a success tip and removes the
        // item at position from the adapter.
        if(-1 == reqType) {
            QMUtil.showMsg(context, "取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            adapter.removeElement(position);
        }
    }

}
