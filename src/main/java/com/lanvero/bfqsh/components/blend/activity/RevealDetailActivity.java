/*
 * Shows one news item's detail and its paged comments, and lets the user like, share, comment or
 * reply, and send a reward through one of three payment routes. Every server call goes through the
 * PBlend presenter with a numeric code, and every reply comes back into showData, which branches
 * on that code: 1 and higher are comment pages, -1 is the detail, -2 a posted comment, -3 a like,
 * -12 a share report, -4, -5 and -7 payment orders, -6 the balance, and -9 and -10 payment checks.
 * The loaded detail is kept in item, and the shared map carries newsId and paging for both the
 * comment list and detail reloads. Most actions re-request the detail afterward so the counters
 * refresh. The comment editor is a separate view added to the window manager and toggled by
 * showEditor. The Alipay result returns from a worker thread through mHandler and the WeChat
 * result through onWeChatPay, and each is then checked with the server.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.lanvero.bfqsh.components.home.model.FeedPhotoModel;
import com.lanvero.bfqsh.components.my.model.FinanceMsg;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.StringBrowserUtils;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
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
 * Implements IntfBlendV to receive presenter replies, CommonPopupWindow.ViewInterface so the pay
 * popup's views can be bound in getChildView, and WeChatPayCallback so the app object can hand
 * back the WeChat pay result.
 */
public class RevealDetailActivity extends XActivity<PBlend> implements IntfBlendV, CommonPopupWindow.ViewInterface, WeChatPayCallback {
    /**
     * Message what-code set by the Alipay worker thread in aliPay and matched in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Floating comment editor, inflated once in initData and attached or detached by showEditor;
     * etInput, tvSubmitComment and viewTouch are looked up inside it.
     */
    WindowManagerView viewInput;
    EditText etInput;
    TextView tvSubmitComment;
    View viewTouch;
    private WindowManager manager;

    /**
     * Created lazily by getAdapter and reused for every later page.
     */
    ArticleCommentsAdapter adapter = null;
    /**
     * True while viewInput is attached to the window manager; showEditor flips it, and onDestroy
     * checks it so the view is only removed when attached.
     */
    private boolean isEditorShown = false;
    /**
     * Detail of the shown item, null until the first -1 reply arrives; share, like, comment
     * submission and buy return early while it is null.
     */
    private ArticleDetail.ResultBean item;
    /**
     * Request parameters shared by comment-list and detail requests: newsId, pageSize 10 and the
     * current pageNum, which refresh and load-more overwrite.
     */
    private Map<String, String> map;
    /**
     * Author being replied to, or null for a top-level comment; submission sends its id as toUid.
     */
    private ArticleComment.UserBean currentReplyUser;
    private String newsId;
    private ClipboardManager mClipboard = null;

    private QMUIRadiusImageView ivAvatar;
    private TextView tvTitle, tvName;
    private OSCWebView webView;
    /**
     * Image URLs taken from the raw news HTML and handed to the page's JavaScript interface.
     */
    private String[] imageUrls;
    private TextView tvContent;
    private TextView tvRead;
    private TextView tvTime;
    TextView tvCommentCount;

