/*
 * Shows another user's profile page: the user id arrives as the "ID" extra, and the screen fills
 * in as PBlend results come back. initData sets up the four lists and the toolbar, then asks for
 * the profile (code -1) and the post counts (code -5). Every result goes to showData, which picks
 * its handling from that integer code. A successful profile result stores userInfo and runs init,
 * which binds the views and asks for the first ten fans (-2) and followed users (-3). The follow
 * (-4) and block (-6) actions also send their results through showData.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.adapter.FansAdapter;
import com.lanvero.bfqsh.components.blend.adapter.FocusAdapter;
import com.lanvero.bfqsh.components.blend.model.PubNum;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.improve.user.activity.SomeoneFansActivity;
import com.lanvero.bfqsh.components.improve.user.activity.SomeoneFocusActivity;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.components.my.activity.WorkVerifyActivity;
import com.lanvero.bfqsh.components.my.adapter.EduAdapter;
import com.lanvero.bfqsh.components.my.adapter.WorkAdapter;
import com.lanvero.bfqsh.components.my.model.Friends;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.AnimationUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.AppBarStateChangeListener;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

/**
 * 普通用户主页
 */
public class CommonPageActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.recycler_work)
    RecyclerView recyclerWork;
    @BindView(R.id.recycler_edu)
    RecyclerView recyclerEdu;
    @BindView(R.id.recycler_focus)
    RecyclerView recyclerFocus;
    @BindView(R.id.recycler_fans)
    RecyclerView recyclerFans;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_real1)
    ImageView ivRealTag1;
    @BindView(R.id.iv_tag)
    ImageView ivRealTag;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_zhiwu)
    ImageView ivZhiwu;
    /**
     * Created on first use by getWorkAdapter and getEduAdapter. init calls setData on them
     * directly, so initAdapter must run before any profile result arrives.
     */
    WorkAdapter workAdapter;
    EduAdapter eduAdapter;
    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_no_edu)
    TextView tvNoEdu;
    @BindView(R.id.tv_no_work)
    TextView tvNoWork;
    @BindView(R.id.tv_no_fans)
    TextView tvNofans;
    @BindView(R.id.tv_no_focus)
    TextView tvNoFocus;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_logo_nick)
    TextView tvLogoNick;
    @BindView(R.id.btn_focus)
    TextView btnFocus;
    @BindView(R.id.tv_msg_des)
    TextView tvMsgDes;
    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    /**
     * Stays null until the first profile response with code 200 reaches showData. It is replaced
     * each time the profile is fetched again, for example after a successful follow.
     */
    private UserInfo userInfo;

    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_focus_cout)
    TextView tvFocusCount;


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_see_more_fans)
    LinearLayout llSeeMoreFans;
    @BindView(R.id.ll_see_more_focus)
    LinearLayout llSeeMoreFocus;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    /**
     * True while llFirst is the visible row and llSecond is hidden. Each tap on rl_more flips it.
     */
    boolean isFirs = true;
    /**
     * The profile owner's id, read from the intent in initData. It is reused for every later
     * request, including the profile refetch after a follow.
     */
    private String id;


    @BindView(R.id.tv_ask_num)
    TextView tvAskNum;
    @BindView(R.id.tv_sj_num)
    TextView tvSjNum;
    @BindView(R.id.tv_hui_num)
    TextView tvHuiNum;
    @BindView(R.id.tv_hui_num2)
    TextView tvHuiNum2;
    @BindView(R.id.tv_ju_num)
    TextView tvJuNum;
    @BindView(R.id.rl_love)
    RelativeLayout rlLove;
    @BindView(R.id.tv_dy_num)
    TextView tvDyNum;
    @BindView(R.id.tv_dao_num)
    TextView tvDaoNum;
    @BindView(R.id.tv_cou_num)
    TextView tvCouNum;
    /**
     * Created on first use by their getters, which also attach the item click callbacks. showData
     * calls setData on these fields directly.
     */
    FocusAdapter focusAdapter;
    FansAdapter fansAdapter;

    /**
     * One handler for every tappable area, dispatched by view id. Both the rl_ and iv_ versions of
     * back and menu map to the same case, so either touch target behaves the same.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.rl_more, R.id.btn_chat, R.id.btn_focus, R.id.rl_sd, R.id.rl_sj, R.id
            .rl_sju, R.id.rl_dynamic, R.id.iv_menu, R.id.iv_back, R.id.ll_see_more_fans, R.id
            .ll_see_more_focus, R.id.rl_zcou, R.id.rl_love, R.id.rl_tissue, R.id.rl_tissue1, R.id.rl_ask})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_ask://商询
                // Passes the display name and the id as a string. The id is converted with + ""
                // because the launcher takes strings.
                BusinessmanAskActivity.launch(context, userInfo.getName(), userInfo.getId() + "");
                break;
            case R.id.rl_menu:
            case R.id.iv_menu:
                // The menu has two entries, share and block. Each entry dismisses the dialog
                // first, then acts only if the profile has loaded.
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("分享", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                                if (userInfo == null) {
                                    return;
                                }
                                // The shared link comes from the server-provided share URL. The
                                // title is the user's name plus a fixed suffix, and the
                                // description is their about-me text.
                                UMWeb web = new UMWeb(userInfo.getShareUrl());
                                web.setTitle(userInfo.getName() + "的商蜜主页");//标题
                                web.setDescription(userInfo.getAboutme());//描述
                                UMImage image = new UMImage(context, "https://www.brand.example/static/images/logostrokewhite.png");
                                web.setThumb(image);
                                // The share sheet offers five targets. The callbacks only show
                                // status tips: a two-second loading tip on start, then success,
                                // failure or cancel messages.
                                new ShareAction(context)
                                        .withMedia(web)
                                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                                        .setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {
                                                QMUtil.showLoading(context, "启动分享...", 2000L);
                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {
                                                QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);

                                            }
                                        })
                                        .open();
                            }
                        })
                        .addItem("拉黑", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Blocking needs a logged-in viewer and a loaded profile. The
                                // request carries only userId and returns through showData with
                                // code -6.
                                if (AccountManager.getInstance().isLogin(context) && userInfo != null) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("userId", userInfo.getId() + "");
                                    getP().byebye(map, -6);
                                }
                            }
                        }).show();
                break;
            case R.id.rl_more:
                // Switches between the two rows of entry points. The row being revealed gets an
                // animation, and the arrow icon changes to show which way the next tap will go.
                if (isFirs) {
                    isFirs = false;
                    llFirst.setVisibility(View.GONE);
                    llSecond.setVisibility(View.VISIBLE);
                    llSecond.setAnimation(AnimationUtil.makeOutAnimation());
                    ivMore.setImageResource(R.mipmap.icon_left);
                } else {
                    isFirs = true;
                    llFirst.setVisibility(View.VISIBLE);
                    llSecond.setVisibility(View.GONE);
                    llFirst.setAnimation(AnimationUtil.makeInAnimation());
                    ivMore.setImageResource(R.mipmap.icon_right);
                }
                break;
            case R.id.btn_chat://聊天
                // These checks are about the signed-in viewer's own verification, not the profile
                // owner's. AccountManager.getUserInfo() is the current account.
                if (AccountManager.getInstance().isLogin(context) && userInfo != null) {
                    // Real-name verification is checked first. Only a viewer whose verifyStatus is
                    // exactly 2 goes on to the work-verification check below.
                    if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                        QMUIDialog.MessageDialogBuilder messageDialogBuilder = new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("提示")
                                .setMessage("聊天前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
                                .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new
                                        QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        UserVerifyActivity.launch(context);
                                    }
                                });
                        messageDialogBuilder.create(R.style.QMUI_Dialog).show();
                    } else {
                        // Reached only after the real-name check passes. A viewer without global
                        // work verification gets a single-action dialog that leads to
                        // WorkVerifyActivity.
                        if (!AccountManager.getInstance().getUserInfo().isWorkVerifyGlobal()) {
                            QMUIDialog.MessageDialogBuilder messageDialogBuilder = new QMUIDialog.MessageDialogBuilder(context)
                                    .setTitle("提示")
                                    .setMessage("聊天前，请职务认证！\n职务认证只需一步，一张图片就可以")
                                    .addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction
                                            .ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                            WorkVerifyActivity.launch(context);
                                        }
                                    });
                            messageDialogBuilder.create(R.style.QMUI_Dialog).show();
                        }
                    }
                }
                break;
            case R.id.btn_focus://关注
                // Like the block action, this checks userInfo for null, so a tap before the
                // profile loads does nothing. Every navigation case below that reads userInfo
                // does not check it.
                if (AccountManager.getInstance().isLogin(context) && userInfo != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", userInfo.getId() + "");
                    // A successful result arrives as code -4, and showData then reloads the whole
                    // profile.
                    getP().focus(-4, map);
                }


                break;
            case R.id.rl_dynamic://商脉
                // This case and those after it build their arguments from userInfo's name and id.
                // The exceptions are the fans and focus links, which take the name from tvName.
                BusinessmanDynamicActivity.launch(context, userInfo.getId() + "", userInfo.getName());
                break;
            case R.id.rl_sd:
                BusinessmanArticleActivity.launch(context, userInfo.getName(), userInfo.getId() + "");
                break;
            case R.id.rl_sju://商聚
                BusinessmanSjuActivity.launch(context, userInfo.getName(), userInfo.getId() + "");
                break;
            case R.id.rl_sj:
                BusinessmanZhaoActivity.launch(context, userInfo.getName(), userInfo.getId() + "");
                break;
            case R.id.rl_tissue:
            case R.id.rl_tissue1:
                BusinessmanTissueActivity.launch(context, userInfo.getName(), userInfo.getId() + "");
                break;
            case R.id.ll_see_more_fans:
                // Uses the displayed name in tvName instead of userInfo.getName(). init fills
                // tvName with the nickname when the real name is empty, so the next screen gets
                // whichever one was shown.
                SomeoneFansActivity.launch(context, tvName.getText().toString(), userInfo.getId() + "");

                break;
            case R.id.rl_love:
                LovePageActivity.launch(context, userInfo.getId() + "");
                break;
            case R.id.ll_see_more_focus:
                SomeoneFocusActivity.launch(context, tvName.getText().toString(), userInfo.getId() + "");
                break;
            case R.id.rl_zcou:
                BusinessmanSpinActivity.launch(context, userInfo.getName(), userInfo.getId() + "");
                break;
            default:
                break;
        }
    }


    /**
     * Entry point for opening a profile, from other screens or from this one's own fan and follow
     * lists. The id travels under the "ID" key that initData reads.
     */
    public static void launch(Activity from, String id) {
        Router.newIntent(from).to(CommonPageActivity.class).putString("ID", id).launch();
    }

    /**
     * Order matters here: the adapters are created before the network requests, because the result
     * handlers call setData on them without null checks.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        initAdapter();

        /**
         * AppbarLayout监听
         */
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded shows white icons with the nickname hidden; collapsed shows black icons
                // with the nickname in black.
                if (state == State.EXPANDED) {
                    ivMenu.setImageResource(R.drawable.icon_menu_wite);
                    ivBack.setImageResource(R.drawable.icon_back_wite);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                } else if (state == State.COLLAPSED) {
                    ivMenu.setImageResource(R.drawable.icon_menu_black);
                    ivBack.setImageResource(R.drawable.icon_back_black);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_pure_black));
                } else {
                    // Any state between expanded and collapsed uses the same look as fully
                    // expanded.
                    ivMenu.setImageResource(R.drawable.icon_menu_wite);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                    ivBack.setImageResource(R.drawable.icon_back_wite);
                }
            }
        });

        id = getIntent().getStringExtra("ID");

        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("userId", id);

        // The profile request and the post-count request run independently, so their results can
        // reach showData in either order.
        getP().getSomeoneInfo(-1, reqMap);

        getP().getpubNum(reqMap, -5);
    }


    /**
     * Runs every time a profile result with code 200 arrives, which includes the refetch after a
     * follow. Each run asks again for the fan and follow lists and rebinds every profile view from
     * the current userInfo.
     */
    public void init() {
        // The fan and follow requests each ask for page 1 with 10 items. showData compares the
        // total count against that same 10 to decide whether to show the "see more" link.
        Map<String, String> reqMap1 = new HashMap<>();
        reqMap1.put("userId", id);
        reqMap1.put("pageNum", "1");
        reqMap1.put("pageSize", "10");
        getP().someoneFans(reqMap1, -2);


        Map<String, String> reqMap2 = new HashMap<>();
        reqMap2.put("userId", id);
        reqMap2.put("pageNum", "1");
        reqMap2.put("pageSize", "10");
        getP().someoneFocus(reqMap2,-3);

        // The real name is preferred; the nickname is used only when the name is null or empty.
        // The header and the collapsed-toolbar title both get the same text.
        if (!TextUtils.isEmpty(userInfo.getName())) {
            tvName.setText(userInfo.getName());
            tvLogoNick.setText(userInfo.getName());
        } else {
            tvName.setText(userInfo.getNickname());
            tvLogoNick.setText(userInfo.getNickname());
        }
        // The two real-name badges are shown only when the profile owner's verifyStatus is 2.
        if (userInfo.getVerifyStatus() == 2) {
            ivRealTag.setVisibility(View.VISIBLE);
            ivRealTag1.setVisibility(View.VISIBLE);
        } else {
            ivRealTag.setVisibility(View.GONE);
            ivRealTag1.setVisibility(View.GONE);
        }

        // The rl_love entry appears only when getIsMate() returns 1. Any other value hides it.
        if (userInfo.getIsMate() == 1) {
            rlLove.setVisibility(View.VISIBLE);
        } else {
            rlLove.setVisibility(View.GONE);
        }


        // Starts hidden and becomes visible below only when the work list is non-empty and a
        // company name exists.
        ivZhiwu.setVisibility(View.GONE);
        if (userInfo.getWorkList() == null) {
            tvCompany.setVisibility(View.GONE);
        } else {
            if (userInfo.getWorkList().size() > 0) {
                tvCompany.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                // The company/position line is built as "company . position". For example, "Acme"
                // and "Manager" give "Acme . Manager". With no company it becomes " . Manager",
                // and the work icon stays hidden.
                if (!TextUtils.isEmpty(userInfo.getCompany())) {
                    stringBuffer.append(userInfo.getCompany());
                    ivZhiwu.setVisibility(View.VISIBLE);
                    // The icon shows whether the job is verified: workVerify 2 picks the verified
                    // icon, and every other value picks the unverified one.
                    if (userInfo.getWorkVerify() == 2) {
                        ivZhiwu.setImageResource(R.mipmap.icon_zhiwu);
                    } else {
                        ivZhiwu.setImageResource(R.mipmap.icon_wzwrz);
                    }
                } else {
                    ivZhiwu.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(userInfo.getPosition())) {
                    stringBuffer.append(" . " + userInfo.getPosition());
                }
                tvCompany.setText(stringBuffer.toString());
            } else {
                tvCompany.setVisibility(View.GONE);
            }
        }

        // Only sex 1 gets the boy icon; every other value, including 0, shows the girl icon.
        if (userInfo.getSex() == 1) {
            ivSex.setImageResource(R.mipmap.icon_boy);
        } else {
            ivSex.setImageResource(R.mipmap.icon_girl);
        }

        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(userInfo.getProvinceName())) {
            sb.append(userInfo.getProvinceName());
        }


        tvMsgDes.setText(sb.toString());

        // INVISIBLE rather than GONE, so the empty about-me area keeps its space in the layout.
        // When text exists, it is wrapped in double quotes.
        if (TextUtils.isEmpty(userInfo.getAboutme())) {
            tvAbout.setVisibility(View.INVISIBLE);
        } else {
            tvAbout.setVisibility(View.VISIBLE);
            tvAbout.setText("\"" + userInfo.getAboutme() + "\"");
        }
        // The counts come from the profile record, not from the fan and follow list responses, so
        // they refresh only when the profile is refetched.
        tvFansCount.setText("TA的粉丝(" + userInfo.getFansCount() + ")");
        tvFocusCount.setText("TA的关注(" + userInfo.getFriendsCount() + ")");


        // Loads the avatar at high priority with no crossfade. The overridden callback adds
        // nothing beyond the default target behaviour.
        Glide.with(context).load(userInfo.getAvatar()).priority(Priority.HIGH).dontAnimate().into(new
                GlideDrawableImageViewTarget(ivHead) {
            @Override
            public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                super.onResourceReady(drawable, anim);

            }
        });

        // Reads userInfo when tapped, not when the listener is attached, so after a refetch it
        // opens the latest avatar URL.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageGalleryActivity.show(context, userInfo.getAvatar(), false);
            }
        });
        // A null or empty list shows the "no work" label and leaves the adapter untouched. Earlier
        // rows stay in place if a refetch returns an empty list.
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


        // Contact details are filled in only when getLikeType() returns 2. Empty fields show a
        // "not filled in" placeholder.
        if (userInfo.getLikeType() == 2) {
            if (TextUtils.isEmpty(userInfo.getPhoneNumber())) {
                tvPhone.setText("未填写");
            } else {
                tvPhone.setText("" + userInfo.getPhoneNumber());
            }
            if (TextUtils.isEmpty(userInfo.getWeixinNumber())) {
                tvWeixin.setText("未填写");
            } else {
                tvWeixin.setText("" + userInfo.getWeixinNumber());
            }
            if (TextUtils.isEmpty(userInfo.getQqNumber())) {
                tvQq.setText("未填写");
            } else {
                tvQq.setText("" + userInfo.getQqNumber());
            }
            if (TextUtils.isEmpty(userInfo.getEmail())) {
                tvEmail.setText("未填写");
            } else {
                tvEmail.setText("" + userInfo.getEmail());
            }
        } else {
            // Every other likeType replaces all four contact fields with a prompt to follow first.
            // The successful follow refetch then re-runs this check.
            tvPhone.setText("关注查看");
            tvWeixin.setText("关注查看");
            tvQq.setText("关注查看");
            tvEmail.setText("关注查看");
        }

    }

    /**
     * Each list gets its own vertical LinearLayoutManager, because a layout manager cannot be
     * shared between RecyclerViews. The adapters come from the lazy getters, which fills the
     * adapter fields.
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

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerFocus.setLayoutManager(layoutManager2);
        recyclerFocus.setAdapter(getFocusAdapter());

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(context);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerFans.setLayoutManager(layoutManager3);
        recyclerFans.setAdapter(getFansAdapter());
    }

    /**
     * Lazily creates the adapter and sets type 1 only on creation. Later calls return the same
     * instance.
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
     * Creates the fan adapter once and attaches its click callback then, so repeated calls never
     * stack more listeners.
     */
    public SimpleRecAdapter getFansAdapter() {
        if (fansAdapter == null) {
            fansAdapter = new FansAdapter(context);
            fansAdapter.setRecItemClick(new RecyclerItemCallback<Friends.ResultBean.ListBean, FansAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Friends.ResultBean.ListBean model, int tag, FansAdapter
                        .ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Chooses the profile screen by identityType: 0 reopens this activity for the
                    // tapped friend, and any other value opens BeautifulGirlPageActivity.
                    if (model.getIdentityType() == 0) {
                        CommonPageActivity.launch(context, model.getFriendId() + "");
                    } else {
                        BeautifulGirlPageActivity.launch(context, model.getFriendId() + "");
                    }
                }
            });


        }
        return fansAdapter;
    }

    /**
     * Same lazy setup as the fan adapter, with the same routing by identityType for followed
     * users.
     */
    public SimpleRecAdapter getFocusAdapter() {
        if (focusAdapter == null) {
            focusAdapter = new FocusAdapter(context);
            focusAdapter.setRecItemClick(new RecyclerItemCallback<Friends.ResultBean.ListBean, FocusAdapter
                    .ViewHolder>() {
                @Override
                public void onItemClick(int position, Friends.ResultBean.ListBean model, int tag, FocusAdapter
                        .ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    if (model.getIdentityType() == 0) {
                        CommonPageActivity.launch(context, model.getFriendId() + "");
                    } else {
                        BeautifulGirlPageActivity.launch(context, model.getFriendId() + "");
                    }

                }
            });


        }
        return focusAdapter;
    }

    @Override
    public PBlend newP() {
        // Supplies the presenter that getP() returns. Every request made through it reports back
        // to showError or showData.
        return new PBlend(context);
    }

    @Override
    public void showError(int code, NetError error) {
        // The request code is ignored, so a failure in any of the requests shows the same tip. A
        // null error shows nothing.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Dispatches on the request code given when the call was made: -1 profile, -2 fans, -3
     * follows, -4 follow action, -5 post counts, -6 block. Each cast assumes the presenter returns
     * the matching model type for that code.
     */
    @Override
    public void showData(int code, Object data) {
        if (code == -1) {
            Info info = (Info) data;
            if (info.getCode() == 200) {
                // Only a code 200 response replaces userInfo and runs init. On any other code the
                // previous profile, if any, stays on screen and only the server message is shown.
                userInfo = info.getResult();
                init();
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (code == -2) {//粉丝
            Friends friends = (Friends) data;
            if (friends.getCode() == 200) {
                fansAdapter.setData(friends.getResult().getList());
                // The empty-state label is driven by the server's total count, not by the size of
                // the returned list.
                if (friends.getResult().getPagination().getTotalCount() == 0) {
                    tvNofans.setVisibility(View.VISIBLE);
                } else {
                    tvNofans.setVisibility(View.GONE);
                }
                // With more than 10 fans in total, for example 11, the first page of 10 is
                // incomplete, so "see more" is shown. This branch only ever makes it visible and
                // never hides it again.
                if (friends.getResult().getPagination().getTotalCount() > 10) {
                    llSeeMoreFans.setVisibility(View.VISIBLE);
                }
            } else {
                QMUtil.showMsg(context, friends.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (code == -3) {//关注
            Friends friends = (Friends) data;
            if (friends.getCode() == 200) {
                focusAdapter.setData(friends.getResult().getList());
                if (friends.getResult().getPagination().getTotalCount() == 0) {
                    tvNoFocus.setVisibility(View.VISIBLE);
                } else {
                    tvNoFocus.setVisibility(View.GONE);
                }
                // Same rule as for fans: a total above the page size of 10 reveals the link to the
                // full follow list.
                if (friends.getResult().getPagination().getTotalCount() > 10) {
                    llSeeMoreFocus.setVisibility(View.VISIBLE);
                }
            } else {
                QMUtil.showMsg(context, friends.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (code == -4) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                Map<String, String> reqMap = new HashMap<>();
                reqMap.put("userId", id);
                // After a successful follow, the profile is fetched again with the stored id. The
                // resulting init refreshes the counts, the contact visibility and both lists.
                getP().getSomeoneInfo(-1, reqMap);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (code == -6) {//拉黑
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                // A successful block only shows a tip. The page stays open with its data
                // unchanged.
                QMUtil.showMsg(context, "拉黑成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(code == -5){
            PubNum pubNum = (PubNum) data;
            if(pubNum.getCode() == 200){
                // Each count is capped for display. A value of 150 shows as "商脉99+", while 42
                // shows as "商脉42"; the cut-off is above 99, so 99 itself is shown exactly.
                if(pubNum.getResult().getMomentsCount()>99){
                    tvDyNum.setText("商脉99+");
                }else{
                    tvDyNum.setText("商脉"+pubNum.getResult().getMomentsCount());
                }
                if(pubNum.getResult().getShJiCount()>99){
                    tvSjNum.setText("商机99+");
                }else{
                    tvSjNum.setText("商机"+pubNum.getResult().getShJiCount());
                }
                if(pubNum.getResult().getShDaoCount()>99){
                    tvDaoNum.setText("商道99+");
                }else{
                    tvDaoNum.setText("商道"+pubNum.getResult().getShDaoCount());
                }
                // The tissue count feeds two labels, one in each of the two rows that rl_more
                // switches between.
                if(pubNum.getResult().getTissueCount()>99){
                    tvHuiNum.setText("商会99+");
                    tvHuiNum2.setText("商会99+");
                }else{
                    tvHuiNum.setText("商会"+pubNum.getResult().getTissueCount());
                    tvHuiNum2.setText("商会"+pubNum.getResult().getTissueCount());
                }
                if(pubNum.getResult().getActivityCount()>99){
                    tvJuNum.setText("商聚99+");
                }else{
                    tvJuNum.setText("商聚"+pubNum.getResult().getActivityCount());
                }
                if(pubNum.getResult().getGoodsCount()>99){
                    tvCouNum.setText("商品99+");
                }else{
                    tvCouNum.setText("商品"+pubNum.getResult().getGoodsCount());
                }
                if(pubNum.getResult().getConsultationCount()>99){
                    tvAskNum.setText("商询99+");
                }else{
                    tvAskNum.setText("商询"+pubNum.getResult().getConsultationCount());
                }
            }else{
                QMUtil.showMsg(context, pubNum.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The layout inflated by the base activity. Every @BindView id above must exist in it.
        return R.layout.activity_common_page;
    }

}
