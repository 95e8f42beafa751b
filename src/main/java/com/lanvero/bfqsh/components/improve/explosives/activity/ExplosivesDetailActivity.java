/*
 * Shows one post, identified by the ID in the launch bundle: its text, images and like and comment
 * counts sit in a header, and a paged comment list sits below it, both inside one continuous
 * nested scroll layout. Each server call goes through the presenter from getP() with a request
 * type. Replies are handled in showData, which branches on that type: -1 and -4 render the post,
 * -2 is an image upload, -3 and -6 post a comment, -5 forwards, and -7 and -8 delete. Comment
 * pages are recognised by their reply class, and type 1 replaces the list while any other type
 * appends. The comment sheet and the operation sheet are built on first use and reused after that.
 * A bus subscription reloads the post on UPDATE, and a DELETE event is posted once the post has
 * been removed.
 */
package com.lanvero.bfqsh.components.improve.explosives.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomAreaBehavior;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopAreaBehavior;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopLinearLayout;
import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopRecyclerView;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.activity.WebExplorerActivity;
import com.lanvero.bfqsh.components.improve.comment.activity.CommentReplayActivity;
import com.lanvero.bfqsh.components.improve.comment.adapter.CommentAdapter;
import com.lanvero.bfqsh.components.improve.explosives.adapter.ExplosiveImageAdapter;
import com.lanvero.bfqsh.components.improve.explosives.event.ExplosivesEvent;
import com.lanvero.bfqsh.components.improve.explosives.model.Explosive;
import com.lanvero.bfqsh.components.improve.explosives.model.ExplosiveResult;
import com.lanvero.bfqsh.components.improve.model.CommentBody;
import com.lanvero.bfqsh.components.improve.model.CommentList;
import com.lanvero.bfqsh.components.improve.model.CommentResult;
import com.lanvero.bfqsh.components.improve.model.FileImage;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.my.activity.SubmitActivity;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.SoftKeyBoardListener;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.lanvero.bfqsh.widget.NestedBottomRecyclerView;
import com.lanvero.bfqsh.widget.emoji.EmojiKeyboard;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import com.lanvero.bfqsh.widget.emoji.SimpleCommonUtils;
import com.sj.emoji.EmojiBean;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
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
 * Acts as the view for PImprove. It also takes emoticon page callbacks, which it passes to the
 * indicator, and back-key callbacks from the chat field.
 */
public class ExplosivesDetailActivity extends XActivity<PImprove> implements IntfImproveV, EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsEditText.OnBackKeyClickListener {

    /**
     * Minimum gap in milliseconds between two accepted taps on send in comment(). A tap within
     * 1000 ms of the last accepted one is ignored.
     */
    public static final long TIME_INTERVAL = 1000;
    /**
     * The header built in initCoordinatorLayout becomes the top area of this layout, and the
     * comment RecyclerView becomes its bottom area, so the two scroll as one.
     */
    @BindView(R.id.coordinator)
    QMUIContinuousNestedScrollLayout mCoordinatorLayout;
    @BindView(R.id.rl_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    /**
     * The scroll listener shows this toolbar user block in place of the title once the header has
     * scrolled under the toolbar.
     */
    @BindView(R.id.ll_user_menu)
    LinearLayout llUserMenu;
    @BindView(R.id.iv_icon)
    ImageView ivMenu;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_name_menu)
    TextView tvNameMenu;
    @BindView(R.id.iv_head_menu)
    CircleImageView ivHeadMenu;
    @BindView(R.id.tv_focus_menu)
    TextView tvFocusMenu;
    @BindView(R.id.insert_layout)
    QMUIWindowInsetLayout insetLayout;
    /**
     * Toolbar like icon. In initExplosive its image follows the post's zan flag, together with the
     * footer icon ivPrise.
     */
    @BindView(R.id.iv_prise1)
    ImageView ivPrise1;
    /**
     * Adapter position of the comment whose deletion is waiting for its -7 reply. Only one pending
     * position is held, so a later confirmed delete overwrites it.
     */
    private int commentPo;
    /**
     * Scroll values written by the scroll listener. startOffset is reset to 0 and endOffset is the
     * header height minus the toolbar height, both on every scroll callback.
     */
    private int offset = 0;
    private int startOffset = 0;
    private int endOffset = 0;
    private LinearLayout llHead;
    private QMUIQQFaceView faceContent;
    private LinearLayout llContentDelete;
    private LinearLayout llNoComment;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvCommentNum;
    /**
     * Loading tip shown before most requests. showData and showError dismiss it whenever it is
     * non-null, whatever the request type.
     */
    private QMUITipDialog tipDialog;
    private View llOp;
    private ImageView ivOp1, ivOp2, ivOp3, ivOp4;
    private LinearLayout llOp1, llOp2, llOp3, llOp4;
    private LinearLayout llPrise, llPriseList;
    private TextView tvOp1, tvOp2, tvOp3, tvOp4, tvPriseList;
    private TextView tvPrise, tvCommet, tvRead;
    private ImageView ivPrise, ivComment;
    /**
     * Comment input sheet and operation sheet. Each is created on its first show and reused, so
     * the views found inside them stay null until then.
     */
    private BottomSheetDialog dialog, shareDialog;
    private EmoticonsEditText edtChat;
    private TextView btnSend;
    private ImageView mBtnImg;
    private EmojiKeyboard emojiKeyboard;
    private RelativeLayout llEmoji;
    private EmoticonsFuncView mEmoticonsFuncView;
    private EmoticonsIndicatorView mEmoticonsIndicatorView;
    private ImageView mBtnFace;
    private LinearLayout llPhoto, llCheck;
    private ImageView ivPhotoThumb;
    private ImageView ivPhotoDelete;
    private ImageView ivRead;
    private LinearLayout llComment1, llBottom;
    /**
     * Local path of the image picked for the next comment. An empty or null value means a
     * text-only comment. It is set in onActivityResult and cleared by the thumbnail delete button
     * or by a successful comment.
     */
    private String imgPath;
    /**
     * Comment text captured in comment(). It is kept because the -2 upload reply arrives later,
     * and the follow-up comment request sends this same text.
     */
    private String content;
    /**
     * Post id from the launch bundle. Depending on the request it is sent as id, reportId or
     * composeId.
     */
    private String ID;
    /**
     * Latest post from a -1 or -4 reply. It stays null until the first reply arrives, which is why
     * click() ignores taps before then.
     */
    private Explosive explosive;
    /**
     * Subscription to ExplosivesEvent on the bus. It is disposed in onDestroy so the bus stops
     * calling into a destroyed screen.
     */
    private Disposable busDisposable;
    private NestedBottomRecyclerView recyclerView;