    private LinearLayout llContent;
    private FeedGridView listView;
    @BindView(R.id.tv_prise)
    TextView tvPrise;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_sang)
    TextView tvSang;
    @BindView(R.id.tv_share)
    TextView tvShare;
    private IWXAPI api;
    private WeixinPay weixinPay;
    private AliPay aliPay;
    private CommonPopupWindow popupWindow;
    /**
     * Anchor for the pay popup, saved by showPay because the popup is built only when the -6 reply
     * arrives.
     */
    private View tagView;
    private CheckBox checkBoxAlipay;
    private CheckBox checkBoxWechat;
    private CheckBox checkBoxSmpay;
    private LinearLayout llAlipay;
    private LinearLayout llWechat;
    private LinearLayout llSmpay;
    private TextView tvStatus;
    private FlexboxLayout flexboxMoney;
    /**
     * The six fixed reward amounts, rebuilt each time the pay popup's views are bound; a chip tap
     * leaves at most one checked.
     */
    private List<Money> moneylist;
    private TextView tvMoney;
    /**
     * src values of the article's img tags, feeding both the image grid and the zoom viewer.
     */
    private List<String> imageIdArr;
    private TextView tvSmMoeny;
    /**
     * Balance data from the latest -6 reply.
     */
    private FinanceMsg.ResultBean finance;
    private QMUITipDialog tipDialog;

    /**
     * Bottom-bar and back-button taps; share and like need the loaded detail, comment toggles the
     * editor, and reward needs a signed-in user.
     */
    @OnClick({R.id.rl_back, R.id.rl_comment, R.id.rl_prise, R.id.rl_share, R.id.rl_sang})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_share:
                // Sharing uses item's share URL, title and id, so it waits for the detail.
                if (item == null) break;
                UMWeb web= new UMWeb(item.getShareUrl());
                web.setTitle(item.getNewsTitle());//标题
                web.setDescription(item.getNewsTitle());//描述
                web.setThumb(new UMImage(context,"https://www.brand.example/static/images/logostrokewhite.png"));
                new ShareAction(context)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                QMUtil.showLoading(context,"启动分享...",2000);

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                QMUtil.showMsg(context,"分享成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                                Map map =new HashMap();
                                map.put("id",item.getId()+"");
                                getP().shareNewsDynamic(map,-12);

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                QMUtil.showMsg(context,"分享失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                QMUtil.showMsg(context,"取消分享",QMUITipDialog.Builder.ICON_TYPE_FAIL);

                            }
                        })
                        .open();
                break;
            case R.id.rl_comment:
                // Called with null, so a tap opens a top-level comment editor, or closes it if it
                // is already open.
                showEditor(null);
                break;
            case R.id.rl_prise:
                if (item == null) break;
                // Sent with code -3; the reply handler picks its message from item's liked state
                // and reloads the detail.
                Map map = new HashMap();
                map.put("newsId", item.getId() + "");
                getP().articlePraise(-3, map);
                break;
            case R.id.rl_sang:
                // Without a signed-in user the tap does nothing here.
                if (AccountManager.getInstance().isLogin(context)){
                    showPay(view);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button reports RESULT_OK so the caller that used launch's request code gets a
        // result.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts this screen for a result, passing the item id as the newsId extra that initData
     * reads.
     */
    public static void launch(Activity activity, String newsId, int requesrCode) {
        Router.newIntent(activity)
                .to(RevealDetailActivity.class)
                .putString("newsId", newsId)
                .requestCode(requesrCode)
                .launch();
    }

    /**
     * Only records the anchor and asks for the balance with code -6; the popup itself is built in
     * showData when that reply comes back.
     */
    private void showPay(View view) {
        this.tagView=view;
        getP().getFinanceMsg(-6);



    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商爆详情");
        newsId = getIntent().getStringExtra("newsId");
        // Registers this activity as the app-wide WeChat pay receiver; onDestroy clears it only if
        // it still points here.
        App.getInstance().weChatPayCallback=this;
        // The adapter and header views must exist before the first replies reach showData.
        initAdapter();
        manager = getWindowManager();

        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = viewInput.findViewById(R.id.et_input);
        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);
        // A back key received by the editor toggles it closed; returning false leaves the event
        // unconsumed.
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    showEditor(null);
                }
                return false;
            }
        });
        // A tap on the input layout's touch area closes the editor.
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditor(null);
            }
        });
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text only shows a hint; nothing is sent and the editor stays open.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                if (item == null) {
                    return;
                }
                Map map = new HashMap();
                map.put("newsId", item.getId() + "");
                map.put("newsCommentContent", etInput.getText().toString());
                // A reply carries the target user's id; a top-level comment sends an empty toUid.
                if (currentReplyUser!=null){
                    map.put("toUid", currentReplyUser.getId() + "");
                }else{
                    map.put("toUid","");
                }

                // Sent with code -2; the editor closes right away, and a 200 reply reloads comment
                // page 1.
                getP().articleComment(-2, map);
                showEditor(null);
            }
        });


        // The same map drives the first comment page (code 1) and the detail (code -1), and is
        // reused for every later reload.
        map = new HashMap();
        map.put("newsId", newsId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().getRevealCommentList(map, 1);
        getP().getArticleDetail(map, -1);
    }

    /**
     * Toggles the floating editor: when closed it attaches viewInput at the bottom of the window
     * and stores the reply target, and when open it detaches it and hides the keyboard. The user
     * argument only matters when opening; a call while open ignores it and just closes.
     */
    public void showEditor(ArticleComment.UserBean user) {
        WindowManager.LayoutParams layoutParams;
        if (!isEditorShown) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            // A sub-panel window sits above this activity's window; FLAG_NOT_TOUCH_MODAL lets
            // touches outside the panel reach the window behind it, and the soft-input flags ask
            // for the keyboard and a resize around it.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            etInput.requestFocus();
            // The field is hidden when attached and made visible 200 ms later by the posted
            // runnable.
            etInput.setVisibility(View.INVISIBLE);
            etInput.setText("");
            etInput.setOnLongClickListener(onLongClickListener);
            // Stored here and read later by the submit listener to fill toUid.
            currentReplyUser = user;
            if (user != null) {
                etInput.setHint("回复 " + user.getNickname());
            } else {
                etInput.setHint("写评论");
            }
            manager.addView(viewInput, layoutParams);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);
            isEditorShown = true;
        } else {
            // Text and focus are cleared before removal, so the next open starts empty.
            etInput.clearFocus();
            etInput.setText("");
            etInput.setOnLongClickListener(onLongClickListener);
            manager.removeView(viewInput);
            isEditorShown = false;
            // The keyboard is hidden after the view is detached, using the input field's token.
            ScreenUtil.HideKeyboard(etInput);
        }
    }

    /**
     * Inflates the input layout with no parent; its root must be a WindowManagerView or the cast
     * throws.
     */
    public WindowManagerView getEditView() {
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    /**
     * Inflates the header that shows the article (title, author, web body, image grid, counters),
     * then sets up the recycler with the comment adapter, paging callbacks and that header.
     */
    private void initAdapter() {

        @SuppressLint("ResourceType") View headerView = LayoutInflater.from(context).inflate(R.layout.layout_reveal_detail_header, null, false);

        ivAvatar = headerView.findViewById(R.id.iv_avatar);
        tvTitle = headerView.findViewById(R.id.tv_title);
        tvName = headerView.findViewById(R.id.tv_name);
        webView = headerView.findViewById(R.id.webView);
        llContent = headerView.findViewById(R.id.ll_content);
        tvContent = headerView.findViewById(R.id.tv_content);
        listView = headerView.findViewById(R.id.grid_view);
        tvStatus = headerView.findViewById(R.id.tv_status);
        tvRead = headerView.findViewById(R.id.tv_read);
        tvTime = headerView.findViewById(R.id.tv_time);
        tvCommentCount = headerView.findViewById(R.id.tv_comment_count);
        setLayoutManager(contentLayout.getRecyclerView());

        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh resets pageNum to 1 and reloads both the first page and the detail; load-more
        // writes page p into the shared map and requests it with code p, which showData appends.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getRevealCommentList(map, 1);
                getP().getArticleDetail(map, -1);
            }

            @Override
            public void onLoadMore(int p) {
                map.put("pageNum", p + "");
                getP().getRevealCommentList(map, p);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().addHeaderView(headerView);
    }

    /**
     * Creates the comment adapter on the first call and reuses it afterward; a row tap opens a
     * reply to that comment's author.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleCommentsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleComment, ArticleCommentsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleComment model, int tag, ArticleCommentsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);

                    // Replying to one's own comment is blocked by comparing fromUid with the
                    // signed-in user's id.
                    if (model.getFromUid()==AccountManager.getInstance().getUserInfo().getId()){
                        QMUtil.showMsg(context,"不能评论自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    // Closing first makes the next call open, so tapping another comment while the
                    // editor is shown switches the reply target instead of just closing.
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
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public PBlend newP() {
        return new PBlend(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    /**
     * Any failed request closes a pending tip dialog and shows the error text when one is given.
     */
    @Override
    public void showError(int ecode, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

    }

    /**
     * Handles every presenter reply. The checks are separate ifs, so a comment page is matched by
     * type, and each other block by its request code.
     */
    @Override
    public void showData(int code, Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Page code 1 replaces the list and any other page is appended; setPage then gets the
        // current page and the total page count so load-more can stop at the end.
        if (o instanceof ArticleComments) {
            ArticleComments model = (ArticleComments) o;
            if (code == 1) {
                getAdapter().setData(model.getResult().getList());
            } else {
                getAdapter().addData(model.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(code, model.getResult().getPagination().getTotalPage());
        }
        // The detail reply fills the header, loads the article body into the web view and updates
        // the bottom-bar counters.
        if (-1 == code) {
            ArticleDetail articleDetail = (ArticleDetail) o;
            item = articleDetail.getResult();
            tvTitle.setText(articleDetail.getResult().getNewsTitle());
            tvRead.setText(articleDetail.getResult().getReadCount() + "阅读");
            tvTime.setText(TimeUtil.getTimeFormatText(articleDetail.getResult().getCreateTime()));
            // The author's name and avatar are set only when the detail includes an author;
            // DiskCacheStrategy.SOURCE keeps the original image on disk.
            if (!ObjectUtil.isEmpty(item.getTrUser())) {
                tvName.setText(articleDetail.getResult().getTrUser().getNickname());
                Glide.with(context).load(articleDetail.getResult().getTrUser().getAvatar()).placeholder(R.color.text_disabled).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(ivAvatar) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                    }
                });
            }
            // The web view shows the article, and the same switch runs again if llContent is
            // tapped.
            llContent.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            Rule rule = new Rule();
            webView.setRule(rule);
            // Image URLs for the JavaScript interface come from the HTML before it is sanitized.
            imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(articleDetail.getResult().getNewsContent());
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llContent.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            });

            List<FeedPhotoModel> feedPhotos = new ArrayList<>();
            // getHtmlData returns every img src in document order, or null if parsing throws; null
            // leaves the grid empty.
            imageIdArr = getHtmlData(articleDetail.getResult().getNewsContent());
            if (imageIdArr != null) {
                for (String url : imageIdArr) {
                    feedPhotos.add(new FeedPhotoModel(url, url));
                }
            }
            listView.setPhotoAdapter(feedPhotos);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Opens the zoom viewer on the tapped image, with the full list for paging.
                    ImageZoom.show(context, imageIdArr.get(i), imageIdArr);
                }
            });

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setLoadWithOverviewMode(false);
            webView.getSettings().setBuiltInZoomControls(false); //设置内置的缩放控件。
            // 若为false，则该WebView不可缩放
            webView.getSettings().setDisplayZoomControls(false); //隐藏原生的缩放控件
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条在WebView中是否显示
            webView.setWebChromeClient(new WebChromeClient());
            // Page scripts can reach MJavascriptInterface under the name imagelistener; it is
            // built with imageUrls.
            webView.addJavascriptInterface(new MJavascriptInterface(this, imageUrls), "imagelistener");


            webView.setWebViewClient(new MyWebViewClient());

            webView.getSettings().setDefaultTextEncodingName("UTF-8");///设置编码格式
            webView.getSettings().setBlockNetworkImage(false);

            // 5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // Loads the cleaned body inside a fixed HTML shell whose style caps images at the page
            // width and whose viewport meta fixes the scale; with a null base URL the page uses
            // about:blank as its base.
            webView.loadDataWithBaseURL(null, "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "\t<head>\n" +
                    "\t\t<meta charset=\"utf-8\">\n" +
                    "<style>img{max-width:100% !important;}</style>" +
                    "\t\t<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1, user-scalable=no\"></head><body>\n" + sanitizeNewsContent(articleDetail.getResult().getNewsContent()) +
                    "</body><html>", "text/html", "UTF-8", null);
            // Each counter shows its label at zero and the number otherwise; for example, a like
            // count of 0 shows 点赞 and 12 shows 12.
            if (item.getLikeCount() == 0) {
                tvPrise.setText("点赞");
            } else {
                tvPrise.setText(item.getLikeCount() + "");
            }

            if (item.getCommentCount() == 0) {
                tvComment.setText("评论");
            } else {
                tvComment.setText(item.getCommentCount() + "");
            }

            if (item.getRewardCount() == 0) {
                tvSang.setText("打赏");
            } else {
                tvSang.setText(item.getRewardCount() + "");
            }

            if (item.getForward() == 0) {
                tvShare.setText("分享");
            } else {
                tvShare.setText(item.getForward() + "");
            }

            // For example, a comment count of 5 shows 评论 5条.
            tvCommentCount.setText("评论 " + item.getCommentCount() + "条");
        }

        // Code 200 means the comment was saved; any other code shows the server message.
        if (-2 == code) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // pageNum is reset first so the shared map matches the page-1 request and later
                // load-more starts from page 2.
                map.put("pageNum", "1");
                getP().getRevealCommentList(map, 1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (code == -3) {
            // item still holds its state from before the request, so an item that was not liked
            // gets the liked message; the detail is then reloaded to pick up the new state.
            if (!item.isLiked()) {
                QMUtil.showMsg(context, "点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, "取消点赞", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }
            getP().getArticleDetail(map, -1);
        }
        if (code==-12){
            // The share-report reply only reloads the detail on 200, which refreshes the forward
            // counter.
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (code == -4) {
            // The WeChat order reply is saved so onWeChatPay can read its payOrderNo later, then
            // the client payment starts.
            weixinPay = (WeixinPay) o;
            if (weixinPay.getCode() == 200) {
                wexinPay(weixinPay.getResult());
            } else {
                QMUtil.showMsg(context, weixinPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (code == -5) {
            // The Alipay order is saved so mHandler can read its payOrderNo after the worker
            // thread finishes.
            aliPay = (AliPay) o;

            if (aliPay.getCode() == 200) {
                aliPay(aliPay.getResult().getData());
            } else {
                QMUtil.showMsg(context, aliPay.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (code==-6){
            // Each balance reply builds a fresh pay popup centred on the saved anchor. The lines
            // below use tvSmMoeny and llSmpay, which getChildView binds, so they must be bound by
            // the time create and showAtLocation return.
            FinanceMsg financeMsg= (FinanceMsg) o;
            finance=financeMsg.getResult();
            popupWindow=new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_pay)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .setBackGroundLevel(0.7f)
                    .create();

            popupWindow.showAtLocation(tagView, Gravity.CENTER, 0, 0);

            if (popupWindow!=null){
                tvSmMoeny.setText("¥"+financeMsg.getResult().getAvailableAmount());
                // A balance that parses to zero, for example 0.00, makes the balance row
                // unclickable so balance pay cannot be picked.
                if (0.0==Double.parseDouble(finance.getAvailableAmount())){
                    llSmpay.setClickable(false);
                }else{
                    llSmpay.setClickable(true);
                }
            }
        }

        if (code==-7){

            // A 200 balance-pay reply closes the popup and reloads the detail so the reward count
            // updates.
            SmPay smPay= (SmPay) o;
            if(smPay.getCode()==200){
                QMUtil.showMsg(context,"支付成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                getP().getArticleDetail(map,-1);

            }else{
                QMUtil.showMsg(context,smPay.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }

        if (code==-9){
            // Alipay check: with a 200 reply, payCode 9000 is treated as success (close the popup
            // and reload the detail), 6001 as cancelled and any other value as failed.
            PayVerify payVerify= (PayVerify) o;
            if(payVerify.getCode()==200){
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "9000")) {
                    QMUtil.showMsg(context,"支付成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
                    getP().getArticleDetail(map,-1);

                } else if(TextUtils.equals(payVerify.getResult().getPayCode(), "6001")){
                    QMUtil.showMsg(context,"取消支付",QMUITipDialog.Builder.ICON_TYPE_INFO);
                }else{
                    QMUtil.showMsg(context,"支付失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }else{
                QMUtil.showMsg(context,payVerify.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }

        if (code==-10){
            // WeChat check: with a 200 reply, payCode 0 is treated as success, -2 as cancelled and
            // any other value as failed, matching the code passed to onWeChatPay.
            PayVerify payVerify= (PayVerify) o;
            if(payVerify.getCode()==200){
                if (TextUtils.equals(payVerify.getResult().getPayCode(), "0")) {
                    QMUtil.showMsg(context,"支付成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                    if (popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
                    getP().getArticleDetail(map,-1);
                } else if(TextUtils.equals(payVerify.getResult().getPayCode(), "-2")){
                    QMUtil.showMsg(context,"取消支付",QMUITipDialog.Builder.ICON_TYPE_INFO);
                }else{
                    QMUtil.showMsg(context,"支付失败",QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }else{
                QMUtil.showMsg(context,payVerify.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }

    }


    /**
     * Wraps the whole text in one ClickableSpan drawn in a fixed opaque colour without underline;
     * the click handler itself does nothing.
     */
    public SpannableString setClickableSpan(String content, final Comment.UserBean user) {

        SpannableString spannableString = new SpannableString(content);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //可定义跳转事件
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF387DCC);
                ds.setUnderlineText(false);
            }

        };
        spannableString.setSpan(span1, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;

    }

    /**
     * Cleans the article HTML with Jsoup's relaxed whitelist plus the style attribute on every tag
     * before it reaches the web view; null input gives null.
     */
    private String sanitizeNewsContent(String html) {
        if (html == null) {
            return null;
        }
        return Jsoup.clean(html, Whitelist.relaxed().addAttributes(":all", "style"));
    }

    /**
     * Sets width 100% and height auto on every img and returns the whole parsed document, html,
     * head and body wrappers included.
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
     * Collects the src attribute of each img in document order; an article without images gives an
     * empty list, and a parse exception gives null.
     */
    private ArrayList<String> getHtmlData(String bodyHTML) {
        try {
            Document doc = Jsoup.parse(bodyHTML);//解析HTML字符串返回一个Document实现
            Elements links = doc.select("img");
            ArrayList<String> imgGroup = new ArrayList<>();
            imgGroup.clear();
            for (int i = 0; i < links.size(); i++) {
                Log.e("imageparser", "elements" + links.get(i).attr("src"));
                imgGroup.add(links.get(i).attr("src"));
            }
            return imgGroup;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    //长按输入框弹出粘贴菜单
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        // A long press opens a one-item paste menu; returning false leaves the long click
        // unconsumed.
        @Override
        public boolean onLongClick(View v) {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("粘贴", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The clipboard service is fetched on the first paste and kept
                            // afterward.
                            if (mClipboard == null) {
                                mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            }
                            CharSequence str = "";
                            if (!mClipboard.hasPrimaryClip()) {
                                ToastUtils.showShort("粘贴板无内容");
                            } else {
                                ClipData clip = mClipboard.getPrimaryClip();
                                final int count = clip.getItemCount();
                                // All clip items are joined in order as text, for example items ab
                                // and cd give abcd.
                                for (int i = 0; i < count; ++i) {
                                    CharSequence str2 = clip.getItemAt(i).coerceToText(context);
                                    Log.i("clipdebug", "item : " + i + ": " + str2);
                                    str = str + str2.toString();
                                }
                            }

                            // Moving the cursor to the end makes index equal the length, for
                            // example 5 for a five-character text, so the pasted text is appended;
                            // an empty clipboard appends an empty string.
                            etInput.setSelection(etInput.getText().length());
                            final int index = etInput.getSelectionStart();
                            Editable edit = etInput.getEditableText();//获取EditText的文字
                            if (index < 0 || index >= edit.length()) {
                                edit.append(str);
                            } else {
                                edit.insert(index, str);
                            }

                        }
                    })
                    .show();
            return false;
        }
    };
    /**
     * Built while the activity is created on the main thread, so results posted from the Alipay
     * worker thread are handled on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // 异步消息处理机制
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj is the result map from PayTask.payV2; its resultStatus and the saved
                // order number are sent to be checked with code -9.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    String resultStatus = resultMap.get("resultStatus");
                    Map<String, String> result = new HashMap<>();
                    result.put("code", resultStatus);
                    result.put("payOrderNo", aliPay.getResult().getPayOrderNo());
                    getP().aliPayVerify(result, -9);


                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Binds the pay popup's views: a close button, three rows that act as an exclusive choice of
     * method, the confirm button calling buy, and the amount chips.
     */
    @Override
    public void getChildView(View view, int layoutResId, Object o) {
        if (R.layout.popup_pay == layoutResId) {
            TextView tvEnter=view.findViewById(R.id.btn_enter);
            checkBoxAlipay = (CheckBox) view.findViewById(R.id.check_box_alipay);
            checkBoxWechat = (CheckBox) view.findViewById(R.id.check_box_wechat);
            checkBoxSmpay=view.findViewById(R.id.check_box_smpay);
            llAlipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
            llWechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
            llSmpay=view.findViewById(R.id.ll_smpay);
            tvSmMoeny=view.findViewById(R.id.tv_sm_money);
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
                }
            });
            // Each row checks its own box and unchecks the other two, so at most one method is
            // selected after a tap.
            llAlipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBoxAlipay.setChecked(true);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(false);
                }
            });
            llWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(true);
                    checkBoxSmpay.setChecked(false);
                }
            });
            llSmpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBoxAlipay.setChecked(false);
                    checkBoxWechat.setChecked(false);
                    checkBoxSmpay.setChecked(true);

                }
            });
            tvEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buy();
                }
            });
            flexboxMoney = (FlexboxLayout) view.findViewById(R.id.flexboxMoney);
            // Builds the six fixed amounts 1, 5, 10, 20, 50 and 100 in order and adds a chip for
            // each.
            moneylist = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                Money money=null;
                switch (i){
                    case 0:
                        money=new Money();
                        money.setMoney("1");
                        break;
                    case 1:
                        money=new Money();
                        money.setMoney("5");
                        break;
                    case 2:
                        money=new Money();
                        money.setMoney("10");
                        break;
                    case 3:
                        money=new Money();
                        money.setMoney("20");
                        break;
                    case 4:
                        money=new Money();
                        money.setMoney("50");
                        break;
                    case 5:
                        money=new Money();
                        money.setMoney("100");
                        break;
                    default:
                        break;
                }
                moneylist.add(money);
            }
            for (int i = 0; i < moneylist.size(); i++) {
                addMoneyFlexBox(moneylist.get(i));
            }

        }
    }



    /**
     * Inflates one amount chip, styles it from the Money's checked flag and appends it. A tap
     * checks this amount, unchecks every other, then rebuilds all chips so the styles match.
     */
    private void addMoneyFlexBox(Money money) {
        final View lableView = LayoutInflater.from(this).inflate(R.layout.item_money, null);
        final TextView tv_lable = (TextView) lableView.findViewById(R.id.tv_name);
        tv_lable.setText(money.getMoney()+"元");
        lableView.setTag(money);
        if (money.isChecked()) {
            tv_lable.setBackgroundResource(R.drawable.shape_evaluate_lable);
            tv_lable.setTextColor(Color.parseColor("#E16235"));
        } else {
            tv_lable.setBackgroundResource(R.drawable.shape_evaluate_item);
            tv_lable.setTextColor(Color.parseColor("#979797"));
        }

        lableView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                money.setChecked(true);
                for (Money m : moneylist) {
                    // Money.equals decides which entry is the tapped one and is skipped.
                    if (!m.equals(money)){
                        m.setChecked(false);}

                }
                checkLabeel1();

            }
        });
        flexboxMoney.addView(lableView);
    }

    /**
     * Clears the chip container and re-adds one chip per amount in list order, restyling each from
     * its checked flag.
     */
    private void checkLabeel1() {
        flexboxMoney.removeAllViews();
        for (Money money : moneylist) {
            addMoneyFlexBox(money);
        }
    }
    /**
     * Takes the checked amount (the last one if several were checked) and sends one payment
     * request per checked method box, each with amountSource 3, the amount and othId set to the
     * item id. Nothing is sent without an amount or a loaded item, or when no method box is
     * checked.
     */
    public void buy(){
        String m=null;
        for (Money money:moneylist){
            if (money.isChecked()){
                m=money.getMoney();
            }
        }
        if (TextUtils.isEmpty(m)){
            QMUtil.showMsg(context,"请选择金额",QMUITipDialog.Builder.ICON_TYPE_FAIL);
            return;
        }
        if (item == null) {
            return;
        }
        if (checkBoxAlipay.isChecked()){
            Map param=new HashMap();
            param.put("amountSource","3");
            param.put("amount", m);
            param.put("othId", item.getId() + "");
            getP().aliPay(param,-5);
        }
        if(checkBoxWechat.isChecked()){
            Map param=new HashMap();
            param.put("amountSource","3");
            param.put("amount", m);
            param.put("othId", item.getId() + "");
            getP().weixinPay(param,-4);
        }
        if(checkBoxSmpay.isChecked()){
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);

            builder.setTitle("余额支付");
            builder.setMessage("是否使用商蜜余额支付？");
            builder.addAction("取消", (dialog, index) -> dialog.dismiss());
            // m is reassigned in the loop above, so the lambda captures this effectively final
            // copy.
            String finalM = m;
            builder.addAction("确定", (dialog, index) -> {
                Map param=new HashMap();
                param.put("amountSource","3");
                param.put("amount", finalM);
                param.put("othId", item.getId() + "");
                getP().smPay(param,-7);
                dialog.dismiss();
            });
            QMUIDialog bd = builder.create(R.style.QMUI_Dialog);
            // Tapping outside does not close the dialog, but the back key does.
            bd.setCanceledOnTouchOutside(false);
            bd.setCancelable(true);
            bd.show();
        }


    }

    /**
     * Passes the order string from the -5 reply to PayTask.payV2 on a new thread and forwards the
     * returned result map to mHandler as an SDK_PAY_FLAG message.
     */
    private void aliPay(final String data) {
        // 必须异步调用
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
     * Builds a PayReq from the prepay id, nonce, timestamp and sign returned by the server, using
     * the same app id string to create, register and fill the request; the outcome comes back
     * later through onWeChatPay.
     */
    public void wexinPay(WeixinPay.ResultBean item) {

        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        api.registerApp("WECHAT_APP_ID");

        PayReq req = new PayReq();
        req.appId = "WECHAT_APP_ID";
        req.partnerId = "WECHAT_PARTNER_ID";//商户号
        req.prepayId = item.getPrepay_id();//prepayId由后台返回
        req.nonceStr = item.getNonce_str();
        req.timeStamp = item.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = item.getSign();
        api.sendReq(req);

    }

    /**
     * Receives the WeChat result code through the app object and sends it, with the payOrderNo
     * saved from the -4 reply, to be checked with code -10.
     */
    @Override
    public void onWeChatPay(int code) {
        Map param = new HashMap();
        param.put("code", code + "");
        param.put("payOrderNo", weixinPay.getResult().getPayOrderNo());
        getP().weixinVerify(param, -10);

    }

    /**
     * Removes the floating editor immediately if it is attached, so it does not outlive the
     * activity's window, and drops the WeChat callback only if no other instance has replaced it.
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
