/*
 * Shows one article's detail above a paged comment list. From here the user can comment or reply,
 * like the article, follow its author, share it, and pay a chosen amount toward it. Every server
 * call goes through the PBlend presenter with an integer code, and every answer comes back through
 * showData, which branches on that code. Positive codes are comment-list page numbers. Negative
 * codes name the request: -1 detail, -2 comment, -3 like, -4/-5 WeChat/Alipay orders, -6 balance,
 * -7 balance payment, -9/-10 payment checks, -11 follow, -12 share. The shared map and the item
 * loaded by -1 feed most later requests, so those actions assume the detail has already arrived.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.AdapterView;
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
import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.app.App;
import com.lanvero.bfqsh.components.blend.adapter.SpecialArticleCommentsAdapter;
import com.lanvero.bfqsh.components.blend.model.AliPay;
import com.lanvero.bfqsh.components.blend.model.Money;
import com.lanvero.bfqsh.components.blend.model.PayVerify;
import com.lanvero.bfqsh.components.blend.model.SmPay;
import com.lanvero.bfqsh.components.blend.model.SpecialArticleDetail;
import com.lanvero.bfqsh.components.blend.model.WeixinPay;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.home.adapter.CompanylistAdapter;
import com.lanvero.bfqsh.components.home.model.Comment;
import com.lanvero.bfqsh.components.home.model.FeedPhotoModel;
import com.lanvero.bfqsh.components.home.model.SpecialArticleComment;
import com.lanvero.bfqsh.components.home.model.SpecialArticleComments;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.StringBrowserUtils;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.widget.FeedGridView;
import com.lanvero.bfqsh.widget.Rule;
import com.lanvero.bfqsh.widget.WindowManagerView;
import com.lanvero.bfqsh.widget.oschina.OSCWebView;
import com.lanvero.bfqsh.widget.webview.MJavascriptInterface;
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
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * 文章详情
 */
