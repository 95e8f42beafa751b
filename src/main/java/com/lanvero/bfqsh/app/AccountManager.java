/*
 * Keeps the signed-in user's session data (tokens, user and circle profile, article draft, notice
 * record and location strings) behind one shared instance. Each item is written and read through
 * ObjectSaveUtils under a fixed key. Getters reread ObjectSaveUtils on every call, so the object
 * holds no cached state besides the dialog style. isJoin and isLogin answer from the stored token
 * and circle info. The check*Permission methods combine caller flags with the stored circle and
 * user info and, on refusal, show a QMUI dialog or tip in the given context before returning
 * false.
 */
package com.lanvero.bfqsh.app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.components.improve.article.model.ArticleDraft;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.components.my.model.TimesRecord;
import com.lanvero.bfqsh.utils.ObjectSaveUtils;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;

/**
 * 用户账户管理工具类
 */

public class AccountManager {
    /**
     * Style resource handed to builder.create for every QMUIDialog built in the login and
     * permission checks; changing it changes the look of all of them.
     */
    private int mCurrentDialogStyle = com.lanvero.bfqsh.R.style.QMUI_Dialog;

    public static final String APP_CIRCLE_ID = "200630pa6k";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Lazy holder: the JVM initializes Holder, and so builds the single AccountManager, only on
     * the first getInstance call, and class initialization runs once even when threads race to it.
     */
    private static class Holder {
        private static AccountManager mInstance = new AccountManager();
    }

    public static AccountManager getInstance() {
        return Holder.mInstance;
    }

    /**
     * Storage keys passed to ObjectSaveUtils; each is the package name joined directly to the item
     * name with no separator, while LATITUDE and LONGITUDE below use bare names. Changing a key
     * string means values saved under the old string are no longer read back.
     */
    public static final String USER_TOKEN = "com.lanvero.bfqshUSER_TOKEN";
    public static final String DEVICE_TOKEN = "com.lanvero.bfqshDEVICE_TOKEN";
    public static final String RONG_TOKEN = "com.lanvero.bfqshRONG_TOKEN";
    public static final String USER_INFO = "com.lanvero.bfqshUSER_INFO";
    public static final String APP_CIRCLE_INFO = "com.lanvero.bfqshAPP_CIRCLE_INFO";
    public static final String NOTICE_TIMES = "com.lanvero.bfqshNOTICE_TIMES";
    public static final String USER_MATE = "com.lanvero.bfqshUSER_MATE";
    public static final String ARTICLE_DRAFT = "com.lanvero.bfqshARTICLE_DRAFT";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    /**
     * Each save method passes its argument straight to ObjectSaveUtils.saveObject under its key,
     * with no null or validity check; loginOut uses the same call with null to blank entries.
     */
    public void saveCircleInfo(CircleItem circleInfo) {
        ObjectSaveUtils.saveObject(App.getContext(), APP_CIRCLE_INFO, circleInfo);
    }

    public void saveLongitude(String longitude) {
        ObjectSaveUtils.saveObject(App.getContext(), LONGITUDE, longitude);
    }

    public void saveLatitude(String latitude) {
        ObjectSaveUtils.saveObject(App.getContext(), LATITUDE, latitude);
    }

    public void saveArticleDraft(ArticleDraft articleDraft) {
        ObjectSaveUtils.saveObject(App.getContext(), ARTICLE_DRAFT, articleDraft);
    }

    public void saveUser(UserInfo userInfo) {
        ObjectSaveUtils.saveObject(App.getContext(), USER_INFO, userInfo);
    }

    public void saveToken(String token) {
        ObjectSaveUtils.saveObject(App.getContext(), USER_TOKEN, token);
    }

    public void saveDeviceToken(String token) {
        ObjectSaveUtils.saveObject(App.getContext(), DEVICE_TOKEN, token);
    }

    public void saveRongToken(String token) {
        ObjectSaveUtils.saveObject(App.getContext(), RONG_TOKEN, token);
    }

    public void saveNoticeTimes(TimesRecord timesRecord) {
        ObjectSaveUtils.saveObject(App.getContext(), NOTICE_TIMES, timesRecord);
    }

    /**
     * Reads the key twice, once for the null test and once for the value, and returns the value's
     * toString; returns null when getObject yields null. getDeviceToken and getRongToken follow
     * the same pattern with their own keys.
     */
    public String getUserToken() {
        if (ObjectSaveUtils.getObject(App.getContext(), USER_TOKEN) != null)
            return ObjectSaveUtils.getObject(App.getContext(), USER_TOKEN).toString();
        return null;
    }