    private CommentAdapter adapter;
    /**
     * Source name and position from the launch bundle, returned in the DELETE event. The position
     * defaults to 0 when absent.
     */
    private String source;
    private int source_position;
    /**
     * Count badge on the toolbar comment button. The first initExplosive call creates it and later
     * calls only change its number, so repeated reloads never stack badges.
     */
    Badge badge;
    private QMUIContinuousNestedTopLinearLayout mTopLinearLayout;
    private QMUIContinuousNestedTopRecyclerView mTopRecyclerView;
    private LinearLayout mTopHead, mTopFoot;
    private RelativeLayout mTopRelativeLayout;
    private CheckBox checkBox;
    /**
     * Time in ms of the last accepted send tap. Starting at 0 lets the first tap pass the interval
     * check.
     */
    private long mLastClickTime = 0;

    /**
     * Starts the screen with the caller's bundle nested under the key bundle. initData reads ID,
     * source and source_position from it, so the bundle must carry ID for any request to identify
     * the post.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(ExplosivesDetailActivity.class).putBundle("bundle", bundle).launch();
    }

    /**
     * Toolbar and bottom-bar taps. Every action except back returns early while explosive is still
     * null, because the share, comment and like paths read the loaded post. rl_menu and rl_op both
     * open the operation sheet, and the two comment ids both open the comment sheet.
     */
    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.rl_op, R.id.detail_page_do_comment, R.id.rl_comment, R.id.iv_prise1})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                if (explosive == null) return;
                showShareDialog();
                break;
            case R.id.rl_op:
                if (explosive == null) return;
                showShareDialog();
                break;
            case R.id.detail_page_do_comment:
            case R.id.rl_comment:
                if (explosive == null) return;
                showCommentDialog();
                break;
            case R.id.iv_prise1:
                if (explosive == null) return;
                prise();
                break;
        }
    }

    /**
     * Sends the like request as type -4 keyed by reportId. showData treats its reply like a detail
     * load, storing the returned post and re-rendering it, so the counts and icons come from the
     * server.
     */
    public void prise() {
        Map<String, String> map = new HashMap<>();
        map.put("reportId", ID);
        tipDialog = QMUtil.showLoading(context, "请稍后...");
        getP().priseExplosives(-4, map);
    }

    @Override
    public void initData(Bundle bundle) {
        // Launch arguments are read from the intent's nested bundle, not from the method
        // parameter. The header views must be built before requestDetail, because its reply fills
        // them in initExplosive. The bus subscription comes last.
        Bundle localBundle = getIntent().getBundleExtra("bundle");
        ID = localBundle.getString("ID");
        source = localBundle.getString("source");
        source_position = localBundle.getInt("source_position", 0);
        // Clipboard kept for the copy-link action in the operation sheet.
        myClipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        tvTitle.setText("爆料详情");
        initCoordinatorLayout();
        requestDetail();
        receiveBus();
    }

    /**
     * Loads the post as type -1. Called once from initData and again on each UPDATE event.
     */
    private void requestDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", ID);
        getP().explosivesDetail(-1, map);
    }


    /**
     * Refreshes the detail when UPDATE is received. Events that arrive after the screen has
     * started finishing are dropped.
     */
    private void receiveBus() {
        busDisposable = BusProvider.getBus().toFlowable(ExplosivesEvent.class).subscribe(new Consumer<ExplosivesEvent>() {
            @Override
            public void accept(ExplosivesEvent event) {
                // No request is started when the context is empty or the activity is finishing.
                if (ObjectUtil.isEmpty(context))
                    return;

                if (context.isFinishing())
                    return;

                // Only UPDATE triggers a reload. Other tags fall through, including the DELETE
                // this screen posts on the same bus before it finishes.
                switch (event.getTag()) {
                    case ExplosivesEvent.UPDATE:
                        requestDetail();
                        break;
                }
            }
        });
    }

    /**
     * 头部
     */
    public void initCoordinatorLayout() {
        // The top area is a vertical layout stacking three parts in order: the post header, the
        // image list and the footer with counts and likes. The comment list is the bottom area,
        // and the QMUI behaviors make the two scroll as one.
        mTopLinearLayout = new QMUIContinuousNestedTopLinearLayout(context);
        mTopLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mTopHead = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_explosives_head, null);
        llHead = (LinearLayout) mTopHead.findViewById(R.id.ll_head);
        llContentDelete = (LinearLayout) mTopHead.findViewById(R.id.ll_content_delete);
        tvName = (TextView) mTopHead.findViewById(R.id.tv_random_name);
        tvTime = (TextView) mTopHead.findViewById(R.id.tv_time);
        faceContent = (QMUIQQFaceView) mTopHead.findViewById(R.id.tv_content);
        // The content goes through the QQ face compiler so that emoticon codes in the text render
        // as faces. The 2 dp line spacing is converted to pixels first.
        faceContent.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        faceContent.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));

        mTopFoot = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_explosives_bottom, null);
        llNoComment = (LinearLayout) mTopFoot.findViewById(R.id.ll_no_comment);
        tvCommentNum = mTopFoot.findViewById(R.id.tv_comment_num_all);
        llPrise = (LinearLayout) mTopFoot.findViewById(R.id.ll_prise);
        tvPriseList = (TextView) mTopFoot.findViewById(R.id.tv_prise_list);
        llPriseList = (LinearLayout) mTopFoot.findViewById(R.id.ll_prise_list);
        ivPrise = (ImageView) mTopFoot.findViewById(R.id.iv_prise);
        ivComment = (ImageView) mTopFoot.findViewById(R.id.iv_comment);
        tvPrise = (TextView) mTopFoot.findViewById(R.id.tv_prise_num);
        tvCommet = (TextView) mTopFoot.findViewById(R.id.tv_comment_num);
        llComment1 = (LinearLayout) mTopFoot.findViewById(R.id.ll_comment);
        tvRead = (TextView) mTopFoot.findViewById(R.id.tv_read_num);
        llBottom = (LinearLayout) mTopFoot.findViewById(R.id.ll_bottom);

        mTopRelativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_explosives_top_recycler, null);
        mTopRecyclerView = mTopRelativeLayout.findViewById(R.id.recycler_top);
        // Default item params are match-parent wide and wrap-content high, so each image row spans
        // the width and takes only its own height inside the top area.
        mTopRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // The image adapter is created here through getImageAdapter, and initExplosive fills it
        // later.
        mTopRecyclerView.setAdapter(getImageAdapter());

        mTopLinearLayout.addView(mTopHead);
        mTopLinearLayout.addView(mTopRelativeLayout);
        mTopLinearLayout.addView(mTopFoot);
        CoordinatorLayout.LayoutParams headAreaLayoutParams = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top-area behavior scrolls the header away before the bottom list takes over the
        // scroll.
        headAreaLayoutParams.setBehavior(new QMUIContinuousNestedTopAreaBehavior(context));
        mCoordinatorLayout.setTopAreaView(mTopLinearLayout, headAreaLayoutParams);

        recyclerView = new NestedBottomRecyclerView(context);
        CoordinatorLayout.LayoutParams param = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT
        );
        param.setBehavior(new QMUIContinuousNestedBottomAreaBehavior());
        mCoordinatorLayout.setBottomAreaView(recyclerView, param);

        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // Bottom list items default to match-parent in both directions.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        // Pull to refresh is off. Only load-more is used, and it shares mapComment with the
        // first-page request.
        recyclerView.setRefreshEnabled(false);
        recyclerView.useDefLoadMoreView();
        recyclerView.setAdapter(getAdapter());
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {
                // Only the page fields of mapComment change here, so the composeId put in by
                // initExplosive is kept. The page number is also the request type, and in showData
                // any type other than 1 appends rows instead of replacing them.
                mapComment.put("pageSize", "10");
                mapComment.put("pageNum", "" + page);
                getP().articleCommentList(page, mapComment);//详情评论列表接口
            }
        });

        mCoordinatorLayout.setDraggableScrollBarEnabled(true);
        mCoordinatorLayout.addOnScrollListener(new QMUIContinuousNestedScrollLayout.OnScrollListener() {
            @Override
            public void onScroll(QMUIContinuousNestedScrollLayout scrollLayout, int topCurrent, int topRange, int offsetCurrent, int offsetRange, int bottomCurrent, int bottomRange) {
                Log.e("onScroll", "mTopHead.getHeight():" + mTopHead.getHeight() + " topCurrent:" + topCurrent + " topRange:" + topRange + " offsetCurrent:" + offsetCurrent + " offsetRange:" + offsetRange + " bottomCurrent:" + bottomCurrent + " bottomRange:" + bottomRange);

                // The title stays visible while the top area's scroll is below endOffset. At or
                // past endOffset, meaning the header has scrolled under the toolbar, the title
                // hides and the user block and focus menu show. For example, a 600 px header and a
                // 150 px toolbar give an endOffset of 450: topCurrent 449 keeps the title, and 450
                // swaps it out.
                startOffset = 0;
                endOffset = mTopHead.getHeight() - toolbar.getHeight();
                offset = topCurrent;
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

        // This listener only logs size changes; the layout is re-checked through checkLayout after
        // content updates.
        mTopHead.addOnLayoutChangeListener(new View.OnLayoutChangeListener() { // 监听头部 View 高度变化
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Log.e("LayoutChange", "left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom + " oldLeft:" + oldLeft + " oldTop:" + oldTop + " oldRight:" + oldRight + " oldBottom:" + oldBottom);
            }
        });
    }

    /**
     * Renders the post in one of two ways. A post with the delete flag hides the header, footer,
     * comment areas, list and menu, shows the deleted notice and turns the background white. Any
     * other post is rendered in full, and that branch also requests the first comment page, so
     * each detail or like reply reloads page 1.
     */
    private void initExplosive(Explosive explosive) {
        if (explosive.isDelFlag()) {
            llHead.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            llComment.setVisibility(View.GONE);
            llNoComment.setVisibility(View.GONE);
            llContentDelete.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ivMenu.setVisibility(View.GONE);
            insetLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            String content = explosive.getContent();
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            Matcher m = Patterns.WEB_URL.matcher(content);
            while (m.find()) {
                // The match is captured per span, so each span opens its own address.
                final String group = m.group();
                builder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location)
                        , ContextCompat.getColor(context, R.color.color_location)
                        , -1
                        , -1) {
                    @Override
                    public void onSpanClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_URL", group);
                        bundle.putString("EXTRA_TITLE", "");
                        WebExplorerActivity.launch(context, bundle);
                    }
                }, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            faceContent.setText(builder);
            tvName.setText(explosive.getRandomName());
            tvNameMenu.setText(explosive.getRandomName());
            // Images fill the top recycler. A tap on the like count in the footer also sends a
            // like through prise().
            imageAdapter.setData(explosive.getImagesInfo());
            tvTime.setText(TimeUtil.getTimeFormatText(explosive.getCreateTime()));
            tvPrise.setText(explosive.getLikeCount() + "");
            tvPrise.setOnClickListener(view -> {
                prise();
            });
            tvCommet.setText(explosive.getCommentCount() + "");
            tvRead.setText(explosive.getReadingCount() + "");
            // The footer heading and the badge both use the server's comment count, not the number
            // of loaded rows.
            tvCommentNum.setText("全部" + explosive.getCommentCount() + "条评论");
            if (explosive.isZanFlag()) {
                ivPrise1.setImageResource(R.mipmap.icon_dy_zan_checked);
                ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
            } else {
                ivPrise1.setImageResource(R.mipmap.icon_dy_zan);
                ivPrise.setImageResource(R.mipmap.icon_dy_zan);
            }
            if (badge == null) {
                badge = addBadge(rlComment, explosive.getCommentCount());
            } else {
                badge.setBadgeNumber(explosive.getCommentCount());
            }
            // The footer comment block shows only when the server count is above zero.
            if (explosive.getCommentCount() > 0)
                llComment1.setVisibility(View.VISIBLE);
            else
                llComment1.setVisibility(View.GONE);
            // The like text is each zanList user's nickname followed by a comma, then a suffix
            // built from the total like count. For example, users A and B with likeCount 5 give
            // "A,B," followed by the suffix with 5. The text shows only when likeCount is above
            // zero, and tapping it opens the like list for the post id.
            if (explosive.getLikeCount() > 0) {
                llPriseList.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                for (Object user : explosive.getZanList()) {
                    sb.append(((User) user).getNickname() + ",");
                }
                sb.append("等" + explosive.getLikeCount() + "位点赞");
                tvPriseList.setText(sb);
                llPriseList.setOnClickListener(view -> {
                    ExplosivesPriseListActivity.launch(context, explosive.getId());
                });
            } else {
                llPriseList.setVisibility(View.GONE);
            }
            // First comment page: pageSize 10, pageNum 1 and composeId go into the shared map, and
            // request type 1 makes showData replace the list. checkLayout lets the nested layout
            // re-measure the header after its content changed.
            mapComment.put("pageSize", "10");
            mapComment.put("pageNum", "1");
            mapComment.put("composeId", ID);
            getP().explosivesComments(1, mapComment);//详情评论列表接口
            mCoordinatorLayout.checkLayout();
        }
    }

    /**
     * Created by getImageAdapter. initExplosive writes into it directly and relies on
     * initCoordinatorLayout having created it first.
     */
    ExplosiveImageAdapter imageAdapter;

    public SimpleRecAdapter getImageAdapter() {
        if (imageAdapter == null) {
            imageAdapter = new ExplosiveImageAdapter(context);
        }
        return imageAdapter;
    }

    /**
     * Shared parameters for every comment-page request. composeId is set once a post renders and
     * stays in the map for later pages.
     */
    Map<String, String> mapComment = new HashMap<>();//请求参数

    /**
     * Creates the comment adapter on the first call. Tapping a comment opens its reply screen with
     * the comment id and compose type. The delete callback asks for confirmation before sending
     * type -7.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CommentAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<CommentBody, CommentAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, CommentBody model, int tag, CommentAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAdminFlag", false);
                    bundle.putString("commentId", model.getId());
                    bundle.putInt("composeType", model.getComposeType());
                    CommentReplayActivity.launch(context, bundle);
                }
            });
            adapter.setOnDeleteListener((position, model) -> new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("确定要删除该评论吗？")
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                        // The position is saved before the request so that the -7 reply removes
                        // this row.
                        commentPo = position;
                        Map<String, String> map = new HashMap<>();
                        map.put("id", model.getId());
                        tipDialog = QMUtil.showLoading(context, "请稍后...");
                        getP().explosivesCommentDelete(-7, map);
                    }).create(R.style.QMUI_Dialog).show());
        }
        return adapter;
    }

    /**
     * Builds the comment sheet once. It holds the text field with emoticon pages, an optional
     * single image and a forward checkbox, which is always shown here. Every call then shows the
     * sheet without dimming and sizes the emoticon panel to the keyboard height measured at that
     * moment.
     */
    private void showCommentDialog() {
        if (dialog == null) {
            dialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.layout_comment_dialog, null);
            llCheck = bottomSheetView.findViewById(R.id.ll_check);
            checkBox = bottomSheetView.findViewById(R.id.check_box);
            llCheck.setVisibility(View.VISIBLE);
            llEmoji = bottomSheetView.findViewById(R.id.ll_emoji);
            mBtnFace = bottomSheetView.findViewById(R.id.btn_face);
            edtChat = bottomSheetView.findViewById(R.id.et_chat);
            llPhoto = bottomSheetView.findViewById(R.id.ll_photo);
            btnSend = bottomSheetView.findViewById(R.id.btn_send);
            ivPhotoThumb = bottomSheetView.findViewById(R.id.iv_photo_thumb);
            ivPhotoDelete = bottomSheetView.findViewById(R.id.iv_photo_delete);
            mBtnImg = bottomSheetView.findViewById(R.id.btn_img);
            LinearLayout llBlank = bottomSheetView.findViewById(R.id.ll_blank);
            mEmoticonsFuncView = bottomSheetView.findViewById(R.id.view_epv);
            mEmoticonsIndicatorView = bottomSheetView.findViewById(R.id.view_eiv);
            mEmoticonsFuncView.setOnIndicatorListener(this);
            SimpleCommonUtils.initEmoticonsEditText(edtChat);
            setIndicatorAdapter(SimpleCommonUtils.getCommonAdapter(context, emoticonClickListener));
            edtChat.setOnBackKeyClickListener(this);
            // Switches the chat field between the soft keyboard and the emoticon panel.
            // getSoftKeyboardHeight stores the measured height in this object's preferences.
            emojiKeyboard = new EmojiKeyboard(this, edtChat, llEmoji, mBtnFace, llBlank);
            emojiKeyboard.setEmoticonPanelVisibilityChangeListener(new EmojiKeyboard.OnEmojiPanelVisibilityChangeListener() {
                @Override
                public void onShowEmojiPanel() {
                }

                @Override
                public void onHideEmojiPanel() {
                }
            });
            //软键盘监听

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
            // One image at most can be picked for a comment.
            mBtnImg.setOnClickListener(v -> selectImage(1));
            ivPhotoDelete.setOnClickListener(view -> {
                llPhoto.setVisibility(View.GONE);
                // Clearing the path makes the next send a text-only comment.
                imgPath = "";
            });
            btnSend.setOnClickListener(view -> comment());
            dialog.setContentView(bottomSheetView);
            //得到mBehavior
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
            // Any drag state is forced back to expanded, so dragging never collapses the sheet.
            behavior.setHideable(true);
            // 拖动时保持展开
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }
        // The panel height is measured after show(), from whatever the visible window frame is at
        // that point.
        dialog.show();
        dialog.getWindow().setDimAmount(0.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getSoftKeyboardHeight());
        llEmoji.setLayoutParams(params);
    }

    /**
     * Share callbacks show a tip for start, success, failure and cancel. The start tip uses a 2000
     * ms duration.
     */
    UMShareListener umShareListener = new UMShareListener() {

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
    };

    /**
     * Shares the post as a web link to the given platform and needs explosive to be loaded. The
     * thumbnail is the first image's thumb when the post has images, otherwise a fixed logo
     * address. Both the title and the description are the full content text.
     */
    public void share(SHARE_MEDIA medium) {
        UMImage image = new UMImage(context, "https://www.app.example/static/images/logostrokewhite.png");
        if (!ObjectUtil.isEmpty(explosive.getImagesInfo()) && explosive.getImagesInfo().size() > 0) {
            image = new UMImage(context, explosive.getImagesInfo().get(0).getThumb());
        }
        UMWeb web = new UMWeb(explosive.getShareUrl());
        web.setTitle(explosive.getContent());//标题
        web.setDescription(explosive.getContent());//描述
        web.setThumb(image);  //缩略图
        new ShareAction(context)
                .setPlatform(medium)
                .withMedia(web)
                .setCallback(umShareListener).share();
    }

    ClipboardManager myClipboard;

    /**
     * 显示操作框
     */
    private void showShareDialog() {
        // The sheet and its share listeners are built once, but the edit and delete row is set up
        // again on every call from the post's meFlag. The sheet background is made transparent,
        // and the peek height is set to the content measured with unspecified specs so the sheet
        // opens fully.
        if (shareDialog == null) {
            shareDialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_opreation_board, null);
            llOp = contentView.findViewById(R.id.ll_op);
            llOp1 = contentView.findViewById(R.id.ll_op1);
            llOp2 = contentView.findViewById(R.id.ll_op2);
            llOp3 = contentView.findViewById(R.id.ll_op3);
            llOp4 = contentView.findViewById(R.id.ll_op4);
            ivOp1 = contentView.findViewById(R.id.iv_op1);
            ivOp2 = contentView.findViewById(R.id.iv_op2);
            ivOp3 = contentView.findViewById(R.id.iv_op3);
            ivOp4 = contentView.findViewById(R.id.iv_op4);
            tvOp1 = contentView.findViewById(R.id.tv_op1);
            tvOp2 = contentView.findViewById(R.id.tv_op2);
            tvOp3 = contentView.findViewById(R.id.tv_op3);
            tvOp4 = contentView.findViewById(R.id.tv_op4);
            //举报
            contentView.findViewById(R.id.ll_jubao).setOnClickListener(view -> {
                SubmitActivity.launch(context);
            });
            //取消
            contentView.findViewById(R.id.btn_cancel).setOnClickListener(view -> shareDialog.dismiss());
            //朋友圈
            contentView.findViewById(R.id.ll_share_weixin_circle).setOnClickListener(view -> {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            });
            //微信
            contentView.findViewById(R.id.ll_share_weixin).setOnClickListener(view -> {
                share(SHARE_MEDIA.WEIXIN);
            });
            //微博
            contentView.findViewById(R.id.ll_share_sina).setOnClickListener(view -> {
                share(SHARE_MEDIA.SINA);
            });
            //QQ
            contentView.findViewById(R.id.ll_share_qq).setOnClickListener(view -> {
                share(SHARE_MEDIA.QQ);
            });
            //QQ空间
            contentView.findViewById(R.id.ll_share_qzone).setOnClickListener(view -> {
                share(SHARE_MEDIA.QZONE);
            });
            //复制链接
            contentView.findViewById(R.id.ll_copy_link).setOnClickListener(view -> {
                // Copies the post's share URL as plain text and confirms with a toast.
                ClipData clip = ClipData.newPlainText("text", explosive.getShareUrl());
                myClipboard.setPrimaryClip(clip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });
            contentView.findViewById(R.id.ll_zanwei).setVisibility(View.GONE);
            //取消
            contentView.findViewById(R.id.btn_cancel).setOnClickListener(view -> shareDialog.dismiss());
            // Forwards with fixed text as type -5. Its reply closes the sheet if it is still
            // showing.
            contentView.findViewById(R.id.ll_forward).setOnClickListener(v -> {
                Map<String, String> map = new HashMap<>();
                map.put("reportId", ID);
                map.put("content", "转发了");
                getP().explosivesForward(-5, map);
            });

            shareDialog.setContentView(contentView);
            shareDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

            //得到mBehavior
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
            contentView.measure(0, 0);
            behavior.setPeekHeight(contentView.getMeasuredHeight());
        }
        // Own posts get edit and delete in the first two slots. The last two slots are made
        // INVISIBLE rather than GONE, so the row keeps its spacing. Other users' posts hide the
        // row entirely.
        if (explosive != null) {
            if (explosive.isMeFlag()) {
                llOp.setVisibility(View.VISIBLE);
                llOp1.setVisibility(View.VISIBLE);
                llOp2.setVisibility(View.VISIBLE);
                llOp3.setVisibility(View.INVISIBLE);
                llOp4.setVisibility(View.INVISIBLE);
                ivOp1.setImageResource(R.mipmap.icon_board_edt);
                tvOp1.setText("编辑");
                ivOp2.setImageResource(R.mipmap.icon_board_delete);
                tvOp2.setText("删除");
                llOp1.setOnClickListener(v -> {
                    shareDialog.dismiss();
                    updateExplosive();
                });
                llOp2.setOnClickListener(v -> {
                    shareDialog.dismiss();
                    deleteExplosive();
                });
            } else {
                llOp.setVisibility(View.GONE);
            }
        }
        shareDialog.show();
    }

    /**
     * 编辑爆料
     */
    public void updateExplosive() {
        // Opens the edit screen with the current post object. The screen refreshes when an UPDATE
        // event comes back over the bus.
        UpdateExplosivesActivity.launch(context, explosive);
    }

    /**
     * Asks for confirmation, then sends type -8 with the post id. On success showData posts DELETE
     * and finishes.
     */
    public void deleteExplosive() {
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("确定要删除该爆料吗？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                    Map<String, String> map = new HashMap<>();
                    map.put("id", explosive.getId());
                    tipDialog = QMUtil.showLoading(context, "请稍后...");
                    getP().deleteExplosives(-8, map);
                }).create(R.style.QMUI_Dialog).show();
    }

    /**
     * Send path. Taps are debounced by TIME_INTERVAL and empty text is rejected. With an image
     * picked, only the -2 upload is sent and the comment waits for its reply. Without one, the
     * checkbox chooses between comment-and-forward (-6, reportId) and a plain comment (-3,
     * composeId). For example, taps at 10000 and 10800 ms drop the second, since 800 is not above
     * 1000, while a tap at 11001 passes.
     */
    private void comment() {
        long nowTime = System.currentTimeMillis();//获取当前时间
        if (nowTime - mLastClickTime <= TIME_INTERVAL) {
            Log.e("hshs", "1111");
            return;
        }
        Log.e("hshs", "2222");
        // The time is recorded before the empty-text check, so a rejected empty tap still blocks
        // another tap within the interval.
        mLastClickTime = nowTime;
        content = edtChat.getText().toString();
        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "请填写评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }
        if (!TextUtils.isEmpty(imgPath)) {
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            getP().uploadImageFile(-2, new File(imgPath));
            return;
        }
        if (checkBox.isChecked()) {
            Map<String, String> map = new HashMap<>();
            map.put("reportId", ID);
            map.put("content", content);
            getP().explosivesForward(-6, map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("composeId", ID);
            map.put("content", content);
            getP().commentExplosives(-3, map);
        }
    }

    /**
     * Opens the gallery for images with the camera allowed, four per row and at most num picks,
     * without compression and with GIFs allowed. The result returns to onActivityResult with
     * request code 1105.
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
                .previewEggs(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .compress(false)
                .isGif(true)
                .forResult(1105);
    }

    @Override
    public PImprove newP() {
        // The presenter gets this activity's context; its replies arrive in showData and
        // showError.
        return new PImprove(context);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onBackKeyClick() {

    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {

    }

    /**
     * Page changes in the emoticon pager move the indicator dots.
     */
    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_explosive_detail;
    }

    /**
     * The adapter supplies the emoticon pages shown in the comment sheet.
     */
    public void setIndicatorAdapter(PageSetAdapter pageSetAdapter) {
        this.mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    //软键盘高度
    public int getSoftKeyboardHeight() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
        int availableHeight = ScreenUtil.getAvailableScreenHeight(context);
        int softHeight = availableHeight - visibleHeight - ScreenUtil.getStatusBarHeight(context);
        Log.e("TAG-di", visibleHeight + "");
        Log.e("TAG-av", availableHeight + "");
        Log.e("TAG-so", softHeight + "");
        if (softHeight != 0) {
            emojiKeyboard.sharedPreferences.edit().putInt("SoftKeyboardHeight", softHeight).apply();
        }
        return softHeight;
    }

    /**
     * Any failed request closes the loading tip and shows the error message, with no
     * request-specific cleanup.
     */
    @Override
    public void showError(int type, NetError error) {
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null) QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Branches each reply on the type it was sent with. Each branch acts only on code 200 and
     * otherwise shows the server message. The loading tip is closed first, for every type.
     */
    @Override
    public void showData(int type, Object object) {
        if (tipDialog != null)
            tipDialog.dismiss();
        // Type -9 closes the screen after a success toast.
        if (type == -9) {//操作
            BaseModel model = (BaseModel) object;
            if (model.getCode() == 200) {
                ToastUtils.showShort("操作成功");
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // After the post is deleted, DELETE is posted with the source name and position this
        // screen was opened with, so the opening screen can find its entry. The screen then
        // closes.
        if (type == -8) {//删除爆料
            BaseModel model = (BaseModel) object;
            if (model.getCode() == 200) {
                ToastUtils.showShort("删除成功");
                ExplosivesEvent event = new ExplosivesEvent(ExplosivesEvent.DELETE);
                event.setSource_position(source_position);
                event.setSource(source);
                BusProvider.getBus().post(event);
                finish();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Removes the row at commentPo and redraws the list.
        if (type == -7) {//删除评论
            BaseModel model = (BaseModel) object;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                adapter.getDataSource().remove(commentPo);
                adapter.notifyDataSetChanged();
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A detail reply stores the post before rendering it, which unlocks the click handlers.
        if (type == -1) {
            ExplosiveResult result = (ExplosiveResult) object;
            if (result.getCode() == 200) {
                explosive = result.getResult();
                initExplosive(result.getResult());
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Comment-and-forward success reloads comments from page 1 instead of inserting a row. The
        // input, image and sheet are cleared only if the sheet is still showing.
        if (type == -6) {//评论并转发接口
            BaseModel model = (BaseModel) object;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                mapComment.put("pageSize", "10");
                mapComment.put("pageNum", "1");
                mapComment.put("composeId", ID);
                getP().explosivesComments(1, mapComment);//详情评论列表接口
                if (dialog != null && dialog.isShowing()) {
                    edtChat.setHint("写评论...");
                    edtChat.setText("");
                    imgPath = "";
                    content = "";
                    llPhoto.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Forward success reloads the first comment page and closes the operation sheet.
        if (type == -5) {//转发
            BaseModel model = (BaseModel) object;
            if (model.getCode() == 200) {
                QMUtil.showMsg(context, "转发成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                mapComment.put("pageSize", "10");
                mapComment.put("pageNum", "1");
                mapComment.put("composeId", ID);
                getP().articleCommentList(1, mapComment);
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A like reply carries the whole post and is rendered just like a detail reply.
        if (type == -4) {//点赞
            ExplosiveResult result = (ExplosiveResult) object;
            if (result.getCode() == 200) {
                explosive = result.getResult();
                initExplosive(result.getResult());
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // A successful upload continues the pending send, using the same checkbox choice as
        // comment() and adding the image field. content still holds the text captured before the
        // upload.
        if (type == -2) {//评论时图片上传
            FileImage data = (FileImage) object;
            if (data.getCode() == 200) {
                // The upload result is sent on as a JSON string without HTML escaping.
                String image = new GsonBuilder().disableHtmlEscaping().create().toJson(data.getResult());
                if (checkBox.isChecked()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("reportId", ID);
                    map.put("content", content);
                    map.put("image", image);
                    getP().explosivesForward(-6, map);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("image", image);
                    map.put("composeId", ID);
                    map.put("content", content);
                    getP().commentExplosives(-3, map);
                }
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // The new comment is inserted at the top, and the input, sheet and picked image are
        // cleared. The empty notice and count heading follow the list size, and the list is
        // scrolled so it starts at the top of the view.
        if (type == -3) {//评论
            CommentResult result = (CommentResult) object;
            if (result.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                adapter.getDataSource().add(0, result.getResult());
                getAdapter().notifyDataSetChanged();
                edtChat.setText("");
                dialog.dismiss();
                llPhoto.setVisibility(View.GONE);
                imgPath = "";
                content = "";
                if (getAdapter().getDataSource().size() > 0) {
                    llNoComment.setVisibility(View.GONE);
                    tvCommentNum.setVisibility(View.VISIBLE);
                } else {
                    llNoComment.setVisibility(View.VISIBLE);
                    tvCommentNum.setVisibility(View.GONE);
                }
                mCoordinatorLayout.scrollBottomViewToTop();
            } else {
                QMUtil.showMsg(context, result.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // setPage receives the page and total page count so the list can stop offering load-more
        // on the last page. checkLayout re-measures after the rows change.
        if (object instanceof CommentList) {
            CommentList data = (CommentList) object;
            if (data.getCode() == 200) {
                if (type == 1) {
                    getAdapter().setData(data.getResult().getList());
                } else {
                    getAdapter().addData(data.getResult().getList());
                }
                recyclerView.setPage(type, data.getResult().getPagination().getTotalPage());
                if (getAdapter().getDataSource().size() > 0) {
                    llNoComment.setVisibility(View.GONE);
                    tvCommentNum.setVisibility(View.VISIBLE);
                } else {
                    llNoComment.setVisibility(View.VISIBLE);
                    tvCommentNum.setVisibility(View.GONE);
                }
                mCoordinatorLayout.checkLayout();
            } else {
                QMUtil.showMsg(context, data.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Creates a badge showing count on the target view, with zero offset and 8 dp text.
     */
    private Badge addBadge(View target, int count) {
        Badge badge = new QBadgeView(this)
                //设置Badge要显示的数字
                .setBadgeNumber(count)
                //绑定Badge到哪个View身上
                .bindTarget(target)
                //设置Badge位置偏移量
                .setGravityOffset(0f, 0f, true)
                //设置文本大小，单位为dp
                .setBadgeTextSize(8, true);
        return badge;
    }

    /**
     * The delete key removes through SimpleCommonUtils and big-image clicks do nothing. Emoji or
     * emoticon text is inserted at the cursor, and null or empty content is ignored.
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
                    // Inserting at the selection start places the emoticon where the cursor is
                    // instead of at the end.
                    int index = edtChat.getSelectionStart();
                    Editable editable = edtChat.getText();
                    editable.insert(index, content);
                }

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops bus delivery before the activity is torn down.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 1105 matches the request code used in selectImage. Only one image can be picked, and if
     * several come back, the last path wins. The path is kept until the thumbnail is deleted or a
     * successful comment clears it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1105:// 图片选择结果回调
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : images) {
                        // Each returned file is loaded into the thumbnail with Picasso.
                        llPhoto.setVisibility(View.VISIBLE);
                        Picasso.get()
                                .load(new File(media.getPath()))
                                .into(ivPhotoThumb);
                        imgPath = media.getPath();
                    }
                }
                break;
        }
    }
}
