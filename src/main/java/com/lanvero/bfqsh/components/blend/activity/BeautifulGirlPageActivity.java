/*
 * Shows another user's profile: a photo banner, name, age, province, follow state and a tabbed
 * pager whose tabs depend on the user's identity id. initData reads the user id from the launching
 * intent and asks the PBlend presenter for the profile with request code -1. The reply comes back
 * through showData, which stores userInfo and calls init to fill every view. Menu and follow
 * actions send requests tagged -6 (block) and -4 (follow), whose replies also land in showData,
 * and a successful follow reloads the profile so init runs again. Most click paths read userInfo,
 * so they rely on the profile having loaded first.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.blend.adapter.BannerAdapter;
import com.lanvero.bfqsh.components.blend.fragment.BeautyMsgFragment;
import com.lanvero.bfqsh.components.blend.fragment.DoctorDynamicFragment;
import com.lanvero.bfqsh.components.blend.fragment.DoctorReplayfragment;
import com.lanvero.bfqsh.components.blend.fragment.DynamicBeautyOscFragment;
import com.lanvero.bfqsh.components.blend.fragment.LawyerDynamicFragment;
import com.lanvero.bfqsh.components.blend.fragment.LawyerReplayFragment;
import com.lanvero.bfqsh.components.blend.fragment.VideoOscFragment;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IntfBlendV so the presenter created in newP can report results through showData and
 * showError.
 */
