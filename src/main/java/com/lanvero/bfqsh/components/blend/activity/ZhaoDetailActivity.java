/*
 * Shows one post identified by the newsId extra: a header with the author's profile, follow button
 * and HTML body, an image grid built from the body's images, and a paged comment list under it,
 * plus a floating comment editor added straight to the window manager. initData builds the views
 * and then sends the comment-list and detail requests through the PBlend presenter, each tagged
 * with an integer code. Every reply comes back through showData(what, data), which branches on
 * that code. The item field (set by the detail reply) and the shared map of request parameters are
 * read by the click, comment, share and follow paths, so most actions need the detail reply to
 * have arrived first.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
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
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.adapter.ArticleCommentsAdapter;
import com.lanvero.bfqsh.components.blend.event.NotiRefreshEvent;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.home.model.ArticleComment;
import com.lanvero.bfqsh.components.home.model.ArticleComments;
import com.lanvero.bfqsh.components.home.model.ArticleDetail;
import com.lanvero.bfqsh.components.home.model.Comment;
import com.lanvero.bfqsh.components.home.model.FeedPhotoModel;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.StringBrowserUtils;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.CommonPopupWindow;
import com.lanvero.bfqsh.widget.FeedGridView;
import com.lanvero.bfqsh.widget.Rule;
import com.lanvero.bfqsh.widget.WindowManagerView;
import com.lanvero.bfqsh.widget.oschina.OSCWebView;
import com.lanvero.bfqsh.widget.webview.MyWebViewClient;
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

public class ZhaoDetailActivity extends XActivity<PBlend> implements IntfBlendV {

    /**
     * Intent key written by launch and read back in initData; both sides must use this same key or
     * newsId arrives as null.
     */
    private static final String EXTRA_NEWSID = "newsId";
    private FeedGridView listView;
    @BindView(R.id.toolbar_title)
    TextView tvTitleBar;
    private QMUIRadiusImageView ivAvatar;
    private TextView tvTitle;
    private TextView tvName;
    private OSCWebView webView;
    private TextView tvContent;
    private TextView tvRead;
    TextView tvFocus;


    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    /**
     * Created lazily by getAdapter; initAdapter calls getAdapter before any request is sent, so
     * later setData and addData calls in showData reach this same instance.
     */
    ArticleCommentsAdapter adapter = null;
    /**
     * Id of the post, taken from the launching intent and copied into the shared request map in
     * initData.
     */
    private String newsId;

    WindowManagerView viewInput;
    EditText etInput;
    private QMUITipDialog tipDialog;
    private LinearLayout llContent;
    /**
     * True while viewInput is attached to the window manager; showEditor flips it so that each
     * addView is matched by exactly one removeView, since WindowManager rejects adding a view that
     * is already attached.
     */
    private boolean isEditorShown = false;
    private CommonPopupWindow popupWindow;

    /**
     * Comment and share both test item first, and item is set only by the detail reply (code -1),
     * so taps before it arrives do nothing; the limit flags on item block either action with a
     * message.
     */
    @OnClick({R.id.rl_back, R.id.rl_comment, R.id.rl_share})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_comment:
                if (item != null) {
                    if (!item.isCommentLimit()) {
                        showEditor(null);
                    } else {
                        QMUtil.showMsg(context, "已被限制", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    }
                }
                break;
            case R.id.rl_share:
                if (item != null) {
                    if (!item.isForwardLimit()) {
                        // The share card uses the post's share URL and puts the title in both the
                        // title and the description.
                        UMWeb web = new UMWeb(item.getShareUrl());
                        web.setTitle(item.getNewsTitle());
                        web.setDescription(item.getNewsTitle());
                        UMImage thumb = new UMImage(context, "https://www.app.example/static/images/logostrokewhite.png");
                        web.setThumb(thumb);
                        new ShareAction(context)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ
                                        , SHARE_MEDIA.SINA)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA shareMedia) {
                                        QMUtil.showLoading(context, "启动分享...", 2000L);
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA shareMedia) {
                                        // After a successful share the server is told about it
                                        // with code -12; showData answers that by reloading the
                                        // detail, which refreshes the forward count in the bottom
                                        // bar.
                                        QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                                        Map<String, String> map = new HashMap<>();
                                        map.put("id", item.getId() + "");
                                        getP().shareNewsDynamic(map, -12);
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                                        QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA shareMedia) {
                                        QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
                                    }
                                }).open();
                    } else {
                        QMUtil.showMsg(context, "已被限制", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    }
                }
                break;
        }
    }

    /**
     * The toolbar home button posts NotiRefreshEvent before finishing so that subscribers can
     * refresh; the rl_back button in click finishes without posting it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                BusProvider.getBus().post(new NotiRefreshEvent());
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the post id travels in the intent; everything else is fetched again in initData.
     */
    public static void launch(Activity activity, String newsId) {
        Router.newIntent(activity).to(ZhaoDetailActivity.class).putString(EXTRA_NEWSID, newsId).launch();
    }

    @Override

    public int getLayoutId() {
        return R.layout.activity_zhao_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleBar.setText("商机详情");

        newsId = getIntent().getStringExtra(EXTRA_NEWSID);
        initAdapter();
        manager = getWindowManager();
        viewInput = getEditView();
        viewTouch = viewInput.findViewById(R.id.view_touch);
        etInput = viewInput.findViewById(R.id.et_input);
        tvSubmitComment = viewInput.findViewById(R.id.tv_submit);
        // The back key on the editor window goes through the toggle, which closes the editor while
        // it is open; returning false leaves the event unconsumed.
        viewInput.setKeyEvent(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 当点击返回键时
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showEditor(null);
                }
                return false;
            }
        });
        // Tapping the touch area of the editor layout closes the editor through the same toggle.
        viewTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditor(null);
            }
        });
        tvSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected before anything is sent; the request reads item.getId(),
                // so it depends on the detail reply having been received.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    QMUtil.showMsg(context, "请输入评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                if (item == null) {
                    return;
                }

                Map<String, String> params = new HashMap<>();
                params.put("newsId", item.getId() + "");
                params.put("newsCommentContent", etInput.getText().toString());
                // toUid carries the id of the user being replied to, or an empty string for a
                // top-level comment on the post.
                if (currentReplyUser != null) {
                    params.put("toUid", currentReplyUser.getId() + "");
                } else {
                    params.put("toUid", "");
                }
                // The reply comes back under code -2; the editor is closed at once instead of
                // waiting for that reply.
                getP().articleComment(-2, params);
                showEditor(null);
            }
        });

        // This map is shared by every comment-list and detail request: paging changes pageNum in
        // place, so a later detail reload sends whatever page number is current at that moment.
        map = new HashMap<>();
        map.put("newsId", newsId);
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        // Code 1 makes showData replace the comment list, and code -1 routes the reply into the
        // detail branch.
        getP().getZhaoCommentList(map, 1);
        getP().getArticleDetail(map, -1);
    }


    /**
     * Set each time the editor opens; null means the next submit posts a top-level comment.
     */
    private ArticleComment.UserBean currentReplyUser;

    private WindowManager manager;
    View viewTouch;
    TextView tvSubmitComment;

    /**
     * 显示编辑框
     *
     * @param user 回复的用户，为空时为写评论
     */
    public void showEditor(ArticleComment.UserBean user) {
        // The method works as a toggle: if the editor is closed it opens, using user to choose the
        // reply target and hint; if it is open it closes and user is ignored.
        if (!isEditorShown) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.RGBA_8888;
            //显示软键盘
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            // A sub-panel window sits over this activity's window, and FLAG_NOT_TOUCH_MODAL lets
            // touches outside the panel reach the activity beneath; the soft input flags show the
            // keyboard and resize the panel to sit above it.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            // The text is cleared and the hint is set again on every open, so a draft from an
            // earlier open is never kept.
            etInput.requestFocus();
            etInput.setVisibility(View.INVISIBLE);
            etInput.setText("");
            etInput.setOnLongClickListener(onLongClickListener);

            currentReplyUser = user;
            if (currentReplyUser != null) {
                etInput.setHint("回复 " + currentReplyUser.getNickname());
            } else {
                etInput.setHint("写评论");
            }

            // The field is made invisible before the view is attached and shown again 200 ms later
            // on the main thread, which gives the delayed appearance mentioned above.
            manager.addView(viewInput, params);
            // 先将输入框隐藏，延时显示，动画效果
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    etInput.setVisibility(View.VISIBLE);
                }
            }, 200);

            isEditorShown = true;
        } else {
            // Closing clears the text, detaches the window and hides the keyboard through
            // ScreenUtil; isEditorShown is reset so the next call adds the view again.
            etInput.clearFocus();
            etInput.setText("");
            etInput.setOnLongClickListener(onLongClickListener);
            manager.removeView(viewInput);
            isEditorShown = false;

            ScreenUtil.HideKeyboard(etInput);
        }
    }


    /**
     * The layout is inflated with no parent because it is attached directly through the window
     * manager, not to a view hierarchy; the cast needs the layout's root to be a
     * WindowManagerView.
     */
    public WindowManagerView getEditView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        return (WindowManagerView) inflater.inflate(R.layout.layout_input_bottom, null);
    }

    /**
     * Inflates the post header and stores its child views in fields that the detail branch of
     * showData fills later; the header is added to the recycler as a header view so it scrolls
     * together with the comments.
     */
    private void initAdapter() {

        View headView = LayoutInflater.from(context).inflate(R.layout.layout_zhao_detail_header, null, false);
        ivAvatar = (QMUIRadiusImageView) headView.findViewById(R.id.iv_avatar);
        tvTitle = ((TextView) headView.findViewById(R.id.tv_title));
        tvName = ((TextView) headView.findViewById(R.id.tv_name));
        webView = (OSCWebView) headView.findViewById(R.id.webView);
        llContent = (LinearLayout) headView.findViewById(R.id.ll_content);
        tvContent = (TextView) headView.findViewById(R.id.tv_content);
        listView = (FeedGridView) headView.findViewById(R.id.grid_view);
        tvRead = ((TextView) headView.findViewById(R.id.tv_read));
        tvFocus = ((TextView) headView.findViewById(R.id.tv_focus));
        tvCommentCount = ((TextView) headView.findViewById(R.id.tv_comment_count));
        tvCompany = ((TextView) headView.findViewById(R.id.tv_company));
        tvJob = ((TextView) headView.findViewById(R.id.tv_job));
        ivReal = headView.findViewById(R.id.iv_real);
        ivReal1 = headView.findViewById(R.id.iv_real1);
        ivWork = headView.findViewById(R.id.iv_work);


        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Refresh sets pageNum back to 1 and reloads page 1 of the comments together with the
        // detail. Load more passes the page number as the request code, so showData gets it in
        // what: page 3 sets pageNum to "3", then what = 3 takes the addData path and setPage(3,
        // totalPage).
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getZhaoCommentList(map, 1);
                getP().getArticleDetail(map, -1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum", page + "");
                getP().getZhaoCommentList(map, page);
            }
        });


        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().addHeaderView(headView);
    }

    /**
     * Tapping a comment opens the editor to reply to that comment's author, unless fromUid equals
     * the logged-in user's id, in which case a message is shown.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleCommentsAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ArticleComment, ArticleCommentsAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ArticleComment model, int tag, ArticleCommentsAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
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
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Fetched from the system on the first paste and reused after that.
     */
    private ClipboardManager mClipboard = null;
    /**
     * Attached to the input field every time the editor opens or closes; a long press shows a menu
     * with a single paste item, and returning false leaves the long press unconsumed.
     */
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        Editable editable;

        @Override
        public boolean onLongClick(View v) {

            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("粘贴", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    String str = "";
                    if (mClipboard == null) {
                        mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    }

                    // With an empty clipboard a toast is shown and str stays empty, so the append
                    // below leaves the text unchanged.
                    if (!mClipboard.hasPrimaryClip()) {
                        ToastUtils.showShort("粘贴板无内容");
                    } else {
                        ClipData clip = mClipboard.getPrimaryClip();
                        ClipData.Item item;
                        CharSequence text;
                        // Every clip item is turned into text and joined in order, so a clip
                        // holding several items is pasted as one string.
                        for (int index = 0, count = clip.getItemCount(); index < count; index++) {
                            item = clip.getItemAt(index);
                            text = item.coerceToText(context);
                            Log.i("lisi", "item : " + index + ": " + text);
                            str += text;
                        }
                    }

                    // The cursor is moved to the end first, so the index read next equals the text
                    // length and the append branch runs: with 5 characters typed the index is 5, 5
                    // >= 5, and the pasted text goes at the end.
                    etInput.setSelection(etInput.getText().length());
                    int index = etInput.getSelectionStart(); // 获取光标所在位置
                    editable = etInput.getEditableText();
                    if (index < 0 || index >= editable.length()) {
                        editable.append(str);
                    } else {
                        editable.insert(index, str);
                    }

                }
            });
            builder.show();
            return false;
        }
    };

    private ImageView ivReal;

    private ImageView ivWork;
    private TextView tvCompany;
    private TextView tvJob;
    /**
     * The detail result; it stays null until the first -1 reply, which is why click checks it
     * before use.
     */
    private ArticleDetail.ResultBean item;
    TextView tvCommentCount;
    /**
     * Image sources from the latest detail, in the same order as the grid's photo list, so a grid
     * position indexes straight into it.
     */
    private List<String> imageIdArr;
    private CheckBox checkBoxWechat;
    private CheckBox checkBoxAlipay;
    private EditText etMoney;
    private String[] imageUrls;


    /**
     * Shared request parameters holding newsId, pageSize and pageNum; focus and cancelFocus build
     * their own local maps instead.
     */
    private Map<String, String> map;
    private ImageView ivReal1;

    /**
     * Closes the tip dialog if one exists and shows the error's message; a null error closes the
     * dialog without any message.
     */
    @Override
    public void showError(int errCode, NetError error) {

        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Handles every presenter reply. what is 1 or a page number for comments, -1 for the detail,
     * -2 for a posted comment, -11 for follow or unfollow, and -12 for a recorded share. The
     * comment branch is chosen by the type of data, while the other branches cast data according
     * to the code.
     */
    @Override
    public void showData(int what, Object data) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (data instanceof ArticleComments) {
            ArticleComments comments = (ArticleComments) data;

            // Code 1 replaces the list and any other code appends to it; setPage gets the current
            // page and the total page count so the recycler can tell whether more pages exist.
            if (what == 1) {
                getAdapter().setData(comments.getResult().getList());
            } else {
                getAdapter().addData(comments.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(what, comments.getResult().getPagination().getTotalPage());
        }
        // Stores the detail as item and fills the header; the collapsed content area is hidden and
        // the web view is shown at once.
        if (-1 == what) {
            ArticleDetail detail = (ArticleDetail) data;
            item = detail.getResult();
            tvTitle.setText(detail.getResult().getNewsTitle());
            tvRead.setText(item.getReadCount() + "阅读");
            llContent.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if (!ObjectUtil.isEmpty(item.getTrUser())) {
                tvName.setText(item.getTrUser().getNickname());
                // For identity ids 3, 4 and 6 the user's name replaces the nickname set just
                // above.
                if (item.getTrUser().getUserIdentity().getIdentityId() == 3
                        || item.getTrUser().getUserIdentity().getIdentityId() == 4
                        || item.getTrUser().getUserIdentity().getIdentityId() == 6) {
                    tvName.setText(item.getTrUser().getName());
                }

                // The avatar is loaded with a colour placeholder and no animation, and the source
                // image is kept in the disk cache.
                Glide.with(context).load(detail.getResult().getTrUser().getAvatar())
                        .placeholder(R.color.text_disabled).dontAnimate().skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(ivAvatar) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);

                    }
                });

                ivAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // identityType 0 opens CommonPageActivity for the author; any other value
                        // opens BeautifulGirlPageActivity.
                        if (item.getTrUser().getIdentityType() == 0) {
                            CommonPageActivity.launch(context, item.getTrUser().getId() + "");
                        } else {
                            BeautifulGirlPageActivity.launch(context, item.getTrUser().getId() + "");
                        }
                    }
                });

                // likeType -1, 0 or 3 shows the follow label in the primary colour, and a tap
                // follows unless the author is the logged-in user. 2 and 4 show greyed labels
                // whose tap unfollows. Any other value leaves the button's earlier text and
                // listener in place. Both actions reply with -11, which reloads the detail and
                // sets the label again.
                if (item.getTrUser().getLikeType() == -1
                        || item.getTrUser().getLikeType() == 0
                        || item.getTrUser().getLikeType() == 3) {
                    tvFocus.setText("+ 关注");
                    tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    tvFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                // Both verification badges are shown only when verifyStatus is 2.
                if (item.getTrUser().getVerifyStatus() == 2) {
                    ivReal.setVisibility(View.VISIBLE);
                    ivReal1.setVisibility(View.VISIBLE);
                } else {
                    ivReal.setVisibility(View.GONE);
                    ivReal1.setVisibility(View.GONE);
                }

                // A non-empty company shows the company text and the work icon, and the icon image
                // depends on whether workVerify is 2; an empty company hides both.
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

            Rule rule = new Rule();

            webView.setRule(rule);

            imageUrls = StringBrowserUtils.returnImageUrlsFromHtml(detail.getResult().getNewsContent());
            // Tapping the collapsed content area swaps it for the web view; this branch has
            // already done that swap above.
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llContent.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            });

            // Builds one grid photo per img src found in the body, using the same string for both
            // FeedPhotoModel fields; if getHtmlData returns null the grid gets an empty list.
            List<FeedPhotoModel> photoUrlList = new ArrayList<>();
            imageIdArr = getHtmlData(detail.getResult().getNewsContent());
            if (imageIdArr != null) {
                for (String str : imageIdArr) {
                    photoUrlList.add(new FeedPhotoModel(str, str));
                }
            }
            listView.setPhotoAdapter(photoUrlList);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    ImageZoom.show(context, imageIdArr.get(position), imageIdArr);
                }
            });

            // JavaScript must stay enabled because the sizing script appended below runs inside
            // the page.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new MyWebViewClient());
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setBlockNetworkImage(false);//解决图片不显示
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // 追加脚本，让图片和 iframe 宽度适应屏幕
            webView.loadDataWithBaseURL(null, sanitizeNewsContent(detail.getResult().getNewsContent()) + "<script type=\"text/javascript\">var tables = document.getElementsByTagName('img');for(var i = 0; i<tables.length; i++){if(tables[i].style.vertical-align != 'middle' && tables[i].align != 'absmddle'){tables[i].style.width = '100%';tables[i].style.height = 'auto';}}var iframe = document.getElementsByTagName('iframe');for(var i = 0; i<iframe.length; i++){iframe[i].style.width = '100%';iframe[i].style.height = 'auto';}</script>", "text/html", "UTF-8", null);
            // The bottom bar and the header count are filled from the same detail, so both update
            // whenever the detail is reloaded.
            tvComment.setText(item.getCommentCount() + "");
            tvShare.setText(item.getForward() + "");
            tvCommentCount.setText("评论 " + item.getCommentCount() + "条");
        }


        // After a successful comment, pageNum is reset to 1 and both the detail (for the count)
        // and the first page of comments are reloaded; any other code shows the server's message.
        if (-2 == what) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                map.put("pageNum", "1");
                getP().getArticleDetail(map, -1);
                getP().getZhaoCommentList(map, 1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // After a follow or unfollow succeeds, reloading the detail brings a new likeType, which
        // sets the follow button label again.
        if ((-11) == what) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // A recorded share reloads the detail so the forward count shown in tvShare updates.
        if ((-12) == what) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                getP().getArticleDetail(map, -1);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_share)
    TextView tvShare;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if (isEditorShown) {
            manager.removeViewImmediate(viewInput);
            isEditorShown = false;
        }
        super.onDestroy();
    }

    /**
     * Sends the post's userId field (not the trUser id compared in the click check) in its own
     * local map; the reply arrives under code -11.
     */
    private void focus(ArticleDetail.ResultBean item) {

        Map<String, String> map = new HashMap<>();

        map.put("userId", item.getUserId() + "");

        getP().focus(-11, map);
    }

    /**
     * Same request shape and code as focus, so showData handles follow and unfollow replies the
     * same way.
     */
    private void cancelFocus(ArticleDetail.ResultBean item) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", item.getUserId() + "");
        getP().cancelFocus(-11, map);
    }

    /**
     * Covers the whole string with one span that sets a fixed colour and removes the underline;
     * the span's click handler does nothing.
     */
    public SpannableString setClickableSpan(String str, Comment.UserBean toUser) {
        SpannableString spanableInfo = new SpannableString(str);

        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff387dcc);
                ds.setUnderlineText(false);    //去掉下划线
            }

            @Override
            public void onClick(View widget) {
            }

        }, 0, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;

    }

    /**
     * Null content becomes an empty string. The relaxed whitelist is widened to keep style, class
     * and align on every tag, iframes with http or https sources and their size attributes, and
     * data: sources on images; Jsoup.clean drops everything else and returns the cleaned body.
     */
    private String sanitizeNewsContent(String html) {
        if (html == null) {
            return "";
        }
        Whitelist whitelist = Whitelist.relaxed()
                .addAttributes(":all", "style", "class", "align")
                .addTags("iframe")
                .addAttributes("iframe", "src", "width", "height", "frameborder", "allowfullscreen")
                .addProtocols("iframe", "src", "http", "https")
                .addProtocols("img", "src", "data");
        return Jsoup.clean(html, whitelist);
    }

    /**
     * Sets width and height attributes on every img and returns the whole parsed document,
     * including the html, head and body wrappers that Jsoup.parse adds.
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
     * Returns the src of every img in document order; an img without src yields an empty string,
     * since Jsoup returns an empty string for a missing attribute. Any exception gives null, which
     * the caller checks before filling the grid.
     */
    private ArrayList<String> getHtmlData(String bodyHTML) {
        try {

            Document doc = Jsoup.parse(bodyHTML);
            Elements img = doc.select("img");
            ArrayList<String> urlList = null;
            urlList = new ArrayList<String>();
            urlList.clear();
            for (int i = 0; i < img.size(); i++) {
                Log.e("zhangsan", "elements" + img.get(i).attr("src"));
                urlList.add(img.get(i).attr("src"));

            }
            return urlList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
