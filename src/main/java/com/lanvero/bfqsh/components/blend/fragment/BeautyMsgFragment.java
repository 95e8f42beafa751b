/*
 * Shows a person's profile: contact fields, an about text, work and education lists, and for users
 * with an identity type a service block with price, introduction, voice clip and ratings. It also
 * sells access to the hidden contact fields. The profile arrives once through the fragment
 * arguments, and init() renders it again after each unlock once the showInformation flag is set.
 * Every unlock step calls the PBlend presenter with a negative flag, and showData acts on each
 * response according to that flag. The paths are a free daily view, or a balance lookup that opens
 * a pay popup for balance, Alipay or WeChat payment; the Alipay and WeChat results are verified by
 * the server before the contacts are revealed.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.alipay.sdk.app.PayTask;
import com.idlestar.ratingstar.RatingStarView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.SeeCount;
import com.lanvero.bfqsh.components.blend.model.SmPay;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.login.model.UserIdentity;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.activity.SkillCommentActivity;
import com.lanvero.bfqsh.components.my.activity.VipBuyActivity2;
import com.lanvero.bfqsh.components.my.adapter.EduAdapter;
import com.lanvero.bfqsh.components.my.adapter.WorkAdapter;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.widget.RecordButtonUtil;
import com.lanvero.bfqsh.wxapi.WeChatPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IntfBlendV so the presenter can deliver results through showData and showError,
 * CommonPopupWindow.ViewInterface so the pay popup's views are bound in getChildView, and
 * WeChatPayCallback so the app object can hand a WeChat pay result to onWeChatPay.
 */
