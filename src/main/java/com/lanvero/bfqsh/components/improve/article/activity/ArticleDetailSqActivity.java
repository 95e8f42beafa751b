/*
 * Shows a single article in a two-part nested scroll: a top area that stacks an author header, a
 * WebView holding the article HTML and a footer with likes, reward and circle blocks, and a bottom
 * area holding a paged comment list. initData builds every view and, if the launching bundle
 * carries an ArticleItem, fills the page from it at once. onResume asks the presenter for the
 * detail under code -1 while no articleResult is held. Every presenter reply arrives in showData
 * or showError, where the request code picks the branch. The fields articleResult, ID and
 * mapComment are shared by all these paths, and the page content is only revealed once both the
 * article and a comment page have reported through the handler.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import cn.droidlover.xstatecontroller.XStateController;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomAreaBehavior;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopAreaBehavior;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopLinearLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopWebView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.home.event.FocusEvent;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.article.model.ArticleDetail;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.comment.activity.CommentReplayActivity;
import com.lanvero.bfqsh.components.improve.comment.adapter.CommentAdapter;
import com.lanvero.bfqsh.components.improve.model.CommentBody;
import com.lanvero.bfqsh.components.improve.model.CommentList;
import com.lanvero.bfqsh.components.improve.model.CommentResult;
import com.lanvero.bfqsh.components.improve.model.FileImage;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserResult;
import com.lanvero.bfqsh.components.improve.model.Video;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.components.my.activity.SubmitActivity;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.NullUtil;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.SoftKeyBoardListener;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.NestedBottomRecyclerView;
import com.lanvero.bfqsh.widget.StateView;
import com.lanvero.bfqsh.widget.discussionavatarview.DiscussionAvatarView;
import com.lanvero.bfqsh.widget.emoji.EmojiKeyboard;
import com.lanvero.bfqsh.widget.emoji.SimpleCommonUtils;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;
import com.sj.emoji.EmojiBean;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;

/**
 * The activity uses PImprove as its presenter, and as IntfImproveV it receives that presenter's
 * showData and showError callbacks. The two emoticon interfaces let it drive the emoji page
 * indicator in the comment sheet and receive the edit text's back key.
 */
public class ArticleDetailSqActivity extends XActivity<PImprove> implements IntfImproveV, EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsEditText.OnBackKeyClickListener {

