/*
 * Lets the user write a post in three text fields, send it through the presenter, and react to the
 * result. postDynamic requires non-empty content, opens a loading dialog kept in tipDialog, and
 * calls the presenter with the request tag POSTDYNAMIC. The presenter answers through showData or
 * showError, and both close that dialog first. A response with code 200 posts a HomeRefreshEvent
 * on the bus and closes the screen; any other code shows the server's message. initData sets up
 * the toolbar and the image grid.
 */
package com.lanvero.bfqsh.components.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.home.event.HomeRefreshEvent;
import com.lanvero.bfqsh.components.main.present.IntfMainV;
import com.lanvero.bfqsh.components.main.present.PMain;
import com.lanvero.bfqsh.components.my.adapter.GridViewAddImagesAdapter;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PostDynamicActivity extends XActivity<PMain> implements IntfMainV {
    private static int request;
    //发布动态
    private static final int POSTDYNAMIC = -1;
    /**
     * Kept as a field between postDynamic and the callbacks, so whichever callback ends the
     * request can dismiss the dialog that postDynamic opened.
     */
    private QMUITipDialog tipDialog;
    private List<Map<String, Object>> datas;

    private GridViewAddImagesAdapter gridViewAddImagesAdapter;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gw)
    MyGridView gw;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.edt_xu)
    EditText edtXu;
    @BindView(R.id.edt_apply)
    EditText edtApply;
    @BindView(R.id.toolbar_title)
    TextView titleBar;

    @OnClick(R.id.btn_enter)
    public void click(View v) {
        if (v.getId() == R.id.btn_enter) {
            postDynamic();
        }
    }

    /**
     * Only the content field is required; the other two fields may be empty and are passed on as
     * empty strings. In the presenter call, apply comes before xu.
     */
    public void postDynamic() {
        String content = edtContent.getText().toString();
        String xu = edtXu.getText().toString();
        String apply = edtApply.getText().toString();
        // TextUtils.isEmpty only checks for null or zero length, so text made only of spaces
        // passes. An empty field stops here, before any dialog is shown.
        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "发布内容为空", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        //显示dialog
        tipDialog = QMUtil.showLoading(context, "发布中");

        getP().postDynamic(POSTDYNAMIC, content, apply, xu, null);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Returning true consumes the Up press, so the superclass does not handle it as well.
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(PostDynamicActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText("发布商脉");
        datas = new ArrayList<>();
        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(datas, this);
        gw.setAdapter(gridViewAddImagesAdapter);
        // Every grid cell sends a tap to selectImage, whatever its position.
        gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectImage();
            }

        });
    }

    /**
     * 选择图片
     */
    private void selectImage() {
    }

    @Override
    public PMain newP() {
        return new PMain();
    }

    @Override
    public void showError(int page, NetError e) {
        // tipDialog stays null until postDynamic has opened a dialog, so the check guards against
        // an error that arrives before any post was sent.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (e != null) {
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    @Override
    public void showData(int page, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A response with any other page value is ignored after the dialog closes.
        if (page == POSTDYNAMIC) {//发布动态
            // The cast assumes the presenter delivers a BaseModel for this tag; any other type
            // would throw ClassCastException.
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                // The event is posted before finish, so subscribers learn of the new post while
                // this screen closes.
                BusProvider.getBus().post(new HomeRefreshEvent());//refresh
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_post_dynamic;
    }


    @Override
    public boolean useEventBus() {
        // Returning true opts this activity into the base class's event bus handling.
        return true;
    }
}
