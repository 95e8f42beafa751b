/*
 * Drives the signed-in user's profile screen. It shows either a login prompt or the user's avatar,
 * name, VIP badge and identity-dependent sections, and it sends taps on menu rows to other
 * screens, most of them only when AccountManager.isLogin returns true. initData subscribes to two
 * bus events and draws the logged-out layout with init(null). onResume and UpdateInfoEvent ask the
 * PMy presenter for myInfo(-18), and the reply comes back through showData, which saves the user
 * and redraws with init(info). The request codes -1, 3 and -18 link each presenter call to its
 * branch in showData. Account state and a TimesRecord of notice flags are shared through the
 * AccountManager singleton: init reads and writes the flags so that each prompt stays hidden once
 * its flag is saved as true.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.activity.DoctorReplayActivity;
import com.lanvero.bfqsh.components.blend.activity.LawyerReplayActivity;
import com.lanvero.bfqsh.components.blend.activity.MyDoctorReplayActivity;
import com.lanvero.bfqsh.components.blend.activity.MyLawyerReplayActivity;
import com.lanvero.bfqsh.components.blend.activity.PushActivity;
import com.lanvero.bfqsh.components.improve.user.activity.UserInfoActivity;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.my.activity.BeautifulGirlMyActivity;
import com.lanvero.bfqsh.components.my.activity.BlackListActivity;
import com.lanvero.bfqsh.components.my.activity.CenterArticleActivity;
import com.lanvero.bfqsh.components.my.activity.CenterDynamicActivity;
import com.lanvero.bfqsh.components.my.activity.CenterRevealActivity;
import com.lanvero.bfqsh.components.my.activity.CenterTeamActivity;
import com.lanvero.bfqsh.components.my.activity.CenterVideoActivity;
import com.lanvero.bfqsh.components.my.activity.CenterZhaoActivity;
import com.lanvero.bfqsh.components.my.activity.ChooseRoleActivity;
import com.lanvero.bfqsh.components.my.activity.CommonMyActivity;
import com.lanvero.bfqsh.components.my.activity.InviteFriendsActivity;
import com.lanvero.bfqsh.components.my.activity.MipActivity;
import com.lanvero.bfqsh.components.my.activity.MyAskActivity;
import com.lanvero.bfqsh.components.my.activity.MyAssoActivity;
import com.lanvero.bfqsh.components.my.activity.MyFansActivity;
import com.lanvero.bfqsh.components.my.activity.MyFocusActivity;
import com.lanvero.bfqsh.components.my.activity.MyGoodsActivity;
import com.lanvero.bfqsh.components.my.activity.MyInviteActivity;
import com.lanvero.bfqsh.components.my.activity.MyInviteOrderActivity;
import com.lanvero.bfqsh.components.my.activity.MyJoinActivity;
import com.lanvero.bfqsh.components.my.activity.MySjActivity;
import com.lanvero.bfqsh.components.my.activity.MyZcouActivity;
import com.lanvero.bfqsh.components.my.activity.RecommandActivity;
import com.lanvero.bfqsh.components.my.activity.ServiceSettingActivity;
import com.lanvero.bfqsh.components.my.activity.SettingActivity;
import com.lanvero.bfqsh.components.my.activity.SubmitActivity;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.components.my.activity.VipBuyActivity2;
import com.lanvero.bfqsh.components.my.activity.WorkVerifyActivity;
import com.lanvero.bfqsh.components.my.adapter.LabelAdapter;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.components.my.model.TimesRecord;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.EquipmentInfo;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.soundcloud.android.crop.Crop;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;


/**
 * Fragment view for the PMy presenter, which reports back through the IntfMyV callbacks showData
 * and showError. Views are bound by ButterKnife, so the bound fields are usable only between view
 * binding and onDestroyView.
 */
public class MyFragment extends XFragment<PMy> implements IntfMyV {
    @BindView(R.id.tv_modify)
    LinearLayout llModify;

