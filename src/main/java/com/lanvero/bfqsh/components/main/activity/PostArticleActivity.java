/*
 * Sends a new article made of a title and a text. post checks that both are filled, builds a
 * two-entry map and hands it to the presenter, and showData reads the reply as a plain result
 * code. A 200 shows a success message and closes with RESULT_OK; any other code keeps the screen
 * open with the server's message so the user can retry.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.main.present.IntfFileV;
import com.lanvero.bfqsh.components.main.present.Pfile;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.github.yedaxia.richeditor.IUploadEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * Publishes a 商道 article (my CenterArticleActivity "发布"): title and text, sent to avenues/post.
 * On success the screen closes with RESULT_OK (request code 1005) so the caller reloads its list.
 */
public class PostArticleActivity extends XActivity<Pfile> implements IntfFileV {

    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    @OnClick({R.id.rl_back, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                post();
                break;
            default:
                break;
        }
    }

    public static void launch(Activity activity) {
        // Started for a result with request code 1005, so the caller's onActivityResult sees the
        // RESULT_OK set after a successful post.
        Router.newIntent(activity).to(PostArticleActivity.class).requestCode(1005).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("发布商道");
        tvMenu.setText("发布");
    }

    private void post() {
        // Trimmed text is what gets checked and sent, so input made only of spaces counts as
        // empty.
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
        map.put("newsTitle", title);
        map.put("newsContent", content);
        // The type 1 is not read by showData, which handles every reply the same way.
        getP().postArticle(map, 1);
    }

    @Override
    public Pfile newP() {
        return new Pfile();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_article_blend;
    }

    @Override
    public void showError(int type, NetError error) {
        // A null error shows no message.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object body) {
        // Every reply is taken as a BaseModel, since this screen sends only one kind of request.
        BaseModel model = (BaseModel) body;
        if (model.getCode() == 200) {
            QMUtil.showMsg(context, "发布成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            setResult(RESULT_OK);
            finish();
        } else {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showUpload(int requestCode, Object key, Uri uri, IUploadEngine.UploadProgressListener listener) {
    }
}
