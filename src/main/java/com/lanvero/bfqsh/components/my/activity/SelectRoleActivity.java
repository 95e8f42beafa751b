/*
 * Lets the user pick one of two identity types. Each button shows a loading dialog, writes
 * identityType into the shared map and calls changeType, with a request code equal to that type.
 * When the reply arrives, showData saves the returned user, posts UpdateInfoEvent and opens the
 * matching follow-up screen before it closes.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.Map;

public class SelectRoleActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.iv_daren)
    ImageView ivDaren;
    @BindView(R.id.iv_commerce)
    ImageView ivCommerce;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Reused for every tap; identityType is overwritten, so only the last choice is sent.
     */
    Map<String,String> map=new HashMap<>();
    @OnClick({R.id.btn_daren,R.id.btn_commerce})
    public void click(View view){
        switch (view.getId()){
            case R.id.btn_daren:
                tipDialog=  QMUtil.showLoading(context,"请稍后");
                map.put("identityType","1");
                // Code 1 later makes showData open DarenActivity, and code 0 (below) opens
                // CommerceActivity.
                getP().changeType(map,1);
                break;
            case R.id.btn_commerce:
                tipDialog=  QMUtil.showLoading(context,"请稍后");
                map.put("identityType","0");
                getP().changeType(map,0);
                break;
            default:
                break;
        }
    }
    /**
     * The toolbar's up arrow arrives as android.R.id.home, enabled in initData, and closes the
     * screen.
     */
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
    public static void launch(Activity activity){
        Router.newIntent(activity)
                .to(SelectRoleActivity.class)
                .launch();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_role;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar must become the action bar before getSupportActionBar() returns it here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        Glide.with(context).load(R.drawable.daren_pic).into(ivDaren);
        Glide.with(context).load(R.drawable.commerce_pic).into(ivCommerce);
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int requestCode, NetError error) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        if(error!=null){
            QMUtil.showMsg(context,error.getMessage(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
    private QMUITipDialog tipDialog;
    @Override
    public void showData(int requestCode, Object data) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        // The reply is cast to Info without checking a result code, and the user is saved before
        // any navigation.
        Info info=(Info)data;
        AccountManager.getInstance().saveUser(info.getResult());
        // Posting the event lets other subscribers to UpdateInfoEvent refresh from the newly saved
        // user.
        BusProvider.getBus().post(new UpdateInfoEvent());
        if(requestCode==0){
            CommerceActivity.launch(context);
        }
        if(requestCode==1){
            DarenActivity.launch(context);
        }
        // Runs for every reply, so this screen is never left open behind the next one.
        finish();
    }
}
