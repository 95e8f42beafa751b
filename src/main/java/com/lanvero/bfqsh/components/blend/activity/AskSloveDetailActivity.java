/*
 * Shows one consultation with a header and a paged list of answers, lets a signed-in user whose
 * identity matches the consultation type post an answer from a floating input panel, and lets any
 * viewer pay a chosen amount for one answer. Every server call goes through the PBlend presenter
 * with a request code, and the results come back to showData, which branches on that code;
 * positive codes are answer pages and negative codes are every other request. The shared map holds
 * consultationId, pageSize and pageNum and is reused for every list and detail request. Payment
 * runs in a fixed order: showPay, then the balance response (-6) opens the popup, then buy, then
 * an order response (-4, -5 or -7), then for the third-party wallets a verify response (-9 or
 * -10).
 */
package com.lanvero.bfqsh.components.blend.activity;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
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
import com.lanvero.bfqsh.components.blend.adapter.LawyerAnswerAdapter;
import com.lanvero.bfqsh.components.blend.model.AdviceComment;
import com.lanvero.bfqsh.components.blend.model.AdviceDetail;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.Money;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.SmPay;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.home.adapter.CompanylistAdapter;
import com.lanvero.bfqsh.components.home.model.ArticleComment;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.MD5Util;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.widget.FeedGridView;
import com.lanvero.bfqsh.widget.WindowManagerView;
import com.lanvero.bfqsh.widget.oschina.OSCWebView;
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
 * An XActivity driven by PBlend, whose results arrive through the IntfBlendV methods showData and
 * showError; it also builds the pay popup's views as a CommonPopupWindow.ViewInterface and gets
 * WeChat payment results as a WeChatPayCallback.
 */
