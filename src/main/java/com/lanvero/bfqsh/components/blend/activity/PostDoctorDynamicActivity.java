/*
 * Takes an article title and text, checks that both are present, and posts them through
 * Pfile.postBleacheryDoctor. showData turns the reply into a message and, on code 200, a refresh
 * event and a close. The two fields are found in initData with findViewById, not bound, so click
 * depends on initData having run first. The toolbar's up arrow closes the screen through
 * onOptionsItemSelected.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.event.PostBleacheryDoctorEvent;
import com.lanvero.bfqsh.components.main.present.IntfFileV;
import com.lanvero.bfqsh.components.main.present.Pfile;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import io.github.yedaxia.richeditor.IUploadEngine;

import java.util.HashMap;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * A doctor publishes an article (DoctorArticleFragment "发布文章"): title and text, sent to
 * bleachery/doctor/post; on success the article lists reload through PostBleacheryDoctorEvent.
 */
public class PostDoctorDynamicActivity extends XActivity<Pfile> implements IntfFileV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * These stay null until initData looks them up.
     */
    private EditText etTitle;
    private EditText etContent;

    @OnClick(R.id.btn_enter)
    public void click(View view) {
        // Both values are trimmed, so space-only input is rejected. The title is checked before
        // the content, so an empty title is reported first.
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            QMUtil.showMsg(context, "请填写标题", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "请填写内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        // Only title and content are sent. The request type 1 is not read by showData.
        getP().postBleacheryDoctor(map, 1);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(PostDoctorDynamicActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setSupportActionBar must run before getSupportActionBar, which would otherwise return
        // null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("发布文章");
        etTitle = (EditText) findViewById(R.id.et_title);
        etContent = (EditText) findViewById(R.id.et_content);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow turned on in initData.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Pfile newP() {
        return new Pfile();
    }

    @Override
    public int getLayoutId() {
        // Same layout as PostLawDynamicActivity, so it must contain et_title, et_content and
        // btn_enter.
        return R.layout.activity_post_special_article;
    }

    @Override
    public void showError(int type, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object body) {
        // The cast assumes a BaseModel reply. Any code other than 200 shows the server message and
        // keeps the typed text.
        BaseModel model = (BaseModel) body;
        if (model.getCode() == 200) {
            QMUtil.showMsg(context, "发布成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            // The event is posted before finish so the doctor article lists reload.
            BusProvider.getBus().post(new PostBleacheryDoctorEvent());
            finish();
        } else {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showUpload(int requestCode, Object key, Uri uri, IUploadEngine.UploadProgressListener listener) {
    }
}