    @BindView(R.id.iv_head_icon)
    QMUIRadiusImageView ivPhoto;

    /**
     * Created on first call to getAdapter and reused after that, so it stays null until something
     * asks for it.
     */
    LabelAdapter adapter = null;

    @BindView(R.id.iv_vip_tag)
    ImageView ivVip;

    @BindView(R.id.tv_no_body)
    TextView tvNoLabel;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.tv_exit)
    LinearLayout tvExit;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_no_select)
    LinearLayout llNoSelect;
    @BindView(R.id.ll_pub)
    LinearLayout llPub;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.rl_more1)
    RelativeLayout rlMore1;
    @BindView(R.id.rl_more2)
    RelativeLayout rlMore2;
    /**
     * Loading dialog shown while the cropped avatar uploads. showData and showError dismiss it on
     * any reply, whatever the request code.
     */
    private QMUITipDialog tipDialog;
    /**
     * Holds the last real-name prompt built by init. The prompt is shown at most once while the
     * saved realIdNotice flag stays true.
     */
    private QMUIDialog realIdDialog;
    /**
     * Collects the two event-bus subscriptions made in initData so that onDestroyView can drop
     * them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient mlocationClient;

    /**
     * 声明AMapLocationClientOption对象
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * xinDialog, workDialog and noRoleDialog keep references to the one-time prompts built in
     * init. Each prompt is shown only when its TimesRecord flag is still false.
     */
    private QMUIDialog xinDialog;
    private QMUIDialog workDialog;
    private QMUIDialog noRoleDialog;

    /**
     * One handler for every menu row, dispatched on the view id. Most rows open their screen only
     * when isLogin(context) returns true. Fans, setting, recommend, submit, role choice, service
     * setting, invite order and login open without that check. An id in the annotation that has no
     * case here falls through the switch and does nothing.
     */
    @OnClick({R.id.rl_zhao, R.id.rl_finance, R.id.rl_dynamic, R.id.rl_shop, R.id.rl_black, R.id.rl_reveal, R.id.rl_lawyer,
            R.id.rl_doctor, R.id.rl_fans, R.id.rl_active, R.id.rl_setting, R.id.rl_join, R.id.rl_mip, R.id.ll_video,
            R.id.rl_friends, R.id.ll_hh, R.id.ll_mip, R.id.ll_vip, R.id.rl_invite, R.id.ll_er, R.id.rl_service_set,
            R.id.ll_rp, R.id.rl_ask, R.id.rl_push, R.id.tv_modify, R.id.rl_team, R.id.rl_submit, R.id.tv_exit,
            R.id.ll_no_select, R.id.rl_zcou, R.id.rl_invite_order, R.id.ll_login, R.id.rl_asso, R.id.rl_article,
            R.id.rl_more2})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_zhao:
                if (AccountManager.getInstance().isLogin(context)) {
                    CenterZhaoActivity.launch(context);
                }
                break;
            case R.id.rl_finance:
                AccountManager.getInstance().isLogin(context);
                break;
            case R.id.rl_dynamic:
                if (AccountManager.getInstance().isLogin(context)) {
                    CenterDynamicActivity.launch(context);
                }
                break;
            case R.id.rl_shop:
                if (AccountManager.getInstance().isLogin(context)) {
                    MyGoodsActivity.launch(context);
                }
                break;
            case R.id.rl_black:
                if (AccountManager.getInstance().isLogin(context)) {
                    BlackListActivity.launch(context);
                }
                break;
            case R.id.rl_reveal:
                if (AccountManager.getInstance().isLogin(context)) {
                    CenterRevealActivity.launch(context);
                }
                break;
            case R.id.rl_team:
                if (AccountManager.getInstance().isLogin(context)) {
                    CenterTeamActivity.launch(context);
                }
                break;
            case R.id.rl_lawyer:
                if (AccountManager.getInstance().isLogin(context)) {
                    // Identity id 3 opens LawyerReplayActivity for the user's own id, turned into
                    // a string by appending "". Every other identity opens MyLawyerReplayActivity.
                    // The chain calls getUserIdentity() with no null check, so it relies on a
                    // logged-in user always having an identity object.
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 3) {
                        LawyerReplayActivity.launch(context, AccountManager.getInstance().getUserInfo().getId() + "", "我的解答");
                    } else {
                        MyLawyerReplayActivity.launch(context, "我的律师咨询");
                    }
                }
                break;
            case R.id.rl_doctor:
                if (AccountManager.getInstance().isLogin(context)) {
                    // Same split as the lawyer row, but keyed on identity id 6, which routes to
                    // DoctorReplayActivity with the user's own id.
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 6) {
                        DoctorReplayActivity.launch(context, AccountManager.getInstance().getUserInfo().getId() + "", "我的解答");
                    } else {
                        MyDoctorReplayActivity.launch(context, "我的名医咨询");
                    }
                }
                break;
            case R.id.rl_fans:
                MyFansActivity.launch(context);
                break;
            case R.id.rl_active:
                if (AccountManager.getInstance().isLogin(context)) {
                    MySjActivity.launch(context);
                }
                break;
            case R.id.rl_friends:
                if (AccountManager.getInstance().isLogin(context)) {
                    MyFocusActivity.launch(context);
                }
                break;
            case R.id.rl_setting:
                SettingActivity.launch(context);
                break;
            case R.id.rl_join:
                if (AccountManager.getInstance().isLogin(context)) {
                    MyJoinActivity.launch(context);
                }
                break;
            case R.id.rl_mip:
                if (AccountManager.getInstance().isLogin(context)) {
                    InviteFriendsActivity.launch(context);
                }
                break;
            case R.id.rl_ask:
                if (AccountManager.getInstance().isLogin(context)) {
                    MyAskActivity.launch(context);
                }
                break;
            case R.id.ll_er:
                RecommandActivity.launch(context);
                break;
            case R.id.rl_push:
                if (AccountManager.getInstance().isLogin(context)) {
                    PushActivity.launch(context);
                }
                break;
            case R.id.rl_invite:
                if (AccountManager.getInstance().isLogin(context)) {
                    MyInviteActivity.launch(context);
                }
                break;
            case R.id.rl_submit:
                SubmitActivity.launch(context);
                break;
            case R.id.ll_video:
                if (AccountManager.getInstance().isLogin(context)) {
                    CenterVideoActivity.launch(context);
                }
                break;
            case R.id.ll_hh:
                if (AccountManager.getInstance().isLogin(context)) {
                    // Routing by identity id: ids 1, 2, 3, 5, 6 and 7 open
                    // BeautifulGirlMyActivity, and 4 opens CommonMyActivity. Any other value, for
                    // example 0 or a new id added later, falls to default and opens
                    // ChooseRoleActivity.
                    switch (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId()) {
                        case 1:
                        case 2:
                        case 5:
                        case 6:
                        case 7:
                        case 3:
                            BeautifulGirlMyActivity.launch(context);
                            break;
                        case 4:
                            CommonMyActivity.launch(context);
                            break;
                        default:
                            ChooseRoleActivity.launch(context);
                            break;
                    }
                }
                break;
            case R.id.ll_mip:
                if (AccountManager.getInstance().isLogin(context)) {
                    MipActivity.launch(context);
                }
                break;
            case R.id.ll_vip:
                if (AccountManager.getInstance().isLogin(context)) {
                    VipBuyActivity2.launch(context);
                }
                break;
            case R.id.ll_rp:
                if (AccountManager.getInstance().isLogin(context)) {
                    UserVerifyActivity.launch(context);
                }
                break;
            case R.id.ll_no_select:
                ChooseRoleActivity.launch(context);
                break;
            case R.id.rl_service_set:
                ServiceSettingActivity.launch(context);
                break;
            case R.id.rl_invite_order:
                MyInviteOrderActivity.launch(context);
                break;
            case R.id.rl_zcou:
                if (AccountManager.getInstance().isLogin(context)) {
                    MyZcouActivity.launch(context);
                }
                break;
            case R.id.ll_login:
                LoginActivity.launch(context);
                break;
            case R.id.rl_asso:
                if (AccountManager.getInstance().isLogin(context)) {
                    MyAssoActivity.launch(context);
                }
                break;
            case R.id.rl_article:
                if (AccountManager.getInstance().isLogin(context)) {
                    CenterArticleActivity.launch(context);
                }
                break;

            case R.id.tv_exit:
                // Asks for confirmation before logging out. Cancel only closes the dialog. Confirm
                // calls loginOut and then posts ExitEvent, which this fragment's own subscription
                // turns into init(null) to show the logged-out layout.
                QMUIDialog.MessageDialogBuilder builder2 = new QMUIDialog.MessageDialogBuilder(context);
                builder2.setTitle("提示");
                builder2.setMessage("退出登录后，消息记录将被清空！");
                builder2.addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
                builder2.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        AccountManager.getInstance().loginOut();
                        BusProvider.getBus().post(new ExitEvent());
                    }
                });

                QMUIDialog dialog2 = builder2.create(R.style.QMUI_Dialog);
                // A tap outside the dialog does not close it, while the back key still does
                // because it stays cancelable.
                dialog2.setCanceledOnTouchOutside(false);
                dialog2.setCancelable(true);
                dialog2.show();

                break;
            case R.id.tv_modify:
                // Checks the stored token directly instead of calling isLogin. An empty or null
                // token goes to the login screen, and any non-empty token goes to the profile
                // editor.
                if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                    LoginActivity.launch(context);
                } else {
                    UserInfoActivity.launch(context);
                }
                break;

        }
    }

    /**
     * The crop output always goes to the same "cropped" file in the app cache directory, so each
     * new crop overwrites the previous one. asSquare fixes the crop frame to a 1:1 ratio.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(context.getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(context);
    }


    /**
     * On RESULT_OK the cropped image is shown at once, before the upload finishes. A loading
     * dialog then opens and the file is sent with request code 3, whose reply in showData closes
     * the dialog and refetches the profile. On Crop.RESULT_ERROR a toast shows the error message.
     * Any other result, such as a cancelled crop, does nothing.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            Uri resultUri = Crop.getOutput(result);
            ivPhoto.setImageURI(resultUri);
            tipDialog = QMUtil.showLoading(context, "请稍后");
            getP().updateUserIcon(uri2File(resultUri), 3);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(context, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves a Uri to a file path in this order: the MediaStore DATA column of the first row,
     * then uri.getPath() if the query gives no cursor, no rows or a null value. The File is built
     * from whichever path is found, without checking that it exists.
     */
    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = context.managedQuery(uri, proj, null, null, null);
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // moveToFirst returns false for an empty cursor, which gives null here so that the
            // fallback below applies.
            img_path = actualimagecursor.moveToFirst() ? actualimagecursor.getString(actual_image_column_index) : null;
            if (img_path == null) {
                img_path = uri.getPath();
            }
        }
        return new File(img_path);
    }

    /**
     * Sends the user to log in only when no token is stored. When a token exists, this method does
     * nothing.
     */
    public void toLabel() {
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            LoginActivity.launch(context);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }


    @Override
    public PMy newP() {
        // The presenter receives the fragment's context. The base class returns this instance from
        // getP(), which every request below goes through.
        return new PMy(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A profile-update event does not redraw directly. It asks the server again with code -18,
        // so the screen is drawn from the fresh reply saved in showData.
        disposables.add(BusProvider.getBus().toFlowable(UpdateInfoEvent.class)
                .subscribe(new Consumer<UpdateInfoEvent>() {
                               @Override
                               public void accept(UpdateInfoEvent event) throws Exception {
                                   getP().myInfo(-18);
                               }
                           }
                ));
        // Logout, whether from the exit dialog or from an expired-session reply, resets the screen
        // to the logged-out layout.
        disposables.add(BusProvider.getBus().toFlowable(ExitEvent.class)
                .subscribe(new Consumer<ExitEvent>() {
                               @Override
                               public void accept(ExitEvent event) throws Exception {
                                   init(null);
                               }
                           }
                ));
        // The first draw is always the logged-out layout. The logged-in layout appears only after
        // onResume's -18 request returns with code 200.
        init(null);
    }

    @Override
    public void onDestroyView() {
        // clear disposes the subscriptions but leaves the container usable, so a recreated view
        // can add new ones in initData.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * With null info, this hides every logged-in section. With info, it sets section visibility by
     * identity, fills the header, uploads device data once and may show one notice prompt. The
     * identity checks read AccountManager's saved user while the header reads info, and the two
     * match because showData saves info.getResult() before calling init(info).
     */
    public void init(Info info) {
        if (info == null) {
            tvExit.setVisibility(View.GONE);
            llModify.setVisibility(View.GONE);
            llPub.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
            llNoSelect.setVisibility(View.GONE);
        } else {
            tvExit.setVisibility(View.VISIBLE);
            llModify.setVisibility(View.VISIBLE);

            // An identity type of -1 hides the publish and service sections and shows the
            // choose-role row, whatever the identity id is.
            if (AccountManager.getInstance().getUserInfo().getIdentityType() == -1) {
                llPub.setVisibility(View.GONE);
                llService.setVisibility(View.GONE);
                llNoSelect.setVisibility(View.VISIBLE);
            } else {
                switch (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId()) {
                    // Identity id 0, and any id without a case, leaves all three sections as they
                    // were from the previous draw.
                    case 0:
                        break;
                    case 1:
                    case 2:
                        llPub.setVisibility(View.GONE);
                        llService.setVisibility(View.VISIBLE);
                        llNoSelect.setVisibility(View.GONE);
                        break;
                    case 3:
                        llPub.setVisibility(View.GONE);
                        llService.setVisibility(View.VISIBLE);
                        llNoSelect.setVisibility(View.GONE);
                        // Identity ids 3 and 6 both show rlMore1, but its click opens a different
                        // reply screen for each: LawyerReplayActivity here and
                        // DoctorReplayActivity in case 6.
                        rlMore1.setVisibility(View.VISIBLE);
                        rlMore1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LawyerReplayActivity.launch(context, AccountManager.getInstance().getUserInfo().getId() + "", "我的解答");
                            }
                        });
                        break;
                    case 4:
                        llPub.setVisibility(View.VISIBLE);
                        llService.setVisibility(View.GONE);
                        llNoSelect.setVisibility(View.GONE);
                        break;
                    case 5:
                        llPub.setVisibility(View.GONE);
                        llService.setVisibility(View.VISIBLE);
                        llNoSelect.setVisibility(View.GONE);
                        break;
                    case 6:
                        llPub.setVisibility(View.GONE);
                        llService.setVisibility(View.VISIBLE);
                        llNoSelect.setVisibility(View.GONE);
                        rlMore1.setVisibility(View.VISIBLE);
                        rlMore1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DoctorReplayActivity.launch(context, AccountManager.getInstance().getUserInfo().getId() + "", "我的解答");
                            }
                        });
                        break;
                    case 7:
                        llPub.setVisibility(View.GONE);
                        llService.setVisibility(View.GONE);
                        llNoSelect.setVisibility(View.GONE);
                        break;
                }
            }
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        if (info == null) {
            llLogin.setVisibility(View.VISIBLE);
            llUserInfo.setVisibility(View.GONE);
        } else {
            // The VIP badge is visible only when ObjectUtil.isEmpty reports that the VIP value is
            // present and the value is true. A missing value and false both hide it.
            if (!ObjectUtil.isEmpty(info.getResult().isVip())) {
                if (info.getResult().isVip()) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.GONE);
                }
            } else {
                ivVip.setVisibility(View.GONE);
            }

            llLogin.setVisibility(View.GONE);
            llUserInfo.setVisibility(View.VISIBLE);
            // skipMemoryCache(true) makes each refresh load the avatar again instead of reusing a
            // memory-cached copy, so a new image uploaded under the same URL still appears.
            // dontAnimate shows it without a crossfade.
            Glide.with(context).load(info.getResult().getAvatar()).dontAnimate().skipMemoryCache(true).into(new GlideDrawableImageViewTarget(ivPhoto) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                }
            });
            // The nickname is set in both branches. Only the no-label hint depends on whether the
            // identity type is -1.
            if (info.getResult().getIdentityType() != -1) {
                tvNoLabel.setVisibility(View.GONE);
                tvUserName.setText(info.getResult().getNickname());
            } else {
                tvUserName.setText(info.getResult().getNickname());
                tvNoLabel.setVisibility(View.VISIBLE);
            }


            // On first use, a record is created with every flag false, so each prompt and the
            // device upload get one chance.
            if (AccountManager.getInstance().getNoticeTimesRecord() == null) {
                TimesRecord records = new TimesRecord();
                records.setNoRoleNotice(false);
                records.setRealIdNotice(false);
                records.setWorkNotice(false);
                records.setXinNotice(false);
                records.setPutDevice(false);
                AccountManager.getInstance().saveNoticeTimes(records);
            }

            // The device record is posted under request code -1 whenever isPutDevice is still
            // false, so this runs on every refresh until an upload succeeds and sets that flag.
            if (!AccountManager.getInstance().getNoticeTimesRecord().isPutDevice()) {
                // EquipmentInfo is turned into JSON with Gson and sent as the single form field
                // installationInfo.
                EquipmentInfo info1 = new EquipmentInfo();
                String json = new Gson().toJson(info1);
                Map<String, String> map = new HashMap<>();
                map.put("installationInfo", json);
                Log.e("json", json);
                getP().putDevice(-1, map);
            }


            // At most one prompt is shown per call, checked in this order: real-name check while
            // verifyStatus is not 2; then role choice when the identity type is -1; then work
            // check for identity 4 without global work verification; then the invited-user reward
            // prompt. For example, with verifyStatus 1 and realIdNotice false, the real-name
            // dialog shows once. On the next refresh nothing shows, and the later prompts wait
            // until verifyStatus becomes 2.
            if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                if (!AccountManager.getInstance().getNoticeTimesRecord().isRealIdNotice()) {
                    // The flag is set and saved before the dialog appears, so dismissing it with
                    // either button still stops it from appearing again.
                    TimesRecord records = AccountManager.getInstance().getNoticeTimesRecord();
                    records.setRealIdNotice(true);
                    AccountManager.getInstance().saveNoticeTimes(records);
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setTitle("提示");
                    builder.setMessage("为更高效真实的沟通，请实名认证！\n实名认证只需一步，眨眨眼就可以\n");
                    builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    builder.addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            UserVerifyActivity.launch(context);
                        }
                    });
                    realIdDialog = builder.create(R.style.QMUI_Dialog);
                    realIdDialog.show();
                }
            } else {
                if (AccountManager.getInstance().getUserInfo().getIdentityType() == -1) {
                    if (!AccountManager.getInstance().getNoticeTimesRecord().isNoRoleNotice()) {
                        TimesRecord records = AccountManager.getInstance().getNoticeTimesRecord();
                        records.setNoRoleNotice(true);
                        AccountManager.getInstance().saveNoticeTimes(records);
                        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                        builder.setTitle("提示");
                        builder.setMessage("请选择用户身份！");
                        builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss());
                        builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                            dialog.dismiss();
                            ChooseRoleActivity.launch(context);
                        });
                        noRoleDialog = builder.create(R.style.QMUI_Dialog);
                        noRoleDialog.show();
                    }
                } else {
                    // A user who is not a new invited user gets the work-check prompt only for
                    // identity id 4. A new invited user gets the reward prompt for any identity,
                    // as long as global work verification is still false.
                    if (!info.getResult().isNewInvitationUser()) {
                        if (!info.getResult().isWorkVerifyGlobal() && AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 4) {
                            if (!AccountManager.getInstance().getNoticeTimesRecord().isWorkNotice()) {
                                TimesRecord records = AccountManager.getInstance().getNoticeTimesRecord();
                                records.setWorkNotice(true);
                                AccountManager.getInstance().saveNoticeTimes(records);
                                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                                builder.setTitle("提示");
                                builder.setMessage("为更高效真实的沟通，请职务认证！\n职务认证只需一步，一张图片就可以");
                                builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss());
                                if (!info.getResult().isWorkVerifyGlobal() && AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 4) {
                                    builder.addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                                        dialog.dismiss();
                                        WorkVerifyActivity.launch(context);
                                    });
                                }
                                workDialog = builder.create(R.style.QMUI_Dialog);
                                workDialog.show();
                            }
                        }
                    } else {
                        if (!info.getResult().isWorkVerifyGlobal()) {
                            if (!AccountManager.getInstance().getNoticeTimesRecord().isXinNotice()) {
                                TimesRecord records = AccountManager.getInstance().getNoticeTimesRecord();
                                records.setXinNotice(true);
                                AccountManager.getInstance().saveNoticeTimes(records);
                                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                                builder.setTitle("奖励提示");
                                builder.setMessage("您是邀请用户，请职务认证后可得奖励！\n职务认证只需一步，一张图片就可以");
                                builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        WorkVerifyActivity.launch(context);
                                    }
                                });
                                xinDialog = builder.create(R.style.QMUI_Dialog);
                                xinDialog.show();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the LabelAdapter on first call and then returns the same instance every time.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LabelAdapter(context);
        }
        return adapter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Result of the crop screen
        if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        }
    }

    @Override
    public void showData(int code, Object o) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (code == -1) {
            BaseModel model = (BaseModel) o;
            // Only a 200 reply sets the device flag. Any other code leaves it false, so init posts
            // the device data again on its next logged-in draw.
            if (model.getCode() == 200) {
                // Marks the device record as sent and saves it, like the other places that change a flag.
                TimesRecord records = AccountManager.getInstance().getNoticeTimesRecord();
                records.setPutDevice(true);
                AccountManager.getInstance().saveNoticeTimes(records);
            }
        }


        if (code == 3) {
            Info info = (Info) o;
            if (info.getCode() == 200) {
                // A successful avatar upload triggers a profile refetch with code -18, and its
                // reply redraws the header with the new avatar URL.
                getP().myInfo(-18);
            } else if (info.getCode() == 10004) {
                AccountManager.getInstance().loginOut();
                BusProvider.getBus().post(new ExitEvent());

                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                    }
                });

                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else {
                // Any other code shows the server's message as a failure tip.
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (code == -18) {
            Info info = (Info) o;
            if (info.getCode() == 200) {
                // The user is saved before init runs because init's identity checks read
                // AccountManager's copy, not info.
                AccountManager.getInstance().saveUser(info.getResult());
                init(info);
            } else if (info.getCode() == 10004) {
                AccountManager.getInstance().loginOut();
                BusProvider.getBus().post(new ExitEvent());

                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    LoginActivity.launch(context);
                });

                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public void showError(int errCode, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("sdaa", "hhhjhhhh");
        // A request goes out on every resume while a token is stored, and each successful reply
        // runs init(info) again. With no token, the screen keeps the logged-out layout from
        // initData.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            getP().myInfo(-18);
        }
    }
}
