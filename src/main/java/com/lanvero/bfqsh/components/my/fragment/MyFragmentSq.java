/*
 * Renders the signed-in user's profile header and routes taps on its menu rows to other screens,
 * while reporting device details to the server through the presenter. Each onResume issues a
 * profile request with code -18 and redraws at once from the account data already held by
 * AccountManager. When the reply reaches showData it is saved, and the header is redrawn a second
 * time. An UpdateInfoEvent on the bus replays the whole onResume path. Without a user token,
 * updateInfo shows a logged-out header and onResume hides the admin row.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.article.activity.MyArticleActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleMoreActivity;
import com.lanvero.bfqsh.components.improve.dynamic.activity.MyDynamicActivity;
import com.lanvero.bfqsh.components.improve.fragment.NicknameDialogFragment;
import com.lanvero.bfqsh.components.improve.livevideo.activity.MyLiveActivity;
import com.lanvero.bfqsh.components.improve.meeting.activity.MyMeetingActivity;
import com.lanvero.bfqsh.components.improve.my.activity.MyWalletActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.OrderGoodsActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.ShoppingCarActivity;
import com.lanvero.bfqsh.components.improve.user.activity.UserInfoActivity;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.components.improve.vote.activity.MyVoteActivity;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.activity.AlbumActivity;
import com.lanvero.bfqsh.components.my.activity.AppShareActivity;
import com.lanvero.bfqsh.components.my.activity.BlackListActivity;
import com.lanvero.bfqsh.components.my.activity.MipActivity;
import com.lanvero.bfqsh.components.my.activity.MyFansActivity;
import com.lanvero.bfqsh.components.my.activity.MyFocusActivity;
import com.lanvero.bfqsh.components.my.activity.SettingActivity;
import com.lanvero.bfqsh.components.my.activity.SubmitActivity;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.EquipmentInfo;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class MyFragmentSq extends XFragment<PMy> implements IntfMyV {

    @BindView(R.id.ll_0)
    LinearLayout ll0;
    @BindView(R.id.tv_dynamic_num)
    TextView tvDynamicNum;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_article_num)
    TextView tvArticleNum;
    @BindView(R.id.iv_head_icon)
    CircleImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_real_tag)
    ImageView ivTag;
    @BindView(R.id.ll_app_set)
    LinearLayout llAppSet;
    @BindView(R.id.iv_real1)
    ImageView ivReal1;//个人认证
    @BindView(R.id.iv_work)
    ImageView ivWork;//职务认证
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.ll_modify)
    LinearLayout llModify;
    /**
     * Dismissed in showError and showData when not null, but nothing shown here ever assigns it.
     */
    private QMUITipDialog tipDialog;


    /**
     * Every id listed here is wired to this method by MyFragmentSq_ViewBinding, so a row added to
     * the layout must also be added here and handled in the switch.
     */
    @OnClick({
            R.id.ll_app_set,
            R.id.ll_setting,
            R.id.rl_wallet,
            R.id.ll_rp,
            R.id.ll_modify,
            R.id.ll_user_info,
            R.id.ll_my_dynamic,
            R.id.ll_my_article,
            R.id.ll_photo,
            R.id.ll_submit,
            R.id.ll_black,
            R.id.ll_my_focus,
            R.id.ll_my_fans,
            R.id.ll_my_mip,
            R.id.rl_goods_order,
            R.id.rl_car,
            R.id.ll_my_meeting,
            R.id.ll_my_vote,
            R.id.ll_my_share,
            R.id.ll_my_online})
    public void click(View view) {
        // Most rows open their screen only when AccountManager.isLogin(context) returns true.
        // ll_submit, ll_my_share and ll_setting open without any check. ll_modify and ll_user_info
        // test the token themselves and open LoginActivity when it is empty.
        switch (view.getId()) {
            case R.id.ll_app_set://后台设置
                if (AccountManager.getInstance().isLogin(context)) CircleMoreActivity.launch(context, "200630pa6k");
                break;
            // 投票
            case R.id.ll_my_vote:
                if (AccountManager.getInstance().isLogin(context))
                    MyVoteActivity.launch(context);
                break;
            case R.id.ll_my_meeting:
                if (AccountManager.getInstance().isLogin(context))
                    MyMeetingActivity.launch(context);
                break;
            case R.id.ll_black:
                if (AccountManager.getInstance().isLogin(context))
                    BlackListActivity.launch(context);
                break;
            case R.id.ll_submit:
                SubmitActivity.launch(context);
                break;
            case R.id.ll_my_mip://mip
                if (AccountManager.getInstance().isLogin(context))
                    MipActivity.launch(context);
                break;
            case R.id.rl_car:
                if (AccountManager.getInstance().isLogin(context))
                    ShoppingCarActivity.launch(context);
                break;
            case R.id.rl_goods_order:
                if (AccountManager.getInstance().isLogin(context))
                    OrderGoodsActivity.launch(context);
                break;
            case R.id.ll_my_share: //分享APP
                AppShareActivity.launch(context);
                break;
            case R.id.rl_wallet: // 我的钱包
                if (AccountManager.getInstance().isLogin(context))
                    MyWalletActivity.launch(context);
                break;
            case R.id.ll_setting: //设置
                SettingActivity.launch(context);
                break;
            case R.id.ll_rp: //实名认证
                if (AccountManager.getInstance().isLogin(context))
                    UserVerifyActivity.launch(context);
                break;
            // Unlike the isLogin rows, this one tests only whether the stored token is non-empty,
            // and goes to LoginActivity in the other case.
            case R.id.ll_modify://修改个人信息
                if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
                    UserInfoActivity.launch(context);
                else
                    LoginActivity.launch(context);
                break;
            case R.id.ll_user_info://自己的主页
                if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                    // If the token is present but no UserInfo is cached, the tap does nothing,
                    // because the else branch belongs to the token check.
                    if (AccountManager.getInstance().getUserInfo() != null)
                        UserPageActivity.launch(context, AccountManager.getInstance().getUserInfo().getUniqueId());
                } else
                    LoginActivity.launch(context);
                break;
            case R.id.ll_my_dynamic://动态
                if (AccountManager.getInstance().isLogin(context))
                    MyDynamicActivity.launch(context);
                break;
            case R.id.ll_my_article://文章
                if (AccountManager.getInstance().isLogin(context))
                    MyArticleActivity.launch(context);
                break;
            case R.id.ll_photo://相册
                if (AccountManager.getInstance().isLogin(context))
                    AlbumActivity.launch(context);
                break;
            case R.id.ll_my_focus://我的关注
                if (AccountManager.getInstance().isLogin(context))
                    MyFocusActivity.launch(context);
                break;
            case R.id.ll_my_fans://我的粉丝
                if (AccountManager.getInstance().isLogin(context))
                    MyFansActivity.launch(context);
                break;
            case R.id.ll_my_online:
                if (AccountManager.getInstance().isLogin(context))
                    MyLiveActivity.launch(context);
                break;
        }
    }


    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_sq;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * The header is drawn from AccountManager's cached data only, with no network wait, so it can
     * run both before and after the -18 reply. Token present: fills in the profile and reports
     * device info. Token empty: hides the profile parts and shows the login prompt text.
     */
    public void updateInfo() {
        if (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserToken())) {
            UserInfo userInfo = AccountManager.getInstance().getUserInfo();
            // With a token but no cached user, the method returns early and leaves every view as
            // it was, so any header from an earlier call stays on screen.
            if(ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo())){
                return;
            }
            ll0.setVisibility(View.VISIBLE);
            llModify.setVisibility(View.VISIBLE);
            Picasso.get().load(userInfo.getAvatar()).into(ivHead);
            //个人认证
            if (userInfo.getVerifyStatus() == 2) {
                // A verify status of exactly 2 shows both real-name marks; any other value, such
                // as 0 or 1, hides both.
                ivTag.setVisibility(View.VISIBLE);
                ivReal1.setVisibility(View.VISIBLE);
            } else {
                ivTag.setVisibility(View.GONE);
                ivReal1.setVisibility(View.GONE);
            }
            tvUserName.setText(userInfo.getNickname());
            //公司
            if (!TextUtils.isEmpty(userInfo.getCircleCompany())) {
                tvCompany.setVisibility(View.VISIBLE);
                tvCompany.setText(userInfo.getCircleCompany());
                ivWork.setVisibility(View.VISIBLE);
                // The work badge is shown whenever a company is set; status 2 picks the verified
                // icon and any other value picks the other icon.
                if (userInfo.getCircleWorkVerify() == 2) {//2已认证
                    ivWork.setImageResource(R.mipmap.icon_zhiwu);
                } else {
                    ivWork.setImageResource(R.mipmap.icon_wzwrz);
                }
            } else {
                ivWork.setVisibility(View.GONE);
                tvCompany.setVisibility(View.GONE);
            }
            //职务
            if (!TextUtils.isEmpty(userInfo.getCirclePosition())) {
                tvJob.setVisibility(View.VISIBLE);
                tvJob.setText(userInfo.getCirclePosition());
            } else {
                tvJob.setVisibility(View.GONE);
            }
            // Appending "" turns each count into text; for example, a trends count of 12 becomes
            // "12".
            tvDynamicNum.setText(userInfo.getTrendsCount() + "");
            tvFocusNum.setText(userInfo.getFriendsCount() + "");
            tvFansNum.setText(userInfo.getFansCount() + "");
            tvArticleNum.setText(userInfo.getArticleCount() + "");
            // This block runs on every updateInfo call with a token. That means one report from
            // onResume and another after each successful -18 reply. The EquipmentInfo is
            // serialised with Gson and sent under the "installationInfo" key with request code
            // -100.
            EquipmentInfo equipmentInfo = new EquipmentInfo();
            Gson gson = new Gson();
            String json = gson.toJson(equipmentInfo);
            Map<String,String> map = new HashMap<>();
            map.put("installationInfo",json);
            Log.e("json",json);
            //上报设备信息
            getP().putDevice(-100,map);
             /* 弹出输入昵称的提示框 */
            if (userInfo.isNeedSetNicknameFlag()) {
                // The field is only ever assigned here and never cleared, so the nickname dialog
                // is shown at most once per fragment instance, even if the flag stays set.
                if (nicknameDialogFragment == null) {
                    nicknameDialogFragment = NicknameDialogFragment.newInstance(userInfo);
                    nicknameDialogFragment.show(getFragmentManager());
                }
            }
        } else {
            // Logged-out state: every profile-specific view is hidden and the avatar is reset to
            // the default drawable, so nothing from a previous user remains.
            ll0.setVisibility(View.GONE);
            ivTag.setVisibility(View.GONE);
            tvUserName.setText("登录/注册");
            ivWork.setVisibility(View.GONE);
            ivReal1.setVisibility(View.GONE);
            llModify.setVisibility(View.GONE);
            tvCompany.setVisibility(View.GONE);
            tvJob.setVisibility(View.GONE);
            ivHead.setImageResource(R.drawable.tx_image);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is asynchronous. updateInfo on the next line first draws the cached data,
        // and showData redraws after a 200 reply.
        if (!ObjectUtil.isEmpty(AccountManager.getInstance().getUserToken())) {
            getP().myInfo(-18);
        }
        updateInfo();
        // The admin row needs all three conditions: a token, non-empty circle info, and
        // isAdminFlag() true. Every other combination hides it.
        if(!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
           if(!ObjectUtil.isEmpty(AccountManager.getInstance().getCircleInfo())){
               if(AccountManager.getInstance().getCircleInfo().isAdminFlag()){
                   llAppSet.setVisibility(View.VISIBLE);
               }else{
                   llAppSet.setVisibility(View.GONE);
               }
           }else{
               llAppSet.setVisibility(View.GONE);
           }
        }else{
            llAppSet.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(int requestCode, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();

        // A null error only dismisses the dialog, with no message.
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }


    /**
     * The result is cast according to requestCode: -1 to BaseModel and -18 to Info. Any other
     * code, including the -100 device report, only dismisses the dialog.
     */
    @Override
    public void showData(int requestCode, Object result) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (requestCode == -1) {
            BaseModel baseModel = (BaseModel) result;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "签到成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (requestCode == -18) {
            Info info = (Info) result;
            if (info.getCode() == 200) {
                // The profile is saved before the redraw so that updateInfo, which reads from
                // AccountManager, sees the fresh values.
                AccountManager.getInstance().saveUser(info.getResult());
                updateInfo();
            }
        }
    }


    /**
     * Stays null until the first time a user flagged for a nickname is drawn; see updateInfo.
     */
    private NicknameDialogFragment nicknameDialogFragment;

    /**
     * Holds the bus subscription made in initData, so onDestroyView can end it.
     */
    private Disposable updateInfoDisposable;

    @Override
    public void initData(Bundle savedInstanceState) {

        // The subscription is disposed in onDestroyView. The context checks skip the refresh once the host
        // activity is gone or finishing, and onResume() is called directly to reuse the full
        // refresh path.
        updateInfoDisposable = BusProvider.getBus().toFlowable(UpdateInfoEvent.class).subscribe(event -> {
            if (ObjectUtil.isEmpty(context))
                return;

            if (context.isFinishing())
                return;

            // Calling onResume re-issues the -18 request, redraws the header and recomputes the
            // admin row visibility.
            onResume();
        });
    }

    @Override
    public void onDestroyView() {
        // The null and isDisposed checks make this a no-op when initData never subscribed or the
        // subscription has already ended. After disposal, no later event can reach onResume and
        // touch the views.
        if (updateInfoDisposable != null && !updateInfoDisposable.isDisposed())
            updateInfoDisposable.dispose();
        super.onDestroyView();
    }
}