    public String getDeviceToken() {
        if (ObjectSaveUtils.getObject(App.getContext(), DEVICE_TOKEN) != null)
            return ObjectSaveUtils.getObject(App.getContext(), DEVICE_TOKEN).toString();
        return null;
    }

    public String getRongToken() {
        if (ObjectSaveUtils.getObject(App.getContext(), RONG_TOKEN) != null)
            return ObjectSaveUtils.getObject(App.getContext(), RONG_TOKEN).toString();
        return null;
    }

    /**
     * Same double read as the token getters, but casts the stored object to CircleItem, so
     * anything of another type under this key throws ClassCastException at the cast. getUserInfo,
     * getArticleDraft and getNoticeTimesRecord work the same way with their own types.
     */
    public CircleItem getCircleInfo() {
        if (ObjectSaveUtils.getObject(App.getContext(), APP_CIRCLE_INFO) != null)
            return (CircleItem) ObjectSaveUtils.getObject(App.getContext(), APP_CIRCLE_INFO);
        return null;
    }

    public UserInfo getUserInfo() {
        if (ObjectSaveUtils.getObject(App.getContext(), USER_INFO) != null)
            return (UserInfo) ObjectSaveUtils.getObject(App.getContext(), USER_INFO);
        return null;
    }

    public ArticleDraft getArticleDraft() {
        if (ObjectSaveUtils.getObject(App.getContext(), ARTICLE_DRAFT) != null)
            return (ArticleDraft) ObjectSaveUtils.getObject(App.getContext(), ARTICLE_DRAFT);
        return null;
    }


    public TimesRecord getNoticeTimesRecord() {
        if (ObjectSaveUtils.getObject(App.getContext(), NOTICE_TIMES) != null)
            return (TimesRecord) ObjectSaveUtils.getObject(App.getContext(), NOTICE_TIMES);
        return null;
    }

    /**
     * Overwrites five keys with null: user info, user token, Rong token, notice times and circle
     * info. DEVICE_TOKEN, ARTICLE_DRAFT, LATITUDE and LONGITUDE are not touched, so they outlive a
     * logout.
     */
    public void loginOut() {
        ObjectSaveUtils.saveObject(App.getContext(), USER_INFO, null);
        ObjectSaveUtils.saveObject(App.getContext(), USER_TOKEN, null);
        ObjectSaveUtils.saveObject(App.getContext(), RONG_TOKEN, null);
        ObjectSaveUtils.saveObject(App.getContext(), NOTICE_TIMES, null);
        ObjectSaveUtils.saveObject(App.getContext(), APP_CIRCLE_INFO, null);
    }

