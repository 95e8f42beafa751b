/*
 * Shows the signed-in user's own profile page. The header has an album banner with a position
 * indicator, the nickname, a sex icon, an identity label, an age and province line and the avatar,
 * and below it sits a three-page pager with a publish button whose label follows the page.
 * initData reads the cached account from AccountManager and passes it to init, which fills the
 * header and builds the pager. When an UpdateInfoEvent arrives, the presenter is asked for fresh
 * data under tag -18. showData saves a successful result and passes it to update, which repaints
 * the header and reinitialises the first page without rebuilding the pager.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.util.StatusBarUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.blend.adapter.BannerAdapter;
import com.lanvero.bfqsh.components.blend.fragment.VideoOscFragment;
import com.lanvero.bfqsh.components.improve.user.activity.UserInfoActivity;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.components.my.fragment.BeautyMsgMyFragment;
import com.lanvero.bfqsh.components.my.fragment.DynamicBeautyMyOscFragment;
import com.lanvero.bfqsh.components.my.model.Photo;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.AppBarStateChangeListener;
import com.lanvero.bfqsh.widget.SquareRelativeLayout;
import com.lanvero.bfqsh.widget.banner.BannerView;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BeautifulGirlMyActivity extends XActivity<PMy> implements IntfMyV {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.banner)
    BannerView banner;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.rl_no_pic)
    SquareRelativeLayout rlNoPic;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_msg_des)
    TextView tvMsgDes;
    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.rl_photo)
    SquareRelativeLayout rlPhoto;
    @BindView(R.id.btn_pub)
    TextView btnPub;
    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_logo_nick)
    TextView tvLogoNick;
    /**
     * Declared here, but no method in this class reads it.
     */
    private int[] colors = {Color.BLACK, Color.BLUE, Color.CYAN,
            Color.RED};
    /**
     * Album image URLs. init and update both replace this list, and the banner page listener added
     * in init reads it on every page change.
     */
    private List<String> images;
    /**
     * Set once in initData from the account cache. The avatar tap reads it, and update does not
     * reassign it.
     */
    private UserInfo userInfo;
    private Disposable busDisposable;

    /**
     * Handles taps on every id listed in the annotation. The menu icon and the empty-album
     * placeholder both open AlbumActivity, and the header block opens UserInfoActivity.
     */
    @OnClick({R.id.btn_pub, R.id.rl_no_pic, R.id.ll_head_msg, R.id.iv_back, R.id.iv_menu, R.id.iv_head})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                AlbumActivity.launch(context);
                break;
            case R.id.rl_no_pic:
                AlbumActivity.launch(context);
                break;
            case R.id.ll_head_msg:
                UserInfoActivity.launch(context);
                break;
            case R.id.iv_head:
                // Opens the avatar full screen, using the URL from the profile loaded in initData.
                ImageGalleryActivity.show(context,userInfo.getAvatar(),false);
                break;
            case R.id.btn_pub:
                // The action depends on which pager page is showing, because init creates the
                // pages in this order: BeautyMsgMyFragment, DynamicBeautyMyOscFragment,
                // VideoOscFragment.
                switch (viewPager.getCurrentItem()) {
                    case 0:

                        break;
                    case 1:
                        // Any verify status other than 2 shows a two-button dialog. The neutral
                        // button closes it and opens UserVerifyActivity, and the negative button
                        // only closes it.
                        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                            new QMUIDialog.MessageDialogBuilder(context)
                                    .setTitle("提示")
                                    .setMessage("发布前，请实名认证！")
                                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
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
                                    })
                                    .create(R.style.QMUI_Dialog).show();
                        }
                        break;
                    case 2:
                        // The video page runs the same verification check, but it returns after
                        // the dialog, so the bottom sheet below is only offered to users whose
                        // status is 2.
                        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
                            new QMUIDialog.MessageDialogBuilder(context)
                                    .setTitle("提示")
                                    .setMessage("发布前，请实名认证！")
                                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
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
                                    })
                                    .create(R.style.QMUI_Dialog).show();
                           return;
                        } else {
                            // Sheet positions follow the order of addItem, so position 1 is the
                            // second item and opens VideoUpFileActivity.
                            new QMUIBottomSheet.BottomListSheetBuilder(context)
                                    .addItem("拍摄")
                                    .addItem("上传")
                                    .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                            dialog.dismiss();
                                            switch (position) {
                                                case 0:

                                                    break;
                                                case 1:
                                                    VideoUpFileActivity.launch(context);
                                                    break;
                                            }
                                        }
                                    })
                                    .build()
                                    .show();
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts this page through the MVP library's Router, and the page takes no extras.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity).to(BeautifulGirlMyActivity.class).launch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops the root view from reserving space for system bars, so the app bar header can draw
        // under the status bar.
        StatusBarUtil.setRootViewFitsSystemWindows(context, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar becomes the action bar with an empty title, and the nickname is shown in
        // tvLogoNick instead.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        // A profile change posted elsewhere triggers a refetch tagged -18; showData handles it
        // under that same tag. The subscription result is kept, and onDestroy disposes of it.
        busDisposable = BusProvider.getBus().toFlowable(UpdateInfoEvent.class).subscribe(new Consumer<UpdateInfoEvent>() {
            @Override
            public void accept(UpdateInfoEvent onputEvent) throws Exception {
                getP().myInfo(-18);
            }
        });
        // When the bar is expanded, the icons are white and the nickname is transparent. When it
        // is collapsed, the icons turn black and the nickname becomes visible in black. Any state
        // in between uses the expanded look.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    ivMenu.setImageResource(R.drawable.bianji1);
                    ivBack.setImageResource(R.drawable.icon_back_wite);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context,R.color.transparent));
                } else if (state == State.COLLAPSED) {
                    ivMenu.setImageResource(R.drawable.bianji2);
                    ivBack.setImageResource(R.drawable.icon_back_black);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context,R.color.qmui_config_color_pure_black));
                } else {
                    ivMenu.setImageResource(R.drawable.bianji1);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context,R.color.transparent));
                    ivBack.setImageResource(R.drawable.icon_back_wite);
                }
            }
        });
        // The header is first filled from the local account cache; no network call is made here.
        userInfo = AccountManager.getInstance().getUserInfo();
        init(userInfo);

    }
    /**
     * Refreshes the header from a newly fetched profile. Unlike init, it does not touch the pager
     * adapter, the tabs or the banner page listener.
     */
    private void update(UserInfo userInfo){
        // The -18 response arrives through showData and can come after the activity has been
        // destroyed, so this check keeps it from writing into released views.
        if(isDestroyed()){
            return;
        }
        // Iterates getAlbums directly, so the profile must carry a non-null list; an empty list is
        // allowed and shows the placeholder.
        List<Photo> photos = userInfo.getAlbums();
        images = new ArrayList<>();
        for (Photo photo : photos) {
            images.add(photo.getImgUrl());
        }
        banner.setAdapter(new BannerAdapter(context, images));
        banner.setBannerOnItemClickListener(new BannerView.OnBannerItemClicklistener() {
            @Override
            public void onItemClick(int position) {
                AlbumActivity.launch(context);
            }
        });
        // The indicator listener added in init reads the images field, so a refresh adds none.
        // An empty album shows the placeholder; the indicator below then reads "0/0".
        if (images.size() > 0) {
            rlNoPic.setVisibility(View.GONE);
        } else {
            rlNoPic.setVisibility(View.VISIBLE);
        }
        if (images.size() > 0) {
            tvIndicator.setText("1/" + images.size());
        } else {
            tvIndicator.setText("0/0");
        }
        tvName.setText(userInfo.getNickname());
        tvLogoNick.setText(userInfo.getNickname());
        if (userInfo.getSex() == 1) {
            ivSex.setImageResource(R.mipmap.icon_boy);
        } else {
            ivSex.setImageResource(R.mipmap.icon_girl);
        }
        // Like init, the refresh shows the identity label and includes the age part of the
        // text.
        tvLabel.setVisibility(View.VISIBLE);
        tvLabel.setText(userInfo.getUserIdentity().getIdentityName());
        // An age of -1 leaves out the age part. For example, age 25 with a non-empty province P
        // gives "25岁 | P", and age 25 with an empty province gives "25岁 | ".
        StringBuffer msg = new StringBuffer();
        if (userInfo.getAge() != -1) {
            msg.append(userInfo.getAge() + "岁 | ");
        }
        if (!TextUtils.isEmpty(userInfo.getProvinceName())) {
            msg.append(userInfo.getProvinceName());
        }
        tvMsgDes.setText(msg.toString());
        // Loads the avatar at high priority with no fade, so the new image replaces the old one at
        // once.
        Glide.with(context).load(userInfo.getAvatar())
                .priority(Priority.HIGH)
                .dontAnimate()
                .into(new GlideDrawableImageViewTarget(ivHead) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });
        // This cast holds because init puts a BeautyMsgMyFragment first in the adapter's list.
        // Calling init on it refreshes the first page with the saved profile.
        BeautyMsgMyFragment beautyMsgMyFragment = (BeautyMsgMyFragment) stateAdapter.getItem(0);
        beautyMsgMyFragment.init();
    }
    /**
     * Fills the header for the first time and builds the pager. The fill steps match update, and
     * this method also adds the banner page listener and the tabs.
     */
    private void init(UserInfo userInfo) {
        List<Photo> photos = userInfo.getAlbums();
        images = new ArrayList<>();
        for (Photo photo : photos) {
            images.add(photo.getImgUrl());
        }
        banner.setAdapter(new BannerAdapter(context, images));
        banner.setBannerOnItemClickListener(new BannerView.OnBannerItemClicklistener() {
            @Override
            public void onItemClick(int position) {
                AlbumActivity.launch(context);
            }
        });
        // Page positions start at 0, so selecting the first of three images shows "1/3". Because
        // the listener reads the images field, it stays correct after update replaces the list.
        banner.addOnBannerChangeListener(new BannerView.OnBannerChangeListener() {
            @Override
            public void onViewSelected(int position) {
                tvIndicator.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onViewStateChanged(int state) {

            }

            @Override
            public void onViewScrolled(int position, float positionOffset) {

            }
        });
        if (images.size() > 0) {
            rlNoPic.setVisibility(View.GONE);
        } else {
            rlNoPic.setVisibility(View.VISIBLE);
        }
        if (images.size() > 0) {
            tvIndicator.setText("1/" + images.size());
        } else {
            tvIndicator.setText("0/0");
        }
        tvName.setText(userInfo.getNickname());
        tvLogoNick.setText(userInfo.getNickname());
        if (userInfo.getSex() == 1) {
            ivSex.setImageResource(R.mipmap.icon_boy);
        } else {
            ivSex.setImageResource(R.mipmap.icon_girl);
        }
        tvLabel.setVisibility(View.VISIBLE);
        tvLabel.setText(userInfo.getUserIdentity().getIdentityName());
        StringBuffer msg = new StringBuffer();
        if (userInfo.getAge() != -1) {
            msg.append(userInfo.getAge() + "岁 | ");
        }
        if (!TextUtils.isEmpty(userInfo.getProvinceName())) {
            msg.append(userInfo.getProvinceName());
        }
        tvMsgDes.setText(msg.toString());
        Glide.with(context).load(userInfo.getAvatar())
                .priority(Priority.HIGH)
                .dontAnimate()
                .into(new GlideDrawableImageViewTarget(ivHead) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });
        // The order of pages here is the order that click's btn_pub switch and onPageSelected rely
        // on: 0 is the BeautyMsgMyFragment, 1 the dynamic list for this user id, 2 the video list.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new BeautyMsgMyFragment());
        fragments.add(DynamicBeautyMyOscFragment.instantiate(userInfo.getId()));
        fragments.add(VideoOscFragment.instantiate(userInfo, 1));
        List<String> userCaseTypes = new ArrayList<>();
        // Both branches give the first tab the same title, whatever the identity id is.
        if (userInfo.getUserIdentity().getIdentityId() == 7 || userInfo.getUserIdentity().getIdentityId() == -1) {
            userCaseTypes.add("资料");
        } else {
            userCaseTypes.add("资料");
        }
        userCaseTypes.add("动态");
        userCaseTypes.add("视频");
        // Creates the adapter on the first call. Any later call passes new fragment and title
        // lists to the existing adapter instead of replacing it.
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, userCaseTypes);
        } else {
            stateAdapter.setFragments(getSupportFragmentManager(), fragments, userCaseTypes);
        }
        // With a limit of 3, none of the three pages is destroyed when another page is shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(stateAdapter);
        // Tabs take their titles from the adapter, so this runs after setAdapter.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // The listener is added after setCurrentItem(0), so the publish button's first state comes
        // from the layout, not from this callback. Page 0 hides the button, and pages 1 and 2 show
        // it with a page-specific label.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        btnPub.setVisibility(View.GONE);
                        break;
                    case 1:
                        btnPub.setVisibility(View.VISIBLE);
                        btnPub.setText("发布动态");
                        break;
                    case 2:
                        btnPub.setVisibility(View.VISIBLE);
                        btnPub.setText("发布视频");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shared between init, which creates or reuses it, and update, which reads its first item.
     */
    protected BaseFragmentAdapter stateAdapter;

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int tag, Object o) {
        switch (tag) {
            case -18:
                Info info = (Info) o;
                if (info.getCode() == 200) {
                    AccountManager.getInstance().saveUser(info.getResult());
                    update(info.getResult());
                } else if(info.getCode() == 10004){
                    AccountManager.getInstance().loginOut();
                    BusProvider.getBus().post(new ExitEvent());
                    QMUIDialog.MessageDialogBuilder  builder = new QMUIDialog.MessageDialogBuilder(context);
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
                    // Touches outside the dialog do not close it, but the back key still can.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                }else{
                    QMUtil.showMsg(context,info.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_beautiful_girl_my;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
    @Override
    protected void onDestroy() {
        // Disposing stops the UpdateInfoEvent subscription, so no refetch is started for a
        // destroyed activity. The null check covers an activity that is torn down before initData
        // ran.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
        BusProvider.getBus().unregister(this);
    }
}
