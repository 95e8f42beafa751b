/*
 * Shows another user's profile page. launch() passes the user id and a position through the
 * intent, and initData() sets up the toolbar, album strip and scroll listener before asking the
 * PBlend presenter for that person's info under tag 1. The presenter answers through showData(),
 * which stores the PersonInfo and then rebuilds the content tabs with initPost() and the header
 * with initInfo(). Until that field is set, the share menu and the click handlers take no action
 * on the profile. Follow, unfollow and block requests go out with tags -2, -3 and -4, and a
 * successful follow or unfollow reloads the profile so the header shows the new state.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.gxz.library.StickyNavLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseFragmentAdapter;
import com.lanvero.bfqsh.components.blend.adapter.PhotoAdapter;
import com.lanvero.bfqsh.components.blend.fragment.EvaluateFragment;
import com.lanvero.bfqsh.components.blend.model.PersonInfo;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.home.adapter.CompanylistAdapter;
import com.lanvero.bfqsh.components.my.activity.CenterVipActivity;
import com.lanvero.bfqsh.components.my.adapter.LabelAdapter;
import com.lanvero.bfqsh.components.my.fragment.SomeoneActiveFragment;
import com.lanvero.bfqsh.components.my.fragment.SomeoneArticleFragment;
import com.lanvero.bfqsh.components.my.fragment.SomeoneAskFragment;
import com.lanvero.bfqsh.components.my.fragment.SomeoneAssoFragment;
import com.lanvero.bfqsh.components.my.fragment.SomeoneRevealFragment;
import com.lanvero.bfqsh.components.my.fragment.SomeoneZcouPostFragment;
import com.lanvero.bfqsh.components.my.model.Photo;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.CustomViewPager;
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
 * Implements IntfBlendV so that the presenter from newP() can report results through showData()
 * and failures through showError(). Each callback is keyed by the integer tag given with the
 * request.
 */
