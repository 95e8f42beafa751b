/*
 * Shows one news article and its comments, chosen by the "newsId" intent extra. initData builds
 * one shared request map (newsId, pageSize 10, pageNum 1) and asks the PBlend presenter for the
 * first comment page and the article detail. Refresh, paging and later reloads all reuse and
 * change that same map. Every result comes back through showData, which branches on a numeric type
 * code: -1 fills the header, 1 or a page index fills the comment list, -2 follows a posted
 * comment, -3 a praise and -11 a follow change. Comments are typed in a bottom panel attached
 * straight to the WindowManager and toggled by showEditor. Article HTML is parsed with Jsoup to
 * strip script-bearing markup and to collect image sources for a photo grid.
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
import android.view.ViewGroup;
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
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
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
import com.lanvero.bfqsh.components.blend.adapter.ArticleCommentsAdapter;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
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

public class LawDynamicDetailActivity extends XActivity<PBlend> implements IntfBlendV {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Article from the latest -1 response. It stays null until that arrives, so praise is ignored
     * and comment submission falls back to newsId before then.
     */
    private ArticleDetail.ResultBean item;
    /**
     * Created lazily by getAdapter; always read it through that method.
     */
    ArticleCommentsAdapter adapter = null;
    //用于设置标题的
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvMoney;
    private TextView tvContent;
    private QMUIRadiusImageView ivAvatar;
    @BindView(R.id.tv_prise)
    TextView tvPrise;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_sang)
    TextView tvSang;

    private OSCWebView webView;
    private LinearLayout llContent;
    private FeedGridView listView;
    private TextView tvStatus;
    private LinearLayout llCome;
    private TextView tvRead;
    private TextView tvAluth;
    private TextView tvOrigin;
    private TextView tvCome;
    private TextView tvTime;
    private TextView tvFocus;
    /**
     * Image URLs taken from the article HTML and handed to the page's JavaScript interface.
     */
    private String[] imageUrls;
    EditText etInput;
    /**
     * True exactly while viewInput is attached to manager. showEditor and onDestroy check it so
     * the panel is never added twice or removed while detached.
     */
    private boolean isEditorShown = false;
    private WindowManager manager;
    WindowManagerView viewInput;
    View viewTouch;
    TextView tvSubmitComment;
    TextView tvCommentCount;
    /**
     * Reply target chosen when the editor last opened; on submit its id becomes toUid, and a null
     * target sends an empty toUid for a top-level comment.
     */
    private ArticleComment.UserBean currentReplyUser;
    /**
     * Shared request parameters for comment pages and detail reloads; pageNum is overwritten by
     * refresh, load-more and a successful comment.
     */
    private Map<String, String> map;

    @OnClick({R.id.rl_share, R.id.rl_prise, R.id.rl_comment, R.id.rl_sang})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_share:
                // Builds a fixed share card with a title and description and no thumbnail; only
                // the error callback does anything.
                UMWeb web = new UMWeb("http://www.share-app.example");
                web.setTitle("蓝鲸互动交友");
                web.setThumb(null);  //缩略图
                web.setDescription("蓝鲸找你所需，你想要的都在。");//描述
                new ShareAction(context).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                // String.valueOf keeps a null exception message from being passed
                                // to Log.e.
                                Log.e("kdfh", String.valueOf(throwable.getMessage()));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).open();
                break;

            case R.id.rl_sang://打赏
                // Rewarding is offered only when the account manager reports a logged-in user.
                if (AccountManager.getInstance().isLogin(context))
                    showPay(view);
                break;
            case R.id.rl_prise:
                // Praise needs the loaded article's id, so taps before the detail arrives do
                // nothing.
                if (item == null) break;
                Map<String, String> map = new HashMap<>();
                map.put("newsId", item.getId() + "");
                // Code -3 sends the result to the showData branch that toasts and reloads the
                // detail.
                getP().articlePraise(-3, map);
                break;
            case R.id.rl_comment:
                // showEditor toggles, so this opens a top-level comment editor or closes an open
                // one.
                showEditor(null);
                break;
            default:
                break;
        }
    }


    private View tagView;
    private TextView tvSmMoeny;
    private LinearLayout llAlipay;
    private LinearLayout llSmpay;
    private LinearLayout llWechat;
    private CheckBox checkBoxAlipay;
    private CheckBox checkBoxSmpay;
    private CheckBox checkBoxWechat;
    private EditText etMoney;
    private String money;
    private CommonPopupWindow popupWindow;
    private AliPay aliPay;
    private WeixinPay weixinPay;

    /**
     * Keeps the tapped view in tagView and asks the presenter for finance data under code -6.
     */
    private void showPay(View tagView) {
        this.tagView = tagView;
        getP().getFinanceMsg(-6);
    }

    private FinanceMsg.ResultBean finance;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen.
        if (id == android.R.id.home) {//处理返回按钮
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The panel lives in the window manager, not the activity layout, so it is detached
        // synchronously here; otherwise it would still be attached after the activity is gone.
        if (isEditorShown) {
            manager.removeViewImmediate(viewInput);
            isEditorShown = false;
        }
        super.onDestroy();
    }

    public static void launch(Activity activity, String newsId) {
        Router.newIntent(activity)
                .to(LawDynamicDetailActivity.class)
                .putString("newsId", newsId)
                .launch();
    }

    private String newsId;

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        // The back arrow is enabled and the toolbar title left empty, because the article title is
        // shown in the list header instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置返回键可用
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        newsId = getIntent().getStringExtra("newsId");
        // Must run before the requests below, since it binds the header views and recycler that
        // showData writes to.
        initAdapter();
        manager = getWindowManager();
        // The input panel is inflated once and reused; showEditor only attaches and detaches it.
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = viewInput.findViewById(R.id.et_input);
        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);
        // Back key on the panel calls showEditor(null); returning false leaves the event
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
        // Touching the panel's view_touch area toggles the editor.
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditor(null);
            }
        });
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input only shows a hint; nothing is sent and the editor stays open.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // Uses the loaded article id when available, otherwise the id from the intent.
                map.put("newsId", item != null ? item.getId() + "" : newsId);
                map.put("newsCommentContent", etInput.getText().toString());
                if (currentReplyUser != null) {
                    map.put("toUid", currentReplyUser.getId() + "");
                } else {
                    map.put("toUid", "");
                }
                // Code -2 routes the result to the branch that clears the input and reloads page
                // 1; the editor closes straight after sending, before any reply.
                getP().articleComment(-2, map);
                showEditor(null);
            }
        });
        // Page size 10, page 1: the list call passes 1 as its type, so showData replaces the list
        // rather than appending.
        map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("pageSize", 10 + "");
        map.put("pageNum", 1 + "");
        getP().getArticleCommentList(map, 1);
        getP().getArticleDetail(map, -1);
    }

    /**
     * Toggles the bottom input panel. When opening, it sets the reply target and hint ("reply
     * <nickname>" or the plain comment hint), attaches the panel at the bottom at its wrapped
     * height, and shows the input after a delay. When closing, it clears focus, detaches the panel
     * and hides the keyboard. Callers wanting to reopen with a new target must close it first.
     */
    public void showEditor(ArticleComment.UserBean user) {
        if (!isEditorShown) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.RGBA_8888;
            // The keyboard is requested visible and the window resized, so the bottom panel sits
            // above the keyboard.
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            // FLAG_NOT_TOUCH_MODAL lets touches outside the panel reach the windows behind it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            etInput.requestFocus();
            // The field stays invisible until the runnable posted below runs 200 ms after the
            // panel is added.
            etInput.setVisibility(View.INVISIBLE);
            currentReplyUser = user;
            if (user != null) {
                etInput.setHint("回复 " + user.getNickname());
            } else {
                etInput.setHint("写评论");
            }
            manager.addView(viewInput, params);
            new Handler().postDelayed(new Runnable() {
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

    /**
     * Inflated with a null parent, so the layout's root params are ignored; showEditor supplies
     * the window params.
     */
    public WindowManagerView getEditView() {
        return (WindowManagerView) LayoutInflater.from(this).inflate(R.layout.layout_input_bottom, null);
    }

    /**
     * Inflates the list header, keeps references to its views for showData, and sets up the
     * recycler with refresh, load-more and the header. The header is added after the adapter is
     * set.
     */
    private void initAdapter() {
        View header = LayoutInflater.from(context).inflate(R.layout.layout_article_detail_header, null, false);
        ivAvatar = header.findViewById(R.id.iv_avatar);
        tvTitle = header.findViewById(R.id.tv_title);
        tvName = header.findViewById(R.id.tv_name);
        tvMoney = header.findViewById(R.id.tv_money);
        webView = header.findViewById(R.id.webView);
        llContent=header.findViewById(R.id.ll_content);
        tvContent=header.findViewById(R.id.tv_content);
        listView=header.findViewById(R.id.grid_view);
        tvStatus=header.findViewById(R.id.tv_status);
        llCome=header.findViewById(R.id.ll_come);
        tvRead=header.findViewById(R.id.tv_read);
        tvAluth=header.findViewById(R.id.tv_aluth);
        tvOrigin=header.findViewById(R.id.tv_origin);
        tvCome=header.findViewById(R.id.tv_come);
        tvTime=header.findViewById(R.id.tv_time);
        tvFocus=header.findViewById(R.id.tv_focus);
        tvCommentCount=header.findViewById(R.id.tv_comment_count);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the shared map to page 1 and reloads both comments and the
                // article detail.
                map.put("pageNum", 1 + "");
                getP().getArticleCommentList(map, 1);
                getP().getArticleDetail(map, -1);
            }

            @Override
            public void onLoadMore(int pageIndex) {
                // The page index is written into the shared map and also passed as the type. Any
                // value other than 1 makes showData append rather than replace.
                map.put("pageNum", pageIndex + "");
                getP().getArticleCommentList(map, pageIndex);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().addHeaderView(header);
    }

    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleCommentsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleComment, ArticleCommentsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleComment model, int action, ArticleCommentsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, action, holder);
                    // Replying to one's own comment is refused by comparing the comment's sender
                    // id with the logged-in user id.
                    if (model.getFromUid() == AccountManager.getInstance().getUserInfo().getId()) {
                        QMUtil.showMsg(context, "不能评论自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    // Because showEditor toggles, an open editor is closed first so the next call
                    // reopens it with the tapped user as reply target.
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


    private QMUITipDialog tipDialog;

    //这是重写的MVP的方法
    @Override
    public PBlend newP() {
        // Presenter bound to this view; every request result comes back through showData or
        // showError.
        return new PBlend(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void showError(int errorCode, NetError error) {
        // Dismisses any tip dialog and shows the network error message when one is given.
        if (tipDialog != null) tipDialog.dismiss();
        if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Follow and unfollow both use code -11, so either result triggers a detail reload that
     * redraws the follow button.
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
    @Override
    public void showData(int type, Object object) {
        // Every response restores the content view and dismisses the tip dialog before branching
        // on type.
        if (contentLayout != null)
            contentLayout.showContent();
        if (tipDialog != null) tipDialog.dismiss();

            if (type == -11) {
                BaseModel baseModel = (BaseModel) object;
                // Only code 200 counts as success; any other code shows the server message and
                // leaves the button unchanged.
                if (baseModel.getCode() == 200) {
                    getP().getArticleDetail(map, -1);
                } else {
                    QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }

        // Comment pages are recognised by object type. Type 1 replaces the list and anything else
        // appends; setPage receives the page and total page count for the list's paging.
        if (object instanceof ArticleComments) {
            ArticleComments articleComments = (ArticleComments) object;
            if (type == 1) {
                getAdapter().setData(articleComments.getResult().getList());
            } else {
                getAdapter().addData(articleComments.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(type, articleComments.getResult().getPagination().getTotalPage());
        }
        if (-1 == type) {
            final ArticleDetail model = (ArticleDetail) object;
            // The article is replaced on each reload, so click listeners that read item see the
            // newest data.
            item = model.getResult();
            tvTitle.setText(model.getResult().getNewsTitle());
            tvName.setText(model.getResult().getTrUser().getNickname());
            // likeType -1, 0 or 3 shows the follow button, 2 shows followed and 4 shows mutual
            // follow. Any other value leaves the previous text and listener unchanged.
            if (item.getTrUser().getLikeType() == -1 || item.getTrUser().getLikeType() == 0 || item.getTrUser().getLikeType() == 3) {
                tvFocus.setText("关注");
                tvFocus.setBackgroundResource(R.drawable.shape_focus_r1);
                tvFocus.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Following oneself is refused by comparing the author id with the
                        // logged-in user id.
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
                tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelFocus(item);
                    }
                });
            }
            if (item.getTrUser().getLikeType() == 4) {
                tvFocus.setText("互相关注");
                tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelFocus(item);
                    }
                });
            }
            // isOriginal 0 marks a reprint: the source row with original author and source is
            // shown and tagged "转". Any other value hides it and tags "原".
            if(item.getIsOriginal()==0){
                llCome.setVisibility(View.VISIBLE);
                tvAluth.setText(item.getOriginalAuthor());
                tvOrigin.setText(item.getOriginalSource());
                tvCome.setText("转");
            }else{
                llCome.setVisibility(View.GONE);
                tvCome.setText("原");
            }
            tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
            tvRead.setText(item.getReadCount()+"阅读");
            // The collapsed text block is hidden and the web view shown; tapping the text block
            // does the same.
            llContent.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            Rule rule = new Rule();
            webView.setRule(rule);
            imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(model.getResult().getNewsContent());
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llContent.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            });
            List<FeedPhotoModel> feedPhotoModels = new ArrayList<>();
            // getHtmlData returns null if parsing throws, and then the grid simply gets no photos.
            // The list is effectively final, so the click listener below can capture it.
            List<String> imageIdArr = getHtmlData(model.getResult().getNewsContent());

            if (imageIdArr != null) {
                for (String data : imageIdArr) {
                    // Each image source serves as both values of its FeedPhotoModel.
                    feedPhotoModels.add(new FeedPhotoModel(data, data));
                }
            }
            listView.setPhotoAdapter(feedPhotoModels);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Opens the zoom viewer on the tapped image with all article images for
                    // paging.
                    ImageZoom.show(context, imageIdArr.get(i), imageIdArr);
                }
            });
            // JavaScript is on for the "imagelistener" interface. Wide viewport with overview mode
            // fits the page to the view width; zoom works by gesture with the on-screen controls
            // hidden.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setDefaultFontSize(40);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setWebChromeClient(new WebChromeClient());
            webView.addJavascriptInterface(new MJavascriptInterface(this, imageUrls), "imagelistener");
            webView.setWebViewClient(new MyWebViewClient());
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setBlockNetworkImage(false);
            // setMixedContentMode exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // Loads the filtered HTML from getNewContent with a null base URL and UTF-8 encoding.
            webView.loadDataWithBaseURL(null, getNewContent(model.getResult().getNewsContent()), "text/html", "UTF-8", null);
            // Avatar loads with a placeholder color, no fade, and the source image cached on disk.
            Glide.with(context).load(model.getResult().getTrUser().getAvatar())
                    .placeholder(R.color.text_disabled)
                    .dontAnimate()
                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(ivAvatar) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                        }
                    });
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the avatar opens the author's profile page, passing 0 as the last
                    // argument.
                    SomeonePageActivity.launch(context, model.getResult().getTrUser().getId() + "", 0);
                }
            });
            // Zero counts show the action label instead of the number; for example 0 likes shows
            // "点赞", 5 likes shows "5".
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
            // Header line showing the total comment count.
            tvCommentCount.setText("评论 "+item.getCommentCount()+"条");
        }
        if (-2 == type) {
            QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            etInput.setText("");
            // After posting, the list reloads from page 1 so the new comment appears.
            map.put("pageNum", 1 + "");
            getP().getArticleCommentList(map, 1);
        }
        if (type == -3) {
            // item still holds the state from before the praise, so isLiked false means this tap
            // added a like; the reload below refreshes item.
            if (!item.isLiked()) {
                QMUtil.showMsg(context, "点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                QMUtil.showMsg(context, "取消点赞", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }
            getP().getArticleDetail(map, -1);
        }
    }

    /**
     * Wraps the whole string in a span drawn in a fixed color without underline; its click handler
     * does nothing.
     */
    public SpannableString setClickableSpan(String str, final Comment.UserBean beans) {
        SpannableString spannableString = new SpannableString(str);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff387dcc);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end outside the span.
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    /**
     * Parses the article HTML, strips scripting through removeScriptContent, and forces each img
     * to 100% width and auto height so it fits the view. doc.toString returns the whole document,
     * including the html, head and body wrappers Jsoup adds.
     */
    private String getNewContent(String htmltext) {

        Document doc = Jsoup.parse(htmltext);
        removeScriptContent(doc);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }

    private void removeScriptContent(Document doc) {
        // Drops whole elements of these tags, and meta tags carrying http-equiv, before attributes
        // are checked.
        doc.select("script, noscript, iframe, frame, frameset, object, embed, applet, base, meta[http-equiv]").remove();
        // Attribute keys are collected first and removed after the loop, so the attribute
        // collection is not changed while it is being iterated.
        for (Element element : doc.getAllElements()) {
            List<String> removeKeys = new ArrayList<>();
            for (Attribute attribute : element.attributes()) {
                String key = attribute.getKey().toLowerCase(Locale.ROOT);
                // Control characters and spaces (0x00 to 0x20) are removed before the prefix test;
                // for example "  Java\tScript:x" becomes "javascript:x" and is caught.
                String value = attribute.getValue().replaceAll("[\\x00-\\x20]", "").toLowerCase(Locale.ROOT);
                // data: values are kept only for an img src; on any other attribute or tag they
                // are removed.
                boolean imageData = "img".equalsIgnoreCase(element.tagName()) && "src".equals(key);
                if (key.startsWith("on") || value.startsWith("javascript:") || value.startsWith("vbscript:")
                        || (value.startsWith("data:") && !imageData)) {
                    // The original key, not the lowercased one, is kept so removeAttr matches it
                    // as written.
                    removeKeys.add(attribute.getKey());
                }
            }
            for (String key : removeKeys) {
                element.removeAttr(key);
            }
        }
    }
    /**
     * Returns the src of every img in document order; an img without src adds an empty string,
     * since Jsoup's attr gives "" for a missing attribute. Returns null if parsing throws.
     */
    private ArrayList<String> getHtmlData(String bodyHTML) {
        try {
            Document doc = Jsoup.parse(bodyHTML);
            Elements elements = doc.select("img");
            ArrayList<String> imagelist = new ArrayList<String>();
            imagelist.clear();
            for (int i = 0; i < elements.size(); i++) {

                Log.e("htmlimg", "elements" + elements.get(i).attr("src"));
                imagelist.add(elements.get(i).attr("src"));
            }
            return imagelist;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
