/*
 * Shows one post in detail above a pageable list of its comments, and lets the user comment,
 * reply, and follow or unfollow the author. Requests go to the PBlend presenter with a numeric
 * flag, and results come back through showData, which branches on that flag. Flag -1 fills the
 * header from the post detail, and a page number fills or extends the comment list. Flags -2, -3
 * and -11 report a comment, a like and a follow change, and then trigger reloads using the shared
 * map of newsId and paging parameters. The comment box is a separate window that showEditor adds
 * to and removes from the WindowManager, tracking its state in isEditorShown.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.adapter.LawyerCommentsAdapter;
import com.lanvero.bfqsh.components.blend.model.AliPay;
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
 * description:动态详情
 */
public class LawyerDynamicDetailActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    TextView tvCommentCount;
    LawyerCommentsAdapter adapter = null;
    /**
     * Result of the last flag -1 detail response; it stays null until that arrives, and the follow
     * buttons, the -3 branch and the comment submit fallback all read it.
     */
    private ArticleDetail.ResultBean item;
    private FinanceMsg.ResultBean finance;

    private CommonPopupWindow popupWindow;
    private CheckBox checkBoxAlipay, checkBoxWechat,checkBoxSmpay;
    private LinearLayout llAlipay,llSmpay,llWechat;
    private WeixinPay weixinPay;
    private AliPay aliPay;
    private View tagView;
    private EditText etMoney;
    private String money;

    private TextView tvTitle;
    private TextView tvName;
    private TextView tvContent;
    private QMUIRadiusImageView ivAvatar;
    private TextView tvFocus;
    private TextView tvMoney;
    private TextView tvStatus;
    private LinearLayout llCome;
    private TextView tvAluth;
    private TextView tvOrigin;
    private TextView tvTime;
    private TextView tvRead;
    private TextView tvCome;
    private TextView tvSmMoeny;
    private FeedGridView listView;
    private OSCWebView webView;
    private LinearLayout llContent;
    private WindowManager manager;
    View viewTouch;
    WindowManagerView viewInput;
    EditText etInput;
    TextView tvSubmitComment;
    /**
     * True while viewInput is attached to the WindowManager; showEditor flips it and onDestroy
     * reads it to detach the window.
     */
    private boolean isEditorShown = false;
    private String newsId;
    /**
     * Image URLs pulled from the post HTML on each detail load and handed to the JavaScript
     * interface.
     */
    private String[] imageUrls;
    /**
     * User being replied to, recorded by showEditor when it opens; submit sends its id as toUid,
     * or an empty toUid when it is null.
     */
    private ArticleComment.UserBean currentReplyUser;
    private QMUITipDialog tipDialog;
    /**
     * Shared request parameters (newsId, pageSize 10, pageNum) reused by refresh, load-more and
     * the reloads in showData; pageNum is overwritten before each comment list request.
     */
    private Map<String, String> map;

    /**
     * Opens this screen through the router without adding any extras.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(LawyerDynamicDetailActivity.class)
                .launch();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_lawyer_detail;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        titleBar.setText("晒场详情");
        // Read from the intent extra; launch adds no extras, so on that route getStringExtra gives
        // null.
        newsId = getIntent().getStringExtra("newsId");
        // Must run before adapter.setData below, because the adapter is only created lazily by
        // getAdapter inside initAdapter.
        initAdapter();
        manager = getWindowManager();
        // The input panel is inflated once here and reused; showEditor attaches and detaches this
        // same view each time.
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = viewInput.findViewById(R.id.et_input);
        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);
        // Back while the panel has key focus closes it, and returning false lets the key event
        // carry on past this listener.
        viewInput.setKeyEvent(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    showEditor(null);
                return false;
            }
        });
        // view_touch can only be tapped while the panel is attached, so the toggle here always
        // closes it.
        viewTouch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });
        // Empty text only shows a hint; otherwise the comment is posted under flag -2 and the
        // panel closed, and the -2 branch of showData then reloads page 1 of the comments.
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    // This local map shadows the field map, so comment parameters never enter the
                    // paging requests.
                    Map<String, String> map = new HashMap<>();
                    // This uses item, the detail loaded by flag -1, and falls back to newsId from
                    // the intent while the detail has not arrived yet.
                    map.put("newsId", item != null ? item.getId() + "" : newsId);
                    map.put("newsCommentContent", etInput.getText().toString());
                    if (currentReplyUser != null) {
                        map.put("toUid", currentReplyUser.getId() + "");
                    } else {
                        map.put("toUid", "");
                    }

                    getP().articleComment(-2, map);
                    showEditor(null);

                }
            }
        });

        // Assigned after initAdapter registered the refresh listeners that read it, so a refresh
        // must not fire before initData returns.
        map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Fills the list with twelve entries, the strings "0" to "11", before any server data
        // arrives; a flag 1 comment page replaces them via setData.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            data.add(i+"");
        }
        adapter.setData(data);
    }

    /**
     * Bound to ll_replay by the view binding; each tap toggles the comment panel with no reply
     * target.
     */
    @OnClick({R.id.ll_replay})
    public void click(View view) {
        if (view.getId()==R.id.ll_replay){
            showEditor(null);
        }
    }

    /**
     * Remembers the view that asked for payment and requests finance data from the presenter under
     * flag -6.
     */
    private void showPay(View tagView) {
        this.tagView = tagView;
        getP().getFinanceMsg(-6);
    }

    /**
     * Toggles the comment panel. When closed, it attaches viewInput at the bottom of the screen
     * and records user as the reply target and hint. When open, it detaches the panel and hides
     * the keyboard, ignoring user.
     */
    public void showEditor(ArticleComment.UserBean user) {
        if (!isEditorShown) {
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.RGBA_8888;
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            // FLAG_NOT_TOUCH_MODAL passes touches outside the panel to the window behind it, and
            // the soft input mode resizes the panel and keeps the keyboard visible.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // Focus is requested before the view is attached, and the field stays invisible until
            // 200 ms after attaching.
            etInput.requestFocus();
            etInput.setVisibility(View.INVISIBLE);
            currentReplyUser = user;
            if (user != null)
                etInput.setHint("回复 " + user.getNickname());
            else
                etInput.setHint("写评论");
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
            // WindowManager.removeView throws for a view that is not attached, which is why
            // isEditorShown guards this branch.
            manager.removeView(viewInput);
            isEditorShown = false;
            ScreenUtil.HideKeyboard(etInput);

        }
    }


    /**
     * Inflated with no parent, so its layout params come only from showEditor when it is added to
     * the WindowManager.
     */
    public WindowManagerView getEditView() {
        // 引入窗口配置文件
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    /**
     * Builds the header holding the post views, attaches the adapter and wires paging. Refresh
     * sets pageNum to 1 and reloads both the comment list (flag 1) and the post detail (flag -1).
     * Load-more requests the given page, whose number then returns to showData as the flag.
     */
    private void initAdapter() {
        View headView = LayoutInflater.from(context).inflate(R.layout.layout_lawyer_dynamic_detail_header, null, false);
        ivAvatar = headView.findViewById(R.id.iv_avatar);
        tvTitle = headView.findViewById(R.id.tv_title);
        tvName = headView.findViewById(R.id.tv_name);
        webView = headView.findViewById(R.id.webView);
        llContent = headView.findViewById(R.id.ll_content);
        listView = headView.findViewById(R.id.grid_view);
        llCome = headView.findViewById(R.id.ll_come);
        tvRead = headView.findViewById(R.id.tv_read);
        tvAluth = headView.findViewById(R.id.tv_aluth);
        tvOrigin = headView.findViewById(R.id.tv_origin);
        tvCome = headView.findViewById(R.id.tv_come);
        tvTime = headView.findViewById(R.id.tv_time);
        tvFocus = headView.findViewById(R.id.tv_focus);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", 1 + "");
                getP().getArticleCommentList(map, 1);
                getP().getArticleDetail(map,-1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getArticleCommentList(map, page);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().addHeaderView(headView);
    }

    /**
     * Creates the comment adapter on the first call and returns that same instance afterwards.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LawyerCommentsAdapter(context);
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
     * Dismisses any tip dialog and shows the error text; a null error only dismisses.
     */
    @Override
    public void showError(int errCode, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Both follow calls report under flag -11, and success there reloads the detail so the button
     * shows the new state.
     */
    private void focus(ArticleDetail.ResultBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", item.getUserId() + "");
        getP().focus(-11, map);
    }

    private void cancelFocus(ArticleDetail.ResultBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", item.getUserId() + "");
        getP().cancelFocus(-11, map);
    }

    /**
     * Dispatches presenter results by flag through independent if blocks. Every result first shows
     * the content view and dismisses any tip dialog.
     */
    @Override
    public void showData(int flag, Object data) {
        if (contentLayout != null)
            contentLayout.showContent();
        if (tipDialog != null)
            tipDialog.dismiss();
        if (flag == -11) {
            BaseModel model = (BaseModel) data;
            // Code 200 counts as success; the flag -1 reload redraws the follow button.
            if (model.getCode() == 200) {
                getP().getArticleDetail(map,-1);
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Comment pages are recognised by type, and flag is the page number: page 1 replaces the
        // list and later pages append. With flag 2 and totalPage 3, the rows are appended and the
        // list is told it is on page 2 of 3, which XRecyclerView uses to decide whether more can
        // load.
        if (data instanceof ArticleComments) {
            ArticleComments item = (ArticleComments) data;
            if (flag == 1) {
                getAdapter().setData(item.getResult().getList());
            } else {
                getAdapter().addData(item.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(flag, item.getResult().getPagination().getTotalPage());
        }
        // Stores the detail in item and redraws the whole header on every detail response,
        // reattaching listeners and reloading the WebView.
        if (-1 == flag) {
            ArticleDetail item = (ArticleDetail) data;
            this.item = item.getResult();
            tvTitle.setText(item.getResult().getNewsTitle());

            tvName.setText(item.getResult().getTrUser().getNickname());
            // likeType -1, 0 or 3 gives a follow button; 2 (followed) and 4 (mutual) both unfollow
            // on tap. Any other value leaves the button's previous text and listener in place.
            if (this.item.getTrUser().getLikeType()==-1||this.item.getTrUser().getLikeType()==0||this.item.getTrUser().getLikeType()==3){
                tvFocus.setText("关注");
                tvFocus.setBackgroundResource(R.drawable.shape_focus_r1);
                tvFocus.setTextColor(ContextCompat.getColor(context,R.color.white));
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Compares the signed-in account id with the author id so a user cannot
                        // follow themselves.
                        if (AccountManager.getInstance().getUserInfo().getId() == LawyerDynamicDetailActivity.this.item.getTrUser().getId()) {
                            QMUtil.showMsg(context, "不能关注自己哦！", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        } else {
                            focus(LawyerDynamicDetailActivity.this.item);
                        }
                    }
                });
            }
            if (this.item.getTrUser().getLikeType()==2){
                tvFocus.setText("已关注");
                tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelFocus(LawyerDynamicDetailActivity.this.item);
                    }
                });
            }
            if (this.item.getTrUser().getLikeType()==4){
                tvFocus.setText("互相关注");
                tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_secondary));
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelFocus(LawyerDynamicDetailActivity.this.item);
                    }
                });
            }
            //是否原创 0-否 1-是
            if (item.getResult().getIsOriginal()==0){
                // For a repost, the row with the original author and source is shown and marked 转;
                // otherwise the row is hidden and marked 原.
                llCome.setVisibility(View.VISIBLE);
                tvAluth.setText(item.getResult().getOriginalAuthor());
                tvOrigin.setText(item.getResult().getOriginalSource());
                tvCome.setText("转");
            }else{
                llCome.setVisibility(View.GONE);
                tvCome.setText("原");
            }
            tvTime.setText(TimeUtil.getTimeFormatText(item.getResult().getCreateTime()));
            tvRead.setText(item.getResult().getReadCount()+"阅读");

            // The web view is the one shown after every load; tapping llContent also switches back
            // to the web view.
            llContent.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            Rule rule = new Rule();
            webView.setRule(rule);
            // Extracted before the JavaScript interface below is created, which receives the array
            // as it stands at that moment.
            imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(item.getResult().getNewsContent());

            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llContent.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            });

            List<FeedPhotoModel> temp = new ArrayList<>();
            // Builds the image grid from each img src in document order; a parse failure returns
            // null and leaves the grid empty.
            final List<String> imageList = getHtmlData(item.getResult().getNewsContent());
            if (imageList != null) {
                for (String path : imageList) {
                    temp.add(new FeedPhotoModel(path, path));
                }
            }

            listView.setPhotoAdapter(temp);
            // Opens the zoom viewer at the tapped image with the full list, relying on grid
            // positions matching imageList order.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //查看图片
                    ImageZoom.show(context, imageList.get(position), imageList);
                }
            });
            WebSettings settings = webView.getSettings();
            //启用JavaScript
            settings.setJavaScriptEnabled(true);
            //支持viewport
            settings.setUseWideViewPort(true);
            //这个属性设置了加载进来的页面自适应手机屏幕
            settings.setLoadWithOverviewMode(true);
            //默认字体大小
            settings.setDefaultFontSize(40);
            //启用内置缩放
            settings.setBuiltInZoomControls(true);
            //是否显示缩放按钮，默认false
            settings.setDisplayZoomControls(false);
            //滚动条覆盖在内容区域内
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());
        // Exposed to page scripts under the name imagelistener, carrying the URLs collected above.
        webView.addJavascriptInterface(new MJavascriptInterface(LawyerDynamicDetailActivity.this, imageUrls), "imagelistener");

        webView.setWebViewClient(new MyWebViewClient());
            //设置默认编码
            settings.setDefaultTextEncodingName("UTF-8");
            //允许加载网络图片
            settings.setBlockNetworkImage(false);
            // From API 21, WebView blocks http content inside https pages by default; this allows
            // it.
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(webView.getSettings().MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // Uses a null base URL; the HTML is first cleaned and its images resized by
            // getNewContent.
            webView.loadDataWithBaseURL(null, getNewContent(item.getResult().getNewsContent()), "text/html", "UTF-8", null);

            // The avatar keeps Glide's memory cache, caches the original source on disk, and
            // dontAnimate skips the fade-in.
            Glide.with(context)
                    .load(item.getResult().getTrUser().getAvatar())
                    .placeholder(R.color.text_disabled)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(ivAvatar) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                            super.onResourceReady(resource, animation);
                        }
                    });

            //跳转到个人主页
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SomeonePageActivity.launch(context,item.getResult().getTrUser().getId()+"",0);
                }
            });
        }
        // A posted comment reloads page 1, so the comment list is replaced rather than appended.
        if (-2 == flag) {
            QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            map.put("pageNum", 1 + "");
            getP().getArticleCommentList(map, 1);
        }
        // isLiked comes from the detail loaded before this like request, so false means the
        // request was a like. The detail is then reloaded. This branch needs item to be non-null.
        if (flag==-3){
            if (!this.item.isLiked()){
                QMUtil.showMsg(context, "点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }else {
                QMUtil.showMsg(context, "取消点赞", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }
            getP().getArticleDetail(map,-1);
        }
    }

    /**
     * Wraps text in a span covering its whole length, from 0 to length, that draws it in colour
     * 0xFF387DCC without underline.
     */
    public SpannableString setClickableSpan(String text, final Comment.UserBean user) {
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF387DCC);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Cleans the post HTML with Jsoup's relaxed whitelist plus style on every tag, treating null
     * as empty. It then sets each img to width 100% and height auto so images fit the WebView
     * width, and returns the whole serialised document.
     */
    private String getNewContent(String htmltext) {
        String bodyHtml = Jsoup.clean(htmltext == null ? "" : htmltext,
                Whitelist.relaxed().addAttributes(":all", "style"));
        Document doc = Jsoup.parse(bodyHtml);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Collects the src attribute of each img in document order; an img without src adds an empty
     * string. Any exception yields null, which the caller treats as no images.
     */
    private ArrayList<String> getHtmlData(String bodyHTML) {
        try {
            Document doc = Jsoup.parse(bodyHTML);
            Elements elements = doc.select("img");
            ArrayList<String> imageUrl = new ArrayList<>();
            imageUrl.clear();
            for (int i = 0; i < elements.size(); i++) {
                Log.e("HtmlImages", "elements" + elements.get(i).attr("src"));
                imageUrl.add(elements.get(i).attr("src"));
            }
            return imageUrl;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        //返回
        int id = menu.getItemId();
        // The toolbar home arrow enabled in initData closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menu);
    }

    @Override
    protected void onDestroy() {
        // The input panel is its own window, so if it is still attached it is removed immediately
        // before the activity is destroyed.
        if (isEditorShown) {
            manager.removeViewImmediate(viewInput);
            isEditorShown = false;
        }
        super.onDestroy();
    }
}
