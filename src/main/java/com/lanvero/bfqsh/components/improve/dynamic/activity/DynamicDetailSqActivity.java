/*
 * Shows one feed post in detail: an inflated header sits above a paged comment list inside a QMUI
 * continuous nested-scroll layout, and bottom sheets handle commenting, sharing and owner or admin
 * actions. Each presenter request carries a tag, negative for a one-off action and the page number
 * for a comment-list page; successful replies come back through showData, which dispatches on that
 * tag, and failures through showError. The detail reply (tag -1) and each comment page send a
 * handler message, and the state controller switches to content only after both kinds have
 * arrived. initDynamic renders a post and also requests comment page 1, so every detail reload
 * resets the comment list. Event-bus messages and onResume trigger detail reloads.
 */
package com.lanvero.bfqsh.components.improve.dynamic.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.home.event.FocusEvent;
import com.lanvero.bfqsh.components.home.model.PhotoInfo;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.CircleContentActivity2;
import com.lanvero.bfqsh.components.improve.circle.activity.CirclePreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.VideoPreviewActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleDetail;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.comment.activity.CommentReplayActivity;
import com.lanvero.bfqsh.components.improve.comment.adapter.CommentAdapter;
import com.lanvero.bfqsh.components.improve.dynamic.event.DynamicEvent;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForward;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForwardBody;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultipleDetail;
import com.lanvero.bfqsh.components.improve.explosives.activity.ExplosivesDetailActivity;
import com.lanvero.bfqsh.components.improve.model.CommentBody;
import com.lanvero.bfqsh.components.improve.model.CommentList;
import com.lanvero.bfqsh.components.improve.model.CommentResult;
import com.lanvero.bfqsh.components.improve.model.FileImage;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.UserResult;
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
import com.lanvero.bfqsh.widget.MultiImageView;
import com.lanvero.bfqsh.widget.NestedBottomRecyclerView;
import com.lanvero.bfqsh.widget.StateView;
import com.lanvero.bfqsh.widget.discussionavatarview.DiscussionAvatarView;
import com.lanvero.bfqsh.widget.emoji.EmojiKeyboard;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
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

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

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
 * Besides the presenter view callbacks, the class takes page events from the emoticon pager to
 * drive the page indicator, and back-key callbacks from the emoticon edit text, whose handler is
 * left empty.
 */
public class DynamicDetailSqActivity extends XActivity<PImprove> implements IntfImproveV, EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsEditText.OnBackKeyClickListener {
    /**
     * Handler message codes: DYNAMIC_MSG_WHAT marks the post detail as loaded and COMMENT_MSG_WHAT
     * marks a comment page as loaded; the handler near the end of the class shows the content once
     * it has seen both.
     */
    public static final int COMMENT_MSG_WHAT = 2;
    public static final int DYNAMIC_MSG_WHAT = 1;
    //表情输入
    private EmoticonsEditText edtChat;

    private ImageView ivPhotoThumb;
    private LinearLayout llPhoto;
    private ImageView ivPhotoDelete;
    private ImageView mBtnFace;
    private EmojiKeyboard emojiKeyboard;
    private TextView btnSend;
    /**
     * Text of the comment being sent. comment() captures it before an image upload, and the upload
     * reply (tag -2) reads it again so the same text goes out together with the uploaded image.
     */
    private String content;
    /**
     * Path of the one picture picked for the comment, set in onActivityResult. An empty or null
     * value means the comment is sent without an upload; the delete icon and successful comment or
     * forward replies reset it to an empty string.
     */
    private String imgPath;

    @BindView(R.id.view_state)
    XStateController viewState;