public class BeautyMsgFragment extends XFragment<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface,WeChatPayCallback {
    @BindView(R.id.btn_look)
    TextView btnLook;
    /**
     * Profile being shown, read from the arguments in initData; its showInformation flag decides
     * whether contact fields are rendered or masked, and the unlock paths set it to true.
     */
    private UserInfo userInfo;
    /**
     * Pay popup, rebuilt on each balance response (flag -6) and dismissed by the close icon, by a
     * successful payment, or right after a WeChat request is sent.
     */
    private CommonPopupWindow popupWindow;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tweet_img_record)
    ImageView mImgRecord;
    @BindView(R.id.tweet_tv_record)
    TextView mSecondRecord;
    @BindView(R.id.tweet_bg_record)
    RelativeLayout mRecordLayout;
    @BindView(R.id.tv_no_audio)
    TextView tvNoAudio;
    @BindView(R.id.ll_ss)
    LinearLayout llSs;
    private RecordButtonUtil mRecordUtil;

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.rating_all)
    RatingStarView ratingAll;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rating_1)
    RatingStarView rating1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.rating_2)
    RatingStarView rating2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.rating_3)
    RatingStarView rating3;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_no_work)
    TextView tvNoWork;
    @BindView(R.id.recycler_work)
    RecyclerView recyclerWork;
    @BindView(R.id.recycler_edu)
    RecyclerView recyclerEdu;

    /**
     * Created by the lazy getters during initAdapter; init() calls setData on them, so they must
     * exist before init runs.
     */
    WorkAdapter workAdapter;
    EduAdapter eduAdapter;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_no_edu)
    TextView tvNoEdu;

    /**
     * The framework uses this no-argument constructor when it recreates the fragment, and the
     * profile then comes back from the saved arguments.
     */
    public BeautyMsgFragment() {
    }

    /**
     * Storing the profile in the arguments Bundle rather than only in a field lets it survive
     * recreation; UserInfo must be Serializable for putSerializable.
     */
    public BeautyMsgFragment(UserInfo userInfo) {
        Bundle args = new Bundle();
        args.putSerializable("userInfo", userInfo);
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_beauty_msg;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires arguments holding "userInfo", as set by the one-argument constructor; without
        // them getArguments() returns null and this line fails.
        userInfo = (UserInfo) getArguments().getSerializable("userInfo");
        // Registers this fragment as the single app-wide receiver of WeChat pay results; onDestroy
        // clears it again.
        App.getInstance().weChatPayCallback=this;

        // The adapters must be attached first because init() pushes the work and education lists
        // into them.
        initAdapter();
        init();

    }

    /**
     * Renders the whole profile from userInfo and is called again after each successful unlock;
     * each branch sets the texts and visibilities it controls, so a rerun replaces the masked
     * contact state.
     */
    public void init() {
        // When all four contact fields are empty there is nothing to unlock, so the look button is
        // hidden and the contact texts keep their layout defaults.
        if (TextUtils.isEmpty(userInfo.getPhoneNumber()) && TextUtils.isEmpty(userInfo.getWeixinNumber()) &&
                TextUtils.isEmpty(userInfo.getQqNumber()) && TextUtils.isEmpty(userInfo.getEmail())) {
            btnLook.setVisibility(View.GONE);
        } else {
            // Once showInformation is true, each field shows its value or the not-filled text when
            // empty; otherwise all four show the pay-to-view text and the look button is offered.
            if (userInfo.isShowInformation()){
                btnLook.setVisibility(View.GONE);
                if (TextUtils.isEmpty(userInfo.getPhoneNumber())) {
                    tvPhone.setText("未填写");
                } else {
                    tvPhone.setText(userInfo.getPhoneNumber());
                }
                if (TextUtils.isEmpty(userInfo.getWeixinNumber())) {
                    tvWeixin.setText("未填写");
                } else {
                    tvWeixin.setText(userInfo.getWeixinNumber());
                }
                if (TextUtils.isEmpty(userInfo.getQqNumber())) {
                    tvQq.setText("未填写");
                } else {
                    tvQq.setText(userInfo.getQqNumber());
                }
                if (TextUtils.isEmpty(userInfo.getEmail())) {
                    tvEmail.setText("未填写");
                } else {
                    tvEmail.setText(userInfo.getEmail());
                }
            }else {
                btnLook.setVisibility(View.VISIBLE);
                tvPhone.setText("需付费查看");
                tvWeixin.setText("需付费查看");
                tvQq.setText("需付费查看");
                tvEmail.setText("需付费查看");
            }

        }


        if (TextUtils.isEmpty(userInfo.getAboutme())) {
            tvAbout.setText("未填写");
        } else {
            tvAbout.setText(userInfo.getAboutme());
        }

        Log.e("WorkList", "" + userInfo.getWorkList());

        // A null or empty list shows the placeholder label instead; the adapter only receives data
        // when the list has at least one entry.
        if (userInfo.getWorkList() != null && userInfo.getWorkList().size() > 0) {
            tvNoWork.setVisibility(View.GONE);
            workAdapter.setData(userInfo.getWorkList());
        } else {
            tvNoWork.setVisibility(View.VISIBLE);
        }


        if (userInfo.getEducationList() != null && userInfo.getEducationList().size() > 0) {
            tvNoEdu.setVisibility(View.GONE);
            eduAdapter.setData(userInfo.getEducationList());
        } else {
            tvNoEdu.setVisibility(View.VISIBLE);
        }


        // An identity type of -1 hides the service block (llSs) entirely.
        if (userInfo.getIdentityType() != -1) {
            // Identity id 7 hides the service block and returns early, skipping the price, audio
            // and rating setup below.
            if (userInfo.getUserIdentity().getIdentityId() == 7){
                llSs.setVisibility(View.GONE);
                return;
            }

            llSs.setVisibility(View.VISIBLE);
            // The rating block is shown only when a grade exists and its comprehensive score is
            // not -1; the same check is repeated below where the block's contents are filled.
            if (ObjectUtil.isEmpty(userInfo.getUserIdentity().getGrade()) || userInfo.getUserIdentity().getGrade().getComprehensiveEvaluation() == -1) {
                llComment.setVisibility(View.GONE);
            } else {
                llComment.setVisibility(View.VISIBLE);
            }
            // Example: a service price of 200 renders as "线下服务  200元", while -1 renders the
            // not-filled text.
            if (userInfo.getUserIdentity().getServicePrice() == -1) {
                tvPrice.setText("未填写");
            } else {
                tvPrice.setText("线下服务  " + userInfo.getUserIdentity().getServicePrice() + "元");
            }

            if (TextUtils.isEmpty(userInfo.getUserIdentity().getIntroduce())) {
                tvContent.setText("未填写");
            } else {
                tvContent.setText(userInfo.getUserIdentity().getIntroduce());
            }

            // With no audio path the no-audio label is shown; otherwise tapping the record bar
            // plays the clip through the shared RecordButtonUtil, which also updates
            // mSecondRecord.
            if (TextUtils.isEmpty(userInfo.getUserIdentity().getServiceAudio())) {
                tvNoAudio.setVisibility(View.VISIBLE);
                mRecordLayout.setVisibility(View.GONE);
            } else {
                tvNoAudio.setVisibility(View.GONE);
                mRecordLayout.setVisibility(View.VISIBLE);
                // Assumes the record image's background is an AnimationDrawable, since the cast
                // throws otherwise; it is captured here so both play callbacks drive the same
                // instance.
                AnimationDrawable anim = (AnimationDrawable) mImgRecord.getBackground();
                //播放录音
                mRecordLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRecordUtil().startPlay(userInfo.getUserIdentity().getServiceAudio(), mSecondRecord);
                    }
                });
                // stopPlay swaps in frame 0 as a still image so the icon rests on its first frame;
                // starPlay puts the animation back as the background and runs it.
                getRecordUtil().setOnPlayListener(new RecordButtonUtil.OnPlayListener() {
                    @Override
                    public void stopPlay() {
                        anim.stop();
                        mImgRecord.setBackgroundDrawable(anim.getFrame(0));
                    }

                    @Override
                    public void starPlay() {
                        anim.start();
                        mImgRecord.setBackgroundDrawable(anim);
                    }
                });
            }

            if (ObjectUtil.isEmpty(userInfo.getUserIdentity().getGrade()) || userInfo.getUserIdentity().getGrade().getComprehensiveEvaluation() == -1) {
                llComment.setVisibility(View.GONE);
            } else {
                llComment.setVisibility(View.VISIBLE);

                // Opens the comment list for this profile's user id.
                llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SkillCommentActivity.launch(context,""+userInfo.getId());
                    }
                });

                UserIdentity.GradeBean grade = userInfo.getUserIdentity().getGrade();
                // Each score uses -1.0 to mean no score, which shows "-" and clears the stars to
                // 0; otherwise a value such as 4.5 becomes "4.5分" and 4.5 stars.
                if (-1.0 == grade.getComprehensiveEvaluation()) {
                    tvAll.setText("-");
                    ratingAll.setRating(0);
                } else {
                    tvAll.setText(grade.getComprehensiveEvaluation() + "分");
                    ratingAll.setRating((float) (grade.getComprehensiveEvaluation()));
                }

                if (-1.0 == grade.getAccuracyAvg()) {
                    tv1.setText("-");
                    rating1.setRating(0);
                } else {
                    rating1.setRating((float) (grade.getAccuracyAvg()));
                    tv1.setText(grade.getAccuracyAvg() + "分");
                }

                if (-1.0 == grade.getSkillAvg()) {
                    tv2.setText("-");
                    rating2.setRating(0);
                } else {
                    tv2.setText(grade.getSkillAvg() + "分");
                    rating2.setRating((float) (grade.getSkillAvg()));
                }

                if (-1.0 == grade.getAttitudeAvg()) {
                    tv3.setText("-");
                    rating3.setRating(0);
                } else {
                    tv3.setText(grade.getAttitudeAvg() + "分");
                    rating3.setRating((float) (grade.getAttitudeAvg()));
                }
            }
        } else {
            llSs.setVisibility(View.GONE);
        }

    }

    /**
     * Creates the player on first use, so the tap that starts playback and the listener that
     * animates the icon share one instance.
     */
    private RecordButtonUtil getRecordUtil() {
        if (mRecordUtil == null) {
            mRecordUtil = new RecordButtonUtil();
        }
        return mRecordUtil;
    }

    /**
     * Each list gets its own vertical LinearLayoutManager, because one layout manager cannot be
     * attached to two RecyclerViews.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerWork.setLayoutManager(layoutManager);
        recyclerWork.setAdapter(getWorkAdapter());

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerEdu.setLayoutManager(layoutManager1);
        recyclerEdu.setAdapter(getEduAdapter());
    }

    /**
     * Builds the work adapter once and sets its type to 1; later calls return the same instance
     * that init() fills.
     */
    public SimpleRecAdapter getWorkAdapter() {
        if (workAdapter == null) {
            workAdapter = new WorkAdapter(context);
            workAdapter.setType(1);
        }
        return workAdapter;
    }

    public SimpleRecAdapter getEduAdapter() {
        if (eduAdapter == null) {
            eduAdapter = new EduAdapter(context);
            eduAdapter.setType(1);
        }
        return eduAdapter;
    }


    /**
     * Does nothing unless the user is logged in and the contacts are still hidden. A non-VIP is
     * offered a 6-yuan unlock or the VIP purchase screen. A VIP with zero views left today is
     * offered only the paid unlock, and a VIP with views left confirms spending one.
     */
    @OnClick({R.id.btn_look})
    public void click(View view) {
        if (view.getId() == R.id.btn_look) {
            // Kept as the anchor for the pay popup, which opens later from showData after the
            // balance request returns.
            tagView = view;
            if (AccountManager.getInstance().isLogin(context)) {
                if (!userInfo.isShowInformation()){
                    if (!userInfo.isVipNow()){
                        final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                        builder.setTitle("解锁信息");
                        builder.setMessage("联系信息需付费才能解锁！");
                        builder.addAction(0, "付费解锁（6元）", QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                showPay(tagView);
                            }
                        });
                        builder.addAction(0, "会员免费查看", QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                VipBuyActivity2.launch(context);
                            }
                        });
                        builder.create(R.style.QMUI_Dialog).show();
                    }else {
                        if (userInfo.getSeeNum()==0){
                            final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                            builder.setTitle("解锁信息");
                            builder.setMessage("今日查看次数已用完！");
                            builder.addAction(0, "付费解锁（6元）", QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    showPay(tagView);
                                }
                            });
                            builder.create(R.style.QMUI_Dialog).show();
                        }else {
                            final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                            builder.setTitle("查看提示");
                            builder.setMessage("今日剩余"+userInfo.getSeeNum()+"次查看机会，是否使用1次机会查看？");
                            builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            });
                            builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    // Spends one daily view on the server for this user; the
                                    // answer arrives in showData under flag -1.
                                    Map<String,String> map=new HashMap<>();
                                    map.put("seeUserId",""+userInfo.getId());
                                    getP().seeCount(map, -1);
                                }
                            });
                            builder.create(R.style.QMUI_Dialog).show();
                        }

                    }

                }
            }
        }
    }

    /**
     * Anchor view on which the pay popup is centered.
     */
    private View tagView;

    /**
     * Only requests the account balance (flag -6); the popup itself is created when that response
     * reaches showData.
     */
    private void showPay(View view) {
        tagView=view;
        getP().getFinanceMsg(-6);
    }

    @Override
    public void onDestroy() {
        // Clears the global callback only if it still points here, so a newer fragment that
        // registered after this one keeps its registration.
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Errors that arrive without a NetError object show nothing.
     */
    @Override
    public void showError(int code, NetError err) {
        if (err != null) {
            QMUtil.showMsg(context, err.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Balance result from the latest -6 response, read to decide whether the balance-pay row
     * accepts taps.
     */
    private FinanceMsg.ResultBean finance;

    /**
     * Routes presenter responses by the flag given with each request: -1 free view, -6 balance and
     * popup, -9 WeChat order, -8 Alipay order, -7 balance payment, -10 Alipay verification, -11
     * WeChat verification. The flags are distinct, so at most one of the independent if blocks
     * matches.
     */
    @Override
    public void showData(int flag, Object data) {
        if (flag == -1) {
            SeeCount seeCount = (SeeCount) data;
            // Code 200 marks the view as spent and reveals the contacts by rerunning init, 11911
            // offers the paid unlock in a menu dialog, and any other code shows the server
            // message.
            if (seeCount.getCode() == 200) {
                userInfo.setShowInformation(true);
                init();
            } else if(seeCount.getCode()==11911){
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("付费解锁（6元）", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showPay(tagView);
                            }
                        })
                        .setTitle("今日次数已用完")
                        .create()
                        .show();
            }else {
                QMUtil.showMsg(context, seeCount.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (flag == -6) {
            FinanceMsg financeMsg = (FinanceMsg) data;
            finance=financeMsg.getResult();
            // Width and height of -2 mean WRAP_CONTENT. The lines below read tvSmMoeny and
            // llSmpay, which only getChildView assigns, so they depend on the popup having passed
            // its layout to this fragment by then.
            popupWindow = new CommonPopupWindow.Builder(context)
                    .setView(R.layout.popup_pay_see)
                    .setWidthAndHeight(-2, -2)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.7f)
                    .create();
            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);
            if (popupWindow != null) {
                tvSmMoeny.setText("¥" + financeMsg.getResult().getAvailableAmount());

                // A balance string such as "0" or "0.00" parses to 0 and makes the balance row
                // unclickable, so it cannot be selected; the string must be numeric or parseDouble
                // throws.
                if (0 == Double.parseDouble(finance.getAvailableAmount())){
                    llSmpay.setClickable(false);
                }else {
                    llSmpay.setClickable(true);
                }
            }
        }
        if (flag == -9) {
            // Stored because onWeChatPay later needs its payOrderNo for verification.
            weixinPay= (WeixinPay) data;
            wexinPay(weixinPay.getResult());
        }
        if (flag == -8) {
            // Stored so the Handler can read payOrderNo when the SDK result comes back.
            aliPay= (AliPay) data;
            if (aliPay.getCode()==200){
                aliPay(aliPay.getResult().getData());
            }else {
                QMUtil.showMsg(context,aliPay.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (flag==-7){
            SmPay smPay= (SmPay) data;
            // Balance payment has no client-side verification step, so a 200 reveals the contacts
            // directly, but only while the popup is still showing.
            if (smPay.getCode()==200){
                QMUtil.showMsg(context,"支付成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();

                    userInfo.setShowInformation(true);
                    init();
                }
            }else {
                QMUtil.showMsg(context,smPay.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (flag==-10){
            PayVerify payVerify= (PayVerify) data;
            if (payVerify.getCode()==200){
                // After server verification, payCode "9000" is treated as success and "6001" as
                // cancelled; any other value is reported as a failure.
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context,"支付成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()){
                        popupWindow.dismiss();
                        userInfo.setShowInformation(true);
                        init();
                    }
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context,"取消支付",QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context,"支付失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }else {
                QMUtil.showMsg(context,payVerify.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (flag==-11){
            PayVerify payVerify= (PayVerify) data;
            if (payVerify.getCode()==200){
                // Here "0" is success and "-2" is cancelled. wexinPay has already dismissed the
                // popup, so the contacts are revealed without the isShowing check that the Alipay
                // branch uses.
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context,"支付成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
                    userInfo.setShowInformation(true);
                    init();
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context,"取消支付",QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context,"支付失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }else {
                QMUtil.showMsg(context,payVerify.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Bound from the popup layout in getChildView each time the popup is built, and null before
     * the first popup.
     */
    private CheckBox checkBoxAlipay;
    private CheckBox checkBoxWechat;
    private CheckBox checkBoxSmpay;
    private TextView tvSmMoeny;
    private TextView tvPayMoeny;
    private LinearLayout llSmpay;

    /**
     * Sends one order request for each checked box, all with the same amountSource and seeUserId;
     * the row handlers in getChildView keep a single box checked, and with none checked nothing is
     * sent.
     */
    public void buy(){
        if (checkBoxAlipay.isChecked()){

            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "17");
            map.put("seeUserId",""+userInfo.getId());
            getP().aliPay(map,-8);
        }

        if (checkBoxWechat.isChecked()){
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "17");
            map.put("seeUserId",""+userInfo.getId());
            getP().weixinPay(map, -9);
        }

        if (checkBoxSmpay.isChecked()){
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "17");
            map.put("seeUserId",""+userInfo.getId());
            getP().smPay(map,-7);
        }
    }

    @Override
    public void getChildView(View view, int layoutResId, Object obj) {
        // Only the pay layout is handled; any other layout id is ignored.
        if (R.layout.popup_pay_see == layoutResId) {
            TextView btnEntar=view.findViewById(R.id.btn_enter);
            checkBoxAlipay = (CheckBox) view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = (CheckBox) view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay=view.findViewById(R.id.check_box_smpay);
            tvPayMoeny=view.findViewById(R.id.tv_money);
            // The amount label is fixed text and is not read from the server.
            tvPayMoeny.setText("支付金额 ¥6");


            LinearLayout llAlipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
            LinearLayout llWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
            View ivClose = view.findViewById(R.id.iv_close);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });

            llSmpay = (LinearLayout) view.findViewById(R.id.ll_smpay);
            tvSmMoeny=view.findViewById(R.id.tv_sm_money);

            // Tapping a row checks its own box and clears the other two, which makes the payment
            // choice exclusive.
            llAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(true);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(false);
                }
            });
            llWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(true);
                    checkBoxSmpay.setChecked(false);
                }
            });

            llSmpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(true);
                }
            });

            // Confirm sends the order for the chosen method through buy().
            btnEntar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy();
                }
            });

        }
    }

    private AliPay aliPay;
    /**
     * Value of Message.what that marks an Alipay result posted from the pay thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Bound to the looper of the thread that constructs the fragment, so the result posted from
     * the Alipay worker thread is handled there before the presenter is called.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    Log.e("alipay", result.toString());
                    // The SDK's resultStatus is passed as "code", together with the stored order
                    // number and the user id; the server's verdict comes back as flag -10.
                    String resultStatus = result.get("resultStatus");
                    Map<String, String> map = new HashMap<>();
                    map.put("code", resultStatus);
                    map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    map.put("userId", "" + userInfo.getId());
                    getP().aliPayVerify(map, -10);
                    break;
                case SDK_AUTH_FLAG: {
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result map
     * to mHandler in an SDK_PAY_FLAG message.
     */
    private void aliPay(String data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private WeixinPay weixinPay;

    private IWXAPI api;
    /**
     * Registers the app with the WeChat SDK and sends a PayReq built from the server's prepay id,
     * nonce, timestamp and sign, using the fixed package value "Sign=WXPay" that WeChat app
     * payment expects. The popup closes right after sending, because the outcome returns later
     * through onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean bean){
        api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        PayReq request = new PayReq();
        request.appId = "WX_APP_ID_PLACEHOLDER";
        request.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
        request.prepayId = bean.getPrepay_id();
        request.nonceStr = bean.getNonce_str();
        request.timeStamp = bean.getTimeStamp();
        request.packageValue = "Sign=WXPay";
        request.sign = bean.getSign();
        api.sendReq(request);
        popupWindow.dismiss();
    }

    @Override
    public void onWeChatPay(int errCode) {
        Map<String, String> map = new HashMap<>();
        map.put("code", ""+errCode);
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        map.put("userId", "" + userInfo.getId());
        getP().weixinVerify(map, -11);
    }
}
