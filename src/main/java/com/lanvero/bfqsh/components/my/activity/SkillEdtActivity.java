/*
 * Lets the user edit the introduction of one identity and open its album. initData reads the
 * identity id from the "ID" extra and has init request the current data with flag -1. showData
 * fills the text box and the first album photo from that reply. The confirm button sends the
 * edited text with flag -2, and its reply only shows a toast. Every presenter reply comes back
 * through showData or showError, and the flag argument tells the replies apart.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.my.model.Label;
import com.lanvero.bfqsh.components.my.model.LabelMsg;
import com.lanvero.bfqsh.components.my.model.Photo;
import com.lanvero.bfqsh.components.my.model.RoleMsg;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
    技能 编辑
* */
public class SkillEdtActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.edt_introduce)
    EditText edtIntroduce;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    Map map = new HashMap();
    private Label.ResultBean label;
    @BindView(R.id.ll_text)
    LinearLayout llText;

    /**
     * Set once in initData from the "ID" extra. It is sent as userIdentityId when loading, as id
     * when saving, and passed on to AlbumSkillActivity, so all three act on the same identity.
     */
    private String id; //id

    /**
     * Both bound views share this handler and are told apart by view id. The photo row opens the
     * album screen for the current id instead of picking an image here.
     */
    @OnClick({R.id.ll_photo, R.id.btn_enter})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_photo://跳转图片页面
                AlbumSkillActivity.launch(context, id);
                break;
            case R.id.btn_enter:
                enter();
                break;
        }
    }

    private int mCurrentDialogStyle = R.style.QMUI_Dialog;


    /**
     * Blank text is rejected with a toast before any request is built. Only introduce and id are
     * sent, so the photo shown on this screen is never part of the save.
     */
    public void enter() {
        String introduce = edtIntroduce.getText().toString();

        if (TextUtils.isEmpty(introduce)) {
            QMUtil.showMsg(context, "请填写服务", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> params = new HashMap<>();

        // Flag -2 routes the reply to the "修改成功" branch of showData. The screen stays open on
        // success.
        params.put("introduce", introduce);//服务
        params.put("id", id);

        getP().skillEdt(params, -2);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * The id is stored under the "ID" key that initData reads back with getStringExtra. This works
     * because the value put here is a String.
     */
    public static void launch(Activity activity, String id) {
        Router.newIntent(activity).to(SkillEdtActivity.class)
                .putSerializable("ID", id)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        // This must run before init(), which reads id into the load request.
        id = getIntent().getStringExtra("ID");
        init();
    }

    /**
     * Asks the presenter for the identity's stored data. Flag -1 makes showData treat the reply as
     * a RoleMsg.
     */
    public void init() {
        Map<String, String> params = new HashMap<>();
        params.put("userIdentityId", id);
        getP().roleMsg(params, -1);
    }


    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daren_edit;
    }



    private QMUITipDialog tipDialog;
    private ArrayList<String> paths;

    /**
     * For request code 100 only the first returned path is shown in ivPhoto. Other paths are kept
     * in paths but not displayed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                paths = data.getStringArrayListExtra("paths");
                File file = new File(paths.get(0));
                Glide.with(context).load(file).priority(Priority.HIGH).into(ivPhoto);
                break;
        }
    }

    /**
     * Closes any open loading dialog first, then shows the error text when there is one.
     */
    @Override
    public void showError(int flag, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    private RoleMsg.ResultBean roleMsg;

    /**
     * The branches are separate ifs, not else-if, so one reply is checked against every condition
     * in order. Only the Info branch closes the screen.
     */
    @Override
    public void showData(int flag, Object object) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (object instanceof Info) {
            Info info = (Info) object;
            QMUtil.showMsg(context, "添加成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            AccountManager.getInstance().saveUser(info.getResult());
            BusProvider.getBus().post(new UpdateInfoEvent());
            finish();
        }
        // Reply to init(). A code other than 200 shows the server message and leaves the fields
        // empty.
        if (flag == -1) {
            RoleMsg msg = (RoleMsg) object;
            if (msg.getCode() == 200) {
                roleMsg = msg.getResult();
                edtIntroduce.setText(roleMsg.getIntroduce());

                List<Photo> list = roleMsg.getAlbums();
                // An empty album keeps llText visible. Otherwise the first photo replaces that
                // text, e.g. three photos show photos[0] and hide llText.
                if (list.size() > 0) {
                    Glide.with(context).load(list.get(0).getImgUrl()).priority(Priority.HIGH).into(ivPhoto);
                    llText.setVisibility(View.GONE);
                } else {
                    llText.setVisibility(View.VISIBLE);
                }
            } else {
                QMUtil.showMsg(context, msg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(-2==flag){
            BaseModel model=(BaseModel)object;
            if(model.getCode()==200){
                QMUtil.showMsg(context, "修改成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else{
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Fills the fields the same way as the -1 branch, but from a LabelMsg result.
        if (2 == flag) {
            LabelMsg msg = (LabelMsg) object;
            edtIntroduce.setText(msg.getResult().getIntroduce());

            List<Photo> list = msg.getResult().getAlbums();
            if (list.size() > 0) {
                Glide.with(context).load(list.get(0).getImgUrl()).priority(Priority.HIGH).into(ivPhoto);
                llText.setVisibility(View.GONE);
            } else {
                llText.setVisibility(View.VISIBLE);
            }
        }
    }

}