    /**
     * True only when all three hold, checked in this order: a non-empty user token, circle info
     * that ObjectUtil.isEmpty does not count as empty, and that circle info's join flag set. The
     * order matters because the third step calls isJoinFlag on the circle info the second step has
     * just checked. Example: token "abc" with no stored circle info returns false at the second
     * step without calling isJoinFlag.
     */
    public boolean isJoin() {
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return false;
        }
        if (ObjectUtil.isEmpty(AccountManager.getInstance().getCircleInfo())) {
            return false;
        }
        if (AccountManager.getInstance().getCircleInfo().isJoinFlag()) {
            return true;
        }
        return false;
    }


    /**
     * 判断是否以登录
     */
    public boolean isLogin(Context mContext) {
        // A null or empty token counts as logged out. The dialog is shown and false is returned at
        // once; the return does not wait for the user's choice.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mContext);
            builder.setTitle("未登录");
            builder.setMessage("当前未登录请登录！");
            builder.addAction("取消", (dialog, index) -> dialog.dismiss());
            // The confirm action casts mContext to Activity to launch LoginActivity, so callers
            // must pass an Activity or the tap throws ClassCastException.
            builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                dialog.dismiss();
                LoginActivity.launch((Activity) mContext);
            });
            QMUIDialog dialog = builder.create(mCurrentDialogStyle);
            dialog.show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 书友圈全局权限判断
     *
     * @param sysVipFlag       判断系统会员
     * @param selfVipFlag      判断圈中会员
     * @param blackFlag        判断黑名单
     * @param verifyFlag       判断用户认证
     * @param companyFlag      判断工作认证
     */
    public boolean checkCirclePermission(Context mContext, boolean sysVipFlag, boolean selfVipFlag, boolean blackFlag, boolean verifyFlag, boolean companyFlag) {
        // Java binds && tighter than ||, so this membership gate passes when (the caller does not
        // demand system VIP and the circle has no VIP system) or (the caller asks for circle VIP
        // and the user is a circle VIP). Example: sysVipFlag=false and selfVipFlag=false on a
        // circle with a VIP system makes both sides false and shows the not-a-member tip. Circle
        // info and user info are dereferenced without null checks, so both must be stored before
        // calling.
        if (!sysVipFlag && !AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag()
                || selfVipFlag && AccountManager.getInstance().getUserInfo().isCircleVipFlag()) {
            // Blacklist gate: it fails whenever blackFlag is true; the user's stored black flag is
            // only read when blackFlag is false.
            if (!blackFlag && !AccountManager.getInstance().getUserInfo().isCircleBlackFlag()) {
                // Real-name gate: passes when (verifyFlag is false and the circle does not require
                // user verification) or the user's verify status equals 2, whatever verifyFlag is.
                // Failing shows a dialog whose action opens UserVerifyActivity.
                if (!verifyFlag && !AccountManager.getInstance().getCircleInfo().isUserVerifyFlag() || AccountManager.getInstance().getUserInfo().getVerifyStatus() == 2) {
                    // Work gate with the same shape: (companyFlag false and the circle needs no
                    // work verification) or the user's global circle work verification flag. Only
                    // this branch returns true; every other branch falls through to the final
                    // return false after its message.
                    if (!companyFlag && !AccountManager.getInstance().getCircleInfo().isNeedWorkFlag() || AccountManager.getInstance().getUserInfo().isCircleWorkVerifyGlobal()) {
                        return true;
                    } else {
                        // Both refusal dialogs cast mContext to Activity when their verify action
                        // is tapped, so an Activity context is needed here as well.
                        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mContext);
                        builder.setTitle("提示");
                        builder.setMessage("操作前，请职务认证！");
                        builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            dialog.dismiss();
                        });
                        builder.addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                            dialog.dismiss();
                            UserVerifyActivity.launch((Activity) mContext);
                        });
                        QMUIDialog dialog = builder.create(mCurrentDialogStyle);
                        dialog.show();
                    }
                } else {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("操作前，请实名认证！");
                    builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    });
                    builder.addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch((Activity) mContext);
                    });
                    QMUIDialog dialog = builder.create(mCurrentDialogStyle);
                    dialog.show();
                }
            } else {
                // Blacklist and membership refusals go through QMUtil.showMsg with an info icon
                // instead of a dialog, and offer no follow-up action.
                QMUtil.showMsg(mContext, "您在黑名单中无法操作", QMUITipDialog.Builder.ICON_TYPE_INFO);
            }
        } else {
            QMUtil.showMsg(mContext, "您还不是会员请联系管理员", QMUITipDialog.Builder.ICON_TYPE_INFO);
        }
        // Reached by every refusal path, after its dialog or tip has been shown.
        return false;
    }

    /**
     * 书友圈话题权限判断
     *
     * @param sysVipFlag       判断系统会员
     * @param selfVipFlag      判断圈中会员
     * @param blackFlag        判断黑名单
     * @param verifyFlag       判断用户认证
     * @param companyFlag      判断工作认证
     */
    public boolean checkCircleTalkPermission(Context mContext, boolean sysVipFlag, boolean selfVipFlag, boolean blackFlag, boolean verifyFlag, boolean companyFlag) {
        // Applies the same four gates, in the same order and with the same messages, as
        // checkCirclePermission; an edit to one needs the same edit in the other for them to stay
        // alike.
        if (!sysVipFlag && !AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag()
                || selfVipFlag && AccountManager.getInstance().getUserInfo().isCircleVipFlag()) {
            if (!blackFlag && !AccountManager.getInstance().getUserInfo().isCircleBlackFlag()) {
                if (!verifyFlag && !AccountManager.getInstance().getCircleInfo().isUserVerifyFlag() || AccountManager.getInstance().getUserInfo().getVerifyStatus() == 2) {
                    if (!companyFlag && !AccountManager.getInstance().getCircleInfo().isNeedWorkFlag() || AccountManager.getInstance().getUserInfo().isCircleWorkVerifyGlobal()) {
                        return true;
                    } else {
                        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mContext);
                        builder.setTitle("提示");
                        builder.setMessage("操作前，请职务认证！");
                        builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            dialog.dismiss();
                        });
                        builder.addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                            dialog.dismiss();
                            UserVerifyActivity.launch((Activity) mContext);
                        });
                        QMUIDialog dialog = builder.create(mCurrentDialogStyle);
                        dialog.show();
                    }
                } else {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("操作前，请实名认证！");
                    builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    });
                    builder.addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch((Activity) mContext);
                    });
                    QMUIDialog dialog = builder.create(mCurrentDialogStyle);
                    dialog.show();
                }
            } else {
                QMUtil.showMsg(mContext, "您在黑名单中无法操作", QMUITipDialog.Builder.ICON_TYPE_INFO);
            }
        } else {
            QMUtil.showMsg(mContext, "您还不是会员请联系管理员", QMUITipDialog.Builder.ICON_TYPE_INFO);
        }
        return false;
    }

    /**
     * 朋友圈状态权限判断
     *
     * @param sysVipFlag       判断系统会员
     * @param selfVipFlag      判断圈中会员
     * @param blackFlag        判断黑名单
     * @param verifyFlag       判断用户认证
     * @param companyFlag      判断工作认证
     */
    public boolean checkCircleNormalPermission(Context mContext, boolean sysVipFlag, boolean selfVipFlag, boolean blackFlag, boolean verifyFlag, boolean companyFlag) {
        // Differs from checkCirclePermission only at the work gate, which accepts a user whose
        // circle company ObjectUtil.isEmpty does not count as empty, instead of reading
        // isCircleWorkVerifyGlobal.
        if (!sysVipFlag && !AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag()
                || selfVipFlag && AccountManager.getInstance().getUserInfo().isCircleVipFlag()) {
            if (!blackFlag && !AccountManager.getInstance().getUserInfo().isCircleBlackFlag()) {
                if (!verifyFlag && !AccountManager.getInstance().getCircleInfo().isUserVerifyFlag() || AccountManager.getInstance().getUserInfo().getVerifyStatus() == 2) {
                    if (!companyFlag && !AccountManager.getInstance().getCircleInfo().isNeedWorkFlag() || !ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getCircleCompany())) {
                        return true;
                    } else {
                        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mContext);
                        builder.setTitle("提示");
                        builder.setMessage("操作前，请职务认证！");
                        builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            dialog.dismiss();
                        });
                        builder.addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                            dialog.dismiss();
                            UserVerifyActivity.launch((Activity) mContext);
                        });
                        QMUIDialog dialog = builder.create(mCurrentDialogStyle);
                        dialog.show();
                        // Gives the same result as falling through to the final return false.
                        return false;
                    }
                } else {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("操作前，请实名认证！");
                    builder.addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    });
                    builder.addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, (dialog, index) -> {
                        dialog.dismiss();
                        UserVerifyActivity.launch((Activity) mContext);
                    });
                    QMUIDialog dialog = builder.create(mCurrentDialogStyle);
                    dialog.show();
                }
            } else {
                QMUtil.showMsg(mContext, "您在黑名单中无法操作", QMUITipDialog.Builder.ICON_TYPE_INFO);
            }
        } else {
            QMUtil.showMsg(mContext, "您还不是会员请联系管理员", QMUITipDialog.Builder.ICON_TYPE_INFO);
        }
        return false;
    }

    /**
     * 书友圈点赞权限判断
     *
     * @param sysVipFlag       判断系统会员
     * @param selfVipFlag      判断圈中会员
     * @param blackFlag        判断黑名单
     */
    public boolean checkCirclePrisePermission(Context mContext, boolean sysVipFlag, boolean selfVipFlag, boolean blackFlag) {
        // Applies only the membership and blacklist gates; verification status and work fields are
        // never read, so an unverified member can pass. Example: sysVipFlag=false on a circle with
        // no VIP system, blackFlag=false and a user not blacklisted returns true.
        if (!sysVipFlag && !AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag()
                || selfVipFlag && AccountManager.getInstance().getUserInfo().isCircleVipFlag()) {
            if (!blackFlag && !AccountManager.getInstance().getUserInfo().isCircleBlackFlag()) {
                return true;
            } else {
                QMUtil.showMsg(mContext, "您在黑名单中无法操作", QMUITipDialog.Builder.ICON_TYPE_INFO);
            }
        } else {
            QMUtil.showMsg(mContext, "您还不是会员请联系管理员", QMUITipDialog.Builder.ICON_TYPE_INFO);
        }
        return false;
    }
}
