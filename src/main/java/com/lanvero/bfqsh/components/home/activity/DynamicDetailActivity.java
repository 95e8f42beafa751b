/*
 * Shows one feed post in detail and lets a logged-in user like it, comment or reply, share it,
 * follow its author and send the author a tip. Every network request goes through the PHome
 * presenter with an integer tag, and every result comes back to showData, which uses that tag (or
 * the result type) to update views or start the next step. Post detail (tag -3) is loaded first
 * and drawn by init, and many later actions reload it. Comments are paged into the XRecyclerView,
 * with the page number as the tag. Tipping runs finance info (-6), then the pay popup, then buy,
 * then an Alipay (-5), WeChat (-4) or balance (-7) payment, then a server check (-9/-10); the
 * comment box is a separate window that showEditor adds and removes.
 */
package com.lanvero.bfqsh.components.home.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.components.blend.activity.SomeonePageActivity;
import com.lanvero.bfqsh.components.blend.adapter.NinepicAdapter;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.Money;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.PersonFilter;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.home.adapter.CompanylistAdapter;
import com.lanvero.bfqsh.components.home.adapter.DynamicCommentsAdapter;
import com.lanvero.bfqsh.components.home.event.DynamicPriseEvent;
import com.lanvero.bfqsh.components.home.event.HomeRefreshEvent;
import com.lanvero.bfqsh.components.home.model.Comment;
import com.lanvero.bfqsh.components.home.model.Comments;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.model.DynamicInfo;
import com.lanvero.bfqsh.components.home.present.IntfHomeV;
import com.lanvero.bfqsh.components.home.present.PHome;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.MD5Util;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.widget.MultiImageView;
import com.lanvero.bfqsh.widget.WindowManagerView;
import com.lanvero.bfqsh.widget.ikninephotoview.IKNinePhotoView;
import com.lanvero.bfqsh.wxapi.WeChatPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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
 * Implements CommonPopupWindow.ViewInterface so the pay popup's child views are wired in
 * getChildView. It also implements WeChatPayCallback and registers itself on App in initData, so
 * WeChat payment result codes reach onWeChatPay.
 */
