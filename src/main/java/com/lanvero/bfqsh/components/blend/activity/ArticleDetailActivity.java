/*
 * Shows one article: a header holding the author, the follow state and the article's HTML body in
 * a web view, then a paged list of comments, then a bottom bar for like, comment, reward and
 * share. Every server call goes through the PBlend presenter with an integer tag. The presenter
 * answers through showData or showError with the same tag, so showData is the one dispatcher that
 * decides what each response means. The shared field map carries newsId and paging for both the
 * detail request and the comment list request. Comments are typed in an input view added straight
 * to the WindowManager, and rewards go through a popup where the user picks an amount and a
 * payment method, followed by a server verify call that reloads the detail.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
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
import com.lanvero.bfqsh.components.blend.adapter.ArticleCommentsAdapter;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.Money;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.SmPay;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.home.model.ArticleComment;
import com.lanvero.bfqsh.components.home.model.ArticleComments;
import com.lanvero.bfqsh.components.home.model.ArticleDetail;
import com.lanvero.bfqsh.components.home.model.Comment;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.StringBrowserUtils;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.widget.Rule;
import com.lanvero.bfqsh.widget.WindowManagerView;
import com.lanvero.bfqsh.widget.oschina.OSCWebView;
import com.lanvero.bfqsh.widget.webview.MyWebViewClient;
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
import java.util.Locale;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements IntfBlendV to receive presenter results, CommonPopupWindow.ViewInterface to bind the
 * pay popup's views, and WeChatPayCallback to receive WeChat payment outcomes.
 */
