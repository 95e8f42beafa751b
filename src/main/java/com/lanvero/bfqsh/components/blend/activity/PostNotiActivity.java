/*
 * A form screen for posting a notice with a title and body. It sends both, with the organisation
 * id and an optional group id, through the PBlend presenter. The presenter reports back through
 * showData or showError. Both callbacks close the loading dialog. Only a success broadcasts a
 * NotiRefreshEvent and closes the screen. Callers open it through launch, which carries the two
 * ids as intent extras that initData reads back.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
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

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.event.NotiRefreshEvent;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class PostNotiActivity extends XActivity<PBlend> implements IntfBlendV{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.edt_title)
    EditText edtTitle;


    /**
     * Loading dialog for an in-flight post. It stays null until the first post, which is why both
     * callbacks check it before dismissing.
     */
    private QMUITipDialog tipDialog;

    private static int request = 0;

    @OnClick({R.id.btn_enter})
    public void click(View v) {
        if (v.getId() == R.id.btn_enter) {
            postDynamic();
        }

    }

    /**
     * Checks the title before the content, so when both are empty only the title message appears.
     * Either empty field returns before any dialog or request, so nothing is sent.
     */
    public void postDynamic(){
        String content = edtContent.getText().toString();
        String title = edtTitle.getText().toString();
        if(TextUtils.isEmpty(title)) {
            QMUtil.showMsg(context, "标题为空", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if(TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "发布内容为空", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // The dialog is stored before the request starts so whichever callback answers can dismiss
        // it.
        tipDialog = QMUtil.showLoading(context, "发布中");
        Map<String, String> map = new HashMap<>();
        map.put("tissueId", tissueId);
        map.put("noticeTitle", title);
        map.put("noticeContent", content);
        // A group id marks the notice as a group notice
        if(groupId!=null) {
            map.put("noticeFlag", "1");
            map.put("groupId", groupId);
        }
        else
            map.put("noticeFlag", "0");

        // The 1 is the type handed back to showData and showError, and neither callback here looks
        // at it.
        getP().postNoti(1, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_noti;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        // Both extras come from launch. A groupId passed there as null reads back as null, so
        // postDynamic then sends noticeFlag 0 and no groupId key.
        tissueId = getIntent().getStringExtra("tissueId");
        groupId = getIntent().getStringExtra("groupId");
    }

    /**
     * Written only in initData and read in postDynamic, so initData must run before any post.
     */
    private String tissueId, groupId;

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int errorType, NetError error) {
        if(tipDialog!=null)
            tipDialog.dismiss();
        if(error!=null){
            QMUtil.showMsg(context, error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int type, Object data) {
        if(tipDialog!=null)
            tipDialog.dismiss();
        BaseModel model = (BaseModel) data;
        if (model.getCode() == 200) {
            BusProvider.getBus().post(new NotiRefreshEvent());
            finish();
        } else {
            QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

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
     * A null groupId makes the posted notice a non-group one (noticeFlag 0).
     */
    public static void launch(Activity activity
            , String tissueId, String groupId){
        Router.newIntent(activity)
                .to(PostNotiActivity.class)
                .putString("groupId", groupId)
                .putString("tissueId", tissueId)
                .launch();
    }


}