public class BeautifulGirlPageActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.iv_menu)
    ImageView ivMenu;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner)
    BannerView banner;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_msg_des)
    TextView tvMsgDes;

    @BindView(R.id.iv_real)
    ImageView ivReal;
    @BindView(R.id.iv_real1)
    ImageView ivReal1;

    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.iv_sex)
    ImageView ivSex;


    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_focus)
    TextView tvFocus;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Created on the first init call and reused on later calls through setFragments, so the pager
     * keeps a single adapter instance across reloads.
     */
    protected BaseFragmentAdapter stateAdapter;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.rl_no_pic)
    SquareRelativeLayout rlNoPic;

    @BindView(R.id.rl_chat)
    RelativeLayout rlChat;
    @BindView(R.id.rl_love)
    RelativeLayout rlLove;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;


    /**
     * Null until the first successful -1 reply, and replaced on every reload.
     */
    private UserInfo userInfo;
    /**
     * Album image URLs in album order, rebuilt by init and shown by the banner.
     */
    private List<String> images;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_logo_nick)
    TextView tvLogoNick;
    /**
     * The same URLs as images, copied into an array because the gallery call takes an array plus a
     * start position.
     */
    private String[] imgArr;

    /**
     * The raw value of the "ID" extra, reused as userId when the profile is reloaded after a
     * follow.
     */
    private String id;



    /**
     * One handler serves every bound id. The iv_back/rl_back and iv_menu/rl_menu pairs share a
     * branch, so either view of a pair behaves the same.
     */
    @OnClick({R.id.iv_back, R.id.tv_focus, R.id.iv_menu, R.id.rl_menu, R.id.rl_back, R.id.rl_love, R.id.btn_chat, R.id.btn_yue})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.rl_back:
                finish();
                break;

            case R.id.iv_menu:
            case R.id.rl_menu:
                // The menu dialog has two items, share and block, and each one dismisses the
                // dialog before acting.
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("分享", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                di.dismiss();
                                if (userInfo == null) {
                                    return;
                                }
                                // The share link, title and description all come from the loaded
                                // profile: the title is the nickname plus a fixed suffix, and the
                                // thumbnail is a fixed image.
                                UMWeb web = new UMWeb(userInfo.getShareUrl());
                                web.setTitle(userInfo.getNickname() + "的悦圈主页");//标题
                                web.setDescription(userInfo.getAboutme());//描述
                                UMImage umImage = new UMImage(context, "https://www.sharehost.example/static/images/logostrokewhite.png");
                                web.setThumb(umImage);
                                // The share panel offers five platforms. Its callback shows a 2000
                                // ms loading toast on start and a message for success, error and
                                // cancel.
                                new ShareAction(context).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE,
                                        SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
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
                                        }).open();
                            }
                        })
                        .addItem("拉黑", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // A block request is sent only when the user is logged in and the
                                // profile has loaded. It is tagged -6 so showData can recognise
                                // the reply.
                                if (AccountManager.getInstance().isLogin(context) && userInfo != null) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("userId", userInfo.getId() + "");
                                    getP().byebye(map, -6);
                                }
                            }
                        })
                        .show();
                break;

            // rl_love is visible only when getIsMate() is 1 (set in init). It opens
            // LovePageActivity with this profile's id as a string.
            case R.id.rl_love:
                //恋人之家
                LovePageActivity.launch(context, userInfo.getId() + "");
                break;

            case R.id.tv_focus:
                // If the user is not logged in, nothing further happens here.
                if (AccountManager.getInstance().isLogin(context)) {
                    // Guards against following yourself: when a token is present and the account's
                    // id equals the profile's id, a message is shown and the method returns before
                    // any request is sent.
                    if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken()) && AccountManager.getInstance().getUserInfo().getId() == userInfo.getId()) {
                        QMUtil.showMsg(context, "不能关注自己哦！", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("userId", userInfo.getId() + "");
                    // Tagged -4. On success showData reloads the profile, so the button text
                    // follows the new like type.
                    getP().focus(-4, params);
                }
                break;
            // The chat branch returns unless the user is logged in and the profile has loaded. A
            // non-VIP account is shown the upgrade dialog for the chat feature.
            case R.id.btn_chat:
                //发消息
                if (!AccountManager.getInstance().isLogin(context) || userInfo == null) {
                    return;
                }
                if (!AccountManager.getInstance().getUserInfo().isVip()) {
                    notVip("聊天功能");
                }

                break;
            // Uses the same login and loaded-profile gate. A non-VIP account gets the upgrade
            // dialog and returns; a VIP account opens InviteActivity with the whole UserInfo.
            case R.id.btn_yue:
                //约
                if (!AccountManager.getInstance().isLogin(context) || userInfo == null) {
                    return;
                }
                if (!AccountManager.getInstance().getUserInfo().isVip()) {
                    notVip("邀约功能");
                    return;
                } else {
                    InviteActivity.launch(context, userInfo);
                }
                break;
        }
    }



    private int[] colors = {0xFF000000, 0xFF0000FF, 0xFF00FFFF, 0xFFFF0000};

    /**
     * Builds a modal dialog whose message starts with the feature name passed in, so
     * notVip("聊天功能") puts that phrase before the fixed text. Cancel only dismisses; the second
     * action dismisses and opens VipBuyActivity2.
     */
    public void notVip(String content) {
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("升级会员")
                .setMessage(content + "仅对悦圈会员开放，是否升级会员？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "成为会员", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        VipBuyActivity2.launch(context);
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Stores the id under "ID", the same key initData reads, so the two must change together.
     */
    public static void launch(Activity context, String id) {
        Router.newIntent(context)
                .to(BeautifulGirlPageActivity.class)
                .putString("ID", id)
                .launch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setRootViewFitsSystemWindows(context, false);

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar becomes the action bar with an empty title, so only tvLogoNick can show the
        // name in the bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        // The expanded and in-between states both use white icons and a transparent nickname. Only
        // the collapsed state switches to black icons and shows the nickname in black, so the name
        // appears in the bar once the header has scrolled away.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    ivMenu.setImageResource(R.drawable.icon_menu_wite);
                    ivBack.setImageResource(R.drawable.icon_back_wite);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                    //展开状态

                } else if (state == State.COLLAPSED) {
                    ivMenu.setImageResource(R.drawable.icon_menu_black);
                    ivBack.setImageResource(R.drawable.icon_back_black);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_pure_black));
                    //折叠状态

                } else {
                    ivMenu.setImageResource(R.drawable.icon_menu_wite);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                    ivBack.setImageResource(R.drawable.icon_back_wite);
                    //中间状态

                }
            }

        });

        // Read as-is and put unchanged into the request map, including when the extra is absent.
        id = getIntent().getStringExtra("ID");

        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        // init does not run here; it waits for showData to receive a successful -1 reply.
        getP().getSomeoneInfo(-1, map);
    }

    /**
     * Requires userInfo to be loaded and its albums list and userIdentity to be present, because
     * both are used directly. It runs on every successful -1 reply and rebuilds the banner, the
     * texts and the tab list each time.
     */
    public void init() {
        List<Photo> photos = userInfo.getAlbums();
        images = new ArrayList<>();
        for (Photo photo : photos) {
            images.add(photo.getImgUrl());
        }
        imgArr = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            imgArr[i] = images.get(i);
        }
        banner.setAdapter(new BannerAdapter(context, images));
        // The placeholder shows only when the album is empty.
        if (images.size() > 0) {
            rlNoPic.setVisibility(View.GONE);
        } else {
            rlNoPic.setVisibility(View.VISIBLE);
        }

        tvLogoNick.setText(userInfo.getNickname());
        tvName.setText(userInfo.getNickname());
        // For identity ids 3, 4 and 6, getName replaces the nickname in both the header and the
        // bar title, but only when getName is non-empty. All other identities keep the nickname.
        if (userInfo.getUserIdentity().getIdentityId() == 3 || userInfo.getUserIdentity().getIdentityId() == 4 || userInfo.getUserIdentity().getIdentityId() == 6) {
            if (!TextUtils.isEmpty(userInfo.getName())) {
                tvName.setText(userInfo.getName());
                tvLogoNick.setText(userInfo.getName());
            }
        }
        if (userInfo.getIsMate() == 1) {
            //是恋人才显示
            rlLove.setVisibility(View.VISIBLE);
        } else {
            rlLove.setVisibility(View.GONE);
        }
        // Sex 1 shows the boy icon; any other value shows the girl icon.
        if (userInfo.getSex() == 1) {
            ivSex.setImageResource(R.mipmap.icon_boy);
        } else {
            ivSex.setImageResource(R.mipmap.icon_girl);
        }
        // Verify status 2 shows both badges; any other value hides them.
        if (userInfo.getVerifyStatus() == 2) {
            ivReal.setVisibility(View.VISIBLE);
            ivReal1.setVisibility(View.VISIBLE);
        } else {
            ivReal.setVisibility(View.GONE);
            ivReal1.setVisibility(View.GONE);
        }

        // For example, age 25 with province name P gives "25岁 | P". Age -1 drops the age part and
        // leaves just "P", and an empty province leaves only the age part.
        StringBuffer sb = new StringBuffer();
        if (userInfo.getAge() != -1) {
            sb.append(userInfo.getAge() + "岁" + " | ");
        }
        if (!TextUtils.isEmpty(userInfo.getProvinceName())) {
            sb.append(userInfo.getProvinceName());
        }
        tvMsgDes.setText(sb.toString());

        tvFocus.setVisibility(View.VISIBLE);
        // Like types 0, -1 and 3 show the follow prompt in the primary colour, 2 shows followed
        // and 4 shows mutual (both in the disabled colour). Any other value leaves the layout's
        // text on a visible button.
        if (userInfo.getLikeType() == 0 || userInfo.getLikeType() == -1 || userInfo.getLikeType() == 3) {
            tvFocus.setText("+ 关注");
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        if (userInfo.getLikeType() == 2) {
            tvFocus.setText("已关注");
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
        }
        if (userInfo.getLikeType() == 4) {
            tvFocus.setText("互相关注");
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
        }


        // The avatar is loaded at 200x200 with a placeholder, no fade animation and full disk
        // caching.
        Glide.with(context).load(userInfo.getAvatar())
                .placeholder(R.drawable.temp_001)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(200, 200)
                .into(ivHead);
        // With 4 photos the indicator starts at "1/4"; an empty album shows "0/0".
        if (images.size() > 0) {
            tvIndicator.setText("1/" + images.size());
        } else {
            tvIndicator.setText("0/0");
        }
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageGalleryActivity.show(context, userInfo.getAvatar(), false);
            }
        });
        banner.addOnBannerChangeListener(new BannerView.OnBannerChangeListener() {
            @Override
            public void onViewScrolled(int position, float positionOffset) {

            }

            @Override
            public void onViewSelected(int position) {
                // Banner positions start at zero, so selecting the third of four photos shows
                // "3/4".
                tvIndicator.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onViewStateChanged(int state) {

            }
        });
        banner.setBannerOnItemClickListener(new BannerView.OnBannerItemClicklistener() {
            @Override
            public void onItemClick(int position) {
                // Opens the gallery at the tapped position, using imgArr built above.
                ImageGalleryActivity.show(context, imgArr, position);
            }
        });

        tvFansCount.setText(userInfo.getFansCount() + "个粉丝");

        // fragments and titles are index-aligned lists handed to the adapter together, so every
        // fragments.add needs a matching titles.add in the same order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BeautyMsgFragment(userInfo));
        fragments.add(DynamicBeautyOscFragment.instantiate(userInfo.getId()));
        fragments.add(VideoOscFragment.instantiate(userInfo, 0));

        List<String> titles = new ArrayList<>();


        // Both branches add the same first title; the branch only decides rlInvite, which is
        // hidden for identity 7 or -1.
        if (userInfo.getUserIdentity().getIdentityId() == 7 || userInfo.getUserIdentity().getIdentityId() == -1) {
            titles.add("资料");
            rlInvite.setVisibility(View.GONE);

        } else {
            titles.add("资料");
            rlInvite.setVisibility(View.VISIBLE);

        }
        rlChat.setVisibility(View.VISIBLE);
        // The counts go into the tab labels, so for example a moments count of 12 gives "动态(12)".
        titles.add("动态(" + userInfo.getMomentsCount() + ")");
        titles.add("视频(" + userInfo.getVideosCount() + ")");


        // Identity 3 and identity 6 each add a different pair of tabs, giving five tabs in total.
        // Every other identity keeps three.
        if (userInfo.getUserIdentity().getIdentityId() == 3) {
            fragments.add(new LawyerDynamicFragment(userInfo.getId() + ""));
            fragments.add(new LawyerReplayFragment(userInfo.getId() + ""));
            titles.add("说法");
            titles.add("解答");
        }
        if (userInfo.getUserIdentity().getIdentityId() == 6) {
            fragments.add(new DoctorDynamicFragment(userInfo.getId() + ""));
            fragments.add(new DoctorReplayfragment(userInfo.getId() + ""));
            titles.add("文章");
            titles.add("解答");
        }

        // The first init creates the adapter; reloads swap its contents, so the pager and tabs
        // keep the same adapter object.
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragments, titles);
        }
        // Keeps up to three pages on each side of the current one alive, so with at most five tabs
        // the middle tab keeps every page.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(stateAdapter);
        // Called after setAdapter so the tab strip is built from the adapter's titles.
        tabLayout.setViewPager(viewPager);
        // Returns to the first tab on every init, including the reload after a follow.
        viewPager.setCurrentItem(0);
    }

    @Override
    public PBlend newP() {
        // Built with the activity context; the base class hands it out through getP.
        return new PBlend(context);
    }


    @Override
    public void showError(int num, NetError error) {
        // A null error shows nothing. Otherwise the error message is shown, whatever the request
        // code.
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int i, Object data) {
        // For -1, code 200 stores the result and runs init; any other code only shows the server's
        // message.
        if (i == -1) {
            Info info = (Info) data;
            if (info.getCode() == 200) {
                userInfo = info.getResult();
                init();
            } else {
                QMUtil.showMsg(context, info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // For -4, a successful follow re-requests the profile with the original id string, which
        // runs init again.
        if (i == -4) {
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

                Map<String, String> map = new HashMap<>();
                map.put("userId", id);
                getP().getSomeoneInfo(-1, map);

            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // For -6, only a message is shown; the profile is not reloaded and the page stays open.
        if (i == -6) {

            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "拉黑成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_beautiful_girl_page;
    }

}