    /**
     * These views are bound by ButterKnife from activity_article_detail_sq. The toolbar title, the
     * user menu and the focus menu among them are swapped by the scroll listener set up in
     * initCoordinatorLayout.
     */
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.view_state)
    XStateController viewState;
    /**
     * This is the nested scroll container. initCoordinatorLayout gives it a top area made of the
     * header, WebView and footer stack, and a bottom area made of the comment RecyclerView.
     */
    @BindView(R.id.coordinator)
    QMUIContinuousNestedScrollLayout mCoordinatorLayout;
    @BindView(R.id.iv_icon)
    ImageView ivMenu;
    @BindView(R.id.insert_layout)
    QMUIWindowInsetLayout insetLayout;
    @BindView(R.id.iv_head_menu)
    CircleImageView ivHeadMenu;
    @BindView(R.id.tv_name_menu)
    TextView tvNameMenu;
    @BindView(R.id.tv_focus_menu)
    TextView tvFocusMenu;
    /**
     * This is the toolbar's comment button. The first fillArticleCommentBoard call binds the
     * comment-count badge to it.
     */
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.iv_prise1)
    ImageView ivPrise1;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.rl_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.ll_user_menu)
    LinearLayout llUserMenu;
    /**
     * ID is the article id read from the launching bundle. Every request sends it as id, articleId
     * or composeId, so initData must set it before onResume sends anything.
     */
    private String ID;
    /**
     * articleResult holds the latest article returned by the server and stays null until a detail
     * reply stores it. Filling the page from the launch bundle does not set it. The toolbar click
     * handler returns early while it is null. The share, follow, comment and reward paths read it,
     * including its business circle, at click time.
     */
    private ArticleItem articleResult;
    private VideoView mVideoView;
    private NestedBottomRecyclerView recyclerView;
    private CommentAdapter adapter;
    private TextView tvName, tvJob, tvCompany, tvTime, tvArticleTitle, tvTui, tvCommentNum, tvSang, tvTui1, tvOriginArticle, tvRead, tvFocus, tvRecommend, tvSourceArticle, tvAuthorArticle, tvJubao;
    private TextView tvOp1, tvOp2, tvOp3, tvOp4, tvPriseList, tvCommet, tvPrise, btnMore;
    private LinearLayout llOp1, llOp2, llOp3, llOp4, llPrise, llReward, llStatement, llRewardPie, llRewardBody, llNotIn, llPhoto, llNoComment, llContent, llRecommend, llPriseList, llCheck, llContentDelete;
    private CircleImageView ivHead;
    private ImageView ivWork, ivVip, ivReal, ivReal1, ivOp1, ivOp2, ivOp3, ivOp4, ivComment, ivPrise, ivSang, ivRead, ivPhotoThumb, ivPhotoDelete;
    private BottomSheetDialog shareDialog, dialog;
    private CheckBox checkBox;
    /**
     * The badge is created once over rlComment by fillArticleCommentBoard and then updated in
     * place, so repeated refreshes change its number instead of adding new badges.
     */
    Badge badge;
    /**
     * content is the text typed in the comment sheet. It is kept in a field because, when an image
     * is attached, the comment itself is only sent later from the -2 upload branch of showData.
     */
    private String content;
    private DiscussionAvatarView pieView;
    private QMUIRadiusImageView ivCirclePic;
    private TextView tvCircleName1, tvCircleInfo, tvCircleCost, tvRewardPie, tvCircleMember;
    private LinearLayout llCircleBody;
    private QMUIContinuousNestedTopLinearLayout mTopFoot, mTopHead, mTopLinearLayout;
    private QMUIContinuousNestedTopWebView mTopWebView;
    private ImageView mBtnImg;
    private ImageView mBtnFace;
    private TextView btnSend;
    private EmoticonsEditText edtChat;
    private EmojiKeyboard emojiKeyboard;
    private EmoticonsFuncView mEmoticonsFuncView;
    private EmoticonsIndicatorView mEmoticonsIndicatorView;
    private RelativeLayout llEmoji;
    /**
     * Both flags come from the launch bundle. When a -1 detail reply has sourceFlag 1, isAdminFlag
     * is replaced by the business circle's admin flag. isAdminFlag decides the delete options in
     * the share sheet and is also passed to the comment adapter.
     */
    private boolean isCircleRequest, isAdminFlag;
    private int sourceFlag;
    /**
     * commentPo is the adapter position of the comment the user confirmed deleting. It is kept
     * until the -7 reply removes that row.
     */
    private int commentPo;
    /**
     * imgPath is the path of the single picture picked for the next comment. Both empty and null
     * mean "send text only", because every check uses TextUtils.isEmpty.
     */
    private String imgPath;
    /**
     * tipDialog holds the loading tip of the most recent request. showData and showError dismiss
     * it before anything else, so starting a second request before the first returns leaves only
     * the newer tip reachable.
     */
    private QMUITipDialog tipDialog;
    /**
     * disposables holds the two event-bus subscriptions made in receiveBus. onDestroy disposes
     * them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * These are message codes for the handler. ARTICEL_MSG_WHAT marks that the article detail has
     * arrived, and COMMENT_MSG_WHAT marks that a comment page has arrived.
     */
    public static final int ARTICEL_MSG_WHAT = 1;
    public static final int COMMENT_MSG_WHAT = 2;
    /**
     * llOp is the row of author and admin actions inside the share sheet. It is built together
     * with the sheet and reconfigured each time the sheet is shown.
     */
    private View llOp;
    /**
     * The three offsets are used only by the scroll listener. offset is the current offset of the
     * nested layout, startOffset is 0, and endOffset is the header height minus the toolbar
     * height.
     */
    private int offset = 0;
    private int startOffset = 0;
    private int endOffset = 0;
    ClipboardManager myClipboard;

    /**
     * Starts this screen with the extras stored under the key "bundle", which initData reads back.
     * The extras must hold "ID" and may hold isCircleRequest, isAdminFlag, sourceFlag and a
     * serialized articleItem.
     */
    public static void launch(Activity from, Bundle extras) {
        Router.newIntent(from)
                .to(ArticleDetailSqActivity.class)
                .putBundle("bundle", extras)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail_sq;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Handles clicks on the toolbar and the bottom bar. Every branch except back returns early
     * while articleResult is null, which covers the time before the first detail reply. Commenting
     * and liking first require a login and then a circle permission check built from the business
     * circle's flags.
     */
    @OnClick({R.id.rl_back,R.id.iv_head_menu, R.id.iv_prise1, R.id.rl_menu, R.id.detail_page_do_comment, R.id.rl_op, R.id.rl_comment})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.detail_page_do_comment:
            case R.id.rl_comment:
                if (articleResult == null) {
                    return;
                }
                // The checks are nested, so the permission check only runs for a logged-in user.
                // If either check fails, nothing else happens here.
                if (AccountManager.getInstance().isLogin(context)) {
                    if (AccountManager.getInstance().checkCircleNormalPermission(context,
                            articleResult.getBusinessCircle().isHasVipSystemFlag(), articleResult.getBusinessCircle().isVipFlag(),
                            articleResult.getBusinessCircle().isBlackFlag(), articleResult.getBusinessCircle().isUserVerifyFlag(),
                            articleResult.getBusinessCircle().isNeedWorkFlag())) {
                        showCommentDialog();
                    }
                }
                break;
            case R.id.iv_head_menu:
                if (articleResult == null) {
                    return;
                }
                UserPageActivity.launch(context,articleResult.getUser().getUniqueId());
                break;
            case R.id.iv_prise1:
                if (articleResult == null) {
                    return;
                }
                if (AccountManager.getInstance().isLogin(context)) {
                    if (AccountManager.getInstance().checkCirclePrisePermission(context,
                            articleResult.getBusinessCircle().isHasVipSystemFlag(), articleResult.getBusinessCircle().isVipFlag(),
                            articleResult.getBusinessCircle().isBlackFlag()
                    )) {
                        prise();
                    }
                }
                break;
            case R.id.rl_menu:
            // The toolbar menu and the op button both open the same share sheet.
            case R.id.rl_op:
                if (articleResult == null) {
                    return;
                }
                showShareDialog();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }


    /**
     * Sends a like request for this article under code -4. The -4 branch of showData takes the
     * returned ArticleDetail, stores it and rebuilds the whole page through initArticle.
     */
    private void prise() {
        Map<String, String> map = new HashMap<>();
        map.put("articleId", ID);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().articlePrise(-4, map);
    }

    /**
     * Reads the launching bundle, builds all views through initCoordinatorLayout and subscribes to
     * the bus. When the bundle carries an articleItem, the page is filled from it straight away.
     * articleResult still stays null in that case, so onResume also fetches the detail under -1.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The screen must be started with the "bundle" extra, as launch does. Without it, bundle
        // is null and the next line throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ID = bundle.getString("ID");
        isCircleRequest = bundle.getBoolean("isCircleRequest", false);
        isAdminFlag = bundle.getBoolean("isAdminFlag", false);
        sourceFlag = bundle.getInt("sourceFlag", 0);
        ArticleItem articleItem = (ArticleItem) bundle.getSerializable("articleItem");
        ivMenu.setImageResource(R.mipmap.icon_stander_more);
        ivMenu.setVisibility(View.VISIBLE);
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        tvTitle.setText("文章详情");
        // This call must run before initArticle. It creates the header, WebView, footer and
        // RecyclerView that the fill methods write into.
        initCoordinatorLayout();
        if (articleItem != null) {
            initArticle(articleItem);
        }
        receiveBus();

    }

    /**
     * Fetches the article detail under code -1. The -1 branch of showData stores the result in
     * articleResult, calls initArticle, and then reports ARTICEL_MSG_WHAT to the handler.
     */
    public void initRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("id", ID);
        getP().articleDetail(-1, map);
    }

    /**
     * On every resume the detail is fetched again while none has arrived. It is also fetched again
     * when the article belongs to a circle (sourceFlag 1) the user has not joined, so joining from
     * another screen and coming back redraws the page. After that, the video player is resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (articleResult == null) {
            initRequest();
        } else {
            if (articleResult.getSourceFlag() == 1 && !articleResult.getBusinessCircle().isJoinFlag()) {
                initRequest();
            }
        }
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    /**
     * Subscribes twice to ArticleEvent. A DASANG tag reloads the header, footer and counts under
     * -11, and an UPDATE tag reloads only the HTML body under -12. Each handler first drops events
     * that arrive when the context is empty or the activity is finishing.
     */
    private void receiveBus() {
        disposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(articleEvent -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            if (articleEvent.getTag() == ArticleEvent.DASANG) {
                requestDetail(-11);
            }

        }));
        disposables.add(BusProvider.getBus().toFlowable(ArticleEvent.class).subscribe(articleEvent -> {
            if (ObjectUtil.isEmpty(context)) {
                return;
            }
            if (context.isFinishing()) {
                return;
            }
            if (articleEvent.getTag() == ArticleEvent.UPDATE) {
                requestDetail(-12);
            }

        }));
    }

    /**
     * Shows the comment bar, the reward block and the empty-comment hint, and hides the not-joined
     * block. It is called once while the views are built. initArticle later hides these views
     * again for a deleted article, and fillArticleHeadBottom resets the hint from the real comment
     * count.
     */
    public void checkIsJoin() {
            llNotIn.setVisibility(View.GONE);
            llComment.setVisibility(View.VISIBLE);
            llRewardBody.setVisibility(View.VISIBLE);
            llNoComment.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the nested scroll layout in code. A vertical top container holds the inflated head
     * layout, a WebView and the inflated footer layout, and goes into the top area. A
     * NestedBottomRecyclerView goes into the bottom area. Each field is looked up by id in either
     * the head or the footer, so which view a field points to depends on the last layout it was
     * read from.
     */
    public void initCoordinatorLayout() {
        mTopLinearLayout = new QMUIContinuousNestedTopLinearLayout(context);
        mTopLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mTopHead = (QMUIContinuousNestedTopLinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_article_muilt_head, null);
        llContent = mTopHead.findViewById(R.id.ll_content);
        llContentDelete = mTopHead.findViewById(R.id.ll_content_delete);
        ivHead = mTopHead.findViewById(R.id.iv_head);
        tvName = mTopHead.findViewById(R.id.tv_name);
        tvCompany = mTopHead.findViewById(R.id.tv_company);
        tvJob = mTopHead.findViewById(R.id.tv_job);
        tvTime = mTopHead.findViewById(R.id.tv_time);
        tvArticleTitle = mTopHead.findViewById(R.id.tv_title);
        ivVip = mTopHead.findViewById(R.id.iv_vip);
        ivReal = mTopHead.findViewById(R.id.iv_real);
        ivReal1 = mTopHead.findViewById(R.id.iv_real1);
        ivWork = mTopHead.findViewById(R.id.iv_work);
        // ivPrise is read from the head here, but it is assigned again from the footer further
        // down. Every later write to ivPrise therefore goes to the footer's icon.
        ivPrise = mTopHead.findViewById(R.id.iv_prise);
        ivComment = mTopHead.findViewById(R.id.iv_comment);
        ivSang = mTopHead.findViewById(R.id.iv_sang);
        ivRead = mTopHead.findViewById(R.id.iv_read);
        tvCommet = mTopHead.findViewById(R.id.tv_comment);
        tvRead = mTopHead.findViewById(R.id.tv_read);
        tvFocus = mTopHead.findViewById(R.id.tv_focus);
        tvTime = mTopHead.findViewById(R.id.tv_time);
        llRecommend = mTopHead.findViewById(R.id.ll_recommend);
        tvRecommend = mTopHead.findViewById(R.id.tv_recommend);
        tvSourceArticle = mTopHead.findViewById(R.id.tv_article_source);
        tvAuthorArticle = mTopHead.findViewById(R.id.tv_article_author);
        tvTui = mTopHead.findViewById(R.id.tv_tui);
        TextView tvChat;
        tvChat = mTopHead.findViewById(R.id.tv_chat);
        // Opening a private chat requires a login, a loaded article and the circle talk
        // permission. If the article's author is the current user, a tip is shown instead of
        // launching ChatActivity.
        tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context) && articleResult != null) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context,
                        articleResult.getBusinessCircle().isHasVipSystemFlag(), articleResult.getBusinessCircle().isVipFlag(),
                        articleResult.getBusinessCircle().isBlackFlag(), articleResult.getBusinessCircle().isUserVerifyFlag(),
                        articleResult.getBusinessCircle().isNeedWorkFlag()
                )) {
                    if (articleResult.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    ChatActivity.launch(context, articleResult.getUser().getUniqueId());
                }
            }
        });
        // The player comes from the head layout. fillArticleHeadTop decides its visibility and
        // whether playback starts, based on articleSource.
        mVideoView = mTopHead.findViewById(R.id.player);

        mTopFoot = (QMUIContinuousNestedTopLinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_article_muilt_footer, null);
        llNoComment = mTopFoot.findViewById(R.id.ll_no_comment);
        tvCommentNum = mTopFoot.findViewById(R.id.tv_comment_num);
        tvPriseList = mTopFoot.findViewById(R.id.tv_prise_list);
        llPriseList = mTopFoot.findViewById(R.id.ll_prise_list);
        llPrise = mTopFoot.findViewById(R.id.ll_prise);
        ivPrise = mTopFoot.findViewById(R.id.iv_prise);
        tvPrise = mTopFoot.findViewById(R.id.tv_prise);
        tvSang = mTopFoot.findViewById(R.id.tv_sang);
        llReward = mTopFoot.findViewById(R.id.ll_reward);
        llNotIn = mTopFoot.findViewById(R.id.ll_not_in);
        llRewardBody = mTopFoot.findViewById(R.id.ll_reward_body);
        ivCirclePic = mTopFoot.findViewById(R.id.iv_circle_photo);
        tvCircleName1 = mTopFoot.findViewById(R.id.tv_circle_name1);
        tvCircleInfo = mTopFoot.findViewById(R.id.tv_circle_info);
        tvCircleCost = mTopFoot.findViewById(R.id.tv_circle_cost);
        tvCircleMember = mTopFoot.findViewById(R.id.tv_circle_member);
        llCircleBody = mTopFoot.findViewById(R.id.ll_circle_body);
        pieView = mTopFoot.findViewById(R.id.pie_view);
        llRewardPie = mTopFoot.findViewById(R.id.ll_reward_pie);
        tvRewardPie = mTopFoot.findViewById(R.id.tv_reward_pie);
        btnMore = mTopFoot.findViewById(R.id.btn_more);
        tvOriginArticle = mTopFoot.findViewById(R.id.tv_origin_article);
        llStatement = mTopFoot.findViewById(R.id.ll_statement);
        tvJubao = mTopFoot.findViewById(R.id.tv_jub);
        tvTui1 = mTopFoot.findViewById(R.id.tv_tui1);

        // The WebView is created in code rather than inflated, so it can be placed between the
        // head and the footer inside the single top container.
        mTopWebView = new QMUIContinuousNestedTopWebView(context);
        checkIsJoin();
        mTopLinearLayout.addView(mTopHead);
        mTopLinearLayout.addView(mTopWebView);
        mTopLinearLayout.addView(mTopFoot);
        // The top stack uses WRAP_CONTENT height with the top-area behavior. This lets the header,
        // WebView and footer scroll as one block before the comment list takes over the scrolling.
        CoordinatorLayout.LayoutParams lpTop = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lpTop.setBehavior(new QMUIContinuousNestedTopAreaBehavior(context));
        mCoordinatorLayout.setTopAreaView(mTopLinearLayout, lpTop);

        recyclerView = new NestedBottomRecyclerView(context);
        // The bottom list fills the layout, and its own bottom-area behavior links its scrolling
        // to the top area's.
        CoordinatorLayout.LayoutParams lpBottom = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lpBottom.setBehavior(new QMUIContinuousNestedBottomAreaBehavior());
        mCoordinatorLayout.setBottomAreaView(recyclerView, lpBottom);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // The default item params are MATCH_PARENT in both directions, so any item created without
        // explicit params takes the list's full width and height.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT);
            }
        });
        // Pull-to-refresh is turned off, so only load-more paging drives this list.
        recyclerView.setRefreshEnabled(false);
        recyclerView.useDefLoadMoreView();
        recyclerView.setAdapter(getAdapter());

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {
                mapComment.put("pageSize", "10");
                mapComment.put("pageNum", page + "");
                getP().articleCommentList(page, mapComment);
            }
        });

        mCoordinatorLayout.setDraggableScrollBarEnabled(true);

        // Swaps the toolbar content as the page scrolls. While the offset is below the head height
        // minus the toolbar height, the title shows. From that point on, the author's name and
        // follow button show instead. For example, with a 600 px head and a 150 px toolbar,
        // offsets 0 to 449 keep the title and 450 or more show the user menu.
        mCoordinatorLayout.addOnScrollListener(new QMUIContinuousNestedScrollLayout.OnScrollListener() {
            @Override
            public void onScroll(QMUIContinuousNestedScrollLayout scrollLayout, int topCurrent, int topRange, int offsetCurrent, int offsetRange, int topMax, int offsetMax) {
                // The bounds are recomputed on every scroll because the head's height is only
                // known once it has been laid out and filled.
                startOffset = 0;
                endOffset = mTopHead.getHeight() - toolbar.getHeight();
                offset = offsetCurrent;
                Log.e("onScroll", "mTopHead.getHeight():" + mTopHead.getHeight() + " topCurrent:" + topCurrent + " offsetCurrent:" + offsetCurrent);
                if (offset <= startOffset) {

                    tvTitle.setVisibility(View.VISIBLE);
                    llUserMenu.setVisibility(View.GONE);
                    tvFocusMenu.setVisibility(View.GONE);
                } else if (offset > startOffset && offset < endOffset) {

                    tvTitle.setVisibility(View.VISIBLE);
                    llUserMenu.setVisibility(View.GONE);
                    tvFocusMenu.setVisibility(View.GONE);
                } else if (offset >= endOffset) {

                    tvTitle.setVisibility(View.GONE);
                    llUserMenu.setVisibility(View.VISIBLE);
                    tvFocusMenu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChange(QMUIContinuousNestedScrollLayout scrollLayout, int newScrollState, boolean fromTopBehavior) {
                Log.e("onScrollStateChange", "newScrollState:" + newScrollState + " fromTopBehavior:" + fromTopBehavior);
            }
        });
    }

    /**
     * Builds a standard controller with these components: a prepare view whose cover image is
     * loaded from the video's image URL, a complete view, an error view, a title bar, the
     * on-demand control bar and gesture control. It then attaches the controller, sets the video
     * URL and starts playback straight away. It is called from fillArticleHeadTop when the article
     * source is neither 0 nor 1.
     */
    public void playVideo(Video detailVideo) {
        StandardVideoController controller = new StandardVideoController(this);
        //根据屏幕方向自动进入/退出全屏
        controller.setEnableOrientation(true);

        PrepareView prepareView = new PrepareView(this);//准备播放界面
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        Glide.with(this).load(detailVideo.getImageUrl()).into(thumb);
        controller.addControlComponent(prepareView);
        CompleteView completeView = new CompleteView(this);//自动完成播放界面
        controller.addControlComponent(completeView);
        ErrorView errorView = new ErrorView(this);//错误界面
        controller.addControlComponent(errorView);
        TitleView titleView = new TitleView(this);//标题栏
        controller.addControlComponent(titleView);
        controller.addControlComponent(new VodControlView(this));//点播控制条
        controller.addControlComponent(new GestureView(this));//滑动控制view
        controller.setCanChangePosition(true);//是否可以通过进度条调整播放位置
        mVideoView.setVideoController(controller); //设置控制器

        mVideoView.setUrl(detailVideo.getVideoUrl());


        // 监听播放器的状态
        mVideoView.addOnStateChangeListener(mOnStateChangeListener);

        mVideoView.start();

    }

    /**
     * This listener only logs the video's width and height when playback reaches STATE_PLAYING.
     * Changes to the player's own state are ignored.
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            //监听VideoView播放状态
            if (playState == VideoView.STATE_PLAYING) {
                int[] size = mVideoView.getVideoSize();
                L.d("视频宽：" + size[0]);
                L.d("视频高：" + size[1]);
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
            //监听VideoView播放器状态
        }
    };

    /**
     * For a deleted article (delFlag), it hides the content, the comment and reward blocks, the
     * list and the menu, and shows the delete layout as the error state. Otherwise it fills the
     * head, the HTML body, the footer and the comment board, then requests comment page 1. The
     * composeId stored in mapComment here is what later load-more pages rely on.
     */
    private void initArticle(ArticleItem articleItem1) {
        if (articleItem1.isDelFlag()) {
            llContent.setVisibility(View.GONE);
            llNotIn.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
            llNoComment.setVisibility(View.GONE);
            llRewardBody.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            ivMenu.setVisibility(View.GONE);
            llContentDelete.setVisibility(View.VISIBLE);
            insetLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            viewState.errorView(View.inflate(context, R.layout.view_delete, null));
            viewState.showError();
        } else {
            fillArticleHeadTop(articleItem1);
            fillArticleHtmlBody(articleItem1);
            fillArticleHeadBottom(articleItem1);
            fillArticleCommentBoard(articleItem1);
            mapComment.put("pageSize", "10");
            mapComment.put("pageNum", "1");
            mapComment.put("composeId", ID);
            getP().articleCommentList(1, mapComment);
        }
    }

    /**
     * Fills the author row: the name in both the head and the toolbar menu, the avatars, the
     * verify and work badges, the company and the position. It also fills the time, the read
     * count, the like line and the block that depends on the source. An articleSource of 0 hides
     * both the recommend block and the video. A value of 1 shows the recommend block with source
     * and author. Any other value shows the player and starts it.
     */
    private void fillArticleHeadTop(ArticleItem articleItemHead) {
        tvName.setText(articleItemHead.getUser().getNickname());
        tvNameMenu.setText(articleItemHead.getUser().getNickname());
        fillFocus(articleItemHead.getUser());
        // Glide is skipped while the activity is finishing. Both avatar copies load at 300 by 300
        // with full disk caching and no fade.
        if (!context.isFinishing()) {
            Glide.with(context).load(articleItemHead.getUser().getAvatar()).placeholder(R.color.c10).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(ivHead);
            Glide.with(context).load(articleItemHead.getUser().getAvatar()).placeholder(R.color.c10).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(ivHeadMenu);
        }
        ivHead.setOnClickListener(v -> {
            UserPageActivity.launch(context, articleItemHead.getUser().getUniqueId());
        });

        // A verifyStatus of 2 shows both real-name marks, and any other value hides them.
        if (articleItemHead.getUser().getVerifyStatus() == 2) {
            ivReal.setVisibility(View.VISIBLE);
            ivReal1.setVisibility(View.VISIBLE);
        } else {
            ivReal.setVisibility(View.GONE);
            ivReal1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(articleItemHead.getUser().getCircleCompany())) {
            tvCompany.setVisibility(View.VISIBLE);
            tvCompany.setText(articleItemHead.getUser().getCircleCompany());
            ivWork.setVisibility(View.VISIBLE);
            // This only runs when a company is set. A circleWorkVerify of 2 selects the verified
            // work icon, and any other value selects the unverified icon.
            if (articleItemHead.getUser().getCircleWorkVerify() == 2) {
                ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            ivWork.setVisibility(View.GONE);
            tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(articleItemHead.getUser().getCirclePosition())) {
            tvJob.setVisibility(View.VISIBLE);
            tvJob.setText(articleItemHead.getUser().getCirclePosition());
        } else {
            tvJob.setVisibility(View.GONE);
        }
        tvTime.setText(TimeUtil.getTimeFormatText(articleItemHead.getCreateTime()));
        tvRead.setText(articleItemHead.getReadingCount() + "阅读");
        // With likes and a non-empty like list, the text is the first liker plus likeCount + 1; for
        // example, 5 likes give "name等6人". With no likes it falls back to the author's name with
        // "等1人".
        if (articleItemHead.getLikeCount() > 0) {
            String str;
            if (NullUtil.isNullOrEmpty(articleItemHead.getZanList())) {
                str = articleItemHead.getUser().getNickname();

            } else {
                str = articleItemHead.getZanList().get(0).getNickname() + "等" + (articleItemHead.getLikeCount() + 1) + "人";

            }
            tvTui.setText(str);
        } else {
            tvTui.setText(articleItemHead.getUser().getNickname() + "等1人");
        }
        // Tapping the like line opens the full list of likers for this article's id.
        tvTui.setOnClickListener(v -> {
            ArticlePriseListActivity.launch(context, articleItemHead.getId());
        });
        if (articleItemHead.getArticleSource() == 0) {
            llRecommend.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);
        } else if (articleItemHead.getArticleSource() == 1) {
            llRecommend.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(articleItemHead.getArticleSourceDesc())) {
                tvRecommend.setVisibility(View.VISIBLE);
                tvRecommend.setText("推荐语：" + articleItemHead.getArticleSourceDesc());
            } else {
                tvRecommend.setVisibility(View.GONE);
            }

            tvSourceArticle.setText("来源：" + articleItemHead.getArticleSourceNickname());
            // Only a non-empty source author writes to tvAuthorArticle. When the author is empty,
            // the view keeps whatever text it already had.
            if (!TextUtils.isEmpty(articleItemHead.getArticleSourceAuthor())) {
                tvAuthorArticle.setText("作者：" + articleItemHead.getArticleSourceAuthor());
            }
            tvJubao.setOnClickListener(v -> {
                SubmitActivity.launch(context);
            });
        } else {
            llRecommend.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
            playVideo(articleItemHead.getVideoInfo());
        }

    }

    /**
     * Updates the comment-count badge, the like icons in the toolbar and the footer, and the list
     * of liker names. The list joins every name in zanList, each followed by a comma, then appends
     * the count. For example, two names with likeCount 7 give "a,b,等7位点赞". The list is hidden when
     * there are no likes, or for a circle article (sourceFlag 1) whose circle the user has not
     * joined.
     */
    private void fillArticleCommentBoard(ArticleItem articleItem4) {
        if (badge == null) {
            badge = addBadge(rlComment, articleItem4.getCommentCount());
        } else {
            badge.setBadgeNumber(articleItem4.getCommentCount());
        }
        if (articleItem4.isZanFlag()) {
            // Here ivPrise is the footer's icon, because initCoordinatorLayout reassigned it.
            ivPrise1.setImageResource(R.mipmap.icon_dy_zan_checked);
            ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            ivPrise1.setImageResource(R.mipmap.icon_dy_zan);
            ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        if (articleItem4.getLikeCount() > 0) {
            llPriseList.setVisibility(View.VISIBLE);
            StringBuilder likeBuilder = new StringBuilder();

            if (!NullUtil.isNullOrEmpty(articleItem4.getZanList())) {
                for (User user : articleItem4.getZanList()) {
                    likeBuilder.append(user.getNickname() + ",");
                }
            }
            likeBuilder.append("等" + articleItem4.getLikeCount() + "位点赞");
            tvPriseList.setText(likeBuilder);
            llPriseList.setOnClickListener(v -> {
                ArticlePriseListActivity.launch(context, articleItem4.getId());
            });
            if (articleItem4.getSourceFlag() == 1 && !articleItem4.getBusinessCircle().isJoinFlag()) {
                llPriseList.setVisibility(View.GONE);
            }
        } else {
            llPriseList.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the footer's like and reward buttons. It also fills the comment-count header, the like
     * button's text and style, the like-name list and the empty-comment state. Its like-list logic
     * matches fillArticleCommentBoard's, except that here a missing business circle also hides the
     * list.
     */
    private void fillArticleHeadBottom(ArticleItem articleItem3) {

        // The listener reads articleResult at click time rather than the item passed in, so it
        // always uses whatever the latest detail reply stored.
        llPrise.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCirclePrisePermission(context,
                        articleResult.getBusinessCircle().isHasVipSystemFlag(), articleResult.getBusinessCircle().isVipFlag(),
                        articleResult.getBusinessCircle().isBlackFlag()
                )) {
                    prise();
                }
            }
        });
        // When isMeFlag is set, tapping reward shows a tip instead of opening
        // RewardArticleActivity.
        llReward.setOnClickListener(v -> {
            if (articleResult.isMeFlag()) {
                QMUtil.showMsg(context, "不能打赏自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
            RewardArticleActivity.launch(context, articleResult);
        });

        tvCommentNum.setText("全部" + articleItem3.getCommentCount() + "条评论");
        if (articleItem3.getLikeCount() > 0) {
            // Like counts above 99 show as "99+", counts from 1 to 99 show the number itself, and
            // 0 or less shows the plain like label.
            if (articleItem3.getLikeCount() > 99) {
                tvPrise.setText("99+");
            } else {
                tvPrise.setText(articleItem3.getLikeCount() + "");
            }

        } else {
            tvPrise.setText("点赞");
        }

        if (articleItem3.isZanFlag()) {
            ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
            tvPrise.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            llPrise.setBackgroundResource(R.drawable.shape_strok_button1);
        } else {
            ivPrise.setImageResource(R.mipmap.icon_dy_zan);
            tvPrise.setTextColor(Color.parseColor("#ff4d4d4d"));
            llPrise.setBackgroundResource(R.drawable.shape_strok_button);
        }
        if (articleItem3.getLikeCount() > 0) {
            llPriseList.setVisibility(View.VISIBLE);
            StringBuilder likeBuilder = new StringBuilder();

            if (!NullUtil.isNullOrEmpty(articleItem3.getZanList())) {
                for (User user : articleItem3.getZanList()) {
                    likeBuilder.append(user.getNickname() + ",");
                }
            }
            likeBuilder.append("等" + articleItem3.getLikeCount() + "位点赞");
            tvPriseList.setText(likeBuilder);
            llPriseList.setOnClickListener(v -> {
                ArticlePriseListActivity.launch(context, articleItem3.getId());
            });
            if (articleItem3.getSourceFlag() == 1 && (ObjectUtil.isEmpty(articleItem3.getBusinessCircle()) || !articleItem3.getBusinessCircle().isJoinFlag())) {
                llPriseList.setVisibility(View.GONE);
            }
        } else {
            llPriseList.setVisibility(View.GONE);
        }

        // A comment count of 0 shows the empty hint in place of the count header. The comment-list
        // branches of showData recompute this state from the adapter's real size.
        if (articleItem3.getCommentCount() > 0) {
            llNoComment.setVisibility(View.GONE);
            tvCommentNum.setVisibility(View.VISIBLE);
        } else {
            llNoComment.setVisibility(View.VISIBLE);
            tvCommentNum.setVisibility(View.GONE);
        }
    }

    /**
     * bodyHeight is inserted right after "<body" in the local article wrapper. As an empty string,
     * it adds no attributes.
     */
    private String bodyHeight = "";
    /**
     * Each flag is set once by the handler, and both must be true before the content is shown.
     * They are never cleared, so later refreshes do not hide the content again.
     */
    private boolean msgArticle = false;
    private boolean msgComment = false;
    /**
     * The handler is created while the activity is constructed, so it runs on the main thread. It
     * reveals the content only after both the article message and a comment message have arrived,
     * in either order.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 处理消息
            switch (msg.what) {
                case ARTICEL_MSG_WHAT:
                    msgArticle = true;
                    break;
                case COMMENT_MSG_WHAT:
                    msgComment = true;
                    break;
            }
            if (msgArticle && msgComment) {
                viewState.showContent();
            }
        }
    };

    /**
     * Builds an HTML page, loads it into the top WebView, and then sets up JavaScript, the image
     * bridge and link handling. A source of 0 wraps the cleaned content with the local article.css
     * under the editor asset base URL. Any other source uses the head read from
     * html/wx_article_head.html and a body with a fixed id and classes. Empty content shows a
     * loading placeholder in both cases.
     */
    public void fillArticleHtmlBody(ArticleItem articleItem) {
        tvArticleTitle.setText(articleItem.getTitle());
        String loading = "<div style=\"font-size: 1em;margin: 10px auto;width: 200px;display: block;text-align:center\">\n" +
                "\t\t\t加载中...\n" +
                "\t\t</div>";
        if (articleItem.getArticleSource() == 0) {
            String con;
            if (!ObjectUtil.isEmpty(articleItem.getContent())) {
                con = cleanArticleHtml(articleItem.getContent());
            } else
                con = loading;
            con = "<html><head><link rel=\"stylesheet\" href=\"file:///android_asset/editor/article.css\" type=\"text/css\"></head><body" + bodyHeight + ">" + con + "</body></html>";
            // The asset base URL lets relative paths in the page, such as the stylesheet, resolve
            // inside the editor assets folder.
            mTopWebView.loadDataWithBaseURL("file:///android_asset/editor/", con, "text/html", "UTF-8", null);
        } else {
            String con;
            if (ObjectUtil.isEmpty(articleItem.getContent())) {
                con = "<body style=\"margin: 15px;padding: 0px;background-color: #fff;\">" + loading + "</body>";
            } else {
                con = "<body id=\"activity-detail\" class=\"zh_CN mm_appmsg discuss_tab appmsg_skin_default appmsg_style_default not_in_mm\">" +
                        cleanArticleHtml(articleItem.getContent()) +
                        "</body>";
            }
            String con1 = "<html><head>" + getFromAssets("html/wx_article_head.html") + "</head>" + con + "</html>";
            Log.e("sdd", con1);
            mTopWebView.loadDataWithBaseURL("", con1, "text/html", "UTF-8", "");
        }

        // JavaScript is enabled here after the load call, and the client below enables it again at
        // page start, page finish and link clicks.
        mTopWebView.getSettings().setJavaScriptEnabled(true);
        mTopWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 获取所有的图片
        final Elements images = Jsoup.parse(NullUtil.isNullOrEmpty(articleItem.getContent()) ? "" : cleanArticleHtml(articleItem.getContent()))
                .getElementsByTag("img");
        String[] imgUrls = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            imgUrls[i] = new StringBuffer().append(images.get(i).attr("src")).toString();
        }
        // The bridge is registered under the name Js2Android, which the injected click script
        // calls. It carries the URL array built just above.
        mTopWebView.addJavascriptInterface(new MJavascriptInterface(this, imgUrls), "Js2Android");
        mTopWebView.getSettings().setDomStorageEnabled(true);
        // Every link navigation is sent to WebCommonActivity and returns true, so the WebView
        // itself stays on the article. When each page finishes, a script is injected that gives
        // every img element a click handler.
        mTopWebView.setWebViewClient(new QMUIWebViewClient(true, true) {
            @Override
            public void onPageFinished(WebView webView, String s) {
                webView.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(webView, s);
                addImageClickListener(webView);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                webView.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // 页面内的链接交给单独的网页界面打开
                webView.getSettings().setJavaScriptEnabled(true);
                WebCommonActivity.launch(context, s);
                return true;
            }

            /**
             * 注入js函数监听
             */
            public void addImageClickListener(WebView webView) {
                // The script runs once, after load. Images present at that moment get a handler
                // that passes their src to openImage, and images added later by page scripts get
                // none.
                webView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        "for(var i=0;i<objs.length;i++)" +
                        "{"
                        + "objs[i].onclick=function()"
                        + "{  "
                        + "window.Js2Android.openImage(this.src);  "
                        + "} " +
                        "}" +
                        "})()");
            }
        });


        // The statement block appears only for articles that are not original. Its count is
        // likeCount + 1, so 4 likes give "5人从" and 0 likes give "1人从". Tapping the source name
        // opens the source URL in WebCommonActivity.
        if (articleItem.getArticleSource() == 0) {
            llStatement.setVisibility(View.GONE);
        } else {
            llStatement.setVisibility(View.VISIBLE);
            if (articleItem.getLikeCount() > 0) {
                tvTui1.setText((articleItem.getLikeCount() + 1) + "人从");
            } else {
                tvTui1.setText("1人从");
            }
            tvOriginArticle.setText(articleItem.getArticleSourceNickname());
            tvOriginArticle.setOnClickListener(v -> {
                WebCommonActivity.launch(context, articleItem.getArticleSourceUrl());
            });
        }

    }

    /**
     * Passes the HTML through Jsoup's relaxed whitelist, widened with extra layout tags, with
     * style, class, id and align allowed on every tag, data-src on img, and the font attributes.
     * Any tag or attribute outside that list, such as script elements, is removed. The same
     * cleaning is used for display and for collecting image URLs, so both see the same images.
     */
    private String cleanArticleHtml(String html) {
        Whitelist whitelist = Whitelist.relaxed()
                .addTags("section", "hr", "font", "center", "figure", "figcaption", "mark")
                .addAttributes(":all", "style", "class", "id", "align")
                .addAttributes("img", "data-src")
                .addAttributes("font", "color", "size", "face");
        return Jsoup.clean(html, whitelist);
    }

    /**
     * This is the bridge object the article page calls when an image is tapped. It holds the
     * context and the URL array collected from the article's img tags.
     */
    public class MJavascriptInterface {

        private Context context;
        private String[] imageUrls;

        public MJavascriptInterface(Context context, String[] imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }

        /**
         * Looks up the tapped src in the array and opens the gallery at that index. With duplicate
         * URLs the last match wins, and a src missing from the array opens at index 0. WebView
         * calls it on its bridge thread, not the main thread.
         */
        @JavascriptInterface
        public void openImage(String img) {
            int position = 0;
            for (int i = 0; i < imageUrls.length; i++) {
                if (img.equals(imageUrls[i])) {
                    position = i;
                }
            }
            ImageGalleryActivity.show(context, imageUrls, position);
        }
    }

    /**
     * Reads an asset as GB2312 text and concatenates its lines with no separators, so line breaks
     * are dropped. On an IOException it prints the trace and returns an empty string. It supplies
     * the head for articles that are not original.
     */
    public String getFromAssets(String fileName) {
        String s = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName), "GB2312");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Maps the user's likeType to the follow button's text, colour and action, on both the head
     * copy and the toolbar copy. Types 0, -1 and 3 show follow and call focus. Type 2 shows
     * followed and type 4 shows mutual, and both call cancelFocus. Type 1 shows follow but only
     * tips that one cannot follow oneself. Any other value leaves both buttons unchanged.
     */
    private void fillFocus(User user) {
        if (user.getLikeType() == 0 || user.getLikeType() == -1 || user.getLikeType() == 3) {
            tvFocus.setText("+ 关注");
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvFocus.setOnClickListener(v -> {
                focus(user);
            });
            tvFocusMenu.setText("+ 关注");
            tvFocusMenu.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvFocusMenu.setOnClickListener(v -> {
                focus(user);
            });
        } else if (user.getLikeType() == 2) {
            tvFocus.setText("已关注");
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            tvFocus.setOnClickListener(v -> {
                cancelFocus(user);
            });
            tvFocusMenu.setText("已关注");
            tvFocusMenu.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            tvFocusMenu.setOnClickListener(v -> {
                cancelFocus(user);
            });
        } else if (user.getLikeType() == 4) {
            tvFocus.setText("互相关注");
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            tvFocus.setOnClickListener(v -> {
                cancelFocus(user);
            });
            tvFocusMenu.setText("互相关注");
            tvFocusMenu.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            tvFocusMenu.setOnClickListener(v -> {
                cancelFocus(user);
            });
        } else if (user.getLikeType() == 1) {
            tvFocus.setText("+ 关注");
            tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
            tvFocusMenu.setText("+ 关注");
            tvFocusMenu.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvFocusMenu.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
    }

    /**
     * Requires a login and the circle talk permission, then sends the unfollow under -10. The -10
     * branch of showData refills both buttons from the returned user and posts a FocusEvent. The
     * loading tip is shown only when a user token exists.
     */
    private void cancelFocus(User user) {
        if (AccountManager.getInstance().isLogin(context)) {
            if (AccountManager.getInstance().checkCircleTalkPermission(context,
                    articleResult.getBusinessCircle().isHasVipSystemFlag(), articleResult.getBusinessCircle().isVipFlag(),
                    articleResult.getBusinessCircle().isBlackFlag(), articleResult.getBusinessCircle().isUserVerifyFlag(),
                    articleResult.getBusinessCircle().isNeedWorkFlag()
            )) {
                Map<String, String> map = new HashMap<>();
                map.put("uniqueId", user.getUniqueId());
                getP().focusCancel(-10, map);
                if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                    return;
                }
                tipDialog = QMUtil.showLoading(context, "请稍后...");
            }
        }
    }

    /**
     * Uses the same login and talk-permission checks and the same -10 reply handling as
     * cancelFocus, but sends a follow.
     */
    private void focus(User user) {
        if (AccountManager.getInstance().isLogin(context)) {
            if (AccountManager.getInstance().checkCircleTalkPermission(context,
                    articleResult.getBusinessCircle().isHasVipSystemFlag(), articleResult.getBusinessCircle().isVipFlag(),
                    articleResult.getBusinessCircle().isBlackFlag(), articleResult.getBusinessCircle().isUserVerifyFlag(),
                    articleResult.getBusinessCircle().isNeedWorkFlag()
            )) {
                Map<String, String> map = new HashMap<>();
                map.put("uniqueId", user.getUniqueId());
                getP().focusUser(-10, map);
                if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                    return;
                }
                tipDialog = QMUtil.showLoading(context, "请稍后...");
            }
        }

    }

    /**
     * Creates the CommentAdapter only once. On every call it applies the current admin flag again
     * and replaces the click and delete listeners, which is why the -1 branch of showData calls it
     * just to push an updated isAdminFlag. Clicking an item opens CommentReplayActivity with the
     * comment id, the compose type, the admin flag and the current articleResult.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CommentAdapter(context);
        }
        adapter.setAdminFlag(isAdminFlag);
        adapter.setRecItemClick(new RecyclerItemCallback<CommentBody, CommentAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, CommentBody model, int tag, CommentAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAdminFlag", isAdminFlag);
                bundle.putString("commentId", model.getId());
                bundle.putInt("composeType", model.getComposeType());
                bundle.putSerializable("article", articleResult);
                CommentReplayActivity.launch(context, bundle);
            }
        });

        // Deleting asks for confirmation, then sends the comment id under -7 and stores the row in
        // commentPo. The -7 branch of showData removes that row and refreshes the counts under
        // -11.
        adapter.setOnDeleteListener((position, model) -> {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("确定要删除该评论吗？")
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                        Map<String, String> map = new HashMap<>();
                        map.put("id", model.getId());
                        tipDialog = QMUtil.showLoading(context, "请稍后...");
                        getP().articleDeleteComment(-7, map);
                        commentPo=position;

                    })
                    .create(R.style.QMUI_Dialog).show();
        });

        return adapter;
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {

    }

    /**
     * Gives the emoticon pager its page sets. The pager reports page changes back through playTo
     * and playBy.
     */
    public void setIndicatorAdapter(PageSetAdapter pageSetAdapter) {
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    /**
     * Builds the comment bottom sheet only once and reuses it afterwards. The sheet holds an
     * emoji-enabled edit text, a picker for one picture with preview and delete, a forward
     * checkbox and a send button. Each time it is shown, dimming is turned off and the emoji panel
     * is sized to the keyboard height measured at that moment.
     */
    private void showCommentDialog() {
        if (dialog == null) {
            dialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View commentView = LayoutInflater.from(this).inflate(R.layout.layout_comment_dialog, null);

            llCheck = commentView.findViewById(R.id.ll_check);
            checkBox = commentView.findViewById(R.id.check_box);
            llCheck.setVisibility(View.VISIBLE);
            llEmoji = commentView.findViewById(R.id.ll_emoji);
            mBtnFace = commentView.findViewById(R.id.btn_face);
            edtChat = commentView.findViewById(R.id.et_chat);
            llPhoto = commentView.findViewById(R.id.ll_photo);
            btnSend = commentView.findViewById(R.id.btn_send);
            ivPhotoThumb = commentView.findViewById(R.id.iv_photo_thumb);
            ivPhotoDelete = commentView.findViewById(R.id.iv_photo_delete);
            mBtnImg = commentView.findViewById(R.id.btn_img);
            LinearLayout layoutBottom = commentView.findViewById(R.id.ll_blank);
            mEmoticonsFuncView = commentView.findViewById(R.id.view_epv);
            mEmoticonsIndicatorView = commentView.findViewById(R.id.view_eiv);
            mEmoticonsFuncView.setOnIndicatorListener(this);
            SimpleCommonUtils.initEmoticonsEditText(edtChat);
            setIndicatorAdapter(SimpleCommonUtils.getCommonAdapter(context, emoticonClickListener));
            edtChat.setOnBackKeyClickListener(this);
            // The emoji keyboard switches between the system keyboard and llEmoji, using mBtnFace
            // as its toggle. Its preferences also receive the height saved by
            // getSoftKeyboardHeight.
            emojiKeyboard = new EmojiKeyboard(this, edtChat, llEmoji, mBtnFace, layoutBottom);
            emojiKeyboard.setEmoticonPanelVisibilityChangeListener(new EmojiKeyboard.OnEmojiPanelVisibilityChangeListener() {
                @Override
                public void onShowEmojiPanel() {
                }

                @Override
                public void onHideEmojiPanel() {
                }
            });

            //可以先监听
            SoftKeyBoardListener.setListener(context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    Log.e("open", "keybord" + height);
                }

                @Override
                public void keyBoardHide(int height) {
                    Log.e("open1", "close" + height);
                }
            });
            if (!edtChat.isFocused()) {
                edtChat.setFocusable(true);
                edtChat.setFocusableInTouchMode(true);
            }

            edtChat.setHint("写评论...");
            mBtnImg.setOnClickListener(v -> {
                selectImage(1);
            });
            // Removing the preview clears imgPath, so the next send goes out as text only.
            ivPhotoDelete.setOnClickListener(v -> {
                llPhoto.setVisibility(View.GONE);
                imgPath = "";
            });
            // Send becomes unclickable as soon as it is tapped. showData and showError make it
            // clickable again when any reply arrives.
            btnSend.setOnClickListener(v -> {
                btnSend.setClickable(false);
                comment();
            });
            dialog.setContentView(commentView);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) commentView.getParent());
            behavior.setHideable(true);
            // A drag is immediately turned back into the expanded state, so the sheet cannot be
            // dragged down and closed. It is closed through dismiss instead.
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, @BottomSheetBehavior.State int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            });
        }
        dialog.show();
        // getSoftKeyboardHeight reads the window's visible frame at this moment, so the panel
        // height depends on whether the keyboard is already open when the sheet shows.
        dialog.getWindow().setDimAmount(0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getSoftKeyboardHeight());
        llEmoji.setLayoutParams(layoutParams);
    }


    ///////////////////////////////////////分享//////////////////////////////////////////////////////
    public void share(SHARE_MEDIA shareMedia) {
        UMImage image = new UMImage(context, "https://www.appvendor.example/static/images/logostrokewhite.png");
        UMImage image1;
        if (!ObjectUtil.isEmpty(articleResult.getImageArr()) && articleResult.getImageArr().size() > 0) {
            image1 = new UMImage(context, articleResult.getImageArr().get(0));
        } else {
            image1 = image;
        }
        UMWeb web = new UMWeb(articleResult.getShareUrl());
        web.setTitle(articleResult.getTitle());
        web.setDescription(articleResult.getTitle());
        web.setThumb(image1);
        new ShareAction(context).setPlatform(shareMedia).withMedia(web)
                .setCallback(umShareListener).share();
    }

    /**
     * The share listener only shows tips: a two-second loading tip at the start, then a success,
     * failure or cancel tip.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            QMUtil.showLoading(context, "启动分享...", 2000);
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    };

    /**
     * Sends a webpage message to WeChat with the article's circle share URL and the article title.
     * type picks the scene, timeline or chat session, as passed in by the share sheet.
     */
    public void shareWeixin(int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = articleResult.getCircleShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = articleResult.getTitle();
        msg.description = articleResult.getTitle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = type;/*分享到好友朋友圈*/
        api.sendReq(req);
    }

    /**
     * Builds the share sheet once, with WeChat, timeline, Sina, QQ, Qzone, copy link, report,
     * forward and cancel, and peeks it at its measured height. Every show then reconfigures the
     * action row. The author gets edit and delete, an admin who is not the author gets delete
     * only, and anyone else gets the row with all four slots invisible.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View shareView = LayoutInflater.from(this).inflate(R.layout.layout_opreation_board, null);
            llOp = shareView.findViewById(R.id.ll_op);
            llOp1 = shareView.findViewById(R.id.ll_op1);
            llOp2 = shareView.findViewById(R.id.ll_op2);
            llOp3 = shareView.findViewById(R.id.ll_op3);
            llOp4 = shareView.findViewById(R.id.ll_op4);

            ivOp1 = shareView.findViewById(R.id.iv_op1);
            ivOp2 = shareView.findViewById(R.id.iv_op2);
            ivOp3 = shareView.findViewById(R.id.iv_op3);
            ivOp4 = shareView.findViewById(R.id.iv_op4);

            tvOp1 = shareView.findViewById(R.id.tv_op1);
            tvOp2 = shareView.findViewById(R.id.tv_op2);
            tvOp3 = shareView.findViewById(R.id.tv_op3);
            tvOp4 = shareView.findViewById(R.id.tv_op4);

            shareView.findViewById(R.id.ll_jubao).setOnClickListener(v -> {
                SubmitActivity.launch(context);

            });

            shareView.findViewById(R.id.ll_share_weixin_circle).setOnClickListener(v ->
                    shareWeixin(SendMessageToWX.Req.WXSceneTimeline)/*分享朋友圈*/
            );
            shareView.findViewById(R.id.ll_share_weixin).setOnClickListener(v ->
                    shareWeixin(SendMessageToWX.Req.WXSceneSession)/*分享好友*/
            );
            shareView.findViewById(R.id.ll_share_sina).setOnClickListener(v ->
                    share(SHARE_MEDIA.SINA)
            );

            shareView.findViewById(R.id.ll_share_qq).setOnClickListener(v ->
                    share(SHARE_MEDIA.QQ)
            );
            shareView.findViewById(R.id.ll_share_qzone).setOnClickListener(v ->
                    share(SHARE_MEDIA.QZONE)
            );

            shareView.findViewById(R.id.ll_copy_link).setOnClickListener(v -> // 将文本内容放到系统剪贴板里。
            {
                ClipData myClip = ClipData.newPlainText("text", articleResult.getShareUrl());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

            });
            shareView.findViewById(R.id.btn_cancel).setOnClickListener(v -> shareDialog.dismiss());
            // Forwarding from the sheet needs a login and the normal circle permission, and sends
            // a fixed short text under -5. The -5 branch reloads comment page 1 and closes the
            // sheet.
            shareView.findViewById(R.id.ll_forward).setOnClickListener(v -> {
                if (AccountManager.getInstance().isLogin(context)) {
                    if (AccountManager.getInstance().checkCircleNormalPermission(context,
                            articleResult.getBusinessCircle().isHasVipSystemFlag(), articleResult.getBusinessCircle().isVipFlag(),
                            articleResult.getBusinessCircle().isBlackFlag(), articleResult.getBusinessCircle().isUserVerifyFlag(),
                            articleResult.getBusinessCircle().isNeedWorkFlag()
                    )) {
                        Map<String, String> map = new HashMap<>();
                        map.put("articleId", ID);
                        map.put("content", "转发了");
                        getP().articleForward(-5, map);
                    }
                }
            });

            shareDialog.setContentView(shareView);
            shareDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);//寻找关键view并设置背景为透明
            BottomSheetBehavior behavior = BottomSheetBehavior.from(((View) shareView.getParent()));
            // measure(0, 0) uses unspecified specs, so the peek height becomes the sheet's natural
            // content height.
            shareView.measure(0, 0);

            behavior.setPeekHeight(shareView.getMeasuredHeight());
        }
        if (articleResult != null) {
            if (articleResult.isMeFlag() || isAdminFlag) {
                llOp.setVisibility(View.VISIBLE);
                if (articleResult.isMeFlag()) {
                    llOp1.setVisibility(View.VISIBLE);
                    llOp2.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps all four slots in the row, so the visible
                    // actions keep their positions.
                    llOp3.setVisibility(View.INVISIBLE);
                    llOp4.setVisibility(View.INVISIBLE);

                    ivOp1.setImageResource(R.mipmap.icon_board_edt);
                    tvOp1.setText("编辑");
                    ivOp2.setImageResource(R.mipmap.icon_board_delete);
                    tvOp2.setText("删除");

                    llOp1.setOnClickListener(v -> {
                        shareDialog.dismiss();
                        updateArticle();
                    });
                    llOp2.setOnClickListener(v -> {
                        shareDialog.dismiss();
                        deleteArticle();
                    });
                }
                if (!articleResult.isMeFlag() && isAdminFlag) {
                    llOp1.setVisibility(View.VISIBLE);
                    llOp2.setVisibility(View.INVISIBLE);
                    llOp3.setVisibility(View.INVISIBLE);
                    llOp4.setVisibility(View.INVISIBLE);

                    ivOp1.setImageResource(R.mipmap.icon_board_delete);
                    tvOp1.setText("删除");
                    llOp1.setOnClickListener(v -> {
                        shareDialog.dismiss();
                        deleteArticle();
                    });
                }
            } else {
                llOp.setVisibility(View.VISIBLE);
                llOp1.setVisibility(View.INVISIBLE);
                llOp2.setVisibility(View.INVISIBLE);
                llOp3.setVisibility(View.INVISIBLE);
                llOp4.setVisibility(View.INVISIBLE);
            }
        }
        shareDialog.show();
    }

    //修改文章入口
    public void updateArticle() {
        if (articleResult.getArticleSource() == 0) {
            Bundle bundle3 = new Bundle();
            bundle3.putBoolean("isCircle", isCircleRequest);
            if (isCircleRequest) {
                bundle3.putString("circleId", articleResult.getCircleId());
            }
            bundle3.putSerializable("article", articleResult);
            ArticleUpdateActivity.launch(context, bundle3);
        } else {
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("data", articleResult);
            ArticleRecommendUpdateActivity.launch(context, bundle1);
        }
    }
    ///////////////////////////////////////评论//////////////////////////////////////////////////////

    public void deleteArticle() {
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("确定要删除该文章吗？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    Map<String, String> map = new HashMap<>();
                    map.put("id", articleResult.getId());
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    getP().articleDelete(-8, map);

                })
                .create(R.style.QMUI_Dialog).show();
    }


    /**
     * mapComment is the parameter map shared by every comment-list request. pageSize and pageNum
     * are overwritten for each request, while composeId stays from the earlier initArticle call.
     */
    Map<String, String> mapComment = new HashMap<>();
    /**
     * mLastClickTime is the time of the last send that passed the one-second double-tap guard in
     * comment.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;//重复点击事件间隔时长

    //评论 //转发
    private void comment() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastClickTime <= TIME_INTERVAL) {
            Log.e("hshs", "1111");
            return;
        }
        Log.e("hshs", "2222");
        mLastClickTime = nowTime;
        content = edtChat.getText().toString();
        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "请填写评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (!TextUtils.isEmpty(imgPath)) {
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            // On Q and later, the picked path is a URI string, which is also how onActivityResult
            // previews it. It is therefore uploaded by path instead of wrapped in a File.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFileQ(-2, imgPath);
            } else {
                getP().uploadImageFile(-2, new File(imgPath));
            }
            return;
        }

        if (checkBox.isChecked()) {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
            Map<String, String> map = new HashMap<>();
            map.put("articleId", ID);
            map.put("content", content);
            getP().articleForward(-6, map);
        } else {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
            Map<String, String> map = new HashMap<>();
            map.put("composeId", ID);
            map.put("content", content);
            getP().articleComment(-3, map);
        }
    }

    /**
     * Opens the picture picker for up to num images, with the camera allowed, GIFs shown and no
     * compression. The selection comes back in onActivityResult under request code 1105.
     */
    private void selectImage(int num) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(num)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选择)
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(false)// 是否压缩
                .isGif(true)// 是否显示gif图片
                .forResult(1105);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each selected item overwrites imgPath, so only the last selected picture is kept.
        // selectImage asks for one.
        if (requestCode == 1105 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                llPhoto.setVisibility(View.VISIBLE);
                imgPath = selectList.get(i).getPath();
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    Picasso.get().load(Uri.parse(imgPath)).into(ivPhotoThumb);
                } else {
                    Picasso.get().load(new File(imgPath)).into(ivPhotoThumb);

                }
            }
        }
    }


    /**
     * Resets the comment sheet's picture, hint and text. It does nothing while the sheet has not
     * been built yet.
     */
    public void clearBoard() {
        if (dialog != null) {
            llPhoto.setVisibility(View.GONE);
            imgPath = "";
            edtChat.setHint("写评论...");
            edtChat.setText("");
        }
    }

    @Override
    public void onBackKeyClick() {

    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Passes pager position changes on to the indicator dots below the emoticon pages.
     */
    @Override
    public void playTo(int i, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(i, pageSetEntity);
    }

    @Override
    public void playBy(int i, int i2, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(i, i2, pageSetEntity);
    }

    /**
     * 表情按钮点击事件
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            if (isDelBtn) {
                SimpleCommonUtils.delClick(edtChat);
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == SimpleCommonUtils.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    int index = edtChat.getSelectionStart();
                    edtChat.getText().insert(index, content);
                }
            }
        }
    };

    /**
     * 得到软件盘的高度
     */
    public int getSoftKeyboardHeight() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的可见高度
        int visibleHeight = r.bottom - r.top;
        int keyboardHeight = ScreenUtil.getAvailableScreenHeight(context) - visibleHeight - ScreenUtil.getStatusBarHeight(context);
        if (keyboardHeight != 0) {
            emojiKeyboard.sharedPreferences.edit().putInt("SoftKeyboardHeight", keyboardHeight).apply();
        }
        return keyboardHeight;
    }
    ///////////////////////////////////////消息///////////////////////////////////////////////////////

    @Override
    public void showError(int requestType, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (btnSend != null) {
            btnSend.setClickable(true);
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            StateView stateView = new StateView(context);
            stateView.setMsg("出错了");
            viewState.errorView(stateView); //替换默认布局
            viewState.showError();
        }
    }

    @Override
    public void showData(int requestType, Object result) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (btnSend != null) {
            btnSend.setClickable(true);
        }
        // A circle detail reply opens the circle content screen if the user has joined the circle,
        // otherwise its preview.
        if (requestType == -100) {
            CircleDetail detail = (CircleDetail) result;
            if (detail.getCode() == 200) {
                CircleItem circleItem = detail.getResult();
                if (circleItem.isJoinFlag()) {
                    CircleContentActivity2.launch(context, circleItem.getCircleId());
                } else {
                    CirclePreviewActivity.launch(context, circleItem.getCircleId());
                }
            } else {
                QMUtil.showMsg(context, detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A follow or unfollow reply carries the updated user, whose likeType refills both follow
        // buttons. The FocusEvent is posted for other listeners on the bus.
        if (requestType == -10) {
            UserResult userinfo = (UserResult) result;

            if (userinfo.getCode() == 200) {
                fillFocus(userinfo.getResult());
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, userinfo.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }


        // A successful -9 reply shows a toast and closes this screen.
        if (requestType == -9) {
            BaseModel baseModel = (BaseModel) result;
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("操作成功");
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (requestType == -8) {
            BaseModel baseModel = (BaseModel) result;
            if (baseModel.getCode() == 200) {
                ToastUtils.showShort("删除成功");
                finish();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (requestType == -7) {
            BaseModel baseModel = (BaseModel) result;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // The stored row is removed only if the list is non-empty. The counts are then
                // reloaded under -11.
                if(adapter.getDataSource().size()>0){
                    adapter.removeElement(commentPo);
                }
                requestDetail(-11);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
            // Refreshes the header, footer and comment board from the new detail. The WebView and
            // the comment list are left as they are.
            if (requestType == -11) {
                ArticleDetail articleDetail = (ArticleDetail) result;
                if (articleDetail.getCode() == 200) {
                    articleResult = articleDetail.getResult();
                    fillArticleHeadTop(articleDetail.getResult());
                    fillArticleHeadBottom(articleDetail.getResult());
                    fillArticleCommentBoard(articleDetail.getResult());
                } else {
                    QMUtil.showMsg(context, articleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }
            // Reloads only the HTML body, as asked for by an UPDATE event.
            if (requestType == -12) {
                ArticleDetail articleDetail = (ArticleDetail) result;
                if (articleDetail.getCode() == 200) {
                    articleResult = articleDetail.getResult();
                    fillArticleHtmlBody(articleDetail.getResult());

                } else {
                    QMUtil.showMsg(context, articleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }
        // For a circle article, the admin flag comes from the circle and is pushed to the adapter
        // before the page is built. The handler is then told the article part is ready.
        if (requestType == -1) {
            ArticleDetail articleDetail = (ArticleDetail) result;
            if (articleDetail.getCode() == 200) {
                articleResult = articleDetail.getResult();
                if (articleResult.getSourceFlag() == 1) {
                    isAdminFlag = articleResult.getBusinessCircle().isAdminFlag();
                    getAdapter();
                }
                initArticle(articleDetail.getResult());
                Message msg = new Message();
                msg.what = ARTICEL_MSG_WHAT;
                msg.obj = true;
                handler.sendMessage(msg);
            } else {
                QMUtil.showMsg(context, articleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The forward-with-comment reply reloads comment page 1, clears and closes the sheet if it
        // is open, and refreshes the counts under -11.
        if (requestType == -6) {
            BaseModel baseModel = (BaseModel) result;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                mapComment.put("pageSize", "10");
                mapComment.put("pageNum", "1");
                mapComment.put("composeId", ID);
                getP().articleCommentList(1, mapComment);
                if (dialog != null && dialog.isShowing()) {
                    clearBoard();
                    dialog.dismiss();
                }

                requestDetail(-11);

            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The forward reply from the share sheet reloads comment page 1 and closes that sheet.
        if (requestType == -5) {
            BaseModel baseModel = (BaseModel) result;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "转发成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                mapComment.put("pageSize", "10");
                mapComment.put("pageNum", "1");
                mapComment.put("composeId", ID);
                getP().articleCommentList(1, mapComment);
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }

            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The like reply carries the full detail. initArticle therefore rebuilds everything,
        // including the WebView, and requests comment page 1 again.
        if (requestType == -4) {
            ArticleDetail articleDetail = (ArticleDetail) result;
            if (articleDetail.getCode() == 200) {
                articleResult = articleDetail.getResult();
                initArticle(articleDetail.getResult());
            } else {
                QMUtil.showMsg(context, articleDetail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Once the upload succeeds, the comment is sent with the image JSON, using the content
        // saved by comment. The checkbox is read again at this point, so toggling it while the
        // upload runs changes whether the text is forwarded or commented.
        if (requestType == -2) {
            FileImage image = (FileImage) result;
            if (image.getCode() == 200) {
                Gson gson;
                gson = new GsonBuilder().disableHtmlEscaping().create();
                // The uploaded image info is serialised to JSON without HTML escaping before it is
                // sent as the "image" field.
                String imgJson = gson.toJson(image.getResult());
                if (checkBox.isChecked()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("articleId", ID);
                    map.put("content", content);
                    map.put("image", imgJson);
                    getP().articleForward(-6, map);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("image", imgJson);
                    map.put("composeId", ID);
                    map.put("content", content);
                    getP().articleComment(-3, map);
                }
            } else {
                QMUtil.showMsg(context, image.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The new comment is placed at the top of the list without reloading the list. The sheet
        // is then closed and cleared, the counts are refreshed under -11, and the empty state is
        // recomputed from the adapter.
        if (requestType == -3) {
            CommentResult image = (CommentResult) result;
            if (image.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                getAdapter().addElement(0, image.getResult());
                dialog.dismiss();
                clearBoard();
                requestDetail(-11);

                if (getAdapter().getDataSource().size() > 0) {
                    llNoComment.setVisibility(View.GONE);
                    tvCommentNum.setVisibility(View.VISIBLE);
                } else {
                    llNoComment.setVisibility(View.VISIBLE);
                    tvCommentNum.setVisibility(View.GONE);
                }
                // Scrolls the nested layout so the comment list starts at the top, bringing the
                // new first comment into view.
                mCoordinatorLayout.scrollBottomViewToTop();
            } else {
                QMUtil.showMsg(context, image.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

            }
        }
        // Page 1 replaces the list and any other page appends to it. setPage receives the current
        // page and the total page count for load-more paging.
        if (result instanceof CommentList) {
            CommentList result1 = (CommentList) result;
            if (result1.getCode() == 200) {
                if (requestType == 1) {
                    getAdapter().setData(result1.getResult().getList());
                } else {
                    getAdapter().addData(result1.getResult().getList());
                }
                recyclerView.setPage(requestType, result1.getResult().getPagination().getTotalPage());
                if (getAdapter().getDataSource().size() > 0) {
                    llNoComment.setVisibility(View.GONE);
                    tvCommentNum.setVisibility(View.VISIBLE);
                } else {
                    llNoComment.setVisibility(View.VISIBLE);
                    tvCommentNum.setVisibility(View.GONE);
                }
                // Reports the comment part as ready. Together with the article message, this
                // reveals the content.
                Message msg = new Message();
                msg.what = COMMENT_MSG_WHAT;
                msg.obj = true;
                handler.sendMessage(msg);
            } else {
                QMUtil.showMsg(context, result1.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Fetches the detail under a code chosen by the caller, so showData can refresh only part of
     * the page. -11 refreshes the header, footer and counts, and -12 refreshes the body.
     */
    private void requestDetail(int requestCode) {
        Map<String, String> map = new HashMap<>();
        map.put("id", ID);
        getP().articleDetail(requestCode, map);
    }


    /**
     * Binds a new QBadgeView showing num to target, with zero gravity offset and small text. The
     * returned Badge is kept so later refreshes only change its number.
     */
    private Badge addBadge(View target, int num) {
        Badge badge = null;
        QBadgeView qBadgeView = new QBadgeView(this);
        qBadgeView.setBadgeNumber(num);

        qBadgeView.bindTarget(target)
                .setGravityOffset(0f, 0f, true)//x、y表示当前Badge的基准点在目标View的百分比位置
                .setBadgeTextSize(8f, true);

        badge = qBadgeView;

        return badge;
    }

    /**
     * The bus subscriptions are disposed first, so no event reaches a destroyed page. Then the
     * WebView is removed and destroyed, and the player is released.
     */
    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
        if (mTopWebView != null) {
            mCoordinatorLayout.removeView(mTopWebView);
            mTopWebView.destroy();
            mTopWebView = null;
        }
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    /**
     * Pauses playback when the screen leaves the foreground. onResume resumes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * The player gets the back key first, for example to leave full screen. The activity only
     * closes when the player does not consume the key.
     */
    @Override
    public void onBackPressed() {
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

}
