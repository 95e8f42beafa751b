/*
 * Pages through the user's uploaded videos with PImprove.myVideo, 10 per page, using map as the
 * shared pageSize and current pageNum for every list request. Replies come back through showData,
 * where type is the request tag: 1 replaces the rows, any other page appends, and -2 is a delete
 * reply. A delete runs dialog, then videoDelete with tag -2, then removeElement at the saved
 * deletePosition once code 200 comes back. Uploads run in UploadVideoService; this screen
 * registers with UploadVideoNotificationManager in initData, unregisters in onDestroy and reloads
 * page 1 on onUploadSuccess.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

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
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.adapter.VideoCloudAdapter;
import com.lanvero.bfqsh.components.improve.article.model.MyVideo;
import com.lanvero.bfqsh.components.improve.article.model.MyVideoList;
import com.lanvero.bfqsh.components.improve.article.service.UploadVideoNotificationManager;
import com.lanvero.bfqsh.components.improve.article.service.UploadVideoService;
import com.lanvero.bfqsh.components.improve.dynamic.service.SerializableHashMap;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.EmptyLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My video cloud: the videos I uploaded, paged. One is picked (a row) and handed back with "确定" as the Serializable
 * Video under the extra "video"; "上传视频" picks a video from the gallery and uploads it in the background
 * (UploadVideoService), and the list reloads when the upload has been saved.
 */
public class VideoCloudActivity extends XActivity<PImprove> implements IntfImproveV,
        UploadVideoNotificationManager.UploadVideoNotify {

    /**
     * Filled by VideoCloudActivity_ViewBinding and nulled again by its unbind.
     */
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    private VideoCloudAdapter adapter;
    /**
     * Reused by every myVideo call: pageSize stays "10" and pageNum is overwritten before each
     * request.
     */
    private final Map<String, String> map = new HashMap<>();
    /**
     * Saved when a delete is confirmed and read when the -2 reply arrives; a newer confirm
     * overwrites it.
     */
    private int deletePosition;
    /**
     * Shown only during a delete; showData and showError dismiss it on any reply.
     */
    private QMUITipDialog tipDialog;

    /**
     * Started for a result, so the picked video comes back to the caller's onActivityResult under
     * requestCode.
     */
    public static void launch(Activity activity, int requestCode) {
        Router.newIntent(activity).to(VideoCloudActivity.class).requestCode(requestCode).launch();
    }

    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.ll_upload})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                // Hands back the first checked video in list order; with none checked a hint shows
                // and the screen stays open.
                for (MyVideo video : adapter.getDataSource()) {
                    if (video.isChecked()) {
                        Intent intent = new Intent();
                        intent.putExtra("video", video.getVideoInfo());
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                }
                QMUtil.showMsg(context, "请选择视频", QMUITipDialog.Builder.ICON_TYPE_INFO);
                break;
            case R.id.ll_upload:
                // Opens the gallery for a single video, with camera capture and preview allowed
                // and no compression; the choice returns to onActivityResult under request code
                // 1106.
                PictureSelector.create(context)
                        .openGallery(PictureMimeType.ofVideo())
                        .theme(R.style.picture_QQ_style)
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewVideo(true)
                        .isCamera(true)
                        .compress(false)
                        .forResult(1106);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("视频云");
        tvMenu.setText("确定");
        adapter = new VideoCloudAdapter(context);
        // A delete only starts after confirmation: the confirm action records pos, shows the
        // loading dialog and calls videoDelete with tag -2, which showData matches later.
        adapter.setOnDeleteListener((video, pos) -> new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("确定要删除该视频吗？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    deletePosition = pos;
                    Map<String, String> params = new HashMap<>();
                    params.put("id", video.getId());
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    getP().videoDelete(-2, params);
                })
                .create(R.style.QMUI_Dialog).show());
        XRecyclerView recyclerView = contentLayout.getRecyclerView();
        recyclerView.verticalLayoutManager(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnabled(true);
        recyclerView.noDivider();
        // Pull-to-refresh asks for page 1, which showData treats as a replace; load-more asks for
        // the given page, which it appends.
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().myVideo(1, map);
            }

            @Override
            public void onLoadMore(int page) {
                // The map carries strings, so page 3 is sent as "3".
                map.put("pageNum", page + "");
                getP().myVideo(page, map);
            }
        });
        EmptyLayout emptyView = new EmptyLayout(context);
        emptyView.setMsg("暂无视频");
        emptyView.setEemptyVisible(View.VISIBLE);
        // Shown by showEmpty whenever a reply leaves the adapter without rows.
        contentLayout.emptyView(emptyView);
        // Registered before any upload can start here, so the success callback can reload the
        // list.
        UploadVideoNotificationManager.bindNotify(context, this);
        // pageSize is set once and kept for every later request.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().myVideo(1, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed picker results for request 1106 are handled; a cancelled pick has another
        // resultCode and is ignored.
        if (requestCode == 1106 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                // Non-video entries are skipped; each video starts its own upload with an empty
                // SerializableHashMap as extra request params.
                if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString(UploadVideoService.UPLOAD_VIDEO_PATH, media.getPath());
                    bundle.putSerializable(UploadVideoService.UPLOAD_REQUEST_PARAMS, new SerializableHashMap());
                    UploadVideoService.startActionUploadVideo(context, bundle);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps upload callbacks from reaching this activity once it is destroyed.
        UploadVideoNotificationManager.unBoundNotify(this);
        super.onDestroy();
    }

    @Override
    public void onUploadStart(Bundle bundle) {
    }

    /**
     * Reloads from page 1 so the saved upload appears; the other upload callbacks do nothing on
     * this screen.
     */
    @Override
    public void onUploadSuccess() {
        map.put("pageNum", "1");
        getP().myVideo(1, map);
    }

    @Override
    public void onUploadFailed(String msg) {
    }

    @Override
    public void onUploadProgress(String msg, int progress) {
    }

    @Override
    public void onPublish(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_cloud;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int type, NetError error) {
        // Every failure hides the loading dialog and the loading state, so a failed delete or page
        // load does not leave the screen blocked.
        if (tipDialog != null) tipDialog.dismiss();
        contentLayout.showContent();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if (tipDialog != null) tipDialog.dismiss();
        contentLayout.showContent();
        if (data instanceof MyVideoList) {
            MyVideoList list = (MyVideoList) data;
            // Any code other than 200 only shows its msg and leaves the rows as they were.
            if (list.getCode() != 200) {
                QMUtil.showMsg(context, list.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                return;
            }
            // type is the page passed to myVideo: 1 after open, refresh or upload replaces the
            // rows, while 2, 3 and later pages append.
            if (type == 1) {
                adapter.setData(list.getResult().getList());
            } else {
                adapter.addData(list.getResult().getList());
            }
            // Passes the page just loaded and the server's totalPage, e.g. 2 of 2, so the list can
            // tell whether pages remain.
            contentLayout.getRecyclerView().setPage(type, list.getResult().getPagination().getTotalPage());
            // Checked after the rows change, so an empty first page shows the empty view.
            if (adapter.getItemCount() <= 0) {
                contentLayout.showEmpty();
            }
        } else if (type == -2) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                // The row goes only after the server answers 200, using the position saved on
                // confirm.
                adapter.removeElement(deletePosition);
                if (adapter.getItemCount() <= 0) {
                    contentLayout.showEmpty();
                }
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
