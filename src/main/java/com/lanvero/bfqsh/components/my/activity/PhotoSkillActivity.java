/*
 * Lets the user collect photos in a grid and then either hand their file paths back to the caller
 * or compress and upload them. Each photo is a map in datas whose "path" entry is the file
 * location; photoPath appends one and refreshes the grid. The Complete menu item checks the static
 * request value: if it equals 102, upLoadAlbum compresses every path on a background thread and
 * passes the results to the presenter. Otherwise, and on Up, the paths go back as a "paths" string
 * list with result code 101. After a successful upload, showData posts an AlbumEvent on the bus
 * and closes the screen.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.adapter.GridViewAddImagesAdapter;
import com.lanvero.bfqsh.components.my.event.AlbumEvent;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.BitmapUtil;
import com.lanvero.bfqsh.utils.QMUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PhotoSkillActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gw)
    GridView gw;
    private GridViewAddImagesAdapter gridViewAddImagesAdapter;
    /**
     * Shared by reference with the grid adapter. Every entry must hold a non-null "path" value,
     * because the menu handlers and the upload call toString on it directly.
     */
    private List<Map<String, Object>> datas;
    /**
     * Static, so one value is shared by all instances of this screen. Complete uploads only when
     * it equals 102.
     */
    private static int request = 0;
    /**
     * Kept so that showData and showError can dismiss the loading dialog that upLoadAlbum opened.
     */
    private QMUITipDialog tipDialog;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_photo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Up returns the current paths in the same form as the non-upload Complete branch, so
            // the caller gets the selection either way.
            case android.R.id.home:
                Intent intentHome = new Intent();
                if (datas != null) {
                    ArrayList<String> paths = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        paths.add(datas.get(i).get("path").toString());
                    }
                    intentHome.putStringArrayListExtra("paths", paths);
                }
                // The result code is 101 on both the Up and Complete paths. An intent without
                // "paths" is returned only if datas is null.
                context.setResult(101, intentHome);
                finish();
                return true;
            // This case has no return. After uploading or finishing, control reaches
            // super.onOptionsItemSelected below.
            case R.id.complete:
                if (102 == request) {
                    upLoadAlbum();
                } else {
                    Intent intent = new Intent();
                    if (datas != null) {
                        ArrayList<String> paths = new ArrayList<>();
                        for (int i = 0; i < datas.size(); i++) {
                            paths.add(datas.get(i).get("path").toString());
                        }
                        intent.putStringArrayListExtra("paths", paths);
                    }
                    context.setResult(101, intent);
                    finish();
                }
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(final Activity activity) {
        Router.newIntent(activity)
                .to(PhotoSkillActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar becomes the action bar so that the Up arrow is delivered as
        // android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        datas = new ArrayList<>();
        // The adapter keeps this same list, so photoPath only needs notifyDataSetChanged for a new
        // photo to appear.
        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(datas, this);
        gw.setAdapter(gridViewAddImagesAdapter);
        // Any cell click calls selectImage, whatever position was tapped.
        gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {   //添加图片
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectImage();
            }
        });
    }

    /**
     * Runs nothing if datas is null. The loading dialog opens before compression starts and stays
     * up until the presenter reports through showData or showError.
     */
    public void upLoadAlbum() {
        if (datas != null) {
            ArrayList<File> files = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                files.add(new File(datas.get(i).get("path").toString()));
            }
            tipDialog = QMUtil.showLoading(context, "上传中");
            new AsyncTask<Integer, Integer, ArrayList<File>>() {
                @Override
                protected ArrayList<File> doInBackground(Integer... integers) {
                    ArrayList<File> fs = new ArrayList<>();
                    Iterator<Map<String, Object>> iterator = datas.iterator();
                    while (iterator.hasNext()) {
                        fs.add(new File(BitmapUtil.compressImage(iterator.next().get("path").toString())));
                    }
                    return fs;
                }

                @Override
                protected void onPostExecute(ArrayList<File> file) {
                    super.onPostExecute(file);
                    // Runs on the main thread with the compressed files. Request code 1 goes to
                    // the presenter, which answers through showData or showError.
                    getP().upLoadAlbum(1, file);
                }
            }.execute();
        }
    }

    /**
     * Two-item sheet. Position 0 takes a picture; any other position opens image selection.
     */
    private void showSimpleBottomSheetList() {
        new QMUIBottomSheet.BottomListSheetBuilder(context)
                .addItem("相机")
                .addItem("相册")
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        if (position == 0) {
                            takePicture();
                        } else {
                            selectImage();
                        }
                    }
                })
                .build()
                .show();
    }

    private void takePicture() {
    }

    private void selectImage() {
    }

    /**
     * The map must carry a "path" entry. Later reads assume it is there and non-null.
     */
    public void photoPath(Map<String, Object> hashMap) {
        datas.add(hashMap);
        gridViewAddImagesAdapter.notifyDataSetChanged();
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_edit;
    }

    @Override
    public boolean useEventBus() {
        // Registers the screen on the event bus.
        return true;
    }

    @Override
    public void showError(int errCode, NetError error) {
        // The dialog is dismissed even when error is null. A message is shown only when an error
        // object is present.
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int requestCode, Object d) {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        // Other screens learn the album changed through this event before this one closes. The
        // response content d is not read.
        BusProvider.getBus().post(new AlbumEvent());
        finish();
    }
}