public class AskSloveDetailActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface, WeChatPayCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.ll_replay)
    LinearLayout llReplay;
    /**
     * Read from the launching intent in initData, then sent both in the shared map and in each
     * submitted answer.
     */
    private String consultationId;
    /**
     * Created lazily by getAdapter so the adapter and its listeners are only set up once.
     */
    LawyerAnswerAdapter adapter = null;
    TextView tvSubmitComment;
    EditText etInput;
    View viewTouch;
    /**
     * Inflated once in initData, then attached to and removed from the WindowManager by showEditor
     * each time the editor opens or closes.
     */
    WindowManagerView viewInput;
    private WindowManager manager;
    /**
     * Set by showEditor to the user being replied to, or null for a plain answer.
     */
    private ArticleComment.UserBean currentReplyUser;
    /**
     * True while viewInput is attached to the window manager; showEditor flips it and onDestroy
     * checks it before removing the view.
     */
    private boolean isEditorShown = false;
    /**
     * Shared query parameters; refresh, load-more and successful likes or answers overwrite
     * pageNum before each comment request.
     */
    private Map<String, String> map;
    /**
     * Stays null until a detail response (-1) with code 200 arrives; the share menu does nothing
     * while it is null.
     */
    private AdviceDetail.ResultBean detail;
    /**
     * Taken from the intent with a default of 1; it decides which identityId may see the reply
     * bar.
     */
    private int type;
    private QMUIRadiusImageView ivAvatar;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvTime;
    private ImageView ivMore;
    private TextView tvCompany;
    private TextView tvJob;
    private OSCWebView webView;
    TextView tvCommentCount;
    private View tagView;
    private TextView tvTitle;
    private TextView tvMoney;
    private TextView tvStatus;
    private TextView tvRead;
    private TextView tvFocus;
    /**
     * Kept from the -4 order response so onWeChatPay can send its payOrderNo for verification
     * later.
     */
    private WeixinPay weixinPay;
    /**
     * Dismissed at the start of every showData and showError call whenever it is non-null.
     */
    private QMUITipDialog tipDialog;
    /**
     * The Message.what value that the Alipay worker thread uses to post its result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Rebuilt on every balance (-6) response; the success branches of the pay results dismiss it
     * while it is showing.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Recreated each time the pay popup binds its views; the isChecked flag on each entry marks
     * the chosen amount.
     */
    private List<Money> moneylist;
    private FlexboxLayout flexboxMoney;
    private CheckBox checkBoxAlipay;
    private CheckBox checkBoxWechat;
    private CheckBox checkBoxSmpay;
    private LinearLayout llAlipay;
    private LinearLayout llWechat;
    private LinearLayout llSmpay;
    /**
     * Kept from the -5 order response so mHandler can read its payOrderNo once the Alipay SDK
     * returns.
     */
    private AliPay aliPay;
    private IWXAPI api;
    /**
     * The answer being paid for; the adapter's pay listener sets it before showPay, and buy sends
     * its id as othId.
     */
    private AdviceComment.ResultBean.ListBean itemTag;
    private LinearLayout llCome;
    private TextView tvCome;
    private LinearLayout llContent;
    private FeedGridView listView;
    private String[] imageUrls;
    private LinearLayout ll_more1;
    private LinearLayout ll_more2;

    /**
     * The reply bar opens the editor with no reply target, so the panel shows the plain answer
     * hint.
     */
    @OnClick({R.id.ll_replay})
    public void click(View view){
        if (view.getId()==R.id.ll_replay){
            showEditor(null);
        }
    }

    /**
     * Inflates the share item that onOptionsItemSelected handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    /**
     * Home closes the screen. Share needs a loaded detail and builds an Umeng web share from its
     * share URL, with the consultation text as title and a fixed thumbnail.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.share:
                if (detail == null) {
                    return true;
                }
                UMWeb web = new UMWeb(detail.getShareUrl());
                web.setTitle(detail.getContent());//标题
                web.setThumb(new UMImage(context, "https://cdn.example/static/images/app-icon.jpg"));  //缩略图
                new ShareAction(context)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                        .setCallback(new UMShareListener() {
                            // Each share callback only shows a tip dialog; nothing is recorded or
                            // re-requested.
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
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Entry point for other screens; initData falls back to type 1 if the extra is absent.
     */
    public static void launch(Activity launcher, String consultationId, int type) {
        Router.newIntent(launcher).to(AskSloveDetailActivity.class)
                .putString("consultationId", consultationId)
                .putInt("type", type)
                .launch();
    }

    /**
     * Saves the tapped view as the popup's anchor and asks for the account balance (-6); the popup
     * only opens when that response reaches showData.
     */
    private void showPay(View view) {
        this.tagView = view;
        getP().getFinanceMsg(-6);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_lawyer_detail;
    }

    /**
     * Sets up the toolbar, decides whether the reply bar is visible, builds the list and the
     * floating editor, then sends the first answer page and the detail request.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);//toolbar填充到界面上
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText("咨询详情");
        // Read before the visibility check below, which compares the user's identity against this
        // value.
        type = getIntent().getIntExtra("type", 1);
        App.getInstance().weChatPayCallback=this;
        // With no token, no identity, or no identityId the bar is hidden. With type 1 it shows
        // only for identityId 3, and with type 2 only for identityId 6. Any other type value
        // leaves the bar as the layout defines it.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity())) {
                llReplay.setVisibility(View.GONE);
            } else {
                if (ObjectUtil.isEmpty(AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId())) {
                    llReplay.setVisibility(View.GONE);
                } else {
                    if (type==1){
                        if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 3) {
                            llReplay.setVisibility(View.VISIBLE);
                        } else {
                            llReplay.setVisibility(View.GONE);
                        }
                    }
                    if (type==2){
                        if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 6) {
                            llReplay.setVisibility(View.VISIBLE);
                        } else {
                            llReplay.setVisibility(View.GONE);
                        }
                    }

                }
            }
        } else {
            llReplay.setVisibility(View.GONE);
        }
        // Runs before the requests at the end so the header views exist by the time showData fills
        // them.
        initAdapter();
        //初始化弹层
        manager = this.getWindowManager();
        // The panel is inflated once here and reused, so its listeners are set up only once.
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        TextView tv_title = (TextView) viewInput.findViewById(R.id.tv_title);
        tv_title.setText("回答");
        etInput = (EditText) viewInput.findViewById(R.id.et_input);
        etInput.setHint("写专业法律回答");
        tvSubmitComment = (TextView) viewInput.findViewById(R.id.tv_submit);
        tvSubmitComment.setText("发布");
        // Because the editor is open whenever this panel has focus, showEditor(null) closes it
        // here; returning false lets the back key continue to be handled normally.
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showEditor(null);
                }
                return false;
            }
        });
        // 视图点击事件
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });
        // Empty input only shows a hint and keeps the editor open. Otherwise identityId 3 posts
        // through replayLegal and 6 through replayDoctor, both tagged -2; any other identity sends
        // nothing, and the editor closes in every non-empty case.
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入回答内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                Map<String, String> tag = new HashMap<>();
                tag.put("answerContent", etInput.getText().toString());
                // consultationId is assigned further down in initData, but this runs only on a
                // click, after initData has finished.
                tag.put("consultationId", consultationId);
                if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 3) {
                    getP().replayLegal(tag, -2);
                }
                if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() == 6) {
                    getP().replayDoctor(tag, -2);
                }
                showEditor(null);
            }
        });
        // Read after the listeners are set up and before the first requests, which need it in the
        // shared map.
        consultationId = getIntent().getStringExtra("consultationId");
        // Page 1 with 10 items; code 1 makes showData replace the list, and -1 marks the detail
        // response.
        map = new HashMap<>();
        map.put("consultationId", consultationId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().adviceComment(map, 1);
        getP().adviceDetail(map, -1);
    }

    /**
     * 显示/影藏键盘
     *
     * @param replyUser 要回复的用户，不回复某个人，则为null
     */

    public void showEditor(ArticleComment.UserBean replyUser) {
        // 编辑窗口没有显示
        if (!isEditorShown) {
            // A bottom-aligned, wrap-height sub panel over the activity window.
            // FLAG_NOT_TOUCH_MODAL lets touches outside the panel reach the activity, and the
            // soft-input mode keeps the keyboard open and resizes the panel to sit above it.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.RGBA_8888;
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // The edit text takes focus but stays invisible until the runnable below makes it
            // visible 200 ms later on the main thread.
            etInput.requestFocus();
            etInput.setVisibility(View.INVISIBLE);
            // The hint is reset on every open, so a reply hint never carries over to a later plain
            // answer.
            currentReplyUser = replyUser;
            if (replyUser != null) {
                etInput.setHint("回复 " + replyUser.getNickname());
            } else {
                etInput.setHint("写专业法律回答");
            }
            // The isEditorShown check above keeps this from adding a view that is already
            // attached, which WindowManager rejects.
            manager.addView(viewInput, params);
            Handler handler = new Handler();
            Runnable mRunnable = new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            };
            handler.postDelayed(mRunnable, 200);
            isEditorShown = true;
        } else {
            // Focus is cleared, the panel is removed and the flag is reset before the keyboard is
            // hidden.
            etInput.clearFocus();
            manager.removeView(viewInput);
            isEditorShown = false;
            // 隐藏输入法对话框
            ScreenUtil.HideKeyboard(etInput);
        }
    }

    /**
     * Inflated with no parent, so the root's XML layout params are not applied; showEditor
     * supplies its own WindowManager params.
     */
    public WindowManagerView getEditView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        return (WindowManagerView) inflater.inflate(R.layout.layout_input_bottom, null);

    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * The header is inflated once and its views are cached in fields that the detail response (-1)
     * fills. Refresh reloads page 1 with code 1. Load-more uses the page number as both pageNum
     * and request code, so onLoadMore(3) sends pageNum "3" with code 3, and showData appends that
     * page.
     */
    private void initAdapter() {
        View header = LayoutInflater.from(context).inflate(R.layout.layout_ask_lawyer_detail_header, null, false);
        ivAvatar = header.findViewById(R.id.iv_avatar);
        tvName = header.findViewById(R.id.tv_name);
        tvContent = header.findViewById(R.id.tv_content);
        tvTime = header.findViewById(R.id.tv_time);
        ll_more1=header.findViewById(R.id.ll_more1);
        ll_more2=header.findViewById(R.id.ll_more2);
        ivMore=header.findViewById(R.id.iv_more);
        tvCompany =header.findViewById(R.id.tv_company);
        tvJob = header.findViewById(R.id.tv_job);
        tvCommentCount = header.findViewById(R.id.tv_comment);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().adviceComment(map, 1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().adviceComment(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // The header becomes the first row above the answers, so the list scrolls it away with
        // them.
        contentLayout.getRecyclerView().addHeaderView(header);
    }

    /**
     * On first call, builds the adapter and wires its row actions. Pay stores the row's answer and
     * opens the payment flow. Like sends the answerId tagged -12, whose success reloads page 1.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LawyerAnswerAdapter(context);
            adapter.setPayListener(new LawyerAnswerAdapter.PayListener() {
                @Override
                public void pay(View v, AdviceComment.ResultBean.ListBean itemTag, int pos) {
                    AskSloveDetailActivity.this.itemTag=itemTag;
                    showPay(v);
                }
            });
            adapter.setPriseListener(new LawyerAnswerAdapter.PriseListener() {
                @Override
                public void prise(AdviceComment.ResultBean.ListBean itemTag, int pos) {
                    Map<String, String> map = new HashMap<>();
                    map.put("answerId", itemTag.getId() + "");
                    getP().asPrise(map, -12);
                }
            });
            adapter.setChatListener(new LawyerAnswerAdapter.ChatListener() {
                @Override
                public void onChat(AdviceComment.ResultBean.ListBean itemTag, int pos) {
                }
            });
        }
        return adapter;
    }


    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Always dismisses a pending tip dialog; a message is shown only when an error object is
     * passed.
     */
    @Override
    public void showError(int requestCode, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * One dispatcher for every presenter result. Answer pages are recognised by their
     * AdviceComment type, while every other result is matched by request code and cast to the
     * model that code belongs to.
     */
    @Override
    public void showData(int requestCode, Object object) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // A successful -11 result asks again through getArticleDetail with the shared map, tagged
        // -1.
        if (requestCode == -11) {
            BaseModel blendModel = (BaseModel) object;
            if (blendModel.getCode() == 200) {
                //评论点赞、评论取消点赞
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, blendModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // After a like or unlike succeeds the list goes back to page 1, so pages loaded further
        // down are replaced.
        if (requestCode == -12) {
            BaseModel blendModel = (BaseModel) object;
            if (blendModel.getCode() == 200) {
                //回复点赞、回复取消点赞
                map.put("pageNum", "1");
                getP().adviceComment(map, 1);
            } else {
                QMUtil.showMsg(context, blendModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Code 1 replaces the adapter's data and any other page code appends. setPage then gives
        // the recycler the current page and the total so it knows whether more can load.
        if (object instanceof AdviceComment) {
            AdviceComment articleComment = (AdviceComment) object;
            if (requestCode == 1) {
                getAdapter().setData(articleComment.getResult().getList());
            } else {
                getAdapter().addData(articleComment.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(requestCode, articleComment.getResult().getPagination().getTotalPage());
        }
        // On 200 the detail is stored for sharing and the header is filled; any other code only
        // shows the server message.
        if (requestCode == -1) {
            AdviceDetail blend = (AdviceDetail) object;
            if (blend.getCode() == 200) {
                detail = blend.getResult();
                tvCommentCount.setText(detail.getAnswerCount() + "");
                // The author block is skipped when the user is empty, but the content and time
                // below are still set.
                if (!ObjectUtil.isEmpty(detail.getUser())) {
                    tvName.setText(detail.getUser().getNickname());

                    // SOURCE caching keeps the original download on disk, and dontAnimate shows
                    // the avatar without a fade.
                    Glide.with(context).load(detail.getUser().getAvatar())
                            .dontAnimate()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(new GlideDrawableImageViewTarget(ivAvatar) {
                                @Override
                                public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                    super.onResourceReady(resource, animation);

                                }
                            });
                    // Opens the author's profile using the user id as a string and 0 as the second
                    // argument.
                    ivAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SomeonePageActivity.launch(context, detail.getUser().getId()+"", 0);
                        }
                    });
                    // An empty or null list hides the more icon and leaves company and job as the
                    // layout has them. Otherwise the first entry is shown, and only a list longer
                    // than one shows the icon. For example, with three entries the first is shown,
                    // and tapping either header row opens a dialog listing all three.
                    if (detail.getUser().getCompanyPositionList() == null ||
                            detail.getUser().getCompanyPositionList().size() <= 0) {
                        ivMore.setVisibility(View.GONE);
                    } else {
                        tvCompany.setText(detail.getUser().getCompanyPositionList().get(0).getCompany());
                        tvJob.setText(detail.getUser().getCompanyPositionList().get(0).getPosition());
                        if (detail.getUser().getCompanyPositionList().size() > 1) {
                            ivMore.setVisibility(View.VISIBLE);
                            // Both header rows open the same dialog, built fresh on each tap from
                            // the current detail's list.
                            ll_more1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                                    RecyclerView listView = view.findViewById(R.id.recyclerView);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                                    listView.setLayoutManager(layoutManager);
                                    listView.setAdapter(new CompanylistAdapter(context, detail.getUser().getCompanyPositionList()));
                                    new AlertDialog.Builder(context)
                                            .setView(view)
                                            .setCancelable(true)
                                            .create()
                                            .show();
                                }
                            });
                            ll_more2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                                    RecyclerView listView = view.findViewById(R.id.recyclerView);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                                    listView.setLayoutManager(layoutManager);
                                    listView.setAdapter(new CompanylistAdapter(context, detail.getUser().getCompanyPositionList()));
                                    new AlertDialog.Builder(context)
                                            .setView(view)
                                            .setCancelable(true)
                                            .create()
                                            .show();
                                }
                            });
                        }else {
                            ivMore.setVisibility(View.GONE);
                        }
                    }
                }
                // Set whether or not the author block was filled.
                tvContent.setText(detail.getContent());
                tvTime.setText(TimeUtil.getTimeFormatText(detail.getCreateTime()));
            } else {
                QMUtil.showMsg(context, blend.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // After a successful answer, page 1 and the detail are both reloaded so the new answer and
        // the updated count appear.
        if (-2 == requestCode) {
            BaseModel blendModel = (BaseModel) object;
            if (blendModel.getCode() == 200) {
                //评论 和回复成功
                QMUtil.showMsg(context, "回答成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                map.put("pageNum", "1");
                getP().adviceComment(map, 1);
                getP().adviceDetail(map, -1);
            } else {
                QMUtil.showMsg(context, blendModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Stored before the code check so onWeChatPay can read its order number once the WeChat
        // app returns.
        if (requestCode == -4) {
            //生成微信支付订单
            weixinPay = (WeixinPay) object;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The order string in the result is handed to the Alipay SDK on a worker thread.
        if (requestCode == -5) {
            //生成支付宝支付订单
            aliPay = (AliPay) object;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Balance payment completes in this single response; success closes the pay popup.
        if (requestCode == -7) {
            //余额支付
            SmPay smPay = (SmPay) object;
            if (smPay.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else {
                QMUtil.showMsg(context, smPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A new popup is built on every balance response and anchored at the centre over the view
        // saved by showPay. After it is shown, the balance text is written into tvSmMoeny, which
        // getChildView bound. A balance that parses to zero, such as "0.00", makes the balance row
        // unclickable and unchecks it; "12.5" keeps it clickable. A non-numeric amount makes
        // parseDouble throw NumberFormatException.
        if (requestCode == -6) {
            FinanceMsg financeMsg = (FinanceMsg) object;
            finance = financeMsg.getResult();
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_pay)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.7f)
                    .create();
            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);
            if (popupWindow != null) {
                tvSmMoeny.setText("可用余额 ¥" + financeMsg.getResult().getAvailableAmount());
                if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                    llSmpay.setClickable(false);
                    checkBoxSmpay.setChecked(false);
                } else {
                    llSmpay.setClickable(true);
                }
            }
        }
        // Result of sending the Alipay status to the server. The code treats pay code "9000" as
        // success and closes the popup, "6001" as a cancel, and any other as a failure; a non-200
        // response shows the server message.
        if (requestCode == -9) {
            PayVerify verify = (PayVerify) object;
            if (verify.getCode() == 200) {
                if (TextUtils.equals(verify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } else if (TextUtils.equals(verify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, verify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Same handling for WeChat verification, where pay code "0" is treated as success and "-2"
        // as a cancel.
        if (requestCode == -10) {
            PayVerify verify = (PayVerify) object;
            if (verify.getCode() == 200) {
                if (TextUtils.equals(verify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } else if (TextUtils.equals(verify.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, verify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Only the pay popup layout is handled. Its three rows act as a radio group: tapping one
     * checks its box and unchecks the other two. The amount list is recreated here, so a choice
     * made in an earlier popup does not carry over.
     */
    @Override
    public void getChildView(View view, int layoutResId, Object tag) {
        if (R.layout.popup_pay == layoutResId) {
            TextView enter = view.findViewById(R.id.btn_enter);
            checkBoxAlipay = view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay=view.findViewById(R.id.check_box_smpay);
            llAlipay = view.findViewById(R.id.ll_alipay);
            llWechat = view.findViewById(R.id.ll_wechat);
            llSmpay=view.findViewById(R.id.ll_smpay);
            tvSmMoeny=view.findViewById(R.id.tv_sm_money);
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
            // Fixed amounts 1, 5, 10, 20, 50 and 100, stored as strings and later sent unchanged
            // as "amount".
            flexboxMoney = (FlexboxLayout) view.findViewById(R.id.flexboxMoney);
            moneylist = new ArrayList<>();
            Money m1 = new Money();
            m1.setMoney("1");
            Money m2 = new Money();
            m2.setMoney("5");
            Money m3 = new Money();
            m3.setMoney("10");
            Money m4 = new Money();
            m4.setMoney("20");
            Money m5 = new Money();
            m5.setMoney("50");
            Money m6 = new Money();
            m6.setMoney("100");
            moneylist.add(m1);
            moneylist.add(m2);
            moneylist.add(m3);
            moneylist.add(m4);
            moneylist.add(m5);
            moneylist.add(m6);
            for (int i = 0; i < moneylist.size(); i++) {
                addMoneyFlexBox(moneylist.get(i));
            }
            // The confirm button starts payment with whatever amount and method are checked at
            // that moment.
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy();
                }
            });
        }
    }

    /**
     * Adds one amount chip whose colours reflect its checked flag. A tap checks this entry, clears
     * the flag on every other entry that is not equals() to it, then redraws all chips through
     * checkLabeel1.
     */
    private void addMoneyFlexBox(Money money) {
        final View view = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvName.setText(money.getMoney() + "元");
        view.setTag(money);
        if (money.isChecked()) {
            tvName.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tvName.setTextColor(Color.parseColor("#E16235"));
        } else {
            tvName.setBackgroundResource(R.drawable.shape_evaluate_item);
            tvName.setTextColor(Color.parseColor("#979797"));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money.setChecked(true);
                for (Money m : moneylist) {
                    if (!m.equals(money)) {
                        m.setChecked(false);
                    }
                }
                checkLabeel1();
            }
        });
        flexboxMoney.addView(view);
    }

    /**
     * Set from the balance response (-6) and read there to decide whether balance payment is
     * allowed.
     */
    private FinanceMsg.ResultBean finance;
    /**
     * Bound in getChildView and written with the available balance by the -6 branch.
     */
    private TextView tvSmMoeny;

    /**
     * Removes every chip and re-adds them in list order, so the highlight follows the flags that
     * were just changed.
     */
    private void checkLabeel1() {
        flexboxMoney.removeAllViews();
        for (Money money : moneylist) {
            addMoneyFlexBox(money);
        }
    }

    /**
     * Picks the last checked amount; if none is checked it only shows a hint. Each checked method
     * then sends amountSource "16", the amount and the answer id as othId. For example, "20" with
     * WeChat checked sends amount "20" through weixinPay tagged -4. With no method checked nothing
     * is sent.
     */
    public void buy() {
        String money = null;
        for (Money m : moneylist) {
            if (m.isChecked()) {
                money = m.getMoney();
            }
        }
        if (TextUtils.isEmpty(money)) {
            QMUtil.showMsg(context, "请选择金额", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (checkBoxAlipay.isChecked()) {
            Map<String, String> aliMaps = new HashMap<>();
            aliMaps.put("amountSource", "16");
            aliMaps.put("amount", money);
            aliMaps.put("othId", itemTag.getId() + "");
            getP().aliPay(aliMaps, -5);
        }
        if (checkBoxWechat.isChecked()) {
            Map<String, String> wxMaps = new HashMap<>();
            wxMaps.put("amountSource", "16");
            wxMaps.put("amount", money);
            wxMaps.put("othId", itemTag.getId() + "");
            getP().weixinPay(wxMaps, -4);
        }
        if (checkBoxSmpay.isChecked()) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("余额支付");
            builder.setMessage("是否使用云朵余额支付？");
            builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            // A copy is needed because money is reassigned in the loop above, and an anonymous
            // class can only capture effectively final locals.
            String finalMoney = money;
            builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    Map<String, String> smMaps = new HashMap<>();
                    smMaps.put("amountSource", "16");
                    smMaps.put("amount", finalMoney);
                    smMaps.put("othId", itemTag.getId() + "");
                    getP().smPay(smMaps, -7);
                    dialog.dismiss();
                }
            });
            // Touching outside does not close the confirmation, but the back key does, and no
            // payment is sent in that case.
            QMUIDialog myDialog = builder.create(R.style.QMUI_Dialog);
            myDialog.setCanceledOnTouchOutside(false);
            myDialog.setCancelable(true);
            myDialog.show();
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is posted to mHandler with SDK_PAY_FLAG so the verify request is sent from the main thread.
     */
    private void aliPay(final String data) {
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
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so messages run there. For an
     * Alipay result it sends the SDK's resultStatus together with the stored order's payOrderNo
     * for server verification (-9); any other message is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    Log.e("alipay", result.toString());
                    String resultStatus = result.get("resultStatus");
                    Map<String, String> ailiMaps = new HashMap<>();
                    ailiMaps.put("code", resultStatus);
                    ailiMaps.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    getP().aliPayVerify(ailiMaps, -9);
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Builds the payment request from the server's prepay id, nonce, timestamp and signature, with
     * the fixed package value, then hands it to the WeChat app. The outcome returns later through
     * onWeChatPay, because initData registered this activity on App.
     */
    public void wexinPay(WeixinPay.ResultBean body) {
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        api.registerApp("WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = "WECHAT_APP_ID";
        req.partnerId = "WECHAT_PARTNER_ID";
        req.prepayId = body.getPrepay_id();
        req.nonceStr = body.getNonce_str();
        req.timeStamp = body.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = body.getSign();
        String s = "appid=" + body.getAppid() + "&noncestr=" + body.getNonce_str() + "&package=Sign=WXPay" + "&partnerid=" + body.getPartnerid() +
                "&prepayid=" + body.getPrepay_id() +
                "&timestamp=" + body.getTimeStamp() +
                "&key=" + "WECHAT_API_KEY";
        s = MD5Util.MD5Encode(s, null).toUpperCase() + ":" + body.getSign();
        Log.e("dddd", s);
        api.sendReq(req);
    }

    /**
     * Forwards the WeChat result code with the order number kept from the -4 response, tagged -10;
     * it depends on that response having arrived first.
     */
    @Override
    public void onWeChatPay(int code) {
        Map<String, String> maps = new HashMap<>();
        maps.put("code", code + "");
        maps.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        getP().weixinVerify(maps, -10);
    }

    /**
     * A panel still attached to the window manager is removed at once. The global callback is
     * cleared only if it still points at this activity, so one registered by a newer screen is
     * left untouched.
     */
    @Override
    protected void onDestroy() {
        if (isEditorShown) {
            manager.removeViewImmediate(viewInput);
            isEditorShown = false;
        }
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }
}
