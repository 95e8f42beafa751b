/*
 * Shows another user's profile page: the "ID" extra is sent to the PImprove presenter, and the
 * result fills a collapsing header (photo banner, name, place, job, counts, follow button) and a
 * four-tab pager. Every presenter reply comes back through showData or showError with the request
 * code it was sent with: -1 loads the profile, -4 and -10 change the follow state, and -6 blocks
 * the user. userInfo stays null until the first successful -1 reply, so click handlers check it
 * and init() runs only after it is set. Later follow replies update userInfo and call fillFocus,
 * which rebinds the follow button.
 */
package com.lanvero.bfqsh.components.improve.user.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.util.StatusBarUtil;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.blend.activity.LovePageActivity;
import com.lanvero.bfqsh.components.blend.adapter.BannerAdapter;
import com.lanvero.bfqsh.components.improve.article.fragment.ArticleSomeoneOscFragment;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.dynamic.fragment.DynamicSomeoneOscFragment;
import com.lanvero.bfqsh.components.improve.dynamic.fragment.VideoSomeoneOscFragment;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.user.fragment.UserMsgFragment;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.activity.VipBuyActivity2;
import com.lanvero.bfqsh.components.my.model.Photo;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.AppBarStateChangeListener;
import com.lanvero.bfqsh.widget.SquareRelativeLayout;
import com.lanvero.bfqsh.widget.banner.BannerView;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 普通用户主页
public class UserPageActivity extends XActivity<PImprove> implements IntfImproveV {
    @BindView(R.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.banner)
    BannerView banner;
    @BindView(R.id.iv_work)
    ImageView ivWork;
    @BindView(R.id.rl_no_pic)
    SquareRelativeLayout rlNoPic;
    @BindView(R.id.tv_logo_nick)
    TextView tvLogoNick;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_prov)
    TextView tvProv;
    @BindView(R.id.tv_position)
    TextView tvPostion;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_focus_count)
    TextView tvFocusCount;
    @BindView(R.id.ll_op)
    LinearLayout llOp;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    @BindView(R.id.rl_chat)
    RelativeLayout rlChat;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rl_love)
    RelativeLayout rlLove;
    @BindView(R.id.iv_real1)
    ImageView ivReal1;
    /**
     * Unique id of the profile owner, read from the "ID" extra in initData(); it is sent with the
     * profile, dynamic, video and article requests and compared with the logged-in user's id.
     */
    private String id;
    /**
     * Loading dialog shown by focus() and cancelFocus(); showData and showError dismiss it on any
     * reply.
     */
    private QMUITipDialog tipDialog;
    /**
     * Kept across init() calls, so a second profile load gives the same adapter new fragments
     * instead of creating another adapter.
     */
    protected BaseFragmentAdapter stateAdapter;
    /**
     * Banner image URLs built in init(); its size also drives the "n/total" indicator text.
     */
    private List<String> images;
    /**
     * Array copy of images, in the same order, passed to the full-screen gallery so the tapped
     * position opens the same picture.
     */
    private String[] imgArr;
    /**
     * Profile returned by the -1 request; null until that first reply arrives, which is why the
     * click paths return early on null.
     */
    private UserInfo userInfo;
    private int[] colors = {Color.BLACK, Color.BLUE,
            Color.CYAN, Color.RED};
    /**
     * First pager tab; kept so follow-state changes in showData can be passed on to it through
     * updateInfo.
     */
    private UserMsgFragment userMsgFragment;


    /**
     * One ButterKnife handler for the header buttons; the chat and follow cases each need a loaded
     * profile, a logged-in user and the circle permission check, and they refuse to act on the
     * user's own profile.
     */
    @OnClick({R.id.iv_menu, R.id.iv_share, R.id.tv_focus, R.id.rl_love,
            R.id.rl_menu, R.id.rl_back, R.id.iv_back, R.id.btn_chat})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
            case R.id.rl_menu:
                // The menu items read userInfo, so the menu opens only after the profile has
                // loaded.
                if (userInfo == null) {
                    return;
                }
                QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("分享", (dialog, index) -> {
                            dialog.dismiss();
                            shareWeixin(0);
                        })
                        .addItem("拉黑", (dialog, index) -> {
                            dialog.dismiss();
                            // The login check runs when the item is tapped, not when the menu
                            // opens, so a user who logs out in between sends nothing.
                            if (AccountManager.getInstance().isLogin(context) && (userInfo != null)) {
                                Map<String, String> map = new HashMap<>();
                                map.put("uniqueId", userInfo.getUniqueId());
                                // The block result returns to showData under code -6.
                                getP().setBlack(-6, map);
                            }
                        });
                builder.show();
                break;
            case R.id.iv_share:
                if (userInfo == null) {
                    return;
                }
                shareWeixin(0);
                break;
            case R.id.btn_chat:
                if (userInfo == null) {
                    return;
                }
                if (!AccountManager.getInstance().isLogin(context)) {
                    return;
                }
                // The five flags come from the viewed profile's business circle; if AccountManager
                // rejects them, nothing is sent.
                if (!AccountManager.getInstance().checkCircleTalkPermission(context, userInfo.getBusinessCircle().isHasVipSystemFlag(),
                        userInfo.getBusinessCircle().isVipFlag(), userInfo.getBusinessCircle().isBlackFlag(),
                        userInfo.getBusinessCircle().isUserVerifyFlag(), userInfo.getBusinessCircle().isNeedWorkFlag())) {
                    return;
                }
                // Compares the logged-in user's unique id with the page's id, so users cannot open
                // a chat with themselves.
                if (TextUtils.equals(AccountManager.getInstance().getUserInfo().getUniqueId(), id)) {
                    QMUtil.showMsg(context, "不能给自己留言", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch(context, id);
                break;
            case R.id.tv_focus:
                if (userInfo == null) {
                    return;
                }
                if (!AccountManager.getInstance().isLogin(context)) {
                    return;
                }
                if (!AccountManager.getInstance().checkCircleTalkPermission(context, userInfo.getBusinessCircle().isHasVipSystemFlag(),
                        userInfo.getBusinessCircle().isVipFlag(), userInfo.getBusinessCircle().isBlackFlag(),
                        userInfo.getBusinessCircle().isUserVerifyFlag(), userInfo.getBusinessCircle().isNeedWorkFlag())) {
                    return;
                }
                if (TextUtils.equals(AccountManager.getInstance().getUserInfo().getUniqueId(), id)) {
                    QMUtil.showMsg(context, "不能关注自己哦！", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                // This path sends the numeric "userId" and uses code -4, whose success reloads the
                // whole profile; the button path through focus() sends "uniqueId" with code -10.
                Map<String, String> map = new HashMap<>();
                map.put("userId", "" + userInfo.getId());
                getP().focus(-4, map);
                break;
            case R.id.rl_love:
                if (userInfo == null) {
                    return;
                }
                // LovePageActivity gets the numeric id as a string, not the unique id held in the
                // id field.
                LovePageActivity.launch(context, userInfo.getId() + "");
                break;
        }

    }


    /**
     * Shares the profile as a web page through the WeChat open SDK; the caller must make sure
     * userInfo is set, since every field of the message comes from it.
     */
    public void shareWeixin(int flag) {
        // 创建IWXAPI实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);

        WXWebpageObject webpageObject = new WXWebpageObject();
        // The share link comes from the server-side profile, not from anything built here.
        webpageObject.webpageUrl = userInfo.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        // An empty "about me" falls back to the text "未填写", so the shared card always has a
        // description.
        if (TextUtils.isEmpty(userInfo.getAboutme())) {
            msg.description = "未填写";
        } else {
            msg.description = userInfo.getAboutme();
        }
        msg.title = userInfo.getNickname();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // The scene is passed in unchanged; both callers here pass 0.
        req.scene = flag;
        api.sendReq(req);
    }


    /**
     * Builds a two-button dialog whose text is "title + 仅对商蜜会员开放…"; for example, a title of "私聊"
     * gives "私聊仅对商蜜会员开放，是否升级会员？". "成为会员" opens the VIP purchase page.
     */
    public void notVip(String title) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("升级会员");
        builder.setMessage(title + "仅对商蜜会员开放，是否升级会员？");
        builder.addAction("取消", (dialog, index) -> {
            dialog.dismiss();
        });
        builder.addAction(0, "成为会员", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                VipBuyActivity2.launch(context);
            }
        });
        builder.create(R.style.QMUI_Dialog).show();

    }

    /**
     * The extra key "ID" must match the key read in initData().
     */
    public static void launch(Activity context, String id) {
        Router.newIntent(context).to(UserPageActivity.class).putString("ID", id).launch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view does not fit system windows, so the collapsing header can draw under the
        // status bar.
        StatusBarUtil.setRootViewFitsSystemWindows(context, false);
    }

    /**
     * Sets up the toolbar and the app-bar state listener, then starts the profile request;
     * everything else waits for that reply in showData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        // Expanded and in-between states use white icons and a hidden title over the banner; only
        // the fully collapsed bar shows black icons and the black nickname.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    ivMenu.setImageResource(R.drawable.icon_menu_wite);
                    ivBack.setImageResource(R.mipmap.icon_stander_back_white);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                } else if (state == State.COLLAPSED) {
                    ivMenu.setImageResource(R.drawable.icon_menu_black);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_pure_black));
                    ivBack.setImageResource(R.mipmap.icon_stander_back);
                } else {
                    ivMenu.setImageResource(R.drawable.icon_menu_wite);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                    ivBack.setImageResource(R.mipmap.icon_stander_back_white);
                }
            }
        });
        id = getIntent().getStringExtra("ID");
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", id);
        // The circle id is sent as a fixed value; the same value is sent again when the profile
        // reloads after a follow.
        map.put("circleId", "200630pa6k");
        getP().getSomeoneInfo(-1, map);
    }


    /**
     * Fills every header view and rebuilds the tab pager from userInfo; it can run more than once,
     * because a -4 follow success reloads the profile and calls it again.
     */
    public void init() {
        List<Photo> pics = userInfo.getAlbums();
        images = new ArrayList<>();
        for (Photo pic : pics) {
            images.add(pic.getImgUrl());
        }
        // With no album photos the avatar is the only banner image, so a profile without albums
        // still shows one picture.
        if (images.size() == 0) {
            images.add(userInfo.getAvatar());
        }
        // For example, two album URLs give imgArr ["a","b"] and the indicator text "1/2".
        imgArr = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            imgArr[i] = images.get(i);
        }
        banner.setAdapter(new BannerAdapter(context, images));
        // With the avatar fallback the list has one entry even without albums, so the placeholder
        // is hidden.
        if (images.size() > 0) {
            rlNoPic.setVisibility(View.GONE);
        } else {
            rlNoPic.setVisibility(View.VISIBLE);
        }
        tvLogoNick.setText(userInfo.getNickname());
        tvName.setText(userInfo.getNickname());
        tvFansCount.setText(userInfo.getFansCount() + "个粉丝");
        tvFocusCount.setText(userInfo.getFriendsCount() + "个关注");
        // Location shows as "province city" with one space, such as "广东 深圳"; if the province is
        // empty the text is left as it was.
        if (!TextUtils.isEmpty(userInfo.getProvinceName())) {
            tvProv.setText(userInfo.getProvinceName() + " " + userInfo.getCityName());
        }
        // Only verify status 2 shows the real-name badge; any other value hides it.
        if (userInfo.getVerifyStatus() == 2) {
            ivReal1.setVisibility(View.VISIBLE);
        } else {
            ivReal1.setVisibility(View.GONE);
        }
        // Position, company and the work badge show only when a company is set; work-verify status
        // 2 picks the verified icon, and any other value picks the unverified icon.
        if (!TextUtils.isEmpty(userInfo.getCircleCompany())) {
            tvCompany.setVisibility(View.VISIBLE);
            tvPostion.setVisibility(View.VISIBLE);
            tvPostion.setText(userInfo.getCirclePosition());
            tvCompany.setText(userInfo.getCircleCompany());
            ivWork.setVisibility(View.VISIBLE);
            if (userInfo.getCircleWorkVerify() == 2) {
                ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            tvPostion.setVisibility(View.GONE);
            ivWork.setVisibility(View.GONE);
            tvCompany.setVisibility(View.GONE);
        }

        // The follow button is made visible and then bound by fillFocus to the current likeType.
        tvFocus.setVisibility(View.VISIBLE);
        fillFocus(userInfo);
        if (images.size() > 0) {
            tvIndicator.setText("1/" + images.size());
        } else {
            tvIndicator.setText("0/0");
        }
        banner.addOnBannerChangeListener(new BannerView.OnBannerChangeListener() {

            @Override
            public void onViewStateChanged(int state) {
            }

            @Override
            public void onViewSelected(int selected) {
                // The banner reports a zero-based index, so selecting index 2 of 3 images shows
                // "3/3".
                tvIndicator.setText((selected + 1) + "/" + images.size());
            }

            @Override
            public void onViewScrolled(int scrolled, float slidingPercent) {

            }
        });
        // The gallery opens at the tapped banner position within imgArr.
        banner.setBannerOnItemClickListener(position -> {
            ImageGalleryActivity.show(context, imgArr, position);
        });
        tvFansCount.setText(userInfo.getFansCount() + "个粉丝");
        rlInvite.setVisibility(View.VISIBLE);
        rlChat.setVisibility(View.VISIBLE);
        // With a token, the action bar is hidden only when the profile belongs to the logged-in
        // user; with no token it is always shown.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(userInfo.getUniqueId())) {
                llOp.setVisibility(View.GONE);
            } else {
                llOp.setVisibility(View.VISIBLE);
            }
        } else {
            llOp.setVisibility(View.VISIBLE);
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The toolbar and tab heights are read here and passed to UserMsgFragment; they are only
        // meaningful once layout has measured those views.
        int height = toolbar.getHeight();
        int tabHeight = tabLayout.getHeight();
        // Tab order is profile, dynamics, videos, articles, and mTitles below must stay in the
        // same order.
        userMsgFragment = new UserMsgFragment(userInfo, height, tabHeight);
        fragments.add(userMsgFragment);

        fragments.add(DynamicSomeoneOscFragment.instantiate(id));
        fragments.add(VideoSomeoneOscFragment.instantiate(id));
        fragments.add(ArticleSomeoneOscFragment.instantiate(id));
        List<String> mTitles = new ArrayList<>();
        mTitles.add("资料");
        mTitles.add("动态");
        mTitles.add("视频");
        mTitles.add("文章");
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, mTitles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragments, mTitles);
        }
        // An offscreen limit of 3 with four tabs keeps every page alive once created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(stateAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_user_page;
    }

    /**
     * Maps likeType to button text and action: 0, -1 and 3 offer follow; 2 ("已关注") and 4 ("互相关注")
     * offer unfollow; 1 only shows a "cannot follow yourself" message. Any other value leaves the
     * previous text and listener in place.
     */
    private void fillFocus(UserInfo info) {
        if (info.getLikeType() == 0 || info.getLikeType() == -1 || info.getLikeType() == 3) {
            tvFocus.setText("+ 关注");
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.white));
            // Setting a listener here replaces the one bound through @OnClick, since a view keeps
            // a single click listener; after any of these branches runs, taps go to the lambda and
            // no longer reach the tv_focus case in click().
            tvFocus.setOnClickListener(view -> {
                focus(info);
            });
        } else if (info.getLikeType() == 2) {
            tvFocus.setText("已关注");
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvFocus.setOnClickListener(view -> {
                cancelFocus(info);
            });
        } else if (info.getLikeType() == 4) {
            tvFocus.setText("互相关注");
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvFocus.setOnClickListener(view -> {
                cancelFocus(info);
            });
        } else if (info.getLikeType() == 1) {
            tvFocus.setText("+ 关注");
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvFocus.setOnClickListener(view -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
    }

    /**
     * Unfollows after the login and circle permission checks; the reply comes back under code -10,
     * the same code as following, so showData handles both the same way.
     */
    private void cancelFocus(UserInfo info) {
        if (AccountManager.getInstance().isLogin(context)) {
            if (!AccountManager.getInstance().checkCircleTalkPermission(context, userInfo.getBusinessCircle().isHasVipSystemFlag(),
                    userInfo.getBusinessCircle().isVipFlag(), userInfo.getBusinessCircle().isBlackFlag(),
                    userInfo.getBusinessCircle().isUserVerifyFlag(), userInfo.getBusinessCircle().isNeedWorkFlag())) {
                return;
            }
        } else {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", info.getUniqueId());
        getP().focusCancel(-10, map);
        // The loading dialog opens only after the request is sent and only when a token exists;
        // showData or showError closes it.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Follows through code -10 after the login, permission and self checks; the reply's likeType
     * updates the button in place without reloading the profile.
     */
    private void focus(UserInfo info) {
        if (AccountManager.getInstance().isLogin(context)) {
            if (!AccountManager.getInstance().checkCircleTalkPermission(context, userInfo.getBusinessCircle().isHasVipSystemFlag(),
                    userInfo.getBusinessCircle().isVipFlag(), userInfo.getBusinessCircle().isBlackFlag(),
                    userInfo.getBusinessCircle().isUserVerifyFlag(), userInfo.getBusinessCircle().isNeedWorkFlag())) {
                return;
            }
        } else {
            return;
        }
        if (TextUtils.equals(AccountManager.getInstance().getUserInfo().getUniqueId(), id)) {
            QMUtil.showMsg(context, "不能关注自己哦！", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", info.getUniqueId());
        getP().focusUser(-10, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }


    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Closes any open loading dialog before showing the network error message, so a failed follow
     * does not leave the dialog on screen.
     */
    @Override
    public void showError(int code, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Routes each reply by its request code. The dialog is dismissed first, whatever the code,
     * because focus() and cancelFocus() open it before the reply arrives.
     */
    @Override
    public void showData(int code, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A profile reply with code 200 replaces userInfo and rebuilds the page through init();
        // any other code only shows the server message.
        if (code == -1) {
            Info info = (Info) data;
            if (info.getCode() == 200) {
                userInfo = info.getResult();
                init();
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Follow and unfollow replies carry the new likeType; it is written into userInfo and
        // passed both to the button and to the profile tab, so the two views show the same state.
        if (code == -10) {
            UserResult userResult = (UserResult) data;
            if (userResult.getCode() == 200) {
                userInfo.setLikeType(userResult.getResult().getLikeType());
                fillFocus(userInfo);
                userMsgFragment.updateInfo(userInfo);
            } else {
                QMUtil.showMsg(context, userResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A successful -4 follow does not patch likeType locally; it reloads the profile so the
        // counts and button come from the server.
        if (code == -4) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                Map<String, String> map = new HashMap<>();
                // This reload sends "uniqueId" and "circleId", like initData(). The result comes
                // back under code -1 and runs init() again.
                map.put("uniqueId", id);
                map.put("circleId", "200630pa6k");
                getP().getSomeoneInfo(-1, map);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A block reply only shows a message; the page stays open and unchanged.
        if (code == -6) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "拉黑成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


}