public class SomeonePageActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_stick)
    StickyNavLayout stickyNavLayout;

    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_high)
    TextView tvHigh;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_ID)
    TextView tvID;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.recycler_album)
    XRecyclerView recyclerAlbum;
    @BindView(R.id.tab)
    QMUITabSegment tabContent;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager viewPagerContent;
    @BindView(R.id.ll_have_skill)
    LinearLayout llHaveSkill;
    @BindView(R.id.tab_skill)
    QMUITabSegment tabSkill;
    @BindView(R.id.viewpager_skill)
    CustomViewPager viewPagerSkill;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.btn_yuta)
    LinearLayout llInvite;
    @BindView(R.id.ll_love)
    LinearLayout llLove;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.toolbar_avatar)
    QMUIRadiusImageView toolBarAvatar;
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    @BindView(R.id.tv_title)
    TextView tvToolName;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_real)
    ImageView ivReal;
    @BindView(R.id.fl_skill)
    FrameLayout frameLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head_icon)
    QMUIRadiusImageView ivHeadIcon;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Placeholder drawables for the avatar loads. Only the entry at placeholderIndex is read, and
     * that index is never reassigned in this class, so the first drawable is the one used.
     */
    private int[] temps = new int[]{R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    private int placeholderIndex = 0;
    /**
     * Holds the self-introduction dialog so that onDestroy() can dismiss it. The membership, phone
     * and edit dialogs are not kept here.
     */
    private QMUIDialog dialog;
    /**
     * The theme passed to every builder.create() call in this class.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;

    /**
     * Both fields are assigned only when initInfo() fills the skill section.
     */
    private FragmentTransaction fragmentTransaction ;
    private FragmentManager supportFragmentManager;

    PhotoAdapter adapter = null;
    LabelAdapter labelAdapter = null;

    private List<Fragment> mFragmentList;


    /**
     * The user id from the "ID" extra. Profile reloads and the add-friend dialog reuse it, while
     * focus, block and album requests take the id from personInfo instead.
     */
    private String  id;
    private int position;
    /**
     * Created on the first profile load and reused afterwards, so that reloads swap new fragments
     * into the same adapter.
     */
    protected BaseFragmentAdapter stateAdapter;
    protected BaseFragmentAdapter stateAdapter1;


    /**
     * Null until the first profile response arrives. The menu and click handlers check it before
     * reading any profile data.
     */
    private PersonInfo personInfo = null;

    /**
     * The up arrow finishes the activity. The share item builds a web link from the loaded
     * profile, with the nickname in the title, the self-introduction as the description and a
     * fixed logo thumbnail, then opens the Umeng share panel for five channels. After opening the
     * panel the share case leaves the switch and returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            case R.id.share:
                // Before the profile has loaded there is no share URL, so the share item is
                // ignored.
                if (personInfo == null) break;
                UMWeb web = new UMWeb(personInfo.getResult().getShareUrl());
                web.setTitle(personInfo.getResult().getNickname()+"的商蜜主页");//标题
                web.setDescription(personInfo.getResult().getAboutme());//描述
                UMImage thumb =  new UMImage(context, "https://www.brand.example/static/images/logo.jpg");
                web.setThumb(thumb);  //缩略图
                new ShareAction(context)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QZONE,SHARE_MEDIA.QQ,SHARE_MEDIA.SINA)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                QMUtil.showLoading(context, "启动分享...", 2000);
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

        return super.onOptionsItemSelected(item);
    }

    /**
     * The extras are stored under the keys "ID" and "po", and initData() reads them back with the
     * same keys, so both places must change together.
     */
    public static void launch(Activity activity, String id, int position){
        Router.newIntent(activity)
                .to(SomeonePageActivity.class)
                .putSerializable("ID", id)
                .putInt("po", position)
                .launch();

    }

    /**
     * Inflates the menu whose share item is handled through R.id.share in onOptionsItemSelected().
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    /**
     * Builds a two-action prompt with the feature text placed before the fixed question. The
     * second action dismisses the dialog and opens the membership page.
     */
    public void notVip(String feature){
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("升级会员")
                .setMessage(feature+"仅对商蜜会员开放，是否升级会员？")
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
                        CenterVipActivity.launch(context);
                    }
                });
        builder.create(mCurrentDialogStyle).show();
    }

    /**
     * Shows the number in the message. The second action dismisses the dialog and passes the same
     * number to diallPhone().
     */
    public void lookPhone(String phone){
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle("手机号")
                .setMessage("该用户手机号为："+phone+"，是否拨打电话？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "拨打电话", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        diallPhone(phone);
                    }
                });
        builder.create(mCurrentDialogStyle).show();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. The
     * number is appended to "tel:" without any escaping.
     */
    public void diallPhone(String phoneNumber){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:"+phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * One handler serves every bound view. Each branch checks personInfo, so taps before the first
     * load do nothing. The video, block, phone and chat branches also need isLogin(context) to
     * return true before they look at the profile.
     */
    @OnClick({R.id.ll_introduce, R.id.ll_video, R.id.ll_phone, R.id.ll_share, R.id.btn_chat, R.id.btn_yuta,
    R.id.btn_add_friend, R.id.ll_love})
    public void click(View view){
        switch (view.getId()){
            case R.id.btn_yuta:
                if (personInfo != null){
                    Log.e("yueyuey", "yueyuey");
                    AccountManager.getInstance().isLogin(context);
                }
                break;
            case R.id.btn_add_friend:
                // focus() picks follow or unfollow from the profile's current likeType.
                if (personInfo != null) focus();
                break;
            case R.id.ll_video:
                // Logged-in members open the video page with the nickname and the numeric id as a
                // string. Non-members get the upgrade prompt.
                if (AccountManager.getInstance().isLogin(context)){
                    if (personInfo != null){
                        if (AccountManager.getInstance().getUserInfo().isVip()) {
                            SomeoneVideoActivity.launch(context, personInfo.getResult().getNickname(), personInfo.getResult().getId() + "");
                        }else {
                            notVip("查看小视频功能");
                        }
                    }
                }
                break;
            // This row is visible only when isMate is 1 (see initPost()). A tap opens the love
            // page for this user's id.
            case R.id.ll_love:
                if (personInfo != null){
                    Log.e("yueyuey", "yueyuey");
                    SomeoneLoveActivity.launch(context, "" + personInfo.getResult().getId());
                }
                break;
            case R.id.ll_introduce:
                if (personInfo != null){
                    // Kept in the dialog field so that onDestroy() can close it.
                    dialog = new QMUIDialog.MessageDialogBuilder(context)
                            .setMessage(personInfo.getResult().getAboutme())
                            .setTitle("个人简介")
                            .show();
                }
                break;
            case R.id.ll_share:
                if (AccountManager.getInstance().isLogin(context)){
                    if (personInfo != null){
                        // This branch sends byebye() with tag -4. showData() answers that tag with
                        // a block success tip or the server's error message.
                        Map<String, String> map = new HashMap<>();
                        map.put("userId", "" + personInfo.getResult().getId());
                        getP().byebye(map, -4);
                    }
                }
                break;
            case R.id.ll_phone:
                if (AccountManager.getInstance().isLogin(context)){
                    if (personInfo != null){
                        // If the user hides their number, nothing happens. Otherwise non-members
                        // get the upgrade prompt and members get the number dialog built from
                        // getAccount().
                        if (personInfo.getResult().isShowPhoneNumber()){
                            if (!AccountManager.getInstance().getUserInfo().isVip()) {
                                notVip("查看手机号功能");
                            }else {
                                lookPhone(personInfo.getResult().getAccount());
                            }
                        }
                    }
                }
                break;
            case R.id.btn_chat:
                if (AccountManager.getInstance().isLogin(context)){
                    if (personInfo != null){
                        // Only matched profiles (isMate 1) are gated for non-members. In every
                        // other case this branch takes no action.
                        if (personInfo.getResult().getIsMate() == 1 && !AccountManager.getInstance().getUserInfo().isVip()){
                            notVip("商恋聊天功能");
                        }
                    }
                }
                break;

        }
    }

    /**
     * Maps likeType to a request: -1, 0, 1 and 3 send a follow with tag -2, while 2 and 4 send an
     * unfollow with tag -3. The three checks are separate ifs, but their values do not overlap, so
     * at most one runs. The label set here comes before the response and may be replaced when a
     * successful reply reloads the profile.
     */
    private void focus() {
        if (personInfo.getResult().getLikeType() == -1 || personInfo.getResult().getLikeType() == 0 || personInfo.getResult().getLikeType() == 1 || personInfo.getResult().getLikeType() == 3){
            tvFocus.setText("关注");
            Map<String, String> map = new HashMap<>();
            map.put("userId", "" + personInfo.getResult().getId());
            getP().focus(-2, map);
        }if (personInfo.getResult().getLikeType() == 2){
            tvFocus.setText("已关注");
            Map<String, String> map = new HashMap<>();
            map.put("userId", "" + personInfo.getResult().getId());
            getP().cancelFocus(-3, map);
        }if (personInfo.getResult().getLikeType() == 4){
            tvFocus.setText("互相关注");
            Map<String, String> map = new HashMap<>();
            map.put("userId", "" + personInfo.getResult().getId());
            getP().cancelFocus(-3, map);
        }
    }

    /**
     * Order matters here. The toolbar must be the action bar before its up button is configured,
     * and initAdapter() must create the album adapter before any profile response reaches
     * adapter.setData() in initInfo(). Tag 1 is the same tag the reloads use, so every profile
     * response is handled in one place.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        initAdapter();
        initListener();
        id = getIntent().getStringExtra("ID");
        position = getIntent().getIntExtra("po", 0);
        //获取数据
        Map<String, String> map = new HashMap<>();
        // If the "ID" extra is missing, id is null and is put into the request map unchanged.
        map.put("userId", id);
        getP().getPersonInfo(1, map);
    }

    private void initListener() {
        // On every scroll, the photo row's top on screen is compared with the status bar height
        // plus the toolbar height. Once the row slides under the toolbar, the compact name bar
        // appears and the toolbar takes the primary colour; otherwise the toolbar stays
        // transparent. Example: with a 72 px status bar, a 168 px toolbar and the row at 200 px,
        // 200 < 240, so the bar shows.
        stickyNavLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                //判断状态栏的高度
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                // If the system dimen is not found, the height stays -1. The threshold then
                // becomes the toolbar height minus one.
                int statusBarHeight = -1;
                if (resourceId > 0) {
                    statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                }

                int[] outLocal = new int[2];
                llPhoto.getLocationOnScreen(outLocal);
                int toolTop = outLocal[1];
                int toolHeight = statusBarHeight + toolbar.getHeight();
                Log.e("pppp", outLocal[1] + ":::" + toolbar.getHeight());
                if (toolTop < toolHeight){
                    buttonBarLayout.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundResource(R.color.colorPrimary);
                }else {
                    buttonBarLayout.setVisibility(View.INVISIBLE);
                    toolbar.setBackgroundResource(android.R.color.transparent);
                }
            }
        });
    }

    /**
     * 编辑弹框
     */
    private void showEditTextDialog(String title, String hint, int type) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
        builder.setTitle(title)
                .setPlaceholder(hint)
                .setInputType(type)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("发送", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Both branches send the add-friend request with tag -2 and then dismiss
                        // the dialog. The extra field carries the typed text or an empty string,
                        // so an empty field still sends.
                        CharSequence text = builder.getEditText().getText();
                        if (text != null && text.length() > 0) {
                            String temp = text.toString();
                            Map<String, String> map = new HashMap<>();
                            map.put("userId", id);
                            map.put("extra", temp);
                            // Tag -2 is shared with follow, so showData() handles this reply the
                            // same way: a success tip and a profile reload.
                            getP().sendAddFriend(-2, map);
                            dialog.dismiss();
                        } else {
                            String temp = "";
                            Map<String, String> map = new HashMap<>();
                            map.put("userId", id);
                            map.put("extra", temp);
                            getP().sendAddFriend(-2, map);
                            dialog.dismiss();
                        }
                    }
                });
        builder.create(mCurrentDialogStyle).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_someone_page;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Only shows the error message. A failed load leaves personInfo as it was, so the handlers
     * keep relying on their null checks.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null){
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * The PersonInfo branch handles the profile load. After it, every response is cast to
     * BaseModel and acted on only for tags -4 (block), -2 (follow or add friend) and -3
     * (unfollow). A successful -2 or -3 requests the profile again with the original id, and that
     * reply comes back here to rebuild the page.
     */
    @Override
    public void showData(int tag, Object o) {
        if (o instanceof PersonInfo){
            personInfo = (PersonInfo) o;
            initPost(personInfo);
        }
        BaseModel m = (BaseModel) o;
        if (tag == -4){
            // Code 200 counts as success. Any other code shows the server's message with a failure
            // icon.
            if (m.getCode() == 200){
                QMUtil.showMsg(context, "拉黑成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else {
                QMUtil.showMsg(context, m.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -2){
            if (m.getCode() == 200){
                QMUtil.showMsg(context, "关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                Map<String, String> map = new HashMap<>();
                map.put("userId", id);
                getP().getPersonInfo(1, map);
            }else {
                QMUtil.showMsg(context, m.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (tag == -3){
            if (m.getCode() == 200){
                QMUtil.showMsg(context, "取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                Map<String, String> map = new HashMap<>();
                map.put("userId", id);
                getP().getPersonInfo(1, map);
            }else {
                QMUtil.showMsg(context, m.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    /**
     * Rebuilds all six content fragments on every load, giving each this user's numeric id as a
     * string. Titles in list and fragments in mFragmentList are paired by index, so a new tab must
     * be added to both at the same position.
     */
    private void initPost(PersonInfo personInfo){
        List<String> list = new ArrayList<>();
        // The love row follows isMate on every load: shown for 1 and hidden for any other value.
        if (personInfo.getResult().getIsMate() == 1){
            llLove.setVisibility(View.VISIBLE);
        }else {
            llLove.setVisibility(View.GONE);
        }
        list.add("商会");
        list.add("商道");
        list.add("商爆");
        list.add("商询");
        list.add("商筹");
        list.add("商聚");
        //初始化fragment
        mFragmentList = new ArrayList<>();

        personInfo.getResult().getIsMate();
        SomeoneAssoFragment assoFragment = new SomeoneAssoFragment("" + personInfo.getResult().getId());
        mFragmentList.add(assoFragment);
        SomeoneArticleFragment articleFragment = new SomeoneArticleFragment("" + personInfo.getResult().getId());
        mFragmentList.add(articleFragment);
        SomeoneRevealFragment revealFragment = new SomeoneRevealFragment(""+personInfo.getResult().getId());
        mFragmentList.add(revealFragment);
        SomeoneAskFragment askFragment = new SomeoneAskFragment("" + personInfo.getResult().getId());
        mFragmentList.add(askFragment);
        SomeoneZcouPostFragment zcouPostFragment = new SomeoneZcouPostFragment("" + personInfo.getResult().getId());
        mFragmentList.add(zcouPostFragment);
        SomeoneActiveFragment activeFragment = new SomeoneActiveFragment("" + personInfo.getResult().getId());
        mFragmentList.add(activeFragment);
        // The adapter is created once. On reloads, setFragments() hands the new fragments and
        // titles to the existing adapter instead of building a second one.
        if (stateAdapter == null) {
            stateAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, list);
        }else {
            stateAdapter.setFragments(getSupportFragmentManager(), mFragmentList, list);
        }
        //绑定适配器
        viewPagerContent.setAdapter(stateAdapter);
        // Every load resets the pager to the first tab without animation.
        viewPagerContent.setCurrentItem(0, false);
        //添加选项卡
        tabContent.setDefaultNormalColor(ContextCompat.getColor(context, R.color.text_primary));
        tabContent.setDefaultSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // The loop runs over the fragment count, which matches the number of titles.
        tabContent.reset();
        for (int i = 0; i < mFragmentList.size(); i++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(list.get(i));
            tabContent.addTab(tab);
        }
        // 16 dp converted to pixels serves both as the gap between scrollable tabs and as the
        // strip's left and right padding.
        int space = QMUIDisplayHelper.dp2px(context, 16);

        tabContent.setHasIndicator(true);
        tabContent.setMode(QMUITabSegment.MODE_SCROLLABLE);
        tabContent.setItemSpaceInScrollMode(space);
        tabContent.setupWithViewPager(viewPagerContent, false);
        tabContent.setPadding(space, 0, space, 0);

        //初始化信息部分
        initInfo(personInfo);
    }

    /**
     * Fills the header from the result bean and runs after initPost() on each load, so most views
     * are set again each time. The VIP and verified badges are only ever switched to visible here,
     * never hidden.
     */
    public void initInfo(PersonInfo info){
        PersonInfo.ResultBean result = info.getResult();
        //头像信息
        Glide.with(context).load(result.getAvatar()).into(ivHeadIcon);
        Glide.with(context).load(result.getAvatar()).into(toolBarAvatar);
        // Each avatar view gets two requests. In Glide a later into() on the same view replaces
        // the earlier request, so these placeholder and source disk-cache settings are the ones in
        // effect.
        Glide.with(context).load(result.getAvatar()).placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex])).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(ivHeadIcon) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
            }
        });
        Glide.with(context).load(result.getAvatar()).placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex])).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(toolBarAvatar) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
            }
        });
        //名字
        if(!ObjectUtil.isEmpty(result.getUserIdentity())) {
            if (result.getUserIdentity().getIdentityId() == 4 || result.getUserIdentity().getIdentityId() == 3 || result.getUserIdentity().getIdentityId() == 6 ){
                tvName.setText(result.getName());
            }else {
                tvName.setText(result.getNickname());
            }
        }else {
            tvName.setText(result.getNickname());
        }
        tvToolName.setText(result.getNickname() );
        // Ages 0 and -1 give a blank label. An age of 30 shows as "30岁".
        if (result.getAge() == 0 || result.getAge() == -1){
            tvAge.setText("" );
        }else {
            tvAge.setText(result.getAge() + "岁");
        }
        //获取公司
        result.getCompanyPositionList();
        // Only the first company and position appear in the header. With two or more entries the
        // arrow shows, and tapping the row opens a dialog that lists them all through
        // CompanylistAdapter.
        if (result.getCompanyPositionList() != null && result.getCompanyPositionList().size() > 0){
            tvCompany.setText(result.getCompanyPositionList().get(0).getCompany());
            tvJob.setText(" | " + result.getCompanyPositionList().get(0).getPosition());
            if (result.getCompanyPositionList().size() > 1){
                ivMore.setVisibility(View.VISIBLE);
                // The listener is attached only in the several-entries case. A later reload with
                // fewer entries hides the arrow but does not remove a listener set earlier.
                llCompany.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View view = inflater.inflate(R.layout.dialog_company_list, null);
                        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(new CompanylistAdapter(context, result.getCompanyPositionList()));
                        AlertDialog alertDialog = new AlertDialog.Builder(context)
                                .setView(view)
                                .setCancelable(true)
                                .create();
                        alertDialog.show();
                    }
                });
            }else {
                ivMore.setVisibility(View.GONE);
            }
        }else {
            ivMore.setVisibility(View.GONE);

        }
        //身高
        if (-1 == result.getHeight()){
            tvHigh.setText("");
        }else {
            tvHigh.setText(" | " + result.getHeight() + "cm");
        }
        //体重
        if (-1 == result.getWeight()){
            tvWeight.setText("");
        }else {
            tvWeight.setText(" | " + result.getWeight() + "kg");
        }
        tvID.setText(" | ID" + result.getId());
        //简介
        tvIntroduce.setText(result.getAboutme());
        //标签
        if (result.getUserIdentity() != null){
            tvLabel.setText(result.getUserIdentity().getIdentityName());
        }
        //相册
        adapter.setData(result.getAlbums());
        if (result.isVip()){
            ivVip.setVisibility(View.VISIBLE);
        }
        if (result.getVerifyStatus() == 2){
            ivReal.setVisibility(View.VISIBLE);
        }
        // Only likeType -1, 0, 2 and 4 set the follow label here. Values 1 and 3 leave the current
        // text as it is.
        if (result.getLikeType() == -1){
            tvFocus.setText("关注");
        }
        if (result.getLikeType() == 0){
            tvFocus.setText("关注");
        }
        if (result.getLikeType() == 2){
            tvFocus.setText("已关注");
        }
        if (result.getLikeType() == 4){
            tvFocus.setText("互相关注");
        }
        // A non-empty token counts as logged in. The video label then depends on the viewer's
        // membership, and the phone label also depends on whether this user shows their number.
        // Logged-out viewers see the login text on both.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if (result.isShowPhoneNumber()){
                if (AccountManager.getInstance().getUserInfo().isVip()){
                    tvPhone.setText("查看用户手机号");
                }else {
                    tvPhone.setText("升级会员");
                }
            }else {
                tvPhone.setText("该用户未允许公开");
            }
            if (AccountManager.getInstance().getUserInfo().isVip()){
                tvVideo.setText("查看用户小视频");
            }else {
                tvVideo.setText("升级会员");
            }
            
        }else {
            tvVideo.setText("登录查看");
            tvPhone.setText("登录查看");
        }
        //是否有特色
       if (result.getIdentityType() == 1){
            llHaveSkill.setVisibility(View.VISIBLE);
            llInvite.setVisibility(View.VISIBLE);
            if (result.getUserIdentity() != null){
                supportFragmentManager = getSupportFragmentManager();
                fragmentTransaction = supportFragmentManager.beginTransaction();
                EvaluateFragment fragment = new EvaluateFragment(result.getUserIdentity(), result.getNickname());
                fragmentTransaction.replace(R.id.fl_skill, fragment).commit();
            }
        }else {
            llHaveSkill.setVisibility(View.GONE);
            llInvite.setVisibility(View.GONE);
        }
        // Runs after every header change above, so the sticky layout works from the final set of
        // visible header views.
        stickyNavLayout.updateTopViews();
    }

    /**
     * Sets up a horizontal album strip with a transparent divider sized by R.dimen.dp3 and
     * pull-to-refresh turned off. getAdapter() creates the shared PhotoAdapter at this point.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerAlbum.setLayoutManager(manager);
        recyclerAlbum.verticalDivider(android.R.color.transparent, R.dimen.dp3);
        recyclerAlbum.setAdapter(getAdapter());
        recyclerAlbum.setRefreshEnabled(false);
    }

    /**
     * Creates the adapter only once. Any photo tap opens the album page for the loaded user, not a
     * view of the tapped photo. The tap handler reads personInfo, which showData() sets before
     * initInfo() fills the list.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PhotoAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Photo, PhotoAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Photo photo, int tag, PhotoAdapter.ViewHolder holder) {
                    super.onItemClick(position, photo, tag, holder);
                    SomeoneAlbumActivity.launch(context, ""+personInfo.getResult().getId());
                }
            });
        }
        return adapter;

    }


    /**
     * The same create-once pattern, applied to the label adapter.
     */
    public SimpleRecAdapter getlabelAdapter() {
        if (labelAdapter == null) {
            labelAdapter = new LabelAdapter(context);
        }

        return labelAdapter;

    }


    /**
     * Dismisses the introduction dialog if one was created, so it is not left showing over a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null){
            dialog.dismiss();
        }
    }
}