public class DynamicDetailActivity extends XActivity<PHome> implements IntfHomeV, CommonPopupWindow.ViewInterface, WeChatPayCallback {
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Message.what value that the Alipay worker thread posts to mHandler; handleMessage acts only
     * on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The list entry passed in by launch. Its id keys every request about this post, and its liked
     * flag and like count are changed locally when a like response (-1) arrives.
     */
    private Dynamic.ResultBean.ListBean item;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    /**
     * Comment, like and tip need a login through AccountManager.isLogin; share does not. Comment
     * and share also do nothing until the detail response (-3) has set dynamicInfo.
     */
    @OnClick({R.id.rl_sang, R.id.rl_prise, R.id.rl_comment, R.id.rl_share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_comment:
                if (AccountManager.getInstance().isLogin(context)) {
                    if (dynamicInfo != null)
                    {
                        // When the server marks comments as limited, the editor is not opened and
                        // a message is shown instead.
                        if (!dynamicInfo.getResult().isCommentLimit()) {
                            // Passing null opens the box for a top-level comment. showEditor
                            // toggles, so a second tap while the box is open closes it.
                            showEditor(null);
                        } else {
                            QMUtil.showMsg(context, "已被限制", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        }
                    }


                }
                break;
            case R.id.rl_prise:
                if (AccountManager.getInstance().isLogin(context)) {
                    Map<String, String> param = new HashMap<>();
                    // Sent with tag -1. showData then flips item's liked state and adjusts its
                    // count by one, without reloading the detail.
                    param.put("momentId", item.getId() + "");
                    PHome p = getP();
                    p.dynamicPrise(-1, param);
                }
                break;
            case R.id.rl_sang:
                // Tipping first fetches the user's finance info; the popup is built only when that
                // response (-6) arrives.
                if (AccountManager.getInstance().isLogin(context))
                    showPay(view);
                break;
            case R.id.rl_share:
                if (dynamicInfo != null)
                {
                    if (!dynamicInfo.getResult().isForwardLimit()) {
                        // The share card uses the server-provided shareUrl, the author's nickname
                        // followed by a fixed suffix as title, and the post content as
                        // description.
                        UMWeb web = new UMWeb(dynamicInfo.getResult().getShareUrl());
                        web.setTitle(dynamicInfo.getResult().getUser().getNickname() + "的商机");//标题
                        web.setDescription(dynamicInfo.getResult().getContent());//描述
                        web.setThumb(new UMImage(context, "https://www.app.example/static/images/logo.jpg"));
                        new ShareAction(context)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                        QMUtil.showLoading(DynamicDetailActivity.this.context, "启动分享...", 2000);
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        QMUtil.showMsg(DynamicDetailActivity.this.context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                                        // After a successful share, the share is reported with tag
                                        // -12, and showData answers by reloading the detail so the
                                        // forward count is redrawn.
                                        Map<String, String> param = new HashMap<>();
                                        param.put("momentId", dynamicInfo.getResult().getId() + "");
                                        PHome p=getP();
                                        p.shareNumDynamic(param,-12);
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        QMUtil.showMsg(DynamicDetailActivity.this.context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        QMUtil.showMsg(DynamicDetailActivity.this.context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                    }
                                })
                                .open();
                    } else {
                        QMUtil.showMsg(context, "已被限制", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    }
                }
                break;
        }
    }

    /**
     * Stores the tapped view because the popup is shown later, anchored at tagView, from the -6
     * branch of showData.
     */
    private void showPay(View tagView) {
        this.tagView = tagView;
        getP().getFinanceMsg(-6);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Posts HomeRefreshEvent before finishing so subscribers can reload after likes,
                // comments or follows made here. Only the toolbar home item takes this path in
                // this method.
                BusProvider.getBus().post(new HomeRefreshEvent());
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts the entry under "data" and its list position under "po"; initData reads both back with
     * the same keys.
     */
    public static void launch(Activity activity, Dynamic.ResultBean.ListBean item, int position) {
        Router.newIntent(activity).to(DynamicDetailActivity.class).putSerializable("data", item).putInt("po",position).launch();
    }

    /**
     * Created anew on every finance response (-6) and dismissed in onDestroy if it exists.
     */
    private CommonPopupWindow popupWindow;

    @BindView(R.id.tv_title)
    TextView tvToolName;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    /**
     * Order matters: the action bar is set up, the WeChat callback is registered, the extras are
     * read, the detail is requested (-3), the comment-box window view is inflated and wired, and
     * only then is the adapter set up and the first comment page requested.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        // From here on, App routes WeChat payment results to this activity's onWeChatPay.
        App.getInstance().weChatPayCallback = this;
        item = (Dynamic.ResultBean.ListBean) getIntent().getSerializableExtra("data");
        // Defaults to 0 when the extra is missing. It is used only to pick a placeholder avatar
        // through position % 6.
        position=getIntent().getIntExtra("po",0);
        Map<String, String> param = new HashMap<>();
        param.put("momentId", item.getId() + "");
        getP().getDynamicInfo(-3,param);
        manager = getWindowManager();
        // The comment box view is inflated once and reused. showEditor attaches it to the window
        // manager and detaches it again, and it is never re-inflated.
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = viewInput.findViewById(R.id.et_input);
        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);

        // When the box window has focus, the back key goes to this listener. Because the box is
        // open at that moment, showEditor(null) closes it. Returning false leaves the event
        // unconsumed.
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showEditor(null);
                }
                return false;
            }
        });
        // viewTouch is the area of the input layout outside the text field. Tapping it closes the
        // box through the same toggle.
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });
        initAdapter();
        // map is shared with onLoadMore and with the -2 reload, which overwrite pageNum. The page
        // number is also passed as the tag, so showData replaces the list on tag 1 and appends on
        // any other page.
        map.put("momentId", item.getId() + "");
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        getP().getDynamicComments(1, map);
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty checks only for length zero, so whitespace-only text is still
                // sent.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                Map<String, String> param = new HashMap<>();
                param.put("momentId", item.getId() + "");
                param.put("content", etInput.getText().toString());
                // For a top-level comment toUid is sent as an empty string; when replying it is
                // the id of the user picked in the list.
                if (currentReplyUser != null)
                    param.put("toUid", currentReplyUser.getId() + "");
                else param.put("toUid", "");
                PHome p = getP();
                p.dynamicComment(-2, param);
                // Closes the box right after sending; the response comes back as tag -2.
                showEditor(null);
            }
        });

    }

    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.toolbar_avatar)
    QMUIRadiusImageView ivHeadIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_more1)
    LinearLayout ll_more1;
    @BindView(R.id.ll_more2)
    LinearLayout ll_more2;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_real)
    ImageView ivReal;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.ninePhotoView)
    IKNinePhotoView ninePhotoView;
    @BindView(R.id.tv_gong)
    TextView tvGong;
    @BindView(R.id.ll_supply)
    LinearLayout llSupply;
    @BindView(R.id.tv_xu)
    TextView tvXu;
    @BindView(R.id.ll_demand)
    LinearLayout llDmand;



    @BindView(R.id.tv_prise)
    TextView tvPrise;
    @BindView(R.id.tv_sang)
    TextView tvSang;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;

    /**
     * Index into temps for the avatar placeholder. It stays 0 until init sets it from position.
     */
    private int tempIndex = 0;
    private FinanceMsg.ResultBean finance;

    /**
     * userId is added only when it is non-empty. Follow and unfollow both use tag -11, so either
     * success makes showData reload the detail and redraw this button.
     */
    private void focus(DynamicInfo.ResultBean data) {
        Map<String, String> param = new HashMap<>();
        if (!ObjectUtil.isEmpty(data.getUserId()))
            param.put("userId", data.getUserId() + "");
        getP().focus(-11, param);
    }
    private void cancelFocus(DynamicInfo.ResultBean data){
        Map<String, String> param = new HashMap<>();
        if (!ObjectUtil.isEmpty(data.getUserId()))
            param.put("userId", data.getUserId() + "");
        getP().cancelFocus( -11, param);
    }
    /**
     * Six placeholder drawables, one of which is chosen by position % 6.
     */
    private int[] temps = {
            R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006
    };
    private int position;
    /**
     * Draws the detail result into the header views. It runs on every -3 response, so it runs
     * again after a comment, a follow change or a share, and each run replaces the click listeners
     * set before.
     */
    public void init(final DynamicInfo.ResultBean data) {
        List<Object> list=new ArrayList<>();
        List<String> vlist=new ArrayList<>();
        vlist.add("https://ss1.baidu.com/6ONXsjip0QIZ8tyhnq/it/u=1877079619,2544231845&fm=85&app=52&f=JPEG?w=121&h=75&s=E634C56BDCA0A57412EC4C320300C0D2");
        // The nine-photo view is given a fixed one-entry URL list; nothing from data is passed to
        // it.
        NinepicAdapter adapter = new NinepicAdapter(this, vlist);
        ninePhotoView.setAdapter(adapter);
        tvRead.setText(data.getReadingNumber() + "阅读");
        tempIndex=position%6;
        if (!ObjectUtil.isEmpty(data.getUser())) {
            // The follow button state is read from data's user likeType: -1, 0 or 3 show "follow",
            // 2 shows "followed", and 4 shows "mutual". Any other value leaves the text and
            // listener from before unchanged.
            if (data.getUser().getLikeType() == -1 || data.getUser().getLikeType() == 0||data.getUser().getLikeType() == 3) {
                tvFocus.setText("关注");
                tvFocus.setBackgroundResource(R.drawable.shape_focus_r1);
                tvFocus.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(AccountManager.getInstance().isLogin(context)){
                            // Compares the logged-in user's id with the author's id, so users
                            // cannot follow themselves.
                            if (AccountManager.getInstance().getUserInfo().getId()==(item.getUser().getId())){
                                QMUtil.showMsg(context,"不能关注自己哦！",QMUITipDialog.Builder.ICON_TYPE_INFO);
                            }else {
                                focus(data);
                            }
                        }
                    }
                });
            }
            if (data.getUser().getLikeType() == 2) {
                tvFocus.setText("已关注");
                tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelFocus(data);
                    }
                });
            }
            if (data.getUser().getLikeType() == 4) {
                tvFocus.setText("互相关注");
                tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelFocus(data);
                    }
                });
            }

            // The same avatar is loaded into the header image and the toolbar image. Both use the
            // chosen placeholder, and DiskCacheStrategy.SOURCE keeps the original download on
            // disk.
            Glide.with(context).load(data.getUser().getAvatar())
                    .placeholder(ContextCompat.getDrawable(context, temps[tempIndex]))
                    .dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(ivHead) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                        }
                    });
            Glide.with(context).load(data.getUser().getAvatar())
                    .placeholder(ContextCompat.getDrawable(context, temps[tempIndex]))
                    .dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(ivHeadIcon) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                        }
                    });
            tvToolName.setText(data.getUser().getNickname());
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar opens the author's page, with the user id passed as a
                    // string.
                    SomeonePageActivity.launch(context,""+data.getUser().getId(),0);
                }
            });
            // identityType 0 shows the user's name; every other type shows the nickname.
            if (data.getUser().getIdentityType() == 0) {
                tvName.setText(data.getUser().getName());
            } else {
                tvName.setText(data.getUser().getNickname());
            }
            // The VIP and verified badges are only ever made visible here; nothing in this class
            // hides them again.
            if (data.getUser().isVip())
                ivVip.setVisibility(View.VISIBLE);
            if (data.getUser().getVerifyStatus() == 2)
                ivReal.setVisibility(View.VISIBLE);
            // Shows the first company and position. With more than one entry, the more arrow
            // appears and both info rows open a dialog that lists every entry through
            // CompanylistAdapter.
            if (data.getUser().getCompanyPositionList() != null && data.getUser().getCompanyPositionList().size() > 0) {
                tvCompany.setText(data.getUser().getCompanyPositionList().get(0).getCompany());
                tvJob.setText(data.getUser().getCompanyPositionList().get(0).getPosition());
                if (data.getUser().getCompanyPositionList().size() > 1) {
                    ivMore.setVisibility(View.VISIBLE);
                    ll_more1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            View view = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(new CompanylistAdapter(context, data.getUser().getCompanyPositionList()));
                            new androidx.appcompat.app.AlertDialog.Builder(context).setView(view).setCancelable(true).create().show();
                        }
                    });
                    ll_more2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            View view = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(new CompanylistAdapter(context, data.getUser().getCompanyPositionList()));
                            new androidx.appcompat.app.AlertDialog.Builder(context).setView(view).setCancelable(true).create().show();
                        }
                    });
                } else
                    ivMore.setVisibility(View.GONE);
            } else
                ivMore.setVisibility(View.GONE);
        }

        // For example, position 8 gives 8 % 6 = 2, which selects temp_003.
        tempIndex=position%6;
        tvContent.setText(data.getContent());
        tvTime.setText(TimeUtil.getTimeFormatText(data.getCreateTime()));

        tvGong.setText(data.getSupplyInfo());
        tvXu.setText(data.getDemandInfo());

        // A zero count shows the action's label instead of a number: likeCount 0 shows "点赞", and
        // likeCount 3 shows "3". The same rule applies to comments, tips and forwards below.
        if (data.getLikeCount() == 0) {
            tvPrise.setText("点赞");
        } else {
            tvPrise.setText(data.getLikeCount() + "");
        }
        if (data.getCommentCount() == 0) {
            tvComment.setText("评论");
        } else {
            tvComment.setText(data.getCommentCount() + "");
        }
        if (data.getRewardCount() == 0) {
            tvSang.setText("打赏");
        } else {
            tvSang.setText(data.getRewardCount() + "");
        }
        if (data.getForward() == 0) {
            tvShare.setText("分享");
        } else {
            tvShare.setText(data.getForward() + "");
        }
        tvCommentCount.setText("评论 "+data.getCommentCount()+"条");



        // TextUtils.isEmpty also treats null as empty, so a missing supply or demand text hides
        // its whole section.
        if (TextUtils.isEmpty(data.getSupplyInfo())) {
            llSupply.setVisibility(View.GONE);
        } else
            llSupply.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(data.getDemandInfo())) {
            llDmand.setVisibility(View.GONE);
        } else
            llDmand.setVisibility(View.VISIBLE);

    }

    private WindowManagerView viewInput;
    private View viewTouch;
    private EditText etInput;
    private TextView tvSubmitComment;
    private WindowManager manager;
    /**
     * The only record of whether viewInput is attached. showEditor decides between adding and
     * removing from this flag, so it must stay in step with the window manager.
     */
    private boolean isEditorShown = false;
    /**
     * Set each time the box opens. The submit listener reads it to fill toUid.
     */
    private Comment.UserBean currentReplyUser;

    /**
     * Toggles the comment box. When it is closed, the box is added at the bottom as a sub-panel
     * window in reply mode or comment mode. When it is open, it is removed and the keyboard is
     * hidden. The argument matters only when opening.
     */
    public void showEditor(Comment.UserBean commentReply) {
        if (!isEditorShown) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.BOTTOM;   // 输入框显示在底部
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.RGBA_8888;
            // ALWAYS_VISIBLE brings up the keyboard with the window, and ADJUST_RESIZE shrinks the
            // window so the box sits above the keyboard.
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            // A sub-panel is attached to this activity's window. FLAG_NOT_TOUCH_MODAL lets touches
            // outside the box go to the windows behind it.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            etInput.requestFocus();   // 先让输入框获取焦点，再把布局加上
            etInput.setVisibility(View.INVISIBLE);  // 先设置输入框不可见，稍后再显示
            currentReplyUser = commentReply;
            etInput.setText("");
            // The hint shows who is being answered, for example "回复 " followed by the nickname, or
            // the plain comment hint when there is no reply target.
            if (commentReply!=null){
                etInput.setHint("回复 " + commentReply.getNickname());
            }else {
                etInput.setHint("写评论");
            }

            // addView with a view that is already attached would throw; isEditorShown is what
            // keeps this from running twice.
            manager.addView(viewInput, params);
            // Makes the field visible 200 ms after the window is added, which matches the comment
            // on the earlier line that hid it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);
            isEditorShown = true;
        } else {
            etInput.clearFocus();
            etInput.setText("");
            manager.removeView(viewInput);
            isEditorShown = false;
            // The keyboard is hidden after the view has been removed and the flag cleared.
            ScreenUtil.HideKeyboard(etInput);
        }
    }

    /**
     * Pull-to-refresh is turned off, so new pages come only from load-more. The page count that
     * load-more needs comes from setPage in showData.
     */
    private void initAdapter() {
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.noDivider();
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {
                // Changes the shared map in place, so the next request, including the -2 reload,
                // starts from whatever page was stored last unless that code resets it.
                map.put("pageNum", page + "");
                getP().getDynamicComments(page, map);
            }
        });
        recyclerView.useDefLoadMoreView();
        recyclerView.setRefreshEnabled(false);
    }

    /**
     * CommonPopupWindow calls this for the popup layout. It stores the pay views in fields that
     * showData (-6) and buy read, so those fields stay null until the popup has been built once.
     */
    @Override
    public void getChildView(View view, int layoutResId, Object o) {
        if (R.layout.popup_pay == layoutResId) {
            TextView btnEnter = view.findViewById(R.id.btn_enter);
            checkBoxAlipay = view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay = view.findViewById(R.id.check_box_smpay);
            flexboxMoney = (FlexboxLayout) view.findViewById(R.id.flexboxMoney);
            llAlipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
            llWechat = view.findViewById(R.id.ll_wechat);
            llSmpay = view.findViewById(R.id.ll_smpay);
            tvSmMoeny = view.findViewById(R.id.tv_sm_money);


            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }

                }
            });

            // The amount list is rebuilt each time the popup is built, with fixed amounts 1, 5,
            // 10, 20, 50 and 100. A selection from an earlier popup does not carry over.
            moneylist = new ArrayList<>();
            Money money1 = new Money();
            money1.setMoney("1");
            Money money2 = new Money();
            money2.setMoney("5");
            Money money3 = new Money();
            money3.setMoney("10");
            Money money4 = new Money();
            money4.setMoney("20");
            Money money5 = new Money();
            money5.setMoney("50");
            Money money6 = new Money();
            money6.setMoney("100");
            moneylist.add(money1);
            moneylist.add(money2);
            moneylist.add(money3);
            moneylist.add(money4);
            moneylist.add(money5);
            moneylist.add(money6);
            for (int i = 0; i < moneylist.size(); i++) {
                addMoneyFlexBox(moneylist.get(i));
            }
            // The three payment rows act as a radio group: tapping any row checks its own box and
            // clears the other two.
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
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy();
                }
            });
        }
    }

    /*** 所有的金额选项 */
    private List<Money> moneylist;

    /**
     * Inflates one amount chip labelled with the amount plus "元" and styles it as selected or
     * unselected from the Money's checked flag.
     */
    private void addMoneyFlexBox(Money money) {
        View viewLabel = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView txtMoney = (TextView) viewLabel.findViewById(R.id.tv_name);
        txtMoney.setText(money.getMoney() + "元");
        viewLabel.setTag(money);
        if (money.isChecked()) {
            txtMoney.setBackgroundResource(R.drawable.shape_evaluate_lable);
            txtMoney.setTextColor(Color.parseColor("#E16235"));
        } else {
            txtMoney.setBackgroundResource(R.drawable.shape_evaluate_item);
            txtMoney.setTextColor(Color.parseColor("#979797"));
        }
        viewLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this amount as chosen and clears every other one, then redraws all chips
                // so only the chosen one uses the highlighted style.
                money.setChecked(true);
                for (Money l : moneylist) {
                    if (!l.equals(money)) {
                        l.setChecked(false);
                    }
                }
                checkLabeel1();
            }
        });
        flexboxMoney.addView(viewLabel);
    }

    /**
     * Clears the flexbox and re-adds a chip for every amount in list order, so the styles match
     * the new checked flags.
     */
    private void checkLabeel1() {
        flexboxMoney.removeAllViews();
        for (Money money : moneylist) {
            addMoneyFlexBox(money);
        }
    }

    /**
     * Creates the comment adapter on first use. Tapping a comment opens the box in reply mode
     * unless that comment was written by the logged-in user.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicCommentsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Comment, DynamicCommentsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Comment model, int tag, DynamicCommentsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    if (model.getFromUid()==AccountManager.getInstance().getUserInfo().getId()){
                        QMUtil.showMsg(context,"不能评论自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
                    }else {
                        if (isEditorShown) {
                            showEditor(null);
                        }
                        showEditor(model.getFromUser());
                    }
                }
            });
        }
        return adapter;
    }

    /**
     * Gives the comment list a vertical layout manager.
     */
    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Inflates the bottom input layout as a WindowManagerView, which supplies the setKeyEvent hook
     * used in initData.
     */
    public WindowManagerView getEditView() {
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    DynamicCommentsAdapter adapter = null;

    @Override
    public PHome newP() {
        return new PHome(context);
    }

    /**
     * A null error is ignored. Otherwise any open tip dialog is dismissed and the error message is
     * shown.
     */
    @Override
    public void showError(int tag, NetError error) {
        if (error != null) {
            if (tipDialog != null)
                tipDialog.dismiss();
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Paging parameters for the comment list: momentId, pageNum and pageSize 10.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Null until the first -3 response arrives. The comment and share buttons check it before
     * reading the limit flags.
     */
    DynamicInfo dynamicInfo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    FlexboxLayout flexboxMoney;

    private QMUITipDialog tipDialog;
    /**
     * The view the pay popup is anchored to, set by showPay.
     */
    View tagView = null;
    View subView;
    MultiImageView multiImageView = null;
    LinearLayout llAlipay;
    CheckBox checkBoxAlipay;
    LinearLayout llWechat;
    CheckBox checkBoxWechat;
    LinearLayout llSmpay;
    CheckBox checkBoxSmpay;
    TextView tvSmMoeny;

    /**
     * Result dispatcher. Each branch is a separate if and not an else-if, so a result is checked
     * against every branch. Comments results are recognised by type, because their tag is the page
     * number; every other branch is chosen by its negative tag.
     */
    @Override
    public void showData(int tag, Object o) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (o instanceof PersonFilter) {
            PersonFilter filter = (PersonFilter) o;


        }
        if (o instanceof Comments) {
            Comments comments = (Comments) o;
            // Page 1 replaces the list, which covers both the first load and the reload after
            // commenting; later pages are appended.
            if (tag == 1) {
                getAdapter().setData(comments.getResult().getList());
            } else {
                getAdapter().addData(comments.getResult().getList());
            }
            // Tells the list the current page and the total page count, which decides whether
            // load-more may fire again.
            recyclerView.setPage(tag, comments.getResult().getPagination().getTotalPage());
        }
        // Like toggle. For example, a liked post with count 1 becomes unliked with count 0 and
        // shows "点赞"; an unliked post with count 4 becomes liked with count 5 and shows "5".
        if (tag == -1) {
            if (!item.isLiked()) {
                item.setLiked(true);
                item.setLikeCount(item.getLikeCount() + 1);
                getvDelegate().toastShort("点赞成功");
                if (item.getLikeCount() == 0) {
                    tvPrise.setText("点赞");
                } else {
                    tvPrise.setText(item.getLikeCount() + "");
                }
            } else {
                item.setLiked(false);
                item.setLikeCount(item.getLikeCount() - 1);
                getvDelegate().toastShort("取消点赞");
                if (item.getLikeCount() == 0) {
                    tvPrise.setText("点赞");
                } else {
                    tvPrise.setText(item.getLikeCount() + "");
                }
            }
            // Sends DynamicPriseEvent on the bus so subscribers can react to the like change.
            DynamicPriseEvent event=new DynamicPriseEvent();
            BusProvider.getBus().post(event);
        }

        if (-2 == tag) {
            BaseModel baseModel = (BaseModel) o;
            // After a successful comment, both the detail (for its counts) and the first comment
            // page are requested again.
            if (baseModel.getCode() == 200) {
                getvDelegate().toastShort("评论成功");
                Map<String, String> param = new HashMap<>();
                param.put("momentId", item.getId() + "");
                getP().getDynamicInfo(-3,param);
                this.map.put("pageNum", "1");
                //重新获取评论列表
                getP().getDynamicComments(1, map);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (-3 == tag) {
            // Keeps the detail for later limit checks and redraws the header from it.
            dynamicInfo = (DynamicInfo) o;
            init(dynamicInfo.getResult());
        }
        FinanceMsg msg;
        if (tag == -4) {
            // Saved in a field because onWeChatPay later needs its payOrderNo for the check.
            weixinPay = (WeixinPay) o;
            if (weixinPay.getCode() == 200)
                wexinPay(weixinPay.getResult());
            else
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (tag == -5) {
            // Saved in a field because mHandler later reads its payOrderNo once the Alipay SDK
            // returns.
            aliPay = (AliPay) o;
            if (aliPay.getCode() == 200)
                aliPay(aliPay.getResult().getData());
            else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Balance payment result. On success the popup is closed; otherwise the server message is
        // shown.
        if (tag == -7) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            } else
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (tag == -6) {
            msg = (FinanceMsg) o;
            finance = msg.getResult();
            // A new popup is built for every finance response. The code after showAtLocation
            // relies on getChildView having already set tvSmMoeny, llSmpay and checkBoxSmpay.
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_pay)
                    .setWidthAndHeight(-2, -2)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.7f)
                    .create();
            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);
            if (popupWindow != null) {
                tvSmMoeny.setText("¥" + msg.getResult().getAvailableAmount());
                // Double.parseDouble takes the amount as text: "0" or "0.00" parse to 0 and turn
                // off the balance row; any other number turns it on. Text that is not a number
                // makes parseDouble throw.
                if (0==Double.parseDouble(finance.getAvailableAmount())) {
                    llSmpay.setClickable(false);
                    checkBoxSmpay.setChecked(false);
                }else {
                    llSmpay.setClickable(true);
                }
            }
        }
        PayVerify payVerify;
        // Server check of an Alipay payment. When the server code is 200, payCode is compared with
        // fixed strings: the first gives the success message and closes the popup, the second
        // gives the cancel message, and anything else gives the failure message.
        if (tag == -9) {
            payVerify = (PayVerify) o;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The same three-way handling for a WeChat payment, with its own fixed payCode strings.
        if (tag == -10) {
            payVerify = (PayVerify) o;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // After a successful follow or unfollow, the detail is reloaded so init redraws the follow
        // button.
        if (tag == -11) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                Map<String, String> param = new HashMap<>();
                param.put("momentId", item.getId() + "");
                getP().getDynamicInfo(-3,param);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // After the share has been counted, the detail is reloaded so the forward count updates.
        if (tag == -12) {
            BaseModel baseModel = (BaseModel) o;
            if (baseModel.getCode() == 200) {
                Map<String, String> param = new HashMap<>();
                param.put("momentId", item.getId() + "");
                getP().getDynamicInfo(-3,param);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }


    /**
     * Starts payment for the chosen amount. If several amounts were somehow checked, the last
     * checked one in the list wins, because the loop does not stop early. Each checked payment box
     * starts its own flow, and the row listeners normally leave only one checked.
     */
    public void buy() {
        String money = null;
        for (Money l : moneylist) {
            if (l.isChecked()) {
                money = l.getMoney();
            }
        }

        // With no amount chosen, nothing is sent.
        if (TextUtils.isEmpty(money)) {
            QMUtil.showMsg(context, "请选择金额", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> param = new HashMap<>();
            // Alipay, WeChat and balance payments all send amountSource "1", the amount and the
            // post id as othId.
            param.put("amountSource", "1");
            param.put("amount", money);
            param.put("othId", item.getId() + "");
            getP().aliPay(param, -5);
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> param = new HashMap<>();
            param.put("amountSource", "1");
            param.put("amount", money);
            param.put("othId", item.getId() + "");
            getP().weixinPay(param, -4);
        }
        if (checkBoxSmpay.isChecked()) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("余额支付");
            builder.setMessage("是否使用示例余额支付？");
            builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            // money is reassigned above, so it is copied into a final local that the anonymous
            // listener can capture.
            final String finalMoney1 = money;
            builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    Map<String, String> param = new HashMap<>();
                    param.put("amountSource", "1");
                    param.put("amount", finalMoney1);
                    param.put("othId", item.getId() + "");
                    getP().smPay(param, -7);
                    dialog.dismiss();

                }
            });
            QMUIDialog qmuiDialog = builder.create(R.style.QMUI_Dialog);
            // The dialog cannot be dismissed by touching outside it, but the back key still
            // cancels it.
            qmuiDialog.setCanceledOnTouchOutside(false);
            qmuiDialog.setCancelable(true);
            qmuiDialog.show();
        }

    }

    /**
     * Created on the main thread during construction, so messages from the Alipay worker thread
     * are handled on the main thread, where the presenter request is made.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    // The SDK result's resultStatus is forwarded unchanged, together with the
                    // order number from the saved aliPay response, for the server check (-9).
                    String resultStatus = resultMap.get("resultStatus");
                    Log.e("alipay", resultMap.toString());

                    // 将支付宝返回的状态交给服务端校验
                    Map<String, String> param = new HashMap<>();
                    param.put("code", resultStatus);
                    param.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    getP().aliPayVerify(param, -9);
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };
    private AliPay aliPay;

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result map is
     * handed back through mHandler.
     */
    private void aliPay(final String data) {
        Runnable authRunnable = new Runnable() {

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

        // 在子线程中调起支付
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    private WeixinPay weixinPay;
    private IWXAPI api;

    /**
     * Builds a WeChat pay request from the server's prepay data (prepay id, nonce, timestamp and
     * sign) and sends it to WeChat. The outcome comes back through App's callback into
     * onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean resultBean) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        req.prepayId = resultBean.getPrepay_id();
        req.nonceStr = resultBean.getNonce_str();
        req.timeStamp = resultBean.getTimeStamp();
        // "Sign=WXPay" is the fixed package value that the WeChat SDK PayReq uses for app
        // payments.
        req.packageValue = "Sign=WXPay";
        req.sign = resultBean.getSign();
        api.sendReq(req);
    }

    /**
     * Sends WeChat's result code and the order number from the -4 response for the server check
     * (-10). weixinPay must already be set, which the -4 branch does before wexinPay runs.
     */
    @Override
    public void onWeChatPay(int code) {
        Map<String, String> param = new HashMap<>();
        param.put("code", code + "");
        param.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        getP().weixinVerify(param, -10);
    }

    /**
     * Dismisses the pay popup so its window does not stay attached after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (isEditorShown) {
            manager.removeView(viewInput);
            isEditorShown = false;
        }
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
    }
}