public class SpecialArticleDetailActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface, WeChatPayCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    /**
     * Hosts the XRecyclerView whose header is the article view built in initAdapter and whose rows
     * are the comments.
     */
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Image addresses pulled from the article HTML by StringBrowserUtils, handed to the page's
     * JavaScript bridge when showData sets up the web view.
     */
    private String[] imageUrls;//图片组
    SpecialArticleCommentsAdapter adapter = null;

    private QMUITipDialog tipDialog;
    /**
     * Request parameters shared by the comment-list and detail calls: bleacheryId, pageSize 10 and
     * the current pageNum. Detail requests reuse this same map, so they also carry whatever
     * pageNum the last list call set.
     */
    private Map<String, String> map;
    private String bleacheryId;
    private ImageView ivMore;

    /**
     * Article from the last -1 response, replaced on every reload. It is null until then, and the
     * like, share, comment-submit and payment paths all dereference it, so they rely on the detail
     * having loaded first.
     */
    private SpecialArticleDetail.ResultBean item;

    private QMUIRadiusImageView ivAvatar;
    private TextView tvTitle, tvName, tvMoney, tvAluth, tvOrigin, tvCome, tvTime, tvFocus, tvRead;
    private TextView tvStatus, tvCompany, tvJob;
    private ImageView ivReal;
    private LinearLayout llCome;
    private OSCWebView webView;
    private LinearLayout llContent;
    private TextView tvContent;
    private FeedGridView listView;
    TextView tvCommentCount;

    @BindView(R.id.tv_prise)
    TextView tvPrise;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_sang)
    TextView tvSang;
    @BindView(R.id.tv_share)
    TextView tvShare;

    private LinearLayout ll_more1, ll_more2;

    EditText etInput;
    TextView tvSubmitComment;
    View viewTouch;
    /**
     * Bottom input panel attached straight to the window manager by showEditor rather than placed
     * in the activity layout; etInput, tvSubmitComment and viewTouch are found inside it.
     */
    WindowManagerView viewInput;
    private WindowManager manager;
    /**
     * Author of the comment being answered. It is set on every opening of the editor; null means a
     * top-level comment, sent with an empty toUid.
     */
    private SpecialArticleComment.UserBean currentReplyUser;
    /**
     * Intent extra, default 1. buy maps 1 to amountSource 14 and 2 to 15; any other value leaves
     * amountSource out of the payment request.
     */
    private int type;
    @OnClick({R.id.rl_comment, R.id.rl_prise, R.id.rl_sang, R.id.rl_share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_comment:
                showEditor(null);
                break;
            case R.id.rl_prise: {
                Map map = new HashMap<>();
                map.put("bleacheryId", item.getId() + "");
                getP().spPrise(map, -3);
                break;
            }
            case R.id.rl_sang:
                if (AccountManager.getInstance().isLogin(context)) {
                    showPay(view);
                }
                break;
            case R.id.rl_share:
                // Builds a web share card from the loaded item. A successful share is reported
                // with code -12, and success there reloads the detail so the forward count
                // refreshes.
                UMWeb web = new UMWeb(item.getShareUrl());
                web.setTitle(item.getTitle());
                web.setDescription(item.getContent());
                web.setThumb(new UMImage(context, "https://www.app.example/static/images/logo.jpg"));
                new ShareAction(context).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                QMUtil.showLoading(context, "启动分享...", 2000);
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                                Map map = new HashMap<>();
                                map.put("id", item.getId() + "");
                                getP().shareSpa(map, -12);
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
                break;
            default:
                break;
        }
    }

    private LinearLayout llAlipay;
    private TextView tvSmMoeny;
    private LinearLayout llSmpay;
    private LinearLayout llWechat;
    private CheckBox checkBoxSmpay;
    private CheckBox checkBoxAlipay;
    private CheckBox checkBoxWechat;
    private CommonPopupWindow popupWindow;
    private View tagView;

    private FlexboxLayout flexboxMoney;
    private List<Money> moneylist;

    /**
     * Keeps the tapped view as the popup anchor and only asks for the balance. The payment popup
     * itself is built when the -6 response reaches showData.
     */
    private void showPay(View view) {
        tagView = view;
        getP().getFinanceMsg(-6);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the screen with the article id and the type that later picks amountSource; initData
     * reads both extras back.
     */
    public static void launch(Activity from, String bleacheryId, int type) {
        Router.newIntent(from)
                .to(SpecialArticleDetailActivity.class)
                .putString("bleacheryId", bleacheryId)
                .putInt("type", type)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText("详情");

        type = getIntent().getIntExtra("type", 1);

        bleacheryId = getIntent().getStringExtra("bleacheryId");
        // Registered before any payment can start, so the WeChat result reaches onWeChatPay
        // through the app instance.
        App.getInstance().weChatPayCallback = this;

        // Must run before the requests at the end, since showData writes into the header views
        // that initAdapter binds.
        initAdapter();
        manager = getWindowManager();
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = viewInput.findViewById(R.id.et_input);
        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);

        // The back key on the overlay calls showEditor, which removes the panel and hides the
        // keyboard while the editor is open. Returning false leaves the event unconsumed.
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    showEditor(null);
                }
                return false;
            }
        });

        // Tapping the touch area around the input closes the editor the same way.
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });

        // Rejects empty text, then posts the comment with code -2; toUid is the reply target's id,
        // or an empty string for a top-level comment. The editor closes at once, and on success
        // showData reloads page 1 and the detail.
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                Map map = new HashMap();
                map.put("bleacheryId", item.getId() + "");
                map.put("commentContent", etInput.getText().toString());
                if (currentReplyUser != null) {
                    map.put("toUid", currentReplyUser.getId() + "");
                } else {
                    map.put("toUid", "");
                }
                getP().bleaComment(-2, map);
                showEditor(null);
            }
        });

        // pageSize stays 10 for the life of the screen; only pageNum changes, on refresh, load
        // more and after a new comment.
        map = new HashMap<>();
        map.put("bleacheryId", bleacheryId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().getBleacheryCommentList(map, 1);
        getP().getBleacheryDetail(map, -1);

    }

    /**
     * True while viewInput is attached to the window manager. showEditor toggles on this flag,
     * because adding an already attached view to a WindowManager throws.
     */
    private boolean isEditorShown = false;
    private FinanceMsg.ResultBean finance;

    /**
     * Toggles the input panel. When hidden, it attaches viewInput as a bottom sub-panel with the
     * keyboard asked to show, records the reply target and sets the hint to reply or comment. When
     * shown, it detaches the panel and hides the keyboard, ignoring bean, so a comment tap while
     * open first closes the panel and then opens it again aimed at that comment's author.
     */
    public void showEditor(SpecialArticleComment.UserBean bean) {
        if (!isEditorShown) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.RGBA_8888;
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            // TYPE_APPLICATION_SUB_PANEL ties the panel to this activity's window, and
            // FLAG_NOT_TOUCH_MODAL lets touches outside the panel pass to the windows behind it.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            etInput.requestFocus();
            // The field is kept invisible after the window is added; the runnable posted below
            // shows it again 200 ms later.
            etInput.setVisibility(View.INVISIBLE);
            currentReplyUser = bean;
            if (bean != null) {
                etInput.setHint("回复 " + bean.getNickname());
            } else {
                etInput.setHint("写评论");
            }
            manager.addView(viewInput, params);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);
            isEditorShown = true;
        } else {
            etInput.clearFocus();
            manager.removeView(viewInput);
            isEditorShown = false;
            ScreenUtil.HideKeyboard(etInput);
        }
    }

    public WindowManagerView getEditView() {
        // Inflated with no parent because the panel is attached later through the window manager,
        // not through a view group.
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    /**
     * Inflates the article header and binds its views to fields for showData to fill, then wires
     * the recycler. Refresh resets pageNum to 1 and reloads both comments and detail. Load more
     * sets pageNum to the requested page and asks only for comments, passing the page as the
     * response code. Example: page 3 stores pageNum "3", showData receives code 3 and appends.
     */
    private void initAdapter() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_article_detail_header, null, false);
        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        tvTitle = headerView.findViewById(R.id.tv_title);
        tvName = headerView.findViewById(R.id.tv_name);
        tvMoney = headerView.findViewById(R.id.tv_money);
        webView = headerView.findViewById(R.id.webView);
        llContent = headerView.findViewById(R.id.ll_content);
        tvContent = headerView.findViewById(R.id.tv_content);
        listView = headerView.findViewById(R.id.grid_view);

        tvStatus = headerView.findViewById(R.id.tv_status);
        llCome = headerView.findViewById(R.id.ll_come);
        tvRead = headerView.findViewById(R.id.tv_read);
        tvAluth = headerView.findViewById(R.id.tv_aluth);
        tvOrigin = headerView.findViewById(R.id.tv_origin);
        tvCome = headerView.findViewById(R.id.tv_come);
        tvTime = headerView.findViewById(R.id.tv_time);
        tvFocus = headerView.findViewById(R.id.tv_focus);

        // The source row and its views are hidden here, and nothing later on this screen shows
        // them again.
        headerView.findViewById(R.id.rl_come).setVisibility(View.GONE);
        tvCommentCount = headerView.findViewById(R.id.tv_comment_count);
        llCome.setVisibility(View.GONE);
        tvCome.setVisibility(View.GONE);

        ll_more1 = headerView.findViewById(R.id.ll_more1);
        ll_more2 = headerView.findViewById(R.id.ll_more2);
        ivMore = headerView.findViewById(R.id.iv_more);

        tvCompany = headerView.findViewById(R.id.tv_company);
        tvJob = headerView.findViewById(R.id.tv_job);
        ivReal = headerView.findViewById(R.id.iv_real);

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getBleacheryCommentList(map, 1);
                getP().getBleacheryDetail(map, -1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getBleacheryCommentList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        // Added as a header so the article scrolls with the list and sits above every comment row.
        contentLayout.getRecyclerView().addHeaderView(headerView);
    }

    /**
     * Creates the comment adapter once and returns the same instance afterwards, so setData and
     * addData in showData always act on the list the recycler holds.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SpecialArticleCommentsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<SpecialArticleComment, SpecialArticleCommentsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, SpecialArticleComment model, int tag, SpecialArticleCommentsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // A comment whose fromUid equals the signed-in user's id can't be answered.
                    // Any other comment opens the editor aimed at that comment's author.
                    if (model.getFromUid() == AccountManager.getInstance().getUserInfo().getId()) {
                        QMUtil.showMsg(context, "不能评论自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    if (isEditorShown) {
                        showEditor(null);
                    }
                    showEditor(model.getFromUser());
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        // Gives the recycler a vertical layout through XRecyclerView's own helper.
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int errCode, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    private SpecialArticleDetail articleDetail;

    /**
     * Follow and unfollow both use code -11, so showData handles them alike: success reloads the
     * detail, which redraws the follow button from the server's likeType.
     */
    private void focus(SpecialArticleDetail.ResultBean bean) {
        Map map = new HashMap();
        map.put("userId", bean.getUserId() + "");
        getP().focus(-11, map);
    }

    private void cancelFocus(SpecialArticleDetail.ResultBean bean) {
        Map map = new HashMap();
        map.put("userId", bean.getUserId() + "");
        getP().cancelFocus(-11, map);
    }

    @Override
    public void showData(int type, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }

        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        // -11 is the follow or unfollow result; failure shows the server message and leaves the
        // button unchanged.
        if (type == -11) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                getP().getBleacheryDetail(map, -1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // -12 is the share report; success reloads the detail so the new forward count shows.
        if (type == -12) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                getP().getBleacheryDetail(map, -1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Comment pages are recognised by model type rather than by code, and the code is the page
        // number. Page 1 replaces the list; any other page appends. setPage then receives that
        // page and the response's total page count. Example: code 2 with totalPage 2 appends the
        // second page.
        if (data instanceof SpecialArticleComments) {
            SpecialArticleComments comments = (SpecialArticleComments) data;
            if (type == 1) {
                getAdapter().setData(comments.getResult().getList());
            } else {
                getAdapter().addData(comments.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(type, comments.getResult().getPagination().getTotalPage());
        }

        // Fills the header from the detail and replaces item, so later actions work on the fresh
        // copy.
        if (-1 == type) {
            SpecialArticleDetail articleDetail = (SpecialArticleDetail) data;
            item = articleDetail.getResult();
            tvTitle.setText(articleDetail.getResult().getTitle());
            if (!ObjectUtil.isEmpty(item.getUser())) {
                tvName.setText(item.getUser().getNickname());
                // For identity ids 3, 4 and 6, the user's name replaces the nickname set just
                // above.
                if (item.getUser().getUserIdentity().getIdentityId() == 3 || item.getUser().getUserIdentity().getIdentityId() == 4 ||
                        item.getUser().getUserIdentity().getIdentityId() == 6) {
                    tvName.setText(item.getUser().getName());
                }

                // verifyStatus 2 shows the verification mark; any other value hides it.
                if (item.getUser().getVerifyStatus() == 2) {
                    ivReal.setVisibility(View.VISIBLE);
                } else {
                    ivReal.setVisibility(View.GONE);
                }

                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // identityType 0 opens CommonPageActivity; any other value opens
                        // BeautifulGirlPageActivity. Both receive the author's id as text.
                        if (item.getUser().getIdentityType() == 0) {//主页
                            CommonPageActivity.launch(context, item.getUser().getId() + "");
                        } else {
                            BeautifulGirlPageActivity.launch(context, item.getUser().getId() + "");
                        }

                    }
                });

                Glide.with(context)
                        .load(articleDetail.getResult().getUser().getAvatar())
                        .placeholder(R.color.text_disabled)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new GlideDrawableImageViewTarget(ivAvatar) {
                            @Override
                            public void onResourceReady(GlideDrawable drawable,
                                                        GlideAnimation anim) {
                                super.onResourceReady(drawable, anim);
                            }
                        });
                // likeType -1, 0 or 3 gives the follow label, whose tap follows unless the author
                // is the signed-in user. 2 and 4 give the followed and mutual labels, whose tap
                // unfollows. Any other value leaves the button and its listener as they were.
                if (item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == 3) {
                    tvFocus.setText("关注");
                    tvFocus.setBackgroundResource(R.drawable.shape_focus_r1);
                    tvFocus.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tvFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AccountManager.getInstance().getUserInfo().getId() == item.getUser().getId()) {
                                QMUtil.showMsg(context, "不能关注自己哦！", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                return;
                            }
                            focus(item);
                        }
                    });
                }

                if (item.getUser().getLikeType() == 2) {
                    tvFocus.setText("已关注");
                    tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                    tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    tvFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelFocus(item);
                        }
                    });
                }

                if (item.getUser().getLikeType() == 4) {
                    tvFocus.setText("互相关注");
                    tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                    tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    tvFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelFocus(item);
                        }
                    });
                }

                // The first company and position in the list fill the header. With more than one
                // entry, both more rows open a dialog listing every entry through
                // CompanylistAdapter.
                if (item.getUser().getCompanyPositionList() != null && item.getUser().getCompanyPositionList().size() > 0) {
                    tvCompany.setText(item.getUser().getCompanyPositionList().get(0).getCompany());
                    tvJob.setText(item.getUser().getCompanyPositionList().get(0).getPosition());

                    if (item.getUser().getCompanyPositionList().size() > 1) {
                        ivMore.setVisibility(View.VISIBLE);
                        ll_more1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                                RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
                                LinearLayoutManager manager = new LinearLayoutManager(context);
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(manager);
                                recyclerView.setAdapter(new CompanylistAdapter(context, item.getUser().getCompanyPositionList()));
                                AlertDialog dialog = new AlertDialog.Builder(context)
                                        .setView(dialogView)
                                        .setCancelable(true).create();
                                dialog.show();
                            }
                        });
                        ll_more2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                                RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
                                LinearLayoutManager manager = new LinearLayoutManager(context);
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(manager);
                                recyclerView.setAdapter(new CompanylistAdapter(context, item.getUser().getCompanyPositionList()));
                                AlertDialog dialog = new AlertDialog.Builder(context)
                                        .setView(dialogView)
                                        .setCancelable(true).create();
                                dialog.show();
                            }
                        });
                    } else {
                        ivMore.setVisibility(View.GONE);
                    }

                } else {
                    ivMore.setVisibility(View.GONE);
                    tvCompany.setText(item.getUser().getCompany());
                    tvJob.setText(item.getUser().getPosition());
                }
            }

            // Time and read count are set for every detail, even when the author object is empty.
            tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
            tvRead.setText(item.getReadCount() + "阅读");
            // The plain-text block is hidden and the web view shown; the block's click handler
            // only switches back to the web view.
            llContent.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            Rule rule = new Rule();
            webView.setRule(rule);
            // imageUrls comes from StringBrowserUtils for the JavaScript bridge, while the grid
            // below uses getHtmlData's own src list; both read the raw, uncleaned content.
            imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(articleDetail.getResult().getContent());
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llContent.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            });
            // Each image src becomes a grid photo with the same path for both arguments. A null
            // list from a parse failure leaves the grid empty. Tapping cell i opens the zoom
            // viewer at entry i of the whole list.
            List<FeedPhotoModel> mImages = new ArrayList<>();
            final List<String> imageIdArr = (List<String>) getHtmlData(articleDetail.getResult().getContent());
            if (imageIdArr != null) {
                for (String path : imageIdArr) {
                    mImages.add(new FeedPhotoModel(path, path));
                }
            }
            listView.setPhotoAdapter(mImages);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    ImageZoom.show(context, imageIdArr.get(i), imageIdArr);
                }
            });

            // JavaScript is enabled so the page can call the object registered below under the
            // name imagelistener, which holds the image list.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setLoadWithOverviewMode(false);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setWebChromeClient(new WebChromeClient());
            webView.addJavascriptInterface(new MJavascriptInterface(this, imageUrls), "imagelistener");
            webView.setWebViewClient(new MyWebViewClient());
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setBlockNetworkImage(false);
            // setMixedContentMode exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // The cleaned HTML from getNewContent is loaded as an inline UTF-8 document with a
            // null base URL.
            webView.loadDataWithBaseURL(null, getNewContent(articleDetail.getResult().getContent()), "text/html", "UTF-8", null);

            // Bottom-bar counts come straight from the detail, so they change only when -1 is
            // requested again.
            tvPrise.setText(item.getLikeCount() + "");
            tvComment.setText(item.getCommentCount() + "");
            tvSang.setText(item.getRewardCount() + "");
            tvShare.setText(item.getForward() + "");

            tvCommentCount.setText("评论 " + item.getCommentCount() + "条");
        }

        // -2 is the comment result: success returns the list to page 1 and reloads the detail for
        // the new comment count.
        if (-2 == type) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                map.put("pageNum", "1");
                getP().getBleacheryCommentList(map, 1);
                getP().getBleacheryDetail(map, -1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (type == -3) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                // item still holds the state from before the toggle, so "not liked" means this
                // request liked it. The detail reload then brings the new state.
                if (!item.isLiked()) {
                    QMUtil.showMsg(context, "点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                } else {
                    QMUtil.showMsg(context, "取消点赞", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                }
                getP().getBleacheryDetail(map, -1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // -4 and -5 are order responses. Each is kept in a field because the later check step
        // reads its payOrderNo.
        if (type == -4) {
            weixinPay = (WeixinPay) data;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (type == -5) {
            aliPay = (AliPay) data;
            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // -6 carries the balance, and the payment popup is built here. tvSmMoeny and llSmpay, used
        // just below, are bound only in getChildView, which the builder receives as its view
        // listener, so this code relies on that callback having run during create.
        if (type == -6) {
            FinanceMsg msg = (FinanceMsg) data;
            finance = msg.getResult();
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_pay)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener(SpecialArticleDetailActivity.this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.7f)
                    .create();
            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);
            if (popupWindow != null) {
                tvSmMoeny.setText("可用余额 ¥" + msg.getResult().getAvailableAmount());
                // A balance that parses to exactly 0.0 makes the balance row unclickable, so
                // tapping the row can't select balance payment.
                if (0.0 == Double.parseDouble(finance.getAvailableAmount())) {
                    llSmpay.setClickable(false);
                } else {
                    llSmpay.setClickable(true);
                }
            }
        }

        // -7 is the balance payment: success closes the popup and reloads the detail so the reward
        // count updates.
        if (type == -7) {
            SmPay pay = (SmPay) data;
            if (pay.getCode() == 200) {
                QMUtil.showMsg(context, "支付成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                getP().getBleacheryDetail(map, -1);
            } else {
                QMUtil.showMsg(context, pay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // -9 checks the Alipay result sent from mHandler. "9000" takes the success path, "6001"
        // shows the cancel message, and anything else shows the failure message; success also
        // closes the popup.
        if (type == -9) {//支付宝
            PayVerify payVerify = (PayVerify) data;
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
        // -10 does the same for WeChat, with "0" as success and "-2" as cancel, matching the code
        // forwarded by onWeChatPay.
        if (type == -10) {
            PayVerify payVerify = (PayVerify) data;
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
     * Wraps the whole string, from 0 to its length, in one span drawn in a fixed blue without
     * underline. The exclusive flags keep text inserted at either edge outside the span.
     */
    public SpannableString setClickableSpan(String str, Comment.UserBean bean) {
        SpannableString spanableInfo = new SpannableString(str);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff387dcc);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        }, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Passes the HTML through Jsoup's relaxed whitelist, with style allowed on every tag, which
     * drops elements and attributes outside that list. It then sets every img to width 100% and
     * height auto so pictures scale to the page width, and returns the whole document as a string.
     */
    private String getNewContent(String content) {
        Document doc = Jsoup.parse(Jsoup.clean(content, Whitelist.relaxed().addAttributes(":all", "style")));
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Collects every img src in document order; Jsoup gives an empty string for an image without
     * src. Returns an empty list when there are no images, and null only if parsing throws.
     */
    private ArrayList<String> getHtmlData(String bodyHTML) {
        try {
            Document doc = Jsoup.parse(bodyHTML); //解析HTML字符串返回一个Document
            Elements img = doc.select("img");
            ArrayList<String> mimg = new ArrayList<>();
            mimg.clear();
            for (int i = 0; i < img.size(); i++) {
                Log.e("HtmlImages", "elements" + img.get(i).attr("src"));
                mimg.add(img.get(i).attr("src"));
            }
            return mimg;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void getChildView(View view, int layoutId, Object object) {
        if (R.layout.popup_pay == layoutId) {
            TextView btnEnter = (TextView) view.findViewById(R.id.btn_enter);
            checkBoxAlipay = (CheckBox) view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = (CheckBox) view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay = (CheckBox) view.findViewById(R.id.check_box_smpay);

            llAlipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
            llWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
            llSmpay = (LinearLayout) view.findViewById(R.id.ll_smpay);
            tvSmMoeny = (TextView) view.findViewById(R.id.tv_sm_money);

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

            flexboxMoney = (FlexboxLayout) view.findViewById(R.id.flexboxMoney);
            // moneylist is rebuilt each time the popup is built, so a previous amount choice
            // doesn't carry over to the next popup.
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

            // The confirm button defers every check to buy.
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy();
                }
            });

        }
    }

    /**
     * Inflates one chip labelled with the amount and 元, and styles it by its checked flag. A tap
     * marks it checked, clears every other entry not equal to it, and redraws the row through
     * checkLabeel1. Example: tapping 20 after 5 leaves only 20 checked and rebuilds all six chips.
     */
    private void addMoneyFlexBox(Money bltype) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(bltype.getMoney() + "元");
        view.setTag(bltype);
        if (bltype.isChecked()) {
            tvName.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tvName.setTextColor(Color.parseColor("#E16235"));
        } else {
            tvName.setBackgroundResource(R.drawable.shape_evaluate_item);
            tvName.setTextColor(Color.parseColor("#979797"));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bltype.setChecked(true);
                for (Money moneys : moneylist) {
                    if (!moneys.equals(bltype)) {
                        moneys.setChecked(false);
                    }
                }
                checkLabeel1();
            }
        });

        flexboxMoney.addView(view);
    }

    /**
     * Removes every chip and adds one per list entry in order, so the styles match the flags
     * again; old chip views are never reused.
     */
    private void checkLabeel1() {
        flexboxMoney.removeAllViews();
        for (Money bl : moneylist) {
            addMoneyFlexBox(bl);
        }
    }

    /**
     * Takes the checked amount, or the last checked one if several are, and stops with a message
     * if there is none. It then sends an order for each checked method: Alipay as -5, WeChat as
     * -4, and balance as -7, but only after a confirm dialog. With no method box checked, nothing
     * is sent. Each request carries amountSource, amount and the article id as othId.
     */
    public void buy() {
        String money = null;
        for (Money moneys : moneylist) {
            if (moneys.isChecked()) {
                money = moneys.getMoney();
            }
        }
        if (TextUtils.isEmpty(money)) {
            QMUtil.showMsg(context, "请选择金额", QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (checkBoxAlipay.isChecked()) {
            Map map = new HashMap();
            if (type == 2) {
                map.put("amountSource", "15");
            }
            if (type == 1) {
                map.put("amountSource", "14");
            }
            map.put("amount", money);
            map.put("othId", item.getId() + "");
            getP().aliPay(map, -5);
        }
        if (checkBoxWechat.isChecked()) {
            Map map = new HashMap();
            if (type == 2) {
                map.put("amountSource", "15");
            }
            if (type == 1) {
                map.put("amountSource", "14");
            }
            map.put("amount", money);
            map.put("othId", item.getId() + "");
            getP().weixinPay(map, -4);
        }
        if (checkBoxSmpay.isChecked()) {
            // Copied into a final local so the dialog's inner listener can read it.
            final String finalMoney = money;
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle("余额支付");
            builder.setMessage("是否使用商蜜余额支付？");
            builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                }
            });
            builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    Map map = new HashMap();
                    if (type == 2) {
                        map.put("amountSource", "15");
                    }
                    if (type == 1) {
                        map.put("amountSource", "14");
                    }
                    map.put("amount", finalMoney);
                    map.put("othId", item.getId() + "");
                    getP().smPay(map, -7);
                    dialog.dismiss();
                }
            });
            QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
            // Touches outside don't close the confirm dialog, but the back key still does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Set by the -5 and -4 responses and read by mHandler and onWeChatPay for payOrderNo, so each
     * check step needs its order response to have arrived first.
     */
    private AliPay aliPay;
    private WeixinPay weixinPay;

    /**
     * payV2 blocks until the Alipay flow finishes, so it runs on a new thread and passes its
     * result map to mHandler as a SDK_PAY_FLAG message.
     */
    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SpecialArticleDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it runs
     * on the main looper. A SDK_PAY_FLAG message sends resultStatus and the stored order number to
     * the server with code -9; other messages are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    String resultStatus = (String) ((Map) msg.obj).get("resultStatus");
                    // 支付结果交给服务端校验
                    Map<String, String> map = new HashMap<>();
                    map.put("code", resultStatus);
                    map.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    getP().aliPayVerify(map, -9);

                    break;
                }
                default:
                    break;
            }
        }
    };

    private IWXAPI api;

    /**
     * Builds a WeChat pay request from the server's prepay id, nonce, timestamp and sign, then
     * sends it. The outcome arrives later through onWeChatPay, not as a return value here.
     */
    public void wexinPay(WeixinPay.ResultBean bean) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        req.prepayId = bean.getPrepay_id();
        req.nonceStr = bean.getNonce_str();
        req.timeStamp = bean.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = bean.getSign();
        api.sendReq(req);
    }

    @Override
    public void onWeChatPay(int errCode) {
        Map map = new HashMap();
        map.put("code", errCode + "");
        map.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        getP().weixinVerify(map, -10);
    }

    @Override
    protected void onDestroy() {
        if (App.getInstance().weChatPayCallback == this) {
            App.getInstance().weChatPayCallback = null;
        }
        super.onDestroy();
    }
}
