/*
 * Shows the signed-in user's avatar, nickname and VIP state as cached in AccountManager, with a
 * button that opens VipBuyActivity while the user is not a VIP. On an UpdateInfoEvent it asks the
 * presenter for fresh user info, tagged -18. showData saves the returned user to AccountManager
 * and runs init again, so the screen always redraws from the cache.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CenterVipActivity extends XActivity<PMy> implements IntfMyV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_head_icon)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvName;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    /**
     * Subscription to UpdateInfoEvent, disposed in onDestroy.
     */
    private Disposable busDisposable;

    /**
     * The binding sends clicks on both tv_web and tv_btn here; only tv_btn has a case, which opens
     * VipBuyActivity.
     */
    @OnClick({ R.id.tv_web, R.id.tv_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                VipBuyActivity.launch(context);
                break;

        }
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(CenterVipActivity.class)
                .launch();
    }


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

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle bundle) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        init();

        busDisposable = BusProvider.getBus().toFlowable(UpdateInfoEvent.class)
                .subscribe(new Consumer<UpdateInfoEvent>() {
                    @Override
                    public void accept(UpdateInfoEvent updateInfoEvent) throws Exception {

                        // The tag -18 is what showData checks to recognise this reply.
                        getP().myInfo(-18);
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
     * Reads the cached user and fills the header; it is called on create and again after each
     * successful refresh. Glide loads the avatar without animation and keeps the source image in
     * the disk cache.
     */
    private void init() {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        Glide.with(context).load(userInfo.getAvatar()).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(ivHead) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);

                    }
                });
        tvName.setText(userInfo.getNickname());
        // Turning clickability off stops the bound click listener from firing once the user is a
        // VIP; the else branch turns it back on after a refresh.
        if (userInfo.isVip()) {
            tvBtn.setText("已开通");
            tvBtn.setClickable(false);
        } else {
            tvBtn.setText("立即开通");
            tvBtn.setClickable(true);
        }
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int reqType, NetError e) {
        // Shows only the network error message; no loading dialog is used on this screen.
        if (e != null)
            QMUtil.showMsg(context, e.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showData(int type, Object rspModel) {
        // Only the reply tagged -18 is handled, and it is cast to Info, so that request must
        // return an Info.
        if (-18 == type) {
            Info info = (Info) rspModel;
            if (info.getCode() == 200) {
                UserInfo userModel = info.getResult();
                AccountManager.getInstance().saveUser(userModel);
                init();
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
}