public class ArticleDetailActivity extends XActivity<PBlend>
        implements IntfBlendV, CommonPopupWindow.ViewInterface, WeChatPayCallback {

    /**
     * Value of Message.what that the Alipay worker thread posts to mHandler; handleMessage acts
     * only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.tv_prise)
    TextView tvPrise;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_sang)
    TextView tvSang;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.toolbar_title)
    TextView tvTitleBar;

    private QMUIRadiusImageView ivAvatar;
    private TextView tvName;
    private TextView tvTitle;
    private OSCWebView webView;
    private LinearLayout llContent;
    private TextView tvContent;
    private LinearLayout llCome;
    private TextView tvRead;
    private TextView tvAluth;
    private TextView tvOrigin;
    private TextView tvCome;
    private TextView tvFocus;
    private TextView tvCompany;
    private TextView tvJob;
    private ImageView ivReal;
    private ImageView ivReal1;
    private ImageView ivWork;
    private TextView tvCommentCount;

    /**
     * Created lazily by getAdapter, so the refresh listener and showData always work on the same
     * instance.
     */
    ArticleCommentsAdapter adapter = null;

    /**
     * The bottom comment input. It is not part of the activity's view tree; showEditor attaches it
     * to and removes it from the WindowManager.
     */
    WindowManagerView viewInput;
    View viewTouch;
    EditText etInput;
    TextView tvSubmitComment;

    private WindowManager manager;
    /**
     * Result of the last detail response. It is null until the first -1 response arrives, and the
     * like, comment-submit, share and reward paths read it, so they rely on the detail having
     * loaded.
     */
    private ArticleDetail.ResultBean item;
    /**
     * Set each time the editor opens; null means a top-level comment, which is sent with an empty
     * toUid.
     */
    private ArticleComment.UserBean currentReplyUser;//当前正在回复的人

    private String newsId;
    /**
     * Query shared by the detail and comment-list requests. initData creates it with newsId,
     * pageSize 10 and pageNum 1, and pageNum is rewritten before each page load, so the detail
     * request also carries whatever page fields are current.
     */
    private Map<String, String> map;
    private ArticleDetail articleDetail;

    /**
     * True while viewInput is attached. showEditor toggles on it, so addView and removeView are
     * each called only in the matching state.
     */
    private boolean isEditorShown = false;
    private CommonPopupWindow popupWindow;
    private LinearLayout llSmpay, llWechat, llAlipay;
    private CheckBox checkBoxAlipay, checkBoxWechat, checkBoxSmpay;
    private TextView tvSmMoeny;
    /**
     * Anchor for the pay popup, saved by showPay because the popup is shown later, when the
     * finance response arrives.
     */
    private View tagView;
    private FlexboxLayout flexboxMoney;
    /**
     * The amount choices, rebuilt whenever the pay popup's view is bound. After a label tap at
     * most one is checked, and buy reads the checked one.
     */
    private List<Money> moneylist;
    /**
     * Kept from the -4 response because onWeChatPay, called later by the app, needs its payOrderNo
     * for verification.
     */
    private WeixinPay weixinPay;
    private IWXAPI api;
    /**
     * Kept from the -5 response because mHandler reads its payOrderNo once the Alipay worker
     * finishes.
     */
    private AliPay aliPay;
    /**
     * Loading dialog opened by focus and cancelFocus; showData and showError both dismiss it.
     */
    private QMUITipDialog tipDialog;
    private FinanceMsg.ResultBean finance;
    /**
     * Image URLs taken from the article's raw HTML on every detail load.
     */
    private String[] imageUrls;
    private List<String> imageIdArr;

    /**
     * Handles the back button and the bottom bar. Comment and share check the server-sent limits
     * in articleDetail and do nothing before the detail has loaded. Reward opens only for a
     * logged-in user.
     */
    @OnClick({R.id.rl_back, R.id.rl_comment, R.id.rl_sang, R.id.rl_share, R.id.rl_prise})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_comment:
                if (articleDetail != null) {
                    if (!articleDetail.getResult().isCommentLimit()) {
                        // Passing null opens the editor for a top-level comment; if the editor is
                        // already showing, this call closes it instead.
                        showEditor(null);
                    } else {
                        QMUtil.showMsg(context, "已被限制", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    }
                }
                break;
            case R.id.rl_sang:
                if (AccountManager.getInstance().isLogin(context)) {
                    showPay(view);
                }
                break;
            case R.id.rl_share:
                if (articleDetail != null) {
                    if (!articleDetail.getResult().isForwardLimit()) {
                        // The share card uses the article's share URL and uses its title as both
                        // the title and the description.
                        UMWeb web = new UMWeb(item.getShareUrl());
                        web.setTitle(item.getNewsTitle());//标题
                        web.setDescription(item.getNewsTitle());
                        web.setThumb(new UMImage(context, "https://www.app.example/static/images/logostrokewhite.png"));  //缩略图
                        new ShareAction(context)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN
                                        , SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                        QMUtil.showLoading(context, "启动分享...", 2000L);
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                                        // After a successful share, reports it with tag -12;
                                        // showData reloads the detail on code 200 so the forward
                                        // count updates. This local map hides the field of the
                                        // same name.
                                        Map<String, String> map = new HashMap<>();
                                        map.put("id", item.getId() + "");
                                        getP().shareNewsDynamic(map, -12);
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
                    } else {
                        QMUtil.showMsg(context, "已被限制", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    }
                }
                break;
            case R.id.rl_prise:
                // Toggles the like on the server. The -3 handler picks its message from
                // item.isLiked() as it stood before the toggle, then reloads the detail.
                if (item == null) {
                    break;
                }
                Map<String, String> map = new HashMap<>();
                map.put("newsId", item.getId() + "");
                getP().articlePraise(-3, map);
                break;
        }
    }

    /**
     * Saves the anchor and fetches the wallet balance first; showData builds the popup under tag
     * -6 once the balance is known.
     */
    private void showPay(View tagView) {
        this.tagView = tagView;
        getP().getFinanceMsg(-6);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // RESULT_OK lets a caller that started this screen with launch's requestCode see
            // success.
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts this screen for a result and passes the article id as the "newsId" extra that
     * initData reads.
     */
    public static void launch(Activity context, String newsId, int requestCode) {
        Router.newIntent(context).to(ArticleDetailActivity.class).putString("newsId", newsId).requestCode(requestCode).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Setup order matters. initAdapter binds the header views before any request is sent,
        // because the responses write into those views. Registering this activity as App's
        // weChatPayCallback lets WeChat outcomes reach onWeChatPay.
        tvTitleBar.setText("商道详情");
        newsId = getIntent().getStringExtra("newsId");

        App.getInstance().weChatPayCallback = this;

        initAdapter();

        manager = getWindowManager();
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = viewInput.findViewById(R.id.et_input);
        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);

        // While the input window has focus, the back key goes to viewInput rather than the
        // activity, so it closes the editor here. Returning false leaves the event unconsumed.
        viewInput.setKeyEvent((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                showEditor(null);
            }
            return false;
        });

        // Tapping the area around the input (view_touch) closes the editor.
        viewTouch.setOnClickListener(view -> showEditor(null));
        tvSubmitComment.setOnClickListener(view -> {
            // Empty text only shows a hint and the editor stays open.
            if (TextUtils.isEmpty(etInput.getText().toString())) {
                QMUtil.showMsg(context, "请输入评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }

            Map<String, String> map = new HashMap<>();
            map.put("newsId", item.getId() + "");
            map.put("newsCommentContent", etInput.getText().toString());
            // A reply carries the target user's id; a top-level comment sends an empty toUid.
            if (currentReplyUser != null) {
                map.put("toUid", currentReplyUser.getId() + "");
            } else {
                map.put("toUid", "");
            }
            // Tag -2: on success showData resets pageNum to 1 and reloads the detail and the first
            // comment page.
            getP().articleComment(-2, map);

            // close editor
            showEditor(null);
        });

        // The comment list is requested with tag 1, the page number, so showData replaces the list
        // rather than appending; the detail uses tag -1.
        map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().getArticleCommentList(map, 1);
        getP().getArticleDetail(map, -1);
    }

    /**
     * Toggles the input window. When hidden, it attaches viewInput at the bottom and prepares it
     * for the given user, or for a top-level comment when user is null. When shown, it detaches
     * the window whatever user is passed, so a comment tap while the editor is open first closes
     * it and then opens it again for that comment's author.
     */
    public void showEditor(ArticleComment.UserBean user) {
        if (!isEditorShown) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.RGBA_8888;
            // Asks for the keyboard to show and for the window to resize above it.
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            // A sub-panel window sits over the activity's window; FLAG_NOT_TOUCH_MODAL lets
            // touches outside the input reach the activity beneath.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            etInput.requestFocus();
            // The field is hidden, then made visible 200 ms after the window is added. Its text is
            // cleared so a reopened editor starts empty.
            etInput.setVisibility(View.INVISIBLE);
            etInput.setText("");
            etInput.setOnLongClickListener(onLongClickListener);
            // Stored for the submit handler, which sends it as toUid.
            currentReplyUser = user;
            if (user != null) {
                etInput.setHint("回复 " + user.getNickname());
            } else {
                etInput.setHint("写评论");
            }

            manager.addView(viewInput, params);
            // The Handler is created here on the main thread, so the runnable also runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);

            isEditorShown = true;
        } else {
            // Focus and text are cleared before removeView, and the keyboard is then hidden
            // explicitly.
            etInput.clearFocus();
            etInput.setText("");
            manager.removeView(viewInput);
            isEditorShown = false;

            ScreenUtil.HideKeyboard(etInput);
            etInput.setOnLongClickListener(onLongClickListener);
        }
    }

    /**
     * Inflated with no parent because the view goes to the WindowManager, not into the activity
     * layout. The layout's root must be a WindowManagerView or the cast throws.
     */
    public WindowManagerView getEditView() {
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    private void initAdapter() {
        // The header is inflated once and added as the recycler's header, so the article scrolls
        // together with its comments. Its child views are cached in fields for showData.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_article_detail_header, null, false);

        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        tvTitle = headerView.findViewById(R.id.tv_title);
        tvName = headerView.findViewById(R.id.tv_name);
        webView = headerView.findViewById(R.id.webView);
        llContent = headerView.findViewById(R.id.ll_content);
        tvContent = headerView.findViewById(R.id.tv_content);
        llCome = headerView.findViewById(R.id.ll_come);
        tvRead = headerView.findViewById(R.id.tv_read);
        tvAluth = headerView.findViewById(R.id.tv_aluth);
        tvOrigin = headerView.findViewById(R.id.tv_origin);
        tvCome = headerView.findViewById(R.id.tv_come);
        tvFocus = headerView.findViewById(R.id.tv_focus);
        tvCommentCount = headerView.findViewById(R.id.tv_comment_count);
        tvCompany = headerView.findViewById(R.id.tv_company);
        tvJob = headerView.findViewById(R.id.tv_job);
        ivReal = headerView.findViewById(R.id.iv_real);
        ivReal1 = headerView.findViewById(R.id.iv_real1);
        ivWork = headerView.findViewById(R.id.iv_work);

        //初始化RecyclerView
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to page 1 and reloads both the comments and the detail.
                map.put("pageNum", "1");
                getP().getArticleCommentList(map, 1);
                getP().getArticleDetail(map, -1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number is written into the query and also passed as the tag, so
                // showData appends for pages above 1. Example: page 2 gives pageNum "2" and tag 2,
                // which leads to addData.
                map.put("pageNum", page + "");
                getP().getArticleCommentList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();

        contentLayout.getRecyclerView().addHeaderView(headerView);
    }

    /**
     * Lazily creates the single adapter. Tapping a comment opens the editor as a reply to its
     * author, unless the author is the logged-in user.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleCommentsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleComment, ArticleCommentsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleComment item, int tag, ArticleCommentsAdapter.ViewHolder holder) {
                    super.onItemClick(position, item, tag, holder);
                    // Compares the comment's author against the logged-in user's id from
                    // getUserInfo().
                    if (item.getFromUid() == AccountManager.getInstance().getUserInfo().getId()) {
                        QMUtil.showMsg(context, "不能评论自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    } else {
                        if (isEditorShown) {
                            showEditor(null);
                        }
                        showEditor(item.getFromUser());
                    }


                }
            });

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public PBlend newP() {
        return new PBlend(context);
    }


    /**
     * Dismisses any loading dialog so it does not linger after a failed request, then shows the
     * error text when an error is given.
     */
    @Override
    public void showError(int errorCode, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }


    /**
     * Follow request with tag -11. The loading dialog appears only when a user token exists. On
     * code 200 showData dismisses it and reloads the detail, so the follow label updates.
     */
    private void focus(ArticleDetail.ResultBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", item.getUserId() + "");
        getP().focus(-11, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Works like focus but unfollows. It uses the same tag -11, so both share one response path.
     */
    private void cancelFocus(ArticleDetail.ResultBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", item.getUserId() + "");
        getP().cancelFocus(-11, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");
    }

    /**
     * Central callback for every presenter success. Each block checks the tag its request was sent
     * with: -1 detail, -2 comment submit, -3 like, -4 and -5 WeChat and Alipay order creation, -6
     * balance, -7 balance pay, -9 and -10 Alipay and WeChat verify, -11 follow, -12 share. Comment
     * pages arrive with positive page tags and are recognised by instanceof ArticleComments. Each
     * cast must match its tag, or a ClassCastException follows.
     */
    @Override
    public void showData(int type, Object object) {
        // Every response switches the layout to its content state and dismisses any pending
        // loading dialog before the tag-specific work.
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (null != tipDialog) {
            tipDialog.dismiss();
        }

        if (type == -11) {
            BaseModel baseModel = (BaseModel) object;
            if (baseModel.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (type == -12) {
            BaseModel baseModel = (BaseModel) object;
            if (baseModel.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (object instanceof ArticleComments) {
            ArticleComments comment = (ArticleComments) object;
            // Tag 1 replaces the list and any other page tag appends. setPage then gives the
            // recycler the current page and totalPage so it can track paging.
            if (type == 1) {
                getAdapter().setData(comment.getResult().getList());
            } else {
                getAdapter().addData(comment.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(type, comment.getResult().getPagination().getTotalPage());

        }
        // Detail response: stores the article and refreshes every header view and the bottom-bar
        // counts from it.
        if (-1 == type) {
            articleDetail = (ArticleDetail) object;
            item = articleDetail.getResult();
            tvTitle.setText(articleDetail.getResult().getNewsTitle());

            // The author block is filled only when trUser is present; otherwise these views keep
            // their earlier content.
            if (!ObjectUtil.isEmpty(item.getTrUser())) {

                tvName.setText(articleDetail.getResult().getTrUser().getNickname());

                tvName.setText(item.getTrUser().getNickname());
                // For identity ids 3, 4 and 6 the real name replaces the nickname that was just
                // set.
                if (item.getTrUser().getUserIdentity().getIdentityId() == 3 ||
                        item.getTrUser().getUserIdentity().getIdentityId() == 4 ||
                        item.getTrUser().getUserIdentity().getIdentityId() == 6) {
                    tvName.setText(item.getTrUser().getName());
                }

                Glide.with(context).load(articleDetail.getResult().getTrUser().getAvatar())
                        .placeholder(R.color.text_disabled).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new GlideDrawableImageViewTarget(ivAvatar) {
                            @Override
                            public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                                super.onResourceReady(drawable, anim);

                            }
                        });

                // Avatar tap: identityType 0 opens CommonPageActivity and any other value opens
                // BeautifulGirlPageActivity, both with the author's id.
                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getTrUser().getIdentityType() == 0) {
                            CommonPageActivity.launch(context, item.getTrUser().getId() + "");
                        } else {
                            BeautifulGirlPageActivity.launch(context, item.getTrUser().getId() + "");
                        }

                    }
                });


                // likeType -1, 0 and 3 show a follow button. 2 shows "已关注" and 4 shows "互相关注";
                // both unfollow on tap. Any other value leaves the earlier label and listener in
                // place.
                if (item.getTrUser().getLikeType() == -1 || item.getTrUser().getLikeType() == 0 || item.getTrUser().getLikeType() == 3) {
                    tvFocus.setText("+ 关注");
                    tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    tvFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Following oneself is blocked locally, before any request is sent.
                            if (AccountManager.getInstance().getUserInfo().getId() == item.getTrUser().getId()) {
                                QMUtil.showMsg(context, "不能关注自己哦！", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                return;
                            }
                            focus(item);
                        }
                    });
                }
                if (item.getTrUser().getLikeType() == 2) {
                    tvFocus.setText("已关注");
                    tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                    tvFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelFocus(item);
                        }
                    });
                }
                if (item.getTrUser().getLikeType() == 4) {
                    tvFocus.setText("互相关注");
                    tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                    tvFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelFocus(item);
                        }
                    });
                }
                // verifyStatus 2 shows both verification badges; any other value hides both.
                if (item.getTrUser().getVerifyStatus() == 2) {
                    ivReal.setVisibility(View.VISIBLE);
                    ivReal1.setVisibility(View.VISIBLE);
                } else {
                    ivReal.setVisibility(View.GONE);
                    ivReal1.setVisibility(View.GONE);
                }
                // A company is shown with a work badge whose icon depends on whether workVerify is
                // 2; with no company, both are hidden.
                if (!TextUtils.isEmpty(item.getTrUser().getCompany())) {
                    tvCompany.setVisibility(View.VISIBLE);
                    tvCompany.setText(item.getTrUser().getCompany());
                    ivWork.setVisibility(View.VISIBLE);

                    if (item.getTrUser().getWorkVerify() == 2) {
                        ivWork.setImageResource(R.mipmap.icon_zhiwu);
                    } else {
                        ivWork.setImageResource(R.mipmap.icon_wzwrz);
                    }
                } else {
                    ivWork.setVisibility(View.GONE);
                    tvCompany.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.getTrUser().getPosition())) {
                    tvJob.setVisibility(View.VISIBLE);
                    tvJob.setText(item.getTrUser().getPosition());
                } else {
                    tvJob.setVisibility(View.GONE);
                }
            }
            // isOriginal 0 marks a repost: the source row with author and origin is shown and the
            // tag reads "转". Any other value hides the row and shows "原".
            if (item.getIsOriginal() == 0) {
                llCome.setVisibility(View.VISIBLE);
                tvAluth.setText(item.getOriginalAuthor());
                tvOrigin.setText(item.getOriginalSource());
                tvCome.setText("转");
            } else {
                llCome.setVisibility(View.GONE);
                tvCome.setText("原");
            }
            tvRead.setText(item.getReadCount() + "阅读");

            // The text fallback is hidden and the web view shown; the click listener on llContent
            // performs the same swap.
            llContent.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            Rule rule = new Rule();
            webView.setRule(rule);


            // URLs are taken from the raw content, not the stripped content loaded below.
            imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(articleDetail.getResult().getNewsContent());

            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llContent.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            });

            // JavaScript stays enabled for the page, which is why the body first goes through
            // stripActiveContent to drop scripts and event-handler attributes.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);  // 缩放prohibit
            webView.getSettings().setDisplayZoomControls(false);//隐藏缩放控件
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new MyWebViewClient());
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setBlockNetworkImage(false);  //解决图片不显示
            if (Build.VERSION.SDK_INT >= 21) {
                // Compatibility mode lets the page load some insecure subresources such as images;
                // setMixedContentMode exists only from API 21.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // The body is wrapped in a minimal document whose style caps images at the screen
            // width and whose viewport fixes the scale at 1 with zooming off. With a null base
            // URL, relative links have no origin to resolve against.
            webView.loadDataWithBaseURL(null, "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "\t<head>\n" +
                    "\t\t<meta charset=\"utf-8\">\n" +
                    "<style>img{max-width:100% !important;}</style>" +
                    "\t\t<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1, user-scalable=no\">" +
                    "</head>" +
                    "<body>\n" +
                    stripActiveContent(articleDetail.getResult().getNewsContent()) +
                    "</body>" +
                    "<html>", "text/html", "UTF-8", null);
            tvPrise.setText(item.getLikeCount() + "");
            tvComment.setText(item.getCommentCount() + "");
            tvSang.setText(item.getRewardCount() + "");
            tvShare.setText(item.getForward() + "");

            // The comment header label shows the same count as the bottom bar.
            tvCommentCount.setText("评论 " + item.getCommentCount() + "条");

        }

        // On comment success the list returns to page 1 so the new comment appears, and the detail
        // reloads to update the counts. pageNum must be reset because the shared map may still
        // hold a later page.
        if (-2 == type) {
            BaseModel baseModel = (BaseModel) object;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                map.put("pageNum", "1");
                getP().getArticleDetail(map, -1);
                getP().getArticleCommentList(map, 1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }


        // item still holds the state from before the toggle, so isLiked true means the like was
        // just removed. Example: tapping an already-liked article shows "取消点赞".
        if (type == -3) {
            if (item.isLiked()) {
                QMUtil.showMsg(context, "取消点赞", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, "点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }
            getP().getArticleDetail(map, -1);

        }
        // On code 200 the server-signed order is handed to WeChat, and the object stays in
        // weixinPay for onWeChatPay.
        if (type == -4) {
            weixinPay = (WeixinPay) object;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        // The order string in the result data is passed to the Alipay SDK on a worker thread.
        if (type == -5) {
            aliPay = (AliPay) object;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        // Builds the pay popup and shows it centred over tagView. tvSmMoeny and llSmpay are
        // assigned in getChildView when the popup_pay view is bound, so that binding must have
        // happened before they are read below.
        if (type == -6) {
            FinanceMsg financeMsg = (FinanceMsg) object;
            finance = financeMsg.getResult();
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_pay)
                    .setWidthAndHeight(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.7f)
                    .create();

            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);
            if (popupWindow != null) {
                tvSmMoeny.setText("¥" + financeMsg.getResult().getAvailableAmount());
                // An available amount that parses to zero, such as "0.00", makes the balance row
                // unclickable, so balance cannot be chosen by tapping that row. A non-numeric
                // value throws NumberFormatException.
                if (0 == Double.parseDouble(finance.getAvailableAmount())) {
                    llSmpay.setClickable(false);
                } else {
                    llSmpay.setClickable(true);
                }
            }
        }
        // Balance payment: success closes the popup and reloads the detail so the reward count
        // updates.
        if (type == -7) {
            SmPay smPay = (SmPay) object;
            if (smPay.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, smPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        // Alipay verification: the server returns the SDK's resultStatus as payCode. "9000" is
        // handled as success and "6001" as cancelled; anything else counts as failure.
        if (type == -9) {
            PayVerify payVerify = (PayVerify) object;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    getP().getArticleDetail(map, -1);
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "6001")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }

        // WeChat verification uses its own codes: "0" is success and "-2" is cancelled; anything
        // else counts as failure.
        if (type == -10) {
            PayVerify payVerify = (PayVerify) object;
            if (payVerify.getCode() == 200) {
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    getP().getArticleDetail(map, -1);
                } else if (TextUtils.equals(payVerify.getResult().getPayCode(), "-2")) {
                    QMUtil.showMsg(context, "取消支付", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    QMUtil.showMsg(context, "支付失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            } else {
                QMUtil.showMsg(context, payVerify.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
    }

    /**
     * Wraps the whole content string in one clickable span, drawn in a fixed blue with no
     * underline.
     */
    public SpannableString setClickableSpan(String content, Comment.UserBean user) {
        SpannableString spanableInfo = new SpannableString(content);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff387dcc);
                ds.setUnderlineText(false);//去掉下划线

            }

            @Override
            public void onClick(View view) {

            }
        }, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spanableInfo;
    }

    /**
     * Removes active content from the article HTML before it reaches the JavaScript-enabled
     * WebView; null input gives an empty body. It parses the HTML as a body fragment and drops
     * whole elements of the listed kinds. It then strips any attribute whose name starts with
     * "on", any srcdoc or formaction attribute, and any attribute whose value starts with
     * javascript:, vbscript: or data:text/html.
     */
    private String stripActiveContent(String html) {
        if (html == null) {
            return "";
        }
        Document doc = Jsoup.parseBodyFragment(html);
        doc.select("script, iframe, frame, frameset, object, embed, applet, form, base, meta, link").remove();
        for (Element element : doc.getAllElements()) {
            // Keys are collected first and removed after the inner loop, so the attribute set is
            // not changed while it is being iterated.
            List<String> removeKeys = new ArrayList<>();
            for (Attribute attribute : element.attributes()) {
                String key = attribute.getKey().toLowerCase(Locale.ROOT);
                // Whitespace and control characters are removed and case is folded before the
                // prefix test. For example, "Java Script:x" becomes "javascript:x" and is caught.
                String value = attribute.getValue().replaceAll("[\\s\\p{Cntrl}]", "").toLowerCase(Locale.ROOT);
                if (key.startsWith("on") || key.equals("srcdoc") || key.equals("formaction")
                        || value.startsWith("javascript:") || value.startsWith("vbscript:")
                        || value.startsWith("data:text/html")) {
                    removeKeys.add(attribute.getKey());
                }
            }
            for (String key : removeKeys) {
                element.removeAttr(key);
            }
        }
        // Returns only the body's inner HTML, so the caller supplies its own html and head
        // wrapper.
        return doc.body().html();
    }

    /**
     * Sets width 100% and height auto as attributes on every img. Jsoup.parse adds html, head and
     * body, so the result is a full document rather than a fragment.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }

    /**
     * Collects each img's src in document order. An img without src adds an empty string, and any
     * exception returns null instead of a list.
     */
    private ArrayList<String> getHtmlData(String bodyHTML) {
        try {
            Document doc = Jsoup.parse(bodyHTML);//解析HTML字符串返回一个Document实现
            Elements imgTags = doc.select("img");//查找所有img标签
            ArrayList<String> listImgSrc = new ArrayList<String>();
            //循环遍历每一个img标签
            listImgSrc.clear();
            for (int i = 0; i < imgTags.size(); i++) {
                Element ele = imgTags.get(i);
                Log.e("ImgLog", "elements" + ele.attr("src"));
                listImgSrc.add(ele.attr("src"));

            }
            return listImgSrc;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Binds the pay popup's views; only popup_pay is handled. Tapping a payment row checks its box
     * and unchecks the other two, the amount labels are filled, and the confirm button calls buy.
     * moneylist is rebuilt on each bind, so any earlier amount selection is dropped.
     */
    @Override
    public void getChildView(View view, int layoutResId, Object o) {
        if (R.layout.popup_pay == layoutResId) {
            TextView btnEnter = view.findViewById(R.id.btn_enter);
            checkBoxAlipay = view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay = view.findViewById(R.id.check_box_smpay);
            llAlipay = view.findViewById(R.id.ll_alipay);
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
            // The three row listeners make the checkboxes behave like a radio group.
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
            flexboxMoney = view.findViewById(R.id.flexboxMoney);
            // Fixed amounts in yuan (1, 5, 10, 20, 50 and 100), kept as strings and sent unchanged
            // as the amount field.
            moneylist = new ArrayList<>();
            Money money = new Money();
            money.setMoney("1");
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

            moneylist.add(money);
            moneylist.add(money2);
            moneylist.add(money3);
            moneylist.add(money4);
            moneylist.add(money5);
            moneylist.add(money6);

            for (int i = 0; i < moneylist.size(); i++) {
                addMoneyFlexBox(moneylist.get(i));
            }

            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy();
                }
            });

        }
    }

    /**
     * Inflates one amount label, styles it by the entry's checked flag and appends it to the
     * flexbox. Tapping it checks this entry, unchecks every other entry by Money.equals, and
     * rebuilds all labels so their colours match the new state.
     */
    private void addMoneyFlexBox(Money money) {

        View labelView = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView tvName = labelView.findViewById(R.id.tv_name);
        tvName.setText(money.getMoney() + "元");
        labelView.setTag(money);

        if (money.isChecked()) {
            tvName.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tvName.setTextColor(Color.parseColor("#E16235"));
        } else {
            tvName.setBackgroundResource(R.drawable.shape_evaluate_item);
            tvName.setTextColor(Color.parseColor("#979797"));
        }
        labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money.setChecked(true);


                for (Money money1 : moneylist) {
                    if (!money1.equals(money)) {
                        money1.setChecked(false);
                    }
                }

                checkLabeel1();

            }
        });
        flexboxMoney.addView(labelView);
    }

    /**
     * Clears and re-adds every label, because a label's style is set only when it is inflated.
     */
    private void checkLabeel1() {
        flexboxMoney.removeAllViews();
        for (Money money : moneylist) {
            addMoneyFlexBox(money);
        }
    }

    /**
     * Takes the checked amount (the last one if several are checked) and stops with a hint when
     * none is. It then starts payment for whichever box is checked: Alipay and WeChat create a
     * server order with tags -5 and -4, while balance asks for confirmation first and pays with
     * tag -7. With no box checked, nothing happens.
     */
    public void buy() {
        String money = null;
        for (Money money1 : moneylist) {
            if (money1.isChecked()) {
                money = money1.getMoney();
            }
        }
        if (TextUtils.isEmpty(money)) {
            QMUtil.showMsg(context, "请选择金额", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }

        if (checkBoxAlipay.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "2");//文章打赏
            map.put("amount", money);
            map.put("othId", item.getId() + "");//新闻ID
            getP().aliPay(map, -5);
        }

        if (checkBoxWechat.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("amountSource", "2");//文章打赏
            map.put("amount", money);
            map.put("othId", item.getId() + "");//新闻ID
            getP().weixinPay(map, -4);
        }

        if (checkBoxSmpay.isChecked()) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("余额支付");
            builder.setMessage("是否使用商蜜余额支付？");
            builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });

            // money is reassigned in the loop and so is not effectively final; the listener needs
            // this final copy.
            final String finalMoney = money;
            builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    Map<String, String> map = new HashMap<>();
                    map.put("amountSource", "2");//文章打赏
                    map.put("amount", finalMoney);
                    map.put("othId", item.getId() + "");//新闻ID
                    getP().smPay(map, -7);
                    dialog.dismiss();
                }
            });

            QMUIDialog qmuiDialog = builder.create(R.style.QMUI_Dialog);
            qmuiDialog.setCanceledOnTouchOutside(false);
            qmuiDialog.setCancelable(true);
            qmuiDialog.show();
        }
    }

    /**
     * Runs PayTask.payV2 on a new thread because it blocks until the user finishes in Alipay. The
     * result map comes back through mHandler on the main thread, where verification is sent.
     */
    private void aliPay(String data) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                //构造PayTask 对象
                PayTask alipay = new PayTask(context);
                //调用支付接口，获取支付结果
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
     * 微信支付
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
        req.packageValue = "Sign=WXPay";
        req.sign = resultBean.getSign();
        api.sendReq(req);

    }

    /**
     * WeChat result callback, reached because initData registered this activity in App. It sends
     * the code and the stored order's payOrderNo for verification with tag -10, so it relies on a
     * prior -4 response having set weixinPay.
     */
    @Override
    public void onWeChatPay(int code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code + "");
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        getP().weixinVerify(map, -10);
    }

    /**
     * Created with the activity on the main thread, so it runs on the main looper. The Alipay
     * worker posts SDK_PAY_FLAG here to get back to the main thread before calling the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The SDK's resultStatus is sent as code, together with the stored order
                    // number, for verification with tag -9.
                    String resultStatus = ((Map<String, String>) msg.obj).get("resultStatus");
                    Map<String, String> payMap = new HashMap<>();
                    payMap.put("code", resultStatus);
                    payMap.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    getP().aliPayVerify(payMap, -9);
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * A long press on the input offers a paste menu. Returning false leaves the event unconsumed,
     * so the field's default long-press handling can still run.
     */
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("粘贴", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (mClipboard == null) {
                        // The clipboard service is fetched once and cached in mClipboard.
                        mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    }
                    String pasteString = "";
                    if (!(mClipboard.hasPrimaryClip())) {
                        ToastUtils.showShort("粘贴板无内容");
                    } else {
                        ClipData clipData = mClipboard.getPrimaryClip();
                        int count = clipData.getItemCount();
                        // Joins all clip items in order, each coerced to text.
                        for (int i = 0; i < count; i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            CharSequence str = item.coerceToText(context);
                            Log.i("PasteLog", "item : " + i + ": " + str);
                            pasteString += str;
                        }
                    }
                    // The cursor is moved to the end first, so index equals edit.length() and the
                    // pasted text is appended. An empty clipboard appends an empty string.
                    etInput.setSelection(etInput.getText().length());//设置辑光标在内容末尾
                    int index = etInput.getSelectionStart();//获取光标所在位置
                    Editable edit = etInput.getEditableText();//获取EditText的文字

                    if (index < 0 || index >= edit.length()) {                    //光标为开头或末尾时
                        edit.append(pasteString);                                //直接将剪切板内容添加到文字尾部
                    } else                                                    //否则
                        edit.insert(index, pasteString);                    //将剪切板内容添加到光标所在位置。
                }
            });
            builder.create().show();

            return false;
        }
    };

    private ClipboardManager mClipboard = null;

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

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

}