    /**
     * Comment-count badge on the bottom comment button. It is created on the first render and only
     * has its number updated on later renders, so repeated renders do not bind a second badge to
     * the same view.
     */
    Badge badge;
    /**
     * Read from the launching bundle and only passed on: to the edit screen as "isCircle" and to
     * the detail screen of a forwarded post.
     */
    private boolean isCircleRequest;
    /**
     * Starts from the launching bundle and is overwritten from the circle data whenever a circle
     * post (source flag 1) loads. It decides which actions the share sheet offers and is handed to
     * the comment adapter and to the reply screen.
     */
    private boolean isAdminFlag;
    private int sourceFlag;
    @BindView(R.id.insert_layout)
    QMUIWindowInsetLayout insetLayout;

    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon)
    ImageView ivMenu;

    @BindView(R.id.coordinator)
    QMUIContinuousNestedScrollLayout mCoordinatorLayout;
    private QMUIContinuousNestedTopLinearLayout mTopLinearLayout;
    private NestedBottomRecyclerView recyclerView;
    private CommentAdapter adapter;
    /**
     * The post as last returned by the server, from a detail (tag -1) or like (tag -4) reply. It
     * stays null until the first reply even when a post was passed in the bundle, and most click
     * handlers return early while it is null.
     */
    private DynamicMultiple dynamicResult;

    /**
     * Loading dialog of the most recent request that shows one; showData and showError dismiss it
     * first on every reply, whatever the tag.
     */
    private QMUITipDialog tipDialog;
    private View vMc;

    private ViewStub viewStub;
    public MultiImageView multiImageView;
    private LinearLayout llComment1;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    private LinearLayout llNoComment;
    private LinearLayout llSang;

    private LinearLayout llPrise;
    private LinearLayout llPriseClick;
    private TextView tvPriseList;

    private ViewStub viewStubForwardDynamic;
    public MultiImageView multiImageViewForwardDynamic;
    private LinearLayout llReward;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;

    /**
     * Handles the toolbar and bottom-bar taps. Comment and like pass three gates in order: the
     * post must be loaded, the user logged in, and the circle permission check for that action
     * must pass. Sharing needs only a loaded post and a login. The permission checks read the
     * circle flags from dynamicResult, which is why the null check comes first.
     */
    @OnClick({R.id.iv_prise1, R.id.detail_page_do_comment, R.id.iv_head_menu, R.id.rl_menu, R.id.rl_back, R.id.rl_op})
    public void click(View view) {
        switch (view.getId()){
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.iv_head_menu://用户主页
                if(dynamicResult==null){
                    return;
                }
                // Opens the author's page from the avatar shown in the toolbar once the header has
                // scrolled under it.
                UserPageActivity.launch(context,dynamicResult.getUser().getUniqueId());
                break;
            case R.id.rl_menu://分享
            case R.id.rl_op://分享
                if(dynamicResult==null){
                    return;
                }
                if(AccountManager.getInstance().isLogin(context)){
                    showShareDialog();
                }
                break;
            case R.id.detail_page_do_comment://评论
                if(dynamicResult==null){
                    return;
                }
                if(!AccountManager.getInstance().isLogin(context)){
                    return;
                }
                // The five circle flags passed here are VIP system, VIP, blacklist, user
                // verification and work verification; all are read from the loaded post's circle,
                // so getBusinessCircle() must return an object for any post that reaches this
                // point.
                if(!AccountManager.getInstance().checkCircleNormalPermission(context,dynamicResult.getBusinessCircle().isHasVipSystemFlag(),
                        dynamicResult.getBusinessCircle().isVipFlag(),dynamicResult.getBusinessCircle().isBlackFlag(),dynamicResult.getBusinessCircle().isUserVerifyFlag(),dynamicResult.getBusinessCircle().isNeedWorkFlag())){
                    return;
                }
                showCommentDialog();
                break;
            case R.id.iv_prise1://赞
                if(dynamicResult==null){
                    return;
                }
                if(!AccountManager.getInstance().isLogin(context)){
                    return;
                }
                if(!AccountManager.getInstance().checkCirclePrisePermission(context,dynamicResult.getBusinessCircle().isHasVipSystemFlag(),
                        dynamicResult.getBusinessCircle().isVipFlag(),dynamicResult.getBusinessCircle().isBlackFlag())){
                    return;
                }
                prise();
                break;
                default:break;
        }
    }
    /**
     * Sends a like request for this post with tag -4. The reply is a full post detail that
     * replaces dynamicResult and re-renders the header, which in turn reloads comment page 1
     * through initDynamic.
     */
    private void prise(){
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendsId);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicPrise(-4, map);
    }
    private LinearLayout llInfoTop;
    @BindView(R.id.iv_prise1)
    ImageView ivPrise1;
    private LinearLayout llNotIn;
    private LinearLayout llRewardBody;
    private LinearLayout llCircleBody;

    private LinearLayout llRewardPie;
    private TextView tvRewardPie;
    @BindView(R.id.tv_focus_menu)
    TextView tvFocusMenu;
    @BindView(R.id.tv_name_menu)
    TextView tvNameMenu;
    @BindView(R.id.ll_user_menu)
    LinearLayout llUserMenu;
    @BindView(R.id.iv_head_menu)
    CircleImageView ivHeadMenu;
    @BindView(R.id.rl_toolbar)
    RelativeLayout toolbar;
    /**
     * Scroll offsets for the toolbar switch in the scroll listener: offset takes the latest
     * offsetCurrent, startOffset stays 0 and endOffset is recomputed on every scroll event.
     */
    private int offset=0;
    private int startOffset = 0;
    private int endOffset = 0;


    /**
     * Starts this screen with the arguments wrapped under the key "bundle", the only extra
     * initData reads. Callers put trendsId and may add isCircleRequest, isAdminFlag, sourceFlag
     * and a serialized DynamicItem to pre-fill the page before the fetch.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity)
                .to(DynamicDetailSqActivity.class)
                .putBundle("bundle",bundle)
                .launch();
    }
    private String trendsId;
    @Override
    public void initData(Bundle savedInstanceState){
        // getBundleExtra returns null when the screen is started without launch()'s wrapper, and
        // the getString call on the next line needs a non-null bundle, so every entry point has to
        // go through launch() or put the same key.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        trendsId = bundle.getString("trendsId");
        isCircleRequest = bundle.getBoolean("isCircleRequest",false);
        isAdminFlag = bundle.getBoolean("isAdminFlag",false);
        sourceFlag = bundle.getInt("sourceFlag",0);
        // The pre-fetched post is optional. When present it is drawn at once, but dynamicResult
        // stays null, so onResume still requests the server copy and redraws with it.
        DynamicMultiple item = (DynamicMultiple) bundle.getSerializable("DynamicItem");

        ivMenu.setImageResource(R.mipmap.icon_stander_more);
        ivMenu.setVisibility(View.VISIBLE);

        // Clipboard service used by the long-press copy menus and the copy-link action; it is
        // fetched before any render because the listeners set in initDynamic use it.
        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        tvTitle.setText("动态详情");
        // Must run before initDynamic: it inflates the header, looks up every view initDynamic
        // fills, inflates both image stubs and creates the comment list with its adapter.
        initCoordinatorLayout();
        if(item!=null){
            initDynamic(item);
        }
        // Subscribed last, after the views exist, because a received event starts a detail request
        // whose reply renders into them; onDestroy disposes it.
        receiveBus();
    }
    /**
     * Fetches the detail when nothing has loaded yet. For a circle post (source flag 1) whose
     * circle is not joined, it fetches again on every resume, so the page keeps refreshing on
     * return until a reply reports the circle as joined.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(dynamicResult==null){
             initRequest();
        }else {
            if(dynamicResult.getSourceFlag()==1){
                if(!dynamicResult.getBusinessCircle().isJoinFlag()){
                    initRequest();
                }
            }
        }
    }
    /**
     * Requests the post detail with tag -1. The reply stores the post in dynamicResult, may update
     * the admin flag, calls initDynamic and marks the detail as loaded for the first display.
     */
    private void initRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", trendsId);
        getP().dynamicDetail(-1, map);
    }
    private Disposable busDisposable;
    @Override
    protected void onDestroy() {
        if(busDisposable!=null){
            busDisposable.dispose();
        }
        super.onDestroy();
    }
    /**
     * Listens on the shared bus for DynamicEvent posts and filters them in the lambda; the lambda
     * holds a reference to this activity until busDisposable is disposed.
     */
    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(DynamicEvent.class).subscribe(event -> {
            // Guards against a missing or finishing context before the presenter is used, because
            // events can arrive while the screen is closing.
            if(ObjectUtil.isEmpty(context)){
                return;
            }
            if(context.isFinishing()){
                return;
            }

            // Only DASANG and UPDATE events trigger a reload; events posted after the screen starts
            // finishing are ignored.
            if (event.getTag() == DynamicEvent.DASANG || event.getTag() == DynamicEvent.UPDATE){
                initRequest();
            }
        });
    }
    /**
     * Puts the header into its member layout: the mask and not-joined views are hidden and the
     * comment, reward and no-comment views are shown. It runs once, right after the header views
     * are found, and nothing in it depends on the join flag; initDynamic hides these views again
     * for a deleted post.
     */
    public void checkIsJoin(){
        vMc.setVisibility(View.GONE);
        llNotIn.setVisibility(View.GONE);
        llComment.setVisibility(View.VISIBLE);
        llRewardBody.setVisibility(View.VISIBLE);
        llNoComment.setVisibility(View.VISIBLE);
    }
    /**
     * Builds the two-part scroll page: the inflated header becomes the top area and a
     * NestedBottomRecyclerView created in code becomes the bottom area, so one gesture scrolls
     * through the header and then the comments. It also caches every header view in fields,
     * inflates both image stubs once, and wires the load-more and toolbar scroll listeners.
     */
    public void initCoordinatorLayout() {
        // Inflated without a parent; its layout params come from lp further down, when the layout
        // is attached as the top area.
        mTopLinearLayout = (QMUIContinuousNestedTopLinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_dynamic_muilt_head, null, false);
        llInfoTop = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_info);
        qmuiqqFaceView = (QMUIQQFaceView) mTopLinearLayout.findViewById(R.id.qqface);
        // The face compiler is set once here on the main content view; initDynamic only sets its
        // text afterwards, with 2 dp between lines.
        qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        llContent = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_content);
        llContentDelete = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_content_delete);
        vMc = mTopLinearLayout.findViewById(R.id.v_mc);
        btnMore = (TextView) mTopLinearLayout.findViewById(R.id.btn_more);
        llReward = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_reward);
        rlVideo = (RelativeLayout) mTopLinearLayout.findViewById(R.id.rl_video);
        llLink = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_link);
        tvLinkTitle = (TextView) mTopLinearLayout.findViewById(R.id.tv_link_title);
        ivLinkPhoto = (ImageView) mTopLinearLayout.findViewById(R.id.iv_link_photo);
        llLocation = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_location);
        tvLocation = (TextView) mTopLinearLayout.findViewById(R.id.tv_location);
        ivVideoThumb = (ImageView) mTopLinearLayout.findViewById(R.id.iv_video_thumb);

        ivHead = (CircleImageView) mTopLinearLayout.findViewById(R.id.iv_head);
        tvName = (TextView) mTopLinearLayout.findViewById(R.id.tv_name);
        tvCompany = (TextView) mTopLinearLayout.findViewById(R.id.tv_company);
        tvJob = (TextView) mTopLinearLayout.findViewById(R.id.tv_job);
        tvGong = (TextView) mTopLinearLayout.findViewById(R.id.tv_gong);
        tvXu = (TextView) mTopLinearLayout.findViewById(R.id.tv_xu);
        tvTime = (TextView) mTopLinearLayout.findViewById(R.id.tv_time);
        tvFocus = (TextView) mTopLinearLayout.findViewById(R.id.tv_focus);
        llSupply = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_supply);
        llDmand = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_demand);
        ivVip = (ImageView) mTopLinearLayout.findViewById(R.id.iv_vip);
        ivReal = (ImageView) mTopLinearLayout.findViewById(R.id.iv_real);
        ivReal1 = (ImageView) mTopLinearLayout.findViewById(R.id.iv_real1);
        ivWork = (ImageView) mTopLinearLayout.findViewById(R.id.iv_work);
        viewStub = (ViewStub) mTopLinearLayout.findViewById(R.id.viewStub);
        TextView tvChat = (TextView) mTopLinearLayout.findViewById(R.id.tv_chat);
        // Private chat from the header: requires a login, a loaded post, the circle talk
        // permission and an author different from the signed-in user, checked in that order,
        // before ChatActivity opens with the author's unique id.
        tvChat.setOnClickListener(view -> {
            if(!AccountManager.getInstance().isLogin(context)){
                return;
            }
            if(dynamicResult==null){
                return;
            }
            if(!AccountManager.getInstance().checkCircleTalkPermission(context,dynamicResult.getBusinessCircle().isHasVipSystemFlag(),
                    dynamicResult.getBusinessCircle().isVipFlag(),dynamicResult.getBusinessCircle().isBlackFlag(),dynamicResult.getBusinessCircle().isUserVerifyFlag(),dynamicResult.getBusinessCircle().isNeedWorkFlag())){
                return;
            }
            // Compares unique ids, so on the user's own post a tip replaces the chat screen.
            if(dynamicResult.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                QMUtil.showMsg(context,"不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
            ChatActivity.launch(context,dynamicResult.getUser().getUniqueId());
        });
        llArticle = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_article);
        tvArticleTitle = (TextView) mTopLinearLayout.findViewById(R.id.tv_article_title);

        ivArticlePhoto = (ImageView) mTopLinearLayout.findViewById(R.id.iv_article_photo);
        ivArticleThumb = (ImageView) mTopLinearLayout.findViewById(R.id.iv_article_thumb);

        //转发动态的话题信息

        llArticleForwardDynamic = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_article_forward_dynamic);
        tvArticleTitleForwardDynamic = (TextView) mTopLinearLayout.findViewById(R.id.tv_article_title_forward_dynamic);

        ivArticleThumbForwardDynamic = (ImageView) mTopLinearLayout.findViewById(R.id.iv_article_thumb_forward_dynamic);
        ivArticlePhotoForwardDynamic = (ImageView) mTopLinearLayout.findViewById(R.id.iv_article_photo_forward_dynamic);

        llExplosiveForwardDynamic = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_explosive_forward_dynamic);
        tvExplosiveTitleForwardDynamic = (TextView) mTopLinearLayout.findViewById(R.id.tv_explosive_title_forward_dynamic);

        ivExplosiveThumbForwardDynamic = (ImageView) mTopLinearLayout.findViewById(R.id.iv_explosive_thumb_forward_dynamic);
        ivExplosivePhotoForwardDynamic = (ImageView) mTopLinearLayout.findViewById(R.id.iv_explosive_photo_forward_dynamic);

        ivPrise = (ImageView) mTopLinearLayout.findViewById(R.id.iv_prise);
        ivComment = (ImageView) mTopLinearLayout.findViewById(R.id.iv_comment);
        ivSang = (ImageView) mTopLinearLayout.findViewById(R.id.iv_sang);
        ivRead = (ImageView) mTopLinearLayout.findViewById(R.id.iv_read);
        tvPrise = (TextView) mTopLinearLayout.findViewById(R.id.tv_prise);
        tvCommet = (TextView) mTopLinearLayout.findViewById(R.id.tv_comment);
        llComment1 = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_comment);
        // The header's comment row does what the comment button does, checks included.
        llComment1.setOnClickListener(view -> click(findViewById(R.id.detail_page_do_comment)));
        llSang = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_sang);
        tvSang = (TextView) mTopLinearLayout.findViewById(R.id.tv_sang);
        tvRead = (TextView) mTopLinearLayout.findViewById(R.id.tv_read);
        llNoComment = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_no_comment);
        tvCommentNum = (TextView) mTopLinearLayout.findViewById(R.id.tv_comment_num);
        llPrise = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_prise);
        llPriseClick = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_prise_click);
        tvPriseList = (TextView) mTopLinearLayout.findViewById(R.id.tv_prise_list);

        llNotIn = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_not_in);
        llRewardBody = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_reward_body);
        ivCirclePic = (QMUIRadiusImageView) mTopLinearLayout.findViewById(R.id.iv_circle_photo);
        tvCircleName1 = (TextView) mTopLinearLayout.findViewById(R.id.tv_circle_name1);
        tvCircleInfo = (TextView) mTopLinearLayout.findViewById(R.id.tv_circle_info);
        tvCircleCost = (TextView) mTopLinearLayout.findViewById(R.id.tv_circle_cost);
        tvCircleMember = (TextView) mTopLinearLayout.findViewById(R.id.tv_circle_member);
        llCircleBody = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_circle_body);
        pieView = (DiscussionAvatarView) mTopLinearLayout.findViewById(R.id.pie_view);


        // Opens the list of users who liked the post. It only needs trendsId, which initData sets
        // before this runs, so it works before the detail has arrived.
        llPrise.setOnClickListener(view->{
            DynamicPriseListActivity.launch(context,trendsId);
        });
        // A ViewStub can be inflated only once and is replaced by its layout afterwards, so both
        // stubs are inflated here once per activity; later code only toggles the visibility of the
        // stub and of the MultiImageView it produced.
        if (viewStub == null)
            throw new IllegalArgumentException("viewStub is null...");
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        final View imgView = viewStub.inflate();
        MultiImageView multiImageView1 = (MultiImageView) imgView.findViewById(R.id.multiImagView);
        // The field is assigned only when the inflated layout contains the multiImagView id;
        // initDynamic shows or hides this view for image posts.
        if (null != multiImageView1)
            multiImageView = multiImageView1;




        llForwardDynamic = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_forward_dynamic);
        qmuiqqFaceViewForwardDynamic = (QMUIQQFaceView)mTopLinearLayout.findViewById(R.id.qqface_forward_dynamic);
        rlVideoForwardDynamic = (RelativeLayout) mTopLinearLayout.findViewById(R.id.rl_video_forward_dynamic);
        llLinkForwardDynamic = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_link_forward_dynamic);
        tvLinkTitleForwardDynamic = (TextView) mTopLinearLayout.findViewById(R.id.tv_link_title_forward_dynamic);
        ivLinkPhotoForwardDynamic = (ImageView) mTopLinearLayout.findViewById(R.id.iv_link_photo_forward_dynamic);
        ivVideoThumbForwardDynamic = (ImageView) mTopLinearLayout.findViewById(R.id.iv_video_thumb_forward_dynamic);
        viewStubForwardDynamic = (ViewStub) mTopLinearLayout.findViewById(R.id.viewStub_forward_dynamic);
        tvforwardDynamicDelete = (TextView) mTopLinearLayout.findViewById(R.id.tv_forward_dynamic_delete);



        llRewardPie = (LinearLayout) mTopLinearLayout.findViewById(R.id.ll_reward_pie);
        tvRewardPie = (TextView) mTopLinearLayout.findViewById(R.id.tv_reward_pie);
        // The forwarded-post stub uses the same image layout, which gives the forwarded block its
        // own MultiImageView independent of the main one.
        if (viewStubForwardDynamic == null)
            throw new IllegalArgumentException("viewStub is null...");
        viewStubForwardDynamic.setLayoutResource(R.layout.viewstub_imgbody);
        final View imgView1 = viewStubForwardDynamic.inflate();
        MultiImageView multiImageView2 = (MultiImageView) imgView1.findViewById(R.id.multiImagView);
        if (null != multiImageView2)
            multiImageViewForwardDynamic = multiImageView2;
        // Applied before the header is attached, so the page first appears in the member layout.
        checkIsJoin();
        CoordinatorLayout.LayoutParams lp =
                new CoordinatorLayout.LayoutParams(
                        CoordinatorLayout.LayoutParams.MATCH_PARENT,
                        CoordinatorLayout.LayoutParams.WRAP_CONTENT
                );
        // The top-area behavior lets the header scroll away first, after which the bottom list
        // takes over the same scroll gesture.
        lp.setBehavior(new QMUIContinuousNestedTopAreaBehavior(context));
        mCoordinatorLayout.setTopAreaView(mTopLinearLayout, lp);
        recyclerView = new NestedBottomRecyclerView(context);

        CoordinatorLayout.LayoutParams lp2 =
                new CoordinatorLayout.LayoutParams(
                        CoordinatorLayout.LayoutParams.MATCH_PARENT,
                        CoordinatorLayout.LayoutParams.MATCH_PARENT
                );
        // The bottom area is MATCH_PARENT in both directions so the comment list can fill the view
        // once the header has scrolled off.
        lp2.setBehavior(new QMUIContinuousNestedBottomAreaBehavior());
        mCoordinatorLayout.setBottomAreaView(recyclerView, lp2);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // The anonymous layout manager makes the default item params MATCH_PARENT in width and
        // height instead of the stock defaults of LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });

        // Pull-to-refresh is off. The list is reloaded from page 1 only by initDynamic and by the
        // forward replies (tags -5 and -6); load-more appends pages.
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
                mapComment.put("pageNum", ""+page);
                getP().dynamicCommentList(page, mapComment);
            }
        });
        mCoordinatorLayout.setDraggableScrollBarEnabled(true);
        // Swaps the toolbar between the title and the author's name, avatar and follow button.
        // endOffset is the header info block's height minus the toolbar height: with a 400 px
        // block and a 120 px toolbar it is 280, so at offsetCurrent 150 the title shows and at 300
        // the author row shows. Heights are read on each event because they are only known after
        // layout.
        mCoordinatorLayout.addOnScrollListener(new QMUIContinuousNestedScrollLayout.OnScrollListener() {
            @Override
            public void onScroll(QMUIContinuousNestedScrollLayout scrollLayout, int topCurrent, int topMax, int offsetCurrent, int offsetMax, int scrollExtent, int scrollRange) {
                startOffset = 0;
                endOffset = llInfoTop.getHeight() - toolbar.getHeight();
                offset = offsetCurrent;
                Log.e("onScroll", "mTopHead.getHeight():" + llInfoTop.getHeight() + " topCurrent:" + topCurrent + " offsetCurrent:" + offsetCurrent);
                // The first two branches set the same state, so any offset below endOffset keeps
                // the title and hides the author row; only at or past endOffset does the author
                // row replace it.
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
     * Sets the header and toolbar follow buttons from the author's likeType: 0, -1 and 3 show "+
     * 关注" and call focus; 2 and 4 show a grey label and call cancelFocus; 1 keeps "+ 关注" but only
     * shows the cannot-follow-yourself tip. Any other value leaves both buttons as they were. It
     * runs on each render and after a follow reply (tag -10), so the buttons follow the server's
     * answer.
     */
    private void fillFocus(User user){
        if(user.getLikeType()==0||user.getLikeType()==-1||user.getLikeType()==3){
            tvFocus.setText("+ 关注");
            tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            tvFocus.setOnClickListener(view -> {
                focus(user);
            });
            tvFocusMenu.setText("+ 关注");
            tvFocusMenu.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            tvFocusMenu.setOnClickListener(view -> {
                focus(user);
            });
        }else if(user.getLikeType()==2){
            tvFocus.setText("已关注");
            tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            tvFocus.setOnClickListener(view -> {
                cancelFocus(user);
            });
            tvFocusMenu.setText("已关注");
            tvFocusMenu.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            tvFocusMenu.setOnClickListener(view -> {
                cancelFocus(user);
            });
        }else if(user.getLikeType()==4){
            tvFocus.setText("互相关注");
            tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            tvFocus.setOnClickListener(view -> {
                cancelFocus(user);
            });
            tvFocusMenu.setText("互相关注");
            tvFocusMenu.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            tvFocusMenu.setOnClickListener(view -> {
                cancelFocus(user);
            });
        }else if(user.getLikeType()==1){
            tvFocus.setText("+ 关注");
            tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            tvFocus.setOnClickListener(view -> {
                QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
            tvFocusMenu.setText("+ 关注");
            tvFocusMenu.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            tvFocusMenu.setOnClickListener(view -> {
                QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
    }

    /**
     * Unfollows the author behind the same gates as chat: a loaded post, a login and the circle
     * talk permission. It shares tag -10 with focus, whose reply carries the updated user for
     * fillFocus. The loading dialog appears after the request is sent and only when a user token
     * exists.
     */
    private void cancelFocus(User user){
        if(dynamicResult==null){
            return;
        }
        if(!AccountManager.getInstance().isLogin(context)){
            return;
        }
        if(!AccountManager.getInstance().checkCircleTalkPermission(context,dynamicResult.getBusinessCircle().isHasVipSystemFlag(),
                dynamicResult.getBusinessCircle().isVipFlag(),dynamicResult.getBusinessCircle().isBlackFlag(),dynamicResult.getBusinessCircle().isUserVerifyFlag(),dynamicResult.getBusinessCircle().isNeedWorkFlag())){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusCancel(-10, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");

    }

    /**
     * Follows the author with the same gates and tag as cancelFocus; the -10 reply redraws the
     * buttons through fillFocus and posts a FocusEvent on the bus.
     */
    private void focus(User user){
        if(dynamicResult==null){
            return;
        }
        if(!AccountManager.getInstance().isLogin(context)){
            return;
        }
        if(!AccountManager.getInstance().checkCircleTalkPermission(context,dynamicResult.getBusinessCircle().isHasVipSystemFlag(),
                dynamicResult.getBusinessCircle().isVipFlag(),dynamicResult.getBusinessCircle().isBlackFlag(),dynamicResult.getBusinessCircle().isUserVerifyFlag(),dynamicResult.getBusinessCircle().isNeedWorkFlag())){
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", user.getUniqueId());
        getP().focusUser(-10, map);
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            return;
        }
        tipDialog = QMUtil.showLoading(context, "请稍后...");

    }
    /**
     * Renders a post into the header and starts loading comment page 1. A deleted post replaces
     * the page with the delete view and returns early, so no comments are requested. Otherwise it
     * fills the author row, text, counts, like list and the block for the post type, then wires
     * the reward button. It runs for the bundle item and after each detail or like reply, so every
     * listener here is set again on each render.
     */
    private void initDynamic(DynamicMultiple item){
        if(item.isDelFlag()){
            llContent.setVisibility(View.GONE);
            llNotIn.setVisibility(View.GONE);
            vMc.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
            llNoComment.setVisibility(View.GONE);
            llRewardBody.setVisibility(View.GONE);
            llContentDelete.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivMenu.setVisibility(View.GONE);
            insetLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            // The delete layout is installed as the state controller's error view and shown, and
            // the white background set above goes behind it.
            View inflate = View.inflate(context, R.layout.view_delete, null);
            viewState.errorView(inflate);
            viewState.showError();
            return;
        }
        // This local content shadows the field of the same name; the field keeps only the comment
        // being sent.
        String content =item.getContent();
        // Each web URL in the text becomes a clickable span. Its position comes from the match
        // itself, so a repeated URL gets a span at each occurrence.
        SpannableStringBuilder builderContent = new SpannableStringBuilder(content);
        Matcher m = Patterns.WEB_URL.matcher(content);
        while (m.find()){
            final String group = m.group();
            builderContent.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_location), ContextCompat.getColor(context,R.color.color_location),-1,-1) {
                @Override
                public void onSpanClick(View view) {
                    WebCommonActivity.launch(context,group);
                }
            },m.start(),m.end(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        qmuiqqFaceView.setText(builderContent);
        tvName.setText(item.getUser().getNickname());
        tvNameMenu.setText(item.getUser().getNickname());
        // The copy menu copies the raw content string, without the spans. Returning false leaves
        // the long press unconsumed, unlike the supply and demand handlers below, which return
        // true.
        qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog1, which) -> {
                        dialog1.dismiss();
                        ClipData clip = ClipData.newPlainText("text", item.getContent());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return false;
        });
        // Avatar loads are skipped once the activity is finishing; the header and the toolbar
        // avatars use the same 300x300 request with a colour placeholder.
        if(!context.isFinishing()){
            Glide.with(context).load(item.getUser().getAvatar()).placeholder(R.color.c10).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300,300).into(ivHead);
            Glide.with(context).load(item.getUser().getAvatar()).placeholder(R.color.c10).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300,300).into(ivHeadMenu);
        }
        ivHead.setOnClickListener(view ->{
            UserPageActivity.launch(context,item.getUser().getUniqueId());
        });
        // Only verifyStatus 2 shows the two real-name badges, one beside each name; any other
        // value hides both.
        if(item.getUser().getVerifyStatus()==2){
            ivReal.setVisibility(View.VISIBLE);
            ivReal1.setVisibility(View.VISIBLE);
        }else{
            ivReal.setVisibility(View.GONE);
            ivReal1.setVisibility(View.GONE);
        }
        // The company text and work icon show only when a company name exists; work verify status
        // 2 picks the verified icon and any other value the unverified one. The position row is
        // handled the same way on its own.
        if(!TextUtils.isEmpty(item.getUser().getCircleCompany())){
            tvCompany.setVisibility(View.VISIBLE);
            tvCompany.setText(item.getUser().getCircleCompany());
            ivWork.setVisibility(View.VISIBLE);
            if(item.getUser().getCircleWorkVerify()==2){
                ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else {
                ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else {
            ivWork.setVisibility(View.GONE);
            tvCompany.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getUser().getCirclePosition())){
            tvJob.setVisibility(View.VISIBLE);
            tvJob.setText(item.getUser().getCirclePosition());
        }else{
            tvJob.setVisibility(View.GONE);
        }
        tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // Supply and demand rows are hidden when their text is empty or null; the texts are set on
        // both views either way.
        if(TextUtils.isEmpty(item.getSupplyInfo())){
            llSupply.setVisibility(View.GONE);
        }else {
            llSupply.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(item.getDemandInfo())){
            llDmand.setVisibility(View.GONE);
        }else {
            llDmand.setVisibility(View.VISIBLE);
        }
        tvGong.setText(item.getSupplyInfo());
        tvXu.setText(item.getDemandInfo());
        tvGong.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog1, which) -> {
                        dialog1.dismiss();
                        ClipData clip = ClipData.newPlainText("text", item.getSupplyInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        tvXu.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog1, which) -> {
                        dialog1.dismiss();
                        ClipData clip = ClipData.newPlainText("text", item.getDemandInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        // The location row needs both a location object and a non-empty name; a missing object or
        // an empty name hides it.
        if(!ObjectUtil.isEmpty(item.getLocationInfo())){
            if(!TextUtils.isEmpty( item.getLocationInfo().getName())){
                llLocation.setVisibility(View.VISIBLE);
                tvLocation.setText(item.getLocationInfo().getName());
            }else {
                llLocation.setVisibility(View.GONE);
            }
        }else {
            llLocation.setVisibility(View.GONE);
        }

        fillFocus(item.getUser());
        // Counts are turned into strings by concatenation. The header's comment and reward rows
        // hide when their count is 0, while likes and reads always show their number.
        tvPrise.setText(item.getLikeCount()+"");
        tvCommet.setText(item.getCommentCount()+"");
        tvSang.setText(item.getRewardCount()+"");
        tvRead.setText(item.getReadingCount()+"");
        if(item.getCommentCount()==0){
            llComment1.setVisibility(View.GONE);
        }else {
            llComment1.setVisibility(View.VISIBLE);
        }
        if(item.getRewardCount()==0){
            llSang.setVisibility(View.GONE);
        }else {
            llSang.setVisibility(View.VISIBLE);
        }

        llRewardPie.setVisibility(View.GONE);
        // This header like area checks only the login before prise(), whereas the bottom-bar like
        // button in click() also needs a loaded post and the circle like permission.
        llPriseClick.setOnClickListener(view -> {
            if(!AccountManager.getInstance().isLogin(context)){
                return;
            }

            prise();
        });
        tvCommentNum.setText("全部"+item.getCommentCount()+"条评论");


        // zanFlag picks the filled or outline like icon for both the bottom bar and the header, so
        // the two stay in step after each like reply.
        if(item.isZanFlag()){
            ivPrise1.setImageResource(R.mipmap.icon_dy_zan_checked);
            ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        }else {
            ivPrise1.setImageResource(R.mipmap.icon_dy_zan);
            ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        if (badge == null) {
            badge = addBadge(rlComment, item.getCommentCount());
        } else {
            badge.setBadgeNumber(item.getCommentCount());
        }
        // Builds the likers line: each returned liker's nickname followed by a comma, then the
        // total from likeCount. With likers A and B and a like count of 5 the text is "A,B,等5位点赞".
        // With a count of 0 the whole row is hidden, whatever the list holds.
        if (item.getLikeCount() > 0) {
            llPrise.setVisibility(View.VISIBLE);
            StringBuilder sb=new StringBuilder();
            if (!NullUtil.isNullOrEmpty(item.getZanList())) {
                for (int l = 0; l < item.getZanList().size(); l++) {
                    sb.append(item.getZanList().get(l).getNickname() + ",");
                }
            }
            sb.append("等" + item.getLikeCount() + "位点赞");
            tvPriseList.setText(sb.toString());
        } else {
            llPrise.setVisibility(View.GONE);
        }
        // type picks the media block: 0 text only, 1 images, 2 video, 3 link, 4 forward, 5
        // article. Any other value, such as 6, which the share sheet also handles, matches no
        // branch and leaves these views as they were.
        if(item.getType()==0){
            rlVideo.setVisibility(View.GONE);
            llLink.setVisibility(View.GONE);
            multiImageView.setVisibility(View.GONE);
        }else if(item.getType()==1) {//传图片

            rlVideo.setVisibility(View.GONE);
            llLink.setVisibility(View.GONE);
            multiImageView.setVisibility(View.VISIBLE);

            // The grid shows each image's thumbnail, while the gallery gets the source URLs, built
            // from the same list at click time, and the tapped position. A null or empty image
            // list hides the grid.
            List<PhotoInfo> photos = new ArrayList<>();
            List<Image> imageIdArr = item.getImagesInfo();
            if(imageIdArr!=null){
                for (Image image : imageIdArr){
                    PhotoInfo photo = new PhotoInfo();
                    photo.setUrl(image.getThumb());
                    photo.setH(image.getHeight());
                    photo.setW(image.getWidth());
                    photo.setSize(image.getSize());
                    photo.setSuffix(image.getSuffix());
                    photo.setContentType(image.getContentType());
                    photos.add(photo);
                }
            }
            if (imageIdArr != null && imageIdArr.size() > 0) {
                multiImageView.setVisibility(View.VISIBLE);
                multiImageView.setList(photos,context);
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        String[] imagesUrl = new String[imageIdArr.size()];
                        for (int i = 0; i < imageIdArr.size(); i++) {
                            imagesUrl[i] = imageIdArr.get(i).getSource();
                        }
                        ImageGalleryActivity.show(context, imagesUrl, position);
                    }

                });
            } else {
                multiImageView.setVisibility(View.GONE);
            }
        }else if(item.getType()==2) {
            rlVideo.setVisibility(View.VISIBLE);
            llLink.setVisibility(View.GONE);
            multiImageView.setVisibility(View.GONE);
            // Without video info the video block is hidden; otherwise its thumbnail loads and a
            // tap opens the preview with the video URL.
            if(!ObjectUtil.isEmpty(item.getVideoInfo())){
                Glide.with(context)
                        .load(item.getVideoInfo().getImageUrl())
                        .placeholder(R.color.c10)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300,300).into(ivVideoThumb);
                rlVideo.setOnClickListener(view -> {
                    VideoPreviewActivity.launch(context,item.getVideoInfo().getVideoUrl());
                });
            }else {
                rlVideo.setVisibility(View.GONE);
            }
        }else if(item.getType()==3) {//传链接
            rlVideo.setVisibility(View.GONE);
            llLink.setVisibility(View.VISIBLE);
            multiImageView.setVisibility(View.GONE);
            // The link title falls back to the URL when the title is empty, and the link image
            // hides when it has no URL; getLinkInfo() has to return an object for every type-3
            // post.
            if(!TextUtils.isEmpty(item.getLinkInfo().getTitle())){
                tvLinkTitle.setText(item.getLinkInfo().getTitle());
            }else {
                tvLinkTitle.setText(item.getLinkInfo().getUrl());
            }
            if(!TextUtils.isEmpty(item.getLinkInfo().getImageUrl())){
                ivLinkPhoto.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.getLinkInfo().getImageUrl()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300,300).into(ivLinkPhoto);
            }else {
                ivLinkPhoto.setVisibility(View.GONE);
            }
            llLink.setOnClickListener(view -> {
                WebCommonActivity.launch(context,item.getLinkInfo().getUrl());
            });
        }else if(item.getType()==4) {//转发动态
            rlVideo.setVisibility(View.GONE);
            llLink.setVisibility(View.GONE);
            multiImageView.setVisibility(View.GONE);
            // composeType picks what was forwarded: 1 a post, 2 an article, 3 a report. Each has
            // its own deleted state, and all three use the shared deleted notice
            // tvforwardDynamicDelete.
            if(item.getTrUserForward().getComposeType()==1){//转发的是动态
                llForwardDynamic.setVisibility(View.VISIBLE);
                if(!item.getTrUserForward().getComposeTrends().isDelFlag()){
                    viewStubForwardDynamic.setVisibility(View.VISIBLE);
                    qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
                    tvforwardDynamicDelete.setVisibility(View.GONE);
                    String nickName = item.getTrUserForward().getToUser().getNickname();
                    // The text starts with "@" and the nickname, so indexOf finds the mention at
                    // 0: for nickname Ann and content hi the text is "@Ann hi" and the user span
                    // covers 0 to 4. URL spans are added first over the whole string, then the
                    // mention span.
                    String ImgContent = "@"+nickName+" "+item.getTrUserForward().getComposeTrends().getContent();
                    SpannableStringBuilder builderAt = new SpannableStringBuilder(ImgContent);
                    Matcher m1 = Patterns.WEB_URL.matcher(ImgContent);
                    while (m1.find()){
                        final String group = m1.group();
                        builderAt.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_location), ContextCompat.getColor(context,R.color.color_location),-1,-1) {
                            @Override
                            public void onSpanClick(View view) {
                                WebCommonActivity.launch(context,group);
                            }
                        },m1.start(),m1.end(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    builderAt.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_location), ContextCompat.getColor(context,R.color.color_location),-1,-1) {
                        @Override
                        public void onSpanClick(View view) {
                            UserPageActivity.launch(context,item.getTrUserForward().getToUser().getUniqueId());
                        }
                    },ImgContent.indexOf("@"+nickName),ImgContent.indexOf("@"+nickName)+("@"+nickName).length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Unlike the main face view, which is set up once in initCoordinatorLayout,
                    // the forwarded view gets its compiler and line spacing on every render.
                    qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
                    qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
                    qmuiqqFaceViewForwardDynamic.setText(builderAt);
                    // Nested media types follow the same numbering and handling as the outer
                    // post's types 0 to 3, but write into the forwarded block's own views.
                    if(item.getTrUserForward().getComposeTrends().getType()==0){
                        rlVideoForwardDynamic.setVisibility(View.GONE);
                        llLinkForwardDynamic.setVisibility(View.GONE);
                        multiImageViewForwardDynamic.setVisibility(View.GONE);
                    }else if(item.getTrUserForward().getComposeTrends().getType()==1) {//传图片
                        rlVideoForwardDynamic.setVisibility(View.GONE);
                        llLinkForwardDynamic.setVisibility(View.GONE);
                        multiImageViewForwardDynamic.setVisibility(View.VISIBLE);
                        List<PhotoInfo> photos = new ArrayList<>();
                        List<Image> imageIdArr = item.getTrUserForward().getComposeTrends().getImagesInfo();
                        if(imageIdArr!=null){
                            for (Image image : imageIdArr){
                                PhotoInfo photo = new PhotoInfo();
                                photo.setUrl(image.getThumb());
                                photo.setH(image.getHeight());
                                photo.setW(image.getWidth());
                                photo.setSize(image.getSize());
                                photo.setSuffix(image.getSuffix());
                                photo.setContentType(image.getContentType());
                                photos.add(photo);
                            }
                        }
                        if (imageIdArr != null && imageIdArr.size() > 0) {
                            multiImageViewForwardDynamic.setVisibility(View.VISIBLE);
                            multiImageViewForwardDynamic.setList(photos,context);
                            multiImageViewForwardDynamic.setOnItemClickListener((view, position) -> {
                                String[] imagesUrl = new String[imageIdArr.size()];
                                for (int i = 0; i < imageIdArr.size(); i++) {
                                    imagesUrl[i] = imageIdArr.get(i).getSource();
                                }
                                ImageGalleryActivity.show(context, imagesUrl, position);
                            });
                        } else {
                            multiImageViewForwardDynamic.setVisibility(View.GONE);
                        }
                    }else if(item.getTrUserForward().getComposeTrends().getType()==2) {
                        rlVideoForwardDynamic.setVisibility(View.VISIBLE);
                        llLinkForwardDynamic.setVisibility(View.GONE);
                        multiImageViewForwardDynamic.setVisibility(View.GONE);
                        if(!ObjectUtil.isEmpty(item.getTrUserForward().getComposeTrends().getVideoInfo())){
                            Glide.with(context)
                                    .load(item.getTrUserForward().getComposeTrends().getVideoInfo().getImageUrl())
                                    .placeholder(R.color.c10)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(300,300).into(ivVideoThumbForwardDynamic);
                            rlVideoForwardDynamic.setOnClickListener(view -> {
                                VideoPreviewActivity.launch(context,item.getTrUserForward().getComposeTrends().getVideoInfo().getVideoUrl());
                            });
                        }else {
                            rlVideoForwardDynamic.setVisibility(View.GONE);
                        }
                    }else if(item.getTrUserForward().getComposeTrends().getType()==3) {//传链接
                        rlVideoForwardDynamic.setVisibility(View.GONE);
                        llLinkForwardDynamic.setVisibility(View.VISIBLE);
                        multiImageViewForwardDynamic.setVisibility(View.GONE);
                        if(!TextUtils.isEmpty(item.getTrUserForward().getComposeTrends().getLinkInfo().getTitle())){
                            tvLinkTitleForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getLinkInfo().getTitle());
                        }else {
                            tvLinkTitleForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
                        }
                        if(!TextUtils.isEmpty(item.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())){
                            ivLinkPhotoForwardDynamic.setVisibility(View.VISIBLE);
                            Glide.with(context).load(item.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300,300).into(ivLinkPhotoForwardDynamic);
                        }else {
                            ivLinkPhotoForwardDynamic.setVisibility(View.GONE);
                        }
                        llLinkForwardDynamic.setOnClickListener(view -> {
                            WebCommonActivity.launch(context,item.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
                        });
                    }
                    // Tapping a live forwarded post opens another instance of this screen for it,
                    // pre-filled through getDynamicMultiple; that instance fetches its own detail
                    // on resume.
                    llForwardDynamic.setOnClickListener(view -> {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isCircleRequest",isCircleRequest);
                        bundle.putString("trendsId",item.getTrUserForward().getComposeTrends().getId());
                        bundle.putInt("sourceFlag",item.getTrUserForward().getComposeTrends().getSourceFlag());
                        bundle.putSerializable("DynamicItem",getDynamicMultiple(item.getTrUserForward()));
                        if(item.getTrUserForward().getComposeTrends().getSourceFlag()==1){
                            bundle.putBoolean("isJoin",item.getTrUserForward().getComposeTrends().getBusinessCircle().isJoinFlag());
                        }
                        launch(context, bundle);
                    });
                }else {//该动态已被用户删除！
                    // Deleted forwarded post: the text, image stub, video and link are hidden,
                    // only the deleted notice shows and the click listener is removed, so the
                    // block no longer opens anything.
                    tvforwardDynamicDelete.setVisibility(View.VISIBLE);
                    qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
                    qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
                    qmuiqqFaceViewForwardDynamic.setText("");
                    qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
                    llForwardDynamic.setOnClickListener(null);
                    viewStubForwardDynamic.setVisibility(View.GONE);
                    rlVideoForwardDynamic.setVisibility(View.GONE);
                    llLinkForwardDynamic.setVisibility(View.GONE);
                }
            }else if(item.getTrUserForward().getComposeType()==2) {//转发话题
                // The forwarded text view and image stub are hidden because the article block
                // shows the title with its own picture instead.
                llForwardDynamic.setVisibility(View.VISIBLE);
                llArticleForwardDynamic.setVisibility(View.VISIBLE);
                qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
                qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
                qmuiqqFaceViewForwardDynamic.setText("");
                qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
                viewStubForwardDynamic.setVisibility(View.GONE);
                if(!item.getTrUserForward().getComposeArticle().isDelFlag()){
                    tvforwardDynamicDelete.setVisibility(View.GONE);
                    String forwardUserName = item.getTrUserForward().getToUser().getNickname();
                    String ImgContent = "@"+forwardUserName +" "+item.getTrUserForward().getComposeArticle().getTitle();
                    SpannableStringBuilder builderAt = new SpannableStringBuilder(ImgContent);

                    // This mention span only shows the nickname in a toast and, unlike the other
                    // spans, has fixed background colours; the span again starts at index 0.
                    builderAt.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_location), ContextCompat.getColor(context,R.color.color_location),Color.parseColor("#F1F2F6"),Color.parseColor("#F1F2F6")) {
                        @Override
                        public void onSpanClick(View view) {
                            ToastUtils.showShort(forwardUserName);
                        }
                    },ImgContent.indexOf("@"+forwardUserName),ImgContent.indexOf("@"+forwardUserName)+("@"+forwardUserName).length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvArticleTitleForwardDynamic.setText(builderAt);
                    // The first entry of the article's image list becomes the photo; an empty or
                    // missing list shows the placeholder thumb instead.
                    if(!ObjectUtil.isEmpty(item.getTrUserForward().getComposeArticle().getImageArr())){
                        if(item.getTrUserForward().getComposeArticle().getImageArr().size()>0){
                            ivArticlePhotoForwardDynamic.setVisibility(View.VISIBLE);
                            ivArticleThumbForwardDynamic.setVisibility(View.GONE);
                            Glide.with(context).load(item.getTrUserForward().getComposeArticle().getImageArr().get(0)).placeholder(R.color.c10).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300,300).into(ivArticlePhotoForwardDynamic);
                        }else {
                            ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                            ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                        ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);
                    }

                    // setUser changes the forwarded article object itself before it is passed, so
                    // the article screen receives the forwarded user as the author.
                    llArticleForwardDynamic.setOnClickListener(view -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("ID",item.getTrUserForward().getComposeArticle().getId());
                        bundle.putInt("sourceFlag",item.getTrUserForward().getComposeArticle().getSourceFlag());
                        ArticleItem article = item.getTrUserForward().getComposeArticle();
                        article.setUser(item.getTrUserForward().getToUser());
                        bundle.putSerializable("articleItem", article);
                        if(item.getTrUserForward().getComposeArticle().getSourceFlag()==1){
                            bundle.putBoolean("isJoin",item.getTrUserForward().getComposeArticle().getBusinessCircle().isJoinFlag());
                        }
                        ArticleDetailSqActivity.launch(context, bundle);
                    });
                    llArticleForwardDynamic.setVisibility(View.VISIBLE);
                }else {
                    llArticleForwardDynamic.setVisibility(View.GONE);
                    tvforwardDynamicDelete.setVisibility(View.VISIBLE);
                    qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
                    qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
                    qmuiqqFaceViewForwardDynamic.setText("");
                    qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
                    llForwardDynamic.setOnClickListener(null);
                    viewStubForwardDynamic.setVisibility(View.GONE);
                    rlVideoForwardDynamic.setVisibility(View.GONE);
                    llLinkForwardDynamic.setVisibility(View.GONE);
                }
            }else if(item.getTrUserForward().getComposeType()==3){//爆料

                llForwardDynamic.setVisibility(View.VISIBLE);
                llExplosiveForwardDynamic.setVisibility(View.VISIBLE);
                qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
                qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
                qmuiqqFaceViewForwardDynamic.setText("");
                qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
                viewStubForwardDynamic.setVisibility(View.GONE);
                if(!item.getTrUserForward().getComposeReport().isDelFlag()){
                    tvforwardDynamicDelete.setVisibility(View.GONE);
                    // Report forwards show their content as plain text with no link or mention
                    // spans; the first image's thumbnail becomes the photo, and an empty or
                    // missing list shows the placeholder thumb.
                    String ImgContent = item.getTrUserForward().getComposeReport().getContent();
                    SpannableStringBuilder builderAt = new SpannableStringBuilder(ImgContent);

                    tvExplosiveTitleForwardDynamic.setText(builderAt);
                    if(!ObjectUtil.isEmpty(item.getTrUserForward().getComposeReport().getImagesInfo())){
                        if(item.getTrUserForward().getComposeReport().getImagesInfo().size()>0){
                            ivExplosivePhotoForwardDynamic.setVisibility(View.VISIBLE);
                            ivExplosiveThumbForwardDynamic.setVisibility(View.GONE);
                            Glide.with(context).load(item.getTrUserForward().getComposeReport().getImagesInfo().get(0).getThumb()).placeholder(R.color.c10).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300,300).into(ivExplosivePhotoForwardDynamic);
                        }else {
                            ivExplosivePhotoForwardDynamic.setVisibility(View.GONE);
                            ivExplosiveThumbForwardDynamic.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ivExplosivePhotoForwardDynamic.setVisibility(View.GONE);
                        ivExplosiveThumbForwardDynamic.setVisibility(View.VISIBLE);
                    }

                    llExplosiveForwardDynamic.setOnClickListener(view -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("ID",item.getTrUserForward().getComposeReport().getId());
                        ExplosivesDetailActivity.launch(context, bundle);
                    });
                    llExplosiveForwardDynamic.setVisibility(View.VISIBLE);
                }else {
                    llExplosiveForwardDynamic.setVisibility(View.GONE);
                    tvforwardDynamicDelete.setVisibility(View.VISIBLE);
                    llForwardDynamic.setOnClickListener(null);
                    viewStubForwardDynamic.setVisibility(View.GONE);
                    rlVideoForwardDynamic.setVisibility(View.GONE);
                    llLinkForwardDynamic.setVisibility(View.GONE);
                }
            }
        }else if(item.getType()==5) {//文章
            // Post type 5 wraps an article. A tap attaches the post's author and circle to the
            // article object and opens the article screen with its id and source flag, plus the
            // join flag for circle articles.
            rlVideo.setVisibility(View.GONE);
            llLink.setVisibility(View.GONE);
            multiImageView.setVisibility(View.GONE);
            llArticle.setVisibility(View.VISIBLE);
            tvArticleTitle.setText(item.getLanveroArticle().getTitle());

            if(!ObjectUtil.isEmpty(item.getLanveroArticle().getImageArr())){
                if(item.getLanveroArticle().getImageArr().size()>0){
                    ivArticlePhoto.setVisibility(View.VISIBLE);
                    ivArticleThumb.setVisibility(View.GONE);
                    Glide.with(context).load(item.getLanveroArticle().getImageArr().get(0)).placeholder(R.color.c10).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300,300).into(ivArticlePhoto);
                }else {
                    ivArticlePhoto.setVisibility(View.GONE);
                    ivArticleThumb.setVisibility(View.VISIBLE);
                }
            }else {
                ivArticlePhoto.setVisibility(View.GONE);
                ivArticleThumb.setVisibility(View.VISIBLE);
            }

            llArticle.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID",item.getLanveroArticle().getId());
                bundle.putInt("sourceFlag",item.getLanveroArticle().getSourceFlag());
                ArticleItem article = item.getLanveroArticle();
                article.setUser(item.getUser());
                article.setBusinessCircle(item.getBusinessCircle());
                bundle.putSerializable("articleItem", article);
                if(item.getLanveroArticle().getSourceFlag()==1){
                    bundle.putBoolean("isJoin",item.getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch(context, bundle);
            });


        }

        // Reward needs a login and a loaded post, and meFlag blocks rewarding one's own post with
        // a tip; the reward screen receives the whole post.
        llReward.setOnClickListener(view -> {
            if(!AccountManager.getInstance().isLogin(context)){
                return;
            }
            if(dynamicResult==null){
                return;
            }
            if(dynamicResult.isMeFlag()){
                QMUtil.showMsg(context,"不能打赏自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
            RewardDynamicActivity.launch(context,dynamicResult);
        });


        // Resets the comment request to page 1 for this post and sends it with tag 1, so showData
        // replaces the list; load-more later reuses this map with a new page number.
        mapComment.put("pageSize", "10");
        mapComment.put("pageNum", "1");
        mapComment.put("composeId", trendsId);
        getP().dynamicCommentList(1, mapComment);
        tvCommentNum.setText("全部"+item.getCommentCount()+"条评论");
        // On the first render from the bundle dynamicResult is still null and this block is
        // skipped; the comment-list reply sets the same two views from the list size anyway.
        if(dynamicResult!=null){
            if(dynamicResult.getCommentCount()>0){
                llNoComment.setVisibility(View.GONE);
                tvCommentNum.setVisibility(View.VISIBLE);
            }else {
                llNoComment.setVisibility(View.VISIBLE);
                tvCommentNum.setVisibility(View.GONE);
            }
        }
    }


    private LinearLayout llDmand;
    private LinearLayout llSupply;

    private DiscussionAvatarView pieView;
    /**
     * Copies the forwarded post into a DynamicMultiple so another detail screen can draw it before
     * its own fetch. The author comes from the forward's toUser; only the fields set here are
     * filled, so other values such as the like count and like flag stay as a new DynamicMultiple
     * has them.
     */
    public DynamicMultiple getDynamicMultiple(DynamicForward dynamicForward){
        DynamicForwardBody dynamicForwardBody = dynamicForward.getComposeTrends();
        DynamicMultiple multiple = new DynamicMultiple();
        multiple.setId(dynamicForwardBody.getId());
        multiple.setBusinessCircle(dynamicForwardBody.getBusinessCircle()); //圈子绑定关系
        multiple.setContent(dynamicForwardBody.getContent());
        multiple.setCommentCount(dynamicForwardBody.getCommentCount());
        multiple.setDemandInfo(dynamicForwardBody.getDemandInfo());
        multiple.setSupplyInfo(dynamicForwardBody.getSupplyInfo());
        multiple.setImagesInfo(dynamicForwardBody.getImagesInfo());
        multiple.setType(dynamicForwardBody.getType());
        multiple.setLinkInfo(dynamicForwardBody.getLinkInfo());
        multiple.setCreateTime(dynamicForwardBody.getCreateTime());
        multiple.setSourceFlag(dynamicForwardBody.getSourceFlag());
        multiple.setVideoInfo(dynamicForwardBody.getVideoInfo());
        multiple.setUser(dynamicForward.getToUser());
        return multiple;
    }

    /**
     * Creates the comment adapter once but reapplies the admin flag and both listeners on each
     * call; showData calls it after a circle post loads so the rows pick up the admin flag from
     * the server.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CommentAdapter(context);
        }
        adapter.setAdminFlag(isAdminFlag);
        // A row tap opens the reply screen for that comment with its id and compose type, passing
        // the admin flag as it stands at tap time, since the field is read inside the callback.
        adapter.setRecItemClick(new RecyclerItemCallback<CommentBody, CommentAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, CommentBody model, int tag, CommentAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAdminFlag",isAdminFlag);
                bundle.putString("commentId", model.getId());
                bundle.putInt("composeType",model.getComposeType());
                CommentReplayActivity.launch(context, bundle);
            }

        });

        // The adapter reports the row position and comment; onDelete confirms before anything is
        // sent.
        adapter.setOnDeleteListener((pos, model)->{
            onDelete(pos, model);
        });
        return adapter;
    }

    /**
     * Shared parameters for comment-list requests: initDynamic and the forward replies set
     * composeId, page size 10 and page 1; load-more changes only the page fields.
     */
    Map<String, String> mapComment = new HashMap<>();


    /**
     * Gives the emoji pager its page sets; called once, while the comment dialog is built.
     */
    public void setIndicatorAdapter(PageSetAdapter pageSetAdapter) {
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }
    /**
     * Handles taps in the emoji panel: the delete key removes through SimpleCommonUtils.delClick,
     * big-image emoticons do nothing, and other emoticons insert their text, the emoji for an
     * EmojiBean or the content of an EmoticonEntity.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object emoticonBean, int actionType, boolean isDelBtn) {
            //删除按钮
            if (isDelBtn) {
                SimpleCommonUtils.delClick(edtChat);
            } else {
                if (emoticonBean == null) {
                    return;
                }
                if (actionType == SimpleCommonUtils.EMOTICON_CLICK_BIGIMAGE) {
                    if (emoticonBean instanceof EmoticonEntity) {
                    }
                } else {
                    String content = null;
                    if (emoticonBean instanceof EmojiBean) {
                        //系统的emoji表情
                        content = ((EmojiBean) emoticonBean).emoji;
                    } else if (emoticonBean instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) emoticonBean).getContent();

                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // The text goes in at the selection start, so a selected range is not
                    // replaced; the new text is placed before it.
                    int index = edtChat.getSelectionStart();
                    edtChat.getText().insert(index, content);
                }
            }
        }
    };
    private BottomSheetDialog dialog;
    private CheckBox checkBox;
    private LinearLayout llCheck;
    /**
     * Builds the comment bottom sheet on first use and reuses it afterwards, so the text, picked
     * image and check box survive between openings. The check box is set only at that first build:
     * shown and checked when no post is loaded or for a non-forward post outside an inner circle,
     * hidden and unchecked for forwards (type 4) and inner-circle posts. When it is checked,
     * sending forwards the post with the comment instead of only commenting.
     */
    private void showCommentDialog(){
        if(dialog==null){
            dialog = new BottomSheetDialog(this,R.style.BottomSheetEdit);
            View commentView = LayoutInflater.from(this).inflate(R.layout.layout_comment_dialog, null);
            llCheck = (LinearLayout) commentView.findViewById(R.id.ll_check);
            checkBox = (CheckBox) commentView.findViewById(R.id.check_box);
            if(dynamicResult!=null){
                if(dynamicResult.getType()!=4){
                    if(dynamicResult.isInnerCircleFlag()){
                        checkBox.setChecked(false);
                        llCheck.setVisibility(View.GONE);
                    }else {
                        checkBox.setChecked(true);
                        llCheck.setVisibility(View.VISIBLE);
                    }
                }else {
                    checkBox.setChecked(false);
                    llCheck.setVisibility(View.GONE);
                }

            }else {
                checkBox.setChecked(true);
                llCheck.setVisibility(View.VISIBLE);
            }
            // 表情控件
            llEmoji = (RelativeLayout) commentView.findViewById(R.id.ll_emoji);
            mBtnFace = (ImageView) commentView.findViewById(R.id.btn_face);
             edtChat = (EmoticonsEditText) commentView.findViewById(R.id.et_chat);
            llPhoto = (LinearLayout) commentView.findViewById(R.id.ll_photo);
            btnSend = (TextView) commentView.findViewById(R.id.btn_send);
            ivPhotoThumb = (ImageView) commentView.findViewById(R.id.iv_photo_thumb);
            ivPhotoDelete = (ImageView) commentView.findViewById(R.id.iv_photo_delete);
            mBtnImg = (ImageView) commentView.findViewById(R.id.btn_img);

            LinearLayout llBlank = (LinearLayout) commentView.findViewById(R.id.ll_blank);
            mEmoticonsFuncView = (EmoticonsFuncView) commentView.findViewById(R.id.view_epv);
            mEmoticonsIndicatorView = (EmoticonsIndicatorView) commentView.findViewById(R.id.view_eiv);
            mEmoticonsFuncView.setOnIndicatorListener(this);
            SimpleCommonUtils.initEmoticonsEditText(edtChat);
            setIndicatorAdapter(SimpleCommonUtils.getCommonAdapter(context, emoticonClickListener));
            edtChat.setOnBackKeyClickListener(this);
            // EmojiKeyboard gets the edit text, the emoji panel, the face button and a blank area;
            // its shared preferences hold the keyboard height that getSoftKeyboardHeight stores.
            emojiKeyboard = new EmojiKeyboard(this,edtChat,llEmoji,mBtnFace,llBlank);
            emojiKeyboard.setEmoticonPanelVisibilityChangeListener(new EmojiKeyboard.OnEmojiPanelVisibilityChangeListener() {
                @Override
                public void onShowEmojiPanel() {

                }

                @Override
                public void onHideEmojiPanel() {

                }
            });

            // The keyboard listener is registered on this activity only once, with the dialog, and
            // only logs the keyboard height.
            SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    Log.e("open","keybord"+height);
                }

                @Override
                public void keyBoardHide(int height) {
                    Log.e("open1","close"+height);
                }
            });

            mBtnImg.setOnClickListener(view -> {
                selectImage(1);
            });
            ivPhotoDelete.setOnClickListener(view->{
                llPhoto.setVisibility(View.GONE);
                imgPath = "";
            });
           // Send is disabled at once. comment()'s early returns re-enable it, and so do showData
           // and showError on any reply, which blocks a second send while a request is running.
           btnSend.setOnClickListener(view -> {
               btnSend.setClickable(false);
               comment();
           });
            dialog.setContentView(commentView);
            View parent = (View) commentView.getParent();
            BottomSheetBehavior bevBehavior = BottomSheetBehavior.from(parent);
            bevBehavior.setHideable(true);
            // A drag is turned straight back into the expanded state, so the sheet cannot be
            // dragged down; the reply handlers close it with dismiss after a successful send.
            bevBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        bevBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
        // The dialog is shown before its window is touched; a dim amount of 0 leaves the page
        // behind undimmed.
        dialog.show();
        dialog.getWindow().setDimAmount(0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getSoftKeyboardHeight());
        llEmoji.setLayoutParams(layoutParams);
    }
    private BottomSheetDialog shareDialog;
    private TextView tvOp1, tvOp2, tvOp3, tvOp4;
    private View llOp;
    private LinearLayout llOp1, llOp2, llOp3, llOp4;
    private ImageView ivOp1, ivOp2, ivOp3, ivOp4;

    /**
     * Share outcome callbacks for the Umeng share: a short loading tip on start and a success or
     * failure tip afterwards; a cancel also uses the fail icon.
     */
    UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            QMUtil.showLoading(context,"启动分享...",2000L);
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            QMUtil.showMsg(context, "分享成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            QMUtil.showMsg(context, "分享失败", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            QMUtil.showMsg(context, "取消分享", QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    };
    /**
     * Shares the post's share URL as a web card through the Umeng share SDK, with the post content
     * as both title and description and a fixed logo image as thumbnail.
     */
    public void share(SHARE_MEDIA shareMedia) {
        UMImage thumb = new UMImage(context, "https://cdn.app-host.example/static/images/logostrokewhite.png");
        UMWeb web = new UMWeb(dynamicResult.getShareUrl());
        web.setTitle(dynamicResult.getContent());//标题
        web.setDescription(dynamicResult.getContent());//描述
        web.setThumb(thumb);  //缩略图
        new ShareAction(context).setPlatform(shareMedia).withMedia(web).setCallback(umShareListener).share();
    }
    /**
     * Sends the circle share URL straight through the WeChat SDK, unlike share(), which uses the
     * plain share URL. flag is the scene, chat session or timeline, as chosen in the share sheet;
     * no thumbnail is attached.
     */
    public void shareWeixin(final int flag) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = dynamicResult.getCircleShareUrl();
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = dynamicResult.getContent();
        msg.description = dynamicResult.getContent();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = flag;
        api.sendReq(req);
    }
    /**
     * Builds the share sheet once, then sets up the action row on every call from the current post
     * and admin flag. The share, copy-link, report and forward items are wired only at the first
     * build, while the edit, delete and pin buttons get new labels and listeners on each opening.
     */
    private void showShareDialog(){
        if(shareDialog==null){
            shareDialog = new BottomSheetDialog(this,R.style.BottomSheetEdit);
            View shareView = LayoutInflater.from(this).inflate(R.layout.layout_opreation_board, null);

            llOp = shareView.findViewById(R.id.ll_op);

            llOp1 = (LinearLayout) shareView.findViewById(R.id.ll_op1);
            llOp2 = (LinearLayout) shareView.findViewById(R.id.ll_op2);
            llOp3 = (LinearLayout) shareView.findViewById(R.id.ll_op3);
            llOp4 = (LinearLayout) shareView.findViewById(R.id.ll_op4);

            ivOp1 = (ImageView) shareView.findViewById(R.id.iv_op1);
            ivOp2 = (ImageView) shareView.findViewById(R.id.iv_op2);
            ivOp3 = (ImageView) shareView.findViewById(R.id.iv_op3);
            ivOp4 = (ImageView) shareView.findViewById(R.id.iv_op4);

            tvOp1 = (TextView) shareView.findViewById(R.id.tv_op1);
            tvOp2 = (TextView) shareView.findViewById(R.id.tv_op2);
            tvOp3 = (TextView) shareView.findViewById(R.id.tv_op3);
            tvOp4 = (TextView) shareView.findViewById(R.id.tv_op4);
            shareView.findViewById(R.id.ll_jubao).setOnClickListener(view -> {
                SubmitActivity.launch(context);
            });
            shareView.findViewById(R.id.btn_cancel).setOnClickListener(view->{
                shareDialog.dismiss();
            });
            shareView.findViewById(R.id.ll_share_weixin_circle).setOnClickListener(view -> {
                shareWeixin(SendMessageToWX.Req.WXSceneTimeline);
            });
            shareView.findViewById(R.id.ll_share_weixin).setOnClickListener(view -> {
                shareWeixin(SendMessageToWX.Req.WXSceneSession);
            });
            shareView.findViewById(R.id.ll_share_sina).setOnClickListener(view -> {
                share(SHARE_MEDIA.SINA);
            });
            shareView.findViewById(R.id.ll_share_qq).setOnClickListener(view -> {
                share(SHARE_MEDIA.QQ);
            });
            shareView.findViewById(R.id.ll_share_qzone).setOnClickListener(view -> {
                share(SHARE_MEDIA.QZONE);
            });
            shareView.findViewById(R.id.ll_copy_link).setOnClickListener(view -> {
                ClipData clip = ClipData.newPlainText("text", dynamicResult.getShareUrl());
                myClipboard.setPrimaryClip(clip);
                Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
            });
            // Forwarding from the sheet checks only the circle permission and sends fixed text
            // with tag -5; its reply reloads comments and detail and closes the sheet.
            shareView.findViewById(R.id.ll_forward).setOnClickListener(view->{
                if(!AccountManager.getInstance().checkCircleNormalPermission(context,dynamicResult.getBusinessCircle().isHasVipSystemFlag(),
                        dynamicResult.getBusinessCircle().isVipFlag(),dynamicResult.getBusinessCircle().isBlackFlag(),dynamicResult.getBusinessCircle().isUserVerifyFlag(),dynamicResult.getBusinessCircle().isNeedWorkFlag())){
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("trendsId", trendsId);
                map.put("content", "转发了");
                getP().dynamicForword(-5, map);
            });
            shareDialog.setContentView(shareView);
            // The sheet container is made transparent so only the inflated layout's own background
            // shows.
            FrameLayout bottomSheet = shareDialog.getWindow().findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior from = BottomSheetBehavior.from((View) shareView.getParent());
            // measure(0,0) passes UNSPECIFIED specs, so the layout's natural height becomes the
            // peek height and the sheet opens at full height.
            shareView.measure(0,0);
            int height = shareView.getMeasuredHeight();
            from.setPeekHeight(height);
        }
        // Action row rules: the owner who is not an admin gets delete only for types 4, 5 and 6,
        // and edit and delete otherwise; an owner who is an admin also gets pin for other types;
        // an admin on someone else's post gets delete, plus pin except for types 4, 5 and 6;
        // anyone else sees the row with all four slots invisible.
        if(dynamicResult!=null){
            if(dynamicResult.isMeFlag()||isAdminFlag){
                llOp.setVisibility(View.VISIBLE);
                if(dynamicResult.isMeFlag()&&!isAdminFlag){
                    if(dynamicResult.getType()==4||dynamicResult.getType()==5||dynamicResult.getType()==6){
                        llOp1.setVisibility(View.VISIBLE);
                        llOp2.setVisibility(View.INVISIBLE);
                        llOp3.setVisibility(View.INVISIBLE);
                        llOp4.setVisibility(View.INVISIBLE);
                        ivOp1.setImageResource(R.mipmap.icon_board_delete);
                        tvOp1.setText("删除");
                        llOp1.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            deleteDynamic();
                        });
                    }else {
                        llOp1.setVisibility(View.VISIBLE);
                        llOp2.setVisibility(View.VISIBLE);
                        llOp3.setVisibility(View.INVISIBLE);
                        llOp4.setVisibility(View.INVISIBLE);
                        ivOp1.setImageResource(R.mipmap.icon_board_edt);
                        tvOp1.setText("编辑");
                        ivOp2.setImageResource(R.mipmap.icon_board_delete);
                        tvOp2.setText("删除");
                        llOp1.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            updateDynamic();
                        });
                        llOp2.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            deleteDynamic();
                        });
                    }
                }
                if(dynamicResult.isMeFlag()&&isAdminFlag){
                    if(dynamicResult.getType()==4||dynamicResult.getType()==5||dynamicResult.getType()==6){
                        llOp1.setVisibility(View.VISIBLE);
                        llOp2.setVisibility(View.INVISIBLE);
                        llOp3.setVisibility(View.INVISIBLE);
                        llOp4.setVisibility(View.INVISIBLE);
                        ivOp1.setImageResource(R.mipmap.icon_board_delete);
                        tvOp1.setText("删除");
                        ivOp2.setImageResource(R.mipmap.icon_board_top);
                        if(!dynamicResult.isTopFlag()){
                            tvOp2.setText("置顶");
                        }else {
                            tvOp2.setText("取消置顶");
                        }
                        llOp1.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            deleteDynamic();
                        });
                        llOp2.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            setTopDynamic();
                        });
                    }else {
                        llOp1.setVisibility(View.VISIBLE);
                        llOp2.setVisibility(View.VISIBLE);
                        llOp3.setVisibility(View.VISIBLE);
                        llOp4.setVisibility(View.INVISIBLE);
                        ivOp1.setImageResource(R.mipmap.icon_board_edt);
                        tvOp1.setText("编辑");
                        ivOp2.setImageResource(R.mipmap.icon_board_delete);
                        tvOp2.setText("删除");
                        ivOp3.setImageResource(R.mipmap.icon_board_top);
                        if(!dynamicResult.isTopFlag()){
                            tvOp3.setText("置顶");
                        }else {
                            tvOp3.setText("取消置顶");
                        }
                        llOp1.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            updateDynamic();
                        });
                        llOp3.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            setTopDynamic();
                        });
                        llOp2.setOnClickListener(view -> {
                            shareDialog.dismiss();
                            deleteDynamic();
                        });
                    }
                }
                if(!dynamicResult.isMeFlag()&&isAdminFlag){
                    llOp1.setVisibility(View.VISIBLE);
                    if(dynamicResult.getType()==4||dynamicResult.getType()==5||dynamicResult.getType()==6){
                        llOp2.setVisibility(View.GONE);
                    }else {
                        llOp2.setVisibility(View.VISIBLE);
                    }
                    llOp3.setVisibility(View.INVISIBLE);
                    llOp4.setVisibility(View.INVISIBLE);
                    ivOp1.setImageResource(R.mipmap.icon_board_delete);
                    tvOp1.setText("删除");
                    ivOp2.setImageResource(R.mipmap.icon_board_top);
                    if(!dynamicResult.isTopFlag()){
                        tvOp2.setText("置顶");
                    }else {
                        tvOp2.setText("取消置顶");
                    }
                    llOp1.setOnClickListener(view -> {
                        shareDialog.dismiss();
                        deleteDynamic();
                    });
                    llOp2.setOnClickListener(view -> {
                        shareDialog.dismiss();
                        setTopDynamic();
                    });
                }
            }else {
                llOp.setVisibility(View.VISIBLE);
                llOp1.setVisibility(View.INVISIBLE);
                llOp2.setVisibility(View.INVISIBLE);
                llOp3.setVisibility(View.INVISIBLE);
                llOp4.setVisibility(View.INVISIBLE);
            }
        }
        shareDialog.show();
    }
    /**
     * Sends the pin request with tag -9, the same call whether the label reads pin or unpin; on
     * success the reply posts SET_TOP and closes this screen.
     */
    private void setTopDynamic(){
        Map<String, String> map = new HashMap<>();
        map.put("trendsId", dynamicResult.getId());
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().dynamicSetTopCircle(-9, map);
    }
    /**
     * Opens the edit screen with the whole loaded post and the isCircleRequest flag; changes made
     * there reach this page only through a reload, for example a DynamicEvent UPDATE or a resume.
     */
    public void updateDynamic(){

        Bundle bundle = new Bundle();
        bundle.putBoolean("isCircle",isCircleRequest);
        bundle.putSerializable("DynamicMultiple",dynamicResult);
        UpdateDynamicActivity.launch(context,bundle);
    }
    /**
     * Asks for confirmation, then deletes with tag -8; on success the reply shows a toast and
     * closes this screen.
     */
    public void deleteDynamic(){
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("确定要删除该动态吗？")
                .addAction("取消", (dialog, index) ->  dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    Map<String, String> map = new HashMap<>();
                    map.put("trendsId", dynamicResult.getId());
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    getP().dynamicDelete(-8, map);
                })
                .create(R.style.QMUI_Dialog).show();
    }


    /**
     * Click debounce for sending: a tap within TIME_INTERVAL of the last accepted tap is dropped.
     * With an accepted tap at 5000 ms, a tap at 5800 ms is dropped (800 ≤ 1000) and one at 6001 ms
     * is accepted; dropped taps do not move mLastClickTime.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;
    /**
     * Sends the comment in one of three ways: with a picture, it uploads first and the tag -2
     * reply sends the text with the image; without one, a checked box forwards with the comment
     * (tag -6) and an unchecked box comments only (tag -3). Empty text stops with a tip before any
     * request.
     */
    private void comment() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastClickTime <= TIME_INTERVAL){
            Log.e("hshs","1111");
            btnSend.setClickable(true);
            return;
        }else {
            Log.e("hshs","2222");
            mLastClickTime = nowTime;
        }
        content = edtChat.getText().toString();
        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "请填写评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            btnSend.setClickable(true);
            return;
        }

        // On Android Q and later imgPath is sent as the stored path string; on older versions it
        // is opened as a File. Both use tag -2.
        if (!TextUtils.isEmpty(imgPath)) {
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFileQ(-2, imgPath);
            } else {
                File file = new File(imgPath);
                getP().uploadImageFile(-2, file);
            }
        } else {
            if(checkBox.isChecked()){
                //动态转发
                Map<String, String> map = new HashMap<>();
                map.put("trendsId", trendsId);
                map.put("content", content);
                getP().dynamicForword(-6, map);
            }else {
                Map<String, String> map = new HashMap<>();
                map.put("composeId", trendsId);
                map.put("content", content);
                getP().dynamicComment(-3, map);
            }
        }
    }
    /**
     * Opens the picture picker for images only, with camera and GIFs allowed and no compression;
     * selectMax is 1 from the comment dialog and the result returns with request code 1105.
     */
    private void selectImage(int selectMax) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(selectMax)
                .imageSpanCount(4)
                .previewImage(false)
                .isCamera(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(true)
                .forResult(1105);
    }

    private ImageView mBtnImg;
    /**
     * 存放表情布局
     */
    private  RelativeLayout llEmoji;
    private  EmoticonsFuncView mEmoticonsFuncView;
    // 表情页指示器
    private  EmoticonsIndicatorView mEmoticonsIndicatorView;

    /**
     * Only request 1105 with RESULT_OK is handled. With maxSelectNum 1 the loop sees one item;
     * with more, each pass overwrites imgPath, so the last one wins. On Android Q and later the
     * path is loaded as a URI, earlier as a file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {

    }

    @Override

    public void playTo(int position, PageSetEntity pageSetEntity) {
        // Page events from the emoticon pager are forwarded to the indicator so its dots follow
        // the current page and the page-to-page moves.
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public void onBackKeyClick() {

    }

    /**
     * Estimates the keyboard height from the visible window frame: available screen height minus
     * visible height minus status bar. With 2200 px available, 1400 px visible and an 80 px status
     * bar the result is 720. A non-zero result is also saved to the EmojiKeyboard preferences
     * under "SoftKeyboardHeight".
     */
    public int getSoftKeyboardHeight() {
        Rect r = new Rect();
        //decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
        //通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //可见区域的高度
        int screenHeight = r.bottom - r.top;
        int availableScreenHeight  = ScreenUtil.getAvailableScreenHeight(context);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(context);

        int softKeyBoardHeight = availableScreenHeight - screenHeight- statusBarHeight;
        Log.e("TAG-di",""+screenHeight);
        Log.e("TAG-av",""+availableScreenHeight);
        Log.e("TAG-so",""+softKeyBoardHeight);
        // A zero result keeps the stored height instead of overwriting it, while the returned zero
        // is still used as the panel height by the caller.
        if(softKeyBoardHeight!=0){
            emojiKeyboard.sharedPreferences.edit().putInt("SoftKeyboardHeight", softKeyBoardHeight).apply();
        }
        return softKeyBoardHeight;
    }
    /**
     * Failure path for every tag: dismisses the loading dialog and re-enables send, then, when an
     * error object is present, shows its message.
     */
    @Override
    public void showError(int tag, NetError error) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        if(btnSend!=null){
            btnSend.setClickable(true);
        }
        if (error != null) {
            // Until both the detail and a comment page have loaded, any failure replaces the page
            // with the error state; after the first display failures only show the message.
            if (!(msgArticle && msgComment)) {
                StateView errorView = new StateView(context);
                errorView.setMsg("出错了");
                viewState.errorView(errorView);
                viewState.showError();
            }
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }
    private int commentPo;
    ClipboardManager myClipboard;
    /**
     * Handles successful replies by tag. Each branch is a separate if that checks the server code
     * 200 and shows the server message otherwise; the comment-list branch at the end matches by
     * type, because its tag is the page number.
     */
    @Override
    public void showData(int tag, Object data) {
        if(tipDialog!=null){
            tipDialog.dismiss();
        }
        if(btnSend!=null){
            btnSend.setClickable(true);
        }
        // Circle detail reply (tag -100): a joined circle opens its content screen, otherwise the
        // preview screen opens.
        if(tag==-100){
            CircleDetail result = (CircleDetail) data;
            if (result.getCode() == 200) {
                CircleItem item = result.getResult();
                if(item.isJoinFlag()){
                    CircleContentActivity2.launch(context,item.getCircleId());
                }else {
                    CirclePreviewActivity.launch(context,item.getCircleId());
                }
            }else {
                QMUtil.showMsg(context,result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Follow or unfollow reply: the returned user redraws both follow buttons and a FocusEvent
        // is posted on the bus.
        if (tag == -10) {
            UserResult result = (UserResult) data;
            if (result.getCode() == 200) {
                fillFocus(result.getResult());
                BusProvider.getBus().post(new FocusEvent());
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(tag==-9){
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                ToastUtils.showShort("操作成功");
                // The SET_TOP event is posted so other screens can react to the pin change before
                // this one closes.
                BusProvider.getBus().post(new DynamicEvent(DynamicEvent.SET_TOP));
                finish();
            }else {
                QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Post delete reply: on success the screen closes after a toast, and no bus event is
        // posted.
        if(tag==-8){
            BaseModel model = (BaseModel) data;
            if (model.getCode() == 200) {
                ToastUtils.showShort("删除成功");
                finish();
            }else {
                QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Comment delete reply: commentPo is the position stored by onDelete, and the row is
        // removed only while the list still has rows.
        if (tag == -7) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "删除成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                if(adapter.getDataSource().size()>0){
                    adapter.removeElement(commentPo);
                }
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Detail reply: stores the post, takes the admin flag from the circle for circle posts,
        // pushes it to the adapter, renders, and marks the detail as loaded for the first display.
        if(tag==-1){
            DynamicMultipleDetail detail = (DynamicMultipleDetail) data;
            if(detail.getCode()==200){

                dynamicResult = detail.getResult();
                if(dynamicResult.getSourceFlag() == 1){
                    isAdminFlag = dynamicResult.getBusinessCircle().isAdminFlag();
                    getAdapter();
                }
                initDynamic(detail.getResult());
                Message message = new Message();
                message.what = DYNAMIC_MSG_WHAT;
                handler.sendMessage(message);
            }else {
                QMUtil.showMsg(context,detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A forward that carries a comment reloads page 1 of the comments and the detail, then
        // drops the attached image and clears the text only if the dialog is still open.
        if(tag==-6){
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                mapComment.put("pageSize", "10");
                mapComment.put("pageNum", "1");
                mapComment.put("composeId", trendsId);
                getP().dynamicCommentList(1, mapComment);
                initRequest();
                if(dialog!=null){
                    imgPath = "";
                    llPhoto.setVisibility(View.GONE);
                    if(dialog.isShowing()){
                        edtChat.setHint("写评论...");
                        edtChat.setText("");
                        dialog.dismiss();
                    }
                }
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Forward from the share sheet: reloads comments and detail, then closes the sheet if it
        // is still showing.
        if(tag==-5){
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "转发成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                mapComment.put("pageSize", "10");
                mapComment.put("pageNum", "1");
                mapComment.put("composeId", trendsId);
                getP().dynamicCommentList(1, mapComment);
                initRequest();
                if(shareDialog.isShowing()){
                    shareDialog.dismiss();
                }
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Like reply: the server returns the updated post, which replaces dynamicResult and is
        // rendered again, which also reloads comment page 1.
        if(tag==-4){
            DynamicMultipleDetail detail = (DynamicMultipleDetail) data;
            if(detail.getCode()==200){
                dynamicResult = detail.getResult();
                initDynamic(detail.getResult());

            }else {
                QMUtil.showMsg(context,detail.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Upload reply: the uploaded image is sent with the text captured in comment(), as a
        // forward with the comment when the check box is ticked and as a plain comment otherwise.
        if (tag == -2) {
            FileImage baseModel = (FileImage) data;
            if (baseModel.getCode() == 200) {
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                // The uploaded image result is serialised to JSON without HTML escaping before the
                // string is sent as the "image" field.
                String replace = gson.toJson(baseModel.getResult());
                if(checkBox.isChecked()){
                    Map<String, String> map = new HashMap<>();
                    map.put("trendsId", trendsId);
                    map.put("content", content);
                    map.put("image", replace);
                    getP().dynamicForword(-6, map);
                }else {
                    Map<String, String> map = new HashMap<>();
                    map.put("image", replace);
                    map.put("composeId", trendsId);
                    map.put("content", content);
                    getP().dynamicComment(-3, map);
                }

            }else {
                QMUtil.showMsg(context,baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Comment reply: the new comment goes to the top of the list at once, the detail is
        // reloaded for the counts, and the dialog, text and picture are cleared.
        if(tag==-3){
            CommentResult baseModel = (CommentResult) data;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功",QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                getAdapter().addElement(0,baseModel.getResult());
                initRequest();
                dialog.dismiss();
                edtChat.setText("");
                llPhoto.setVisibility(View.GONE);
                imgPath = "";
                content="";
                if(getAdapter().getDataSource().size()>0){
                    llNoComment.setVisibility(View.GONE);
                    tvCommentNum.setVisibility(View.VISIBLE);
                }else {
                    llNoComment.setVisibility(View.VISIBLE);
                    tvCommentNum.setVisibility(View.GONE);
                }
            }else {
                QMUtil.showMsg(context,baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Comment-page reply: tag 1 replaces the list and any other page number appends, then the
        // empty state follows the list size and the comment part is marked as loaded for the first
        // display.
        if (data instanceof CommentList) {
            CommentList model = (CommentList) data;
            if (model.getCode() == 200) {
                if (tag == 1) {
                    getAdapter().setData(model.getResult().getList());
                } else {
                    getAdapter().addData(model.getResult().getList());
                }

                // setPage gets the page just loaded and the total page count from the server,
                // which lets the list stop offering more pages after the last one.
                recyclerView.setPage(tag, model.getResult().getPagination().getTotalPage());

                if(getAdapter().getDataSource().size()>0){
                    llNoComment.setVisibility(View.GONE);
                    tvCommentNum.setVisibility(View.VISIBLE);
                }else {
                    llNoComment.setVisibility(View.VISIBLE);
                    tvCommentNum.setVisibility(View.GONE);
                }

                Message message = new Message();
                message.what = COMMENT_MSG_WHAT;
                handler.sendMessage(message);
            }else {
                QMUtil.showMsg(context,model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }
    private QMUIQQFaceView qmuiqqFaceView;
    private QMUIQQFaceView qmuiqqFaceViewForwardDynamic;

    private TextView tvTime;
    private TextView tvLocation;
    private TextView tvCompany;
    private TextView tvJob;
    private ImageView ivVip;
    private ImageView ivReal;
    private ImageView ivReal1;
    private TextView btnMore;

    private CircleImageView ivHead;

    private TextView tvFocus;
    private ImageView ivVideoThumb;
    private RelativeLayout rlVideo;
    private LinearLayout llLink;
    private ImageView ivLinkPhoto;
    private TextView tvLinkTitle;
    private LinearLayout llLocation;
    //动态转贴
    private LinearLayout llForwardDynamic;
    private RelativeLayout rlVideoForwardDynamic;
    private LinearLayout llLinkForwardDynamic;
    private ImageView ivLinkPhotoForwardDynamic;
    private TextView tvLinkTitleForwardDynamic;
    private ImageView ivWork;
    private ImageView ivVideoThumbForwardDynamic;
    //爆料转贴
    private LinearLayout llExplosiveForwardDynamic;
    private TextView tvExplosiveTitleForwardDynamic;
    private ImageView ivExplosiveThumbForwardDynamic;
    private ImageView ivExplosivePhotoForwardDynamic;
    //转帖公共
    private TextView tvforwardDynamicDelete;

    private LinearLayout llArticle;
    private TextView tvArticleTitle;
    private ImageView ivArticleThumb;
    private ImageView ivArticlePhoto;
    //话题转发
    private LinearLayout llArticleForwardDynamic;
    private TextView tvArticleTitleForwardDynamic;
    private ImageView ivArticleThumbForwardDynamic;
    private ImageView ivArticlePhotoForwardDynamic;

    private LinearLayout llContent;
    private LinearLayout llContentDelete;

    private TextView tvPrise;
    private TextView tvCommet;
    private TextView tvSang;
    private TextView tvRead;
    private TextView tvCommentNum;
    private ImageView ivPrise;
    private ImageView ivComment;
    private ImageView ivSang;
    private ImageView ivRead;
    private TextView tvName;
    private TextView tvGong;
    private TextView tvXu;
    /**
     * Flags for the first display: the handler sets them and nothing clears them, so later reloads
     * do not hide the content again and showError's error-state check applies only before the
     * first display.
     */
    private boolean msgArticle = false;
    private boolean msgComment = false;
    // 动态详情和评论列表都加载完后才显示内容
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case DYNAMIC_MSG_WHAT:
                    msgArticle = true;
                    break;
                case COMMENT_MSG_WHAT:
                    msgComment = true;
                    break;
                default:
                    break;
            }
            if(msgArticle&&msgComment){
                viewState.showContent();
            }
        }
    };
    //圈子
    private QMUIRadiusImageView ivCirclePic;
    private TextView tvCircleName1;
    private TextView tvCircleInfo;
    private TextView tvCircleCost;
    private TextView tvCircleMember;
    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail_sq;
    }

    @Override
    public boolean useEventBus() {
        // Returning true lets the base activity register this screen with its event bus; the
        // DynamicEvent subscription in receiveBus is separate and is disposed in onDestroy.
        return true;
    }
    /**
     * Binds a QBadgeView showing count to the target view with no gravity offset and a small text
     * size; initDynamic calls it once and afterwards only updates the number.
     */
    private Badge addBadge(View targetView, int count) {
        QBadgeView badgeView = new QBadgeView(this);
        Badge badge = badgeView.setBadgeNumber(count)
                .bindTarget(targetView)
                .setGravityOffset(0, 0, true)
                .setBadgeTextSize(8, true);
        return badge;
    }
    /**
     * Confirms before deleting a comment. On confirm it sends the delete with tag -7 and records
     * pos in commentPo, which the -7 branch of showData uses to remove that row.
     */
    private void onDelete(int pos, CommentBody itemObj) {

        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("确定要删除该评论吗？")
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    Map<String, String> map = new HashMap<>();
                    map.put("id", itemObj.getId());
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    getP().dynamicCommentDelete(-7, map);
                    commentPo = pos;
                })
                .create(R.style.QMUI_Dialog).show();


    }

}
