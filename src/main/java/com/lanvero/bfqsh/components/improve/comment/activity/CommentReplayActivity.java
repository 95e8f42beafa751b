/*
 * Shows one root comment with its paged list of replies, and lets the user reply, attach one
 * image, insert emoticons and delete replies. Each server call goes through the presenter with an
 * action code, and showData routes every response by that code: -1 is the root detail, positive
 * numbers are reply-list pages, -2 is an image upload, -3 is a posted reply and -4 is a delete.
 * The composeType from the launch bundle picks the dynamic, article or explosives endpoint for
 * every write. The bottom-sheet composer is built lazily on first use and then reused, and its
 * state lives in fields shared with the network callbacks.
 */
package com.lanvero.bfqsh.components.improve.comment.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.circle.activity.WebExplorerActivity;
import com.lanvero.bfqsh.components.improve.comment.adapter.CommentReplayAdapter;
import com.lanvero.bfqsh.components.improve.model.CommentBody;
import com.lanvero.bfqsh.components.improve.model.CommentReplyList;
import com.lanvero.bfqsh.components.improve.model.CommentResult;
import com.lanvero.bfqsh.components.improve.model.FileImage;
import com.lanvero.bfqsh.components.improve.model.ReplayBody;
import com.lanvero.bfqsh.components.improve.model.ReplyResult;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ScreenUtil;
import com.lanvero.bfqsh.utils.SoftKeyBoardListener;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.emoji.EmojiKeyboard;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import com.lanvero.bfqsh.widget.emoji.SimpleCommonUtils;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;
import com.sj.emoji.EmojiBean;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;

/**
 * The activity serves as the view of the PImprove presenter, as the page listener of the emoticon
 * pager and as the back-key listener of the emoticon edit text.
 */
public class CommentReplayActivity extends XActivity<PImprove> implements IntfImproveV, EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsEditText.OnBackKeyClickListener {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.detail_page_do_comment)
    TextView tvDoComment;

    /**
     * Created lazily by getAdapter, so initAdapter and showData always work on the same instance.
     */
    CommentReplayAdapter adapter;
    /**
     * Query map shared by the first load and every load-more; only pageNum changes between pages.
     */
    Map<String, String> mapReplay = new HashMap<>();

    private View head;
    private QMUIRadiusImageView ivHead;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvPosition;
    private QMUIQQFaceView tvContent;

    private QMUITipDialog tipDialog;

    /**
     * Takes 1, 2 or 3 to choose the endpoint family; any other value makes the reply and delete
     * helpers send no request.
     */
    private int composeType;
    /**
     * Id of the root comment. It is used for the detail request, the reply-list filter and replies
     * aimed at the root.
     */
    private String commentId;

    private boolean isAdminFlag;
    /**
     * Stays null until the -1 detail response succeeds. The composer needs the author's nickname
     * from it, so every entry point checks it first.
     */
    private CommentBody commentBody;

    /**
     * The caller's bundle travels under the key "bundle", which initData reads back.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Router.newIntent(activity).to(CommentReplayActivity.class).putBundle("bundle", bundle).launch();
    }

    @OnClick({R.id.rl_back,R.id.detail_page_do_comment})
    public void click(View v) {
        switch (v.getId()) {

            case R.id.rl_back:
                finish();
                break;
            case R.id.detail_page_do_comment:
                //回复
                if(commentBody==null){
                    return;
                }
                showCommentDialog();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_replay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Placeholder title, replaced by a count once a page of replies comes back.
        tvTitle.setText("暂无回复");
        Bundle bundle = getIntent().getBundleExtra("bundle");

        // composeType defaults to 1, which selects the dynamic endpoints when the caller omits it.
        composeType = bundle.getInt("composeType", 1);
        commentId = bundle.getString("commentId");
        isAdminFlag = bundle.getBoolean("isAdminFlag", false);
        // The adapter and header must exist before the two requests below, because their responses
        // write into them.
        initAdapter();

        //加载评论根详情
        Map<String, String> map = new HashMap<>();
        map.put("id", commentId);
        // Action -1 marks the root-detail response in showData.
        getP().commentDetial(-1, map);
        //加载评论列表
        mapReplay.put("pageSize", "10");
        mapReplay.put("pageNum", "1");
        mapReplay.put("commentId", commentId);
        // The page number doubles as the action code, so page 1 replaces the list. Page codes are
        // positive and never clash with the negative codes.
        getP().commentReplayList(1, mapReplay);

    }

    private void initAdapter() {
        // The header is inflated without a parent and added later as a RecyclerView header, so it
        // scrolls with the replies.
        head = LayoutInflater.from(context).inflate(R.layout.layout_comment_replay_head, null, false);
        ivHead = head.findViewById(R.id.iv_head);

        tvName = head.findViewById(R.id.tv_name);
        tvTime = head.findViewById(R.id.tv_time);
        tvPosition = head.findViewById(R.id.tv_position);
        tvContent = head.findViewById(R.id.tv_content);
        // The face compiler lets the header text render emoticon codes as images.
        tvContent.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        tvContent.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        // Pull-to-refresh is off, so only load-more fetches further pages.
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {
                // The list widget supplies the next page number; it is written into the shared map
                // and passed as the action, so showData appends that page.
                mapReplay.put("pageNum", page + "");
                getP().commentReplayList(page, mapReplay);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().noDivider();
        contentLayout.getRecyclerView().addHeaderView(head);
    }

    /**
     * Builds the adapter once and wires row taps to the reply composer and the delete button to a
     * confirm dialog.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CommentReplayAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ReplayBody, CommentReplayAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ReplayBody model, int tag, CommentReplayAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    if (commentBody == null) {
                        return;
                    }
                    //回复
                    isComment = false;
                    replyId = model.getId();
                    showCommentDialog();
                    // On the first tap the composer has just been built with the root author's
                    // hint, and this overrides it with the tapped reply's author.
                    if (edtChat != null) {
                        edtChat.setHint("回复 " + model.getUser().getNickname() + "：");
                    }
                    tvDoComment.setText("回复 " + model.getUser().getNickname() + "：");
                }
            });
            adapter.setOnDeleteListener((position, model) -> {
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("确定要删除该评论吗？")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction("确定", (dialog, index) -> {
                            dialog.dismiss();
                            // The row position is kept so the -4 success branch knows which item
                            // to remove from the adapter.
                            replyPo = position;
                            delete(model);
                        })
                        .create(R.style.QMUI_Dialog).show();
            });
        }

        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    @Override
    public void showError(int errno, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int action, Object bean) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (bean instanceof CommentReplyList) {
            //评论回复列表
            CommentReplyList commentReplyList = (CommentReplyList) bean;
            // action is the page number here. Page 1 replaces the data and later pages append, and
            // setPage uses it with totalPage to decide whether load-more continues.
            if (action == 1) {
                getAdapter().setData(commentReplyList.getResult().getList());
            } else {
                getAdapter().addData(commentReplyList.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(action, commentReplyList.getResult().getPagination().getTotalPage());

            // The title counts loaded replies, not the server total. After one page of 10 replies
            // it reads 10 even if more pages exist.
            if (adapter.getDataSource().size() > 0) {
                tvTitle.setText(adapter.getDataSource().size() + "条回复");
            } else {
                tvTitle.setText("暂无回复");
            }
        }

        if (action == -3) {
            //回复结果
            ReplyResult replyResult = (ReplyResult) bean;
            if (replyResult.getCode() == 200) {
                QMUtil.showMsg(context, "评论成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // The new reply is placed at the top rather than re-fetching the list, and the
                // view scrolls there.
                getAdapter().addElement(0, replyResult.getResult());
                contentLayout.getRecyclerView().scrollToPosition(0);
                // Clearing imgPath and content stops the next send from re-uploading the old image
                // or reusing old text.
                imgPath = "";
                content = "";
                edtChat.setText("");
                llPhoto.setVisibility(View.GONE);

                if (adapter.getDataSource().size() > 0) {
                    tvTitle.setText(adapter.getDataSource().size() + "条回复");
                } else {
                    tvTitle.setText("暂无回复");
                }
            } else {
                QMUtil.showMsg(context, replyResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        // Second half of an image send: comment() uploaded the file first, and the reply request
        // goes out only now, with the uploaded image attached.
        if (action == -2) {
            //评论/回复 图片上传结果
            FileImage fileImage = (FileImage) bean;
            if (fileImage.getCode() == 200) {
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                // The image object is serialized without HTML escaping before it is sent as the
                // "image" field.
                String json = gson.toJson(fileImage.getResult());
                // isComment and content are read at response time, so they still hold the values
                // from when Send was tapped.
                if (isComment) {
                    Map<String, String> map = new HashMap<>();
                    map.put("content", content);
                    map.put("commentId", commentId);
                    map.put("image", json);
                    // The same composeType dispatch as in comment(), but no new loading dialog is
                    // opened because the upload dialog was just dismissed.
                    if (composeType == 1) {
                        getP().replyDynamicComment(-3, map);
                    }

                    if (composeType == 2) {
                        getP().replyArticleComment(-3, map);
                    }

                    if (composeType == 3) {
                        getP().replyExplosivesComment(-3, map);
                    }

                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("content", content);
                    map.put("replyId", replyId);
                    map.put("image", json);
                    if (composeType == 1) {
                        getP().replyDynamicReply(-3, map);
                    }

                    if (composeType == 2) {
                        getP().replyArticleReply(-3, map);
                    }

                    if (composeType == 3) {
                        getP().replyExplosivesReply(-3, map);
                    }
                }
            } else {
                QMUtil.showMsg(context, fileImage.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (action == -1) {
            //评论根详情
            CommentResult commentResult = (CommentResult) bean;
            // A non-200 code leaves commentBody null, so the reply button and row taps stay inert.
            if (commentResult.getCode() == 200) {
                commentBody = commentResult.getResult();
                initCommentHead(commentBody);
            } else {
                QMUtil.showMsg(context, commentResult.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

        if (action == -4) {
            //删除结果
            BaseModel baseModel = (BaseModel) bean;
            if (baseModel.getCode() == 200) {
                QMUtil.showMsg(context, "删除成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
                // replyPo is the adapter position captured in the confirm dialog; the list is
                // redrawn from the updated data source.
                adapter.getDataSource().remove(replyPo);
                adapter.notifyDataSetChanged();
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    /**
     * Fills the header views from the root comment and makes the header itself a reply-to-root
     * target.
     */
    private void initCommentHead(CommentBody commentBody) {
        // The avatar is loaded at 300x300 with all disk caching and no fade.
        Glide.with(context).load(commentBody.getUser().getAvatar()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(ivHead);
        tvName.setText(commentBody.getUser().getNickname());

        if (!TextUtils.isEmpty(commentBody.getUser().getCircleCompany())) {
            tvPosition.setVisibility(View.VISIBLE);
            // The position line appears only when a company is present; an empty position shows
            // the company alone.
            tvPosition.setText(TextUtils.isEmpty(commentBody.getUser().getCirclePosition()) ? commentBody.getUser().getCircleCompany() : commentBody.getUser().getCircleCompany() + "·" + commentBody.getUser().getCirclePosition());
        } else {
            tvPosition.setVisibility(View.GONE);
        }
        tvTime.setText(TimeUtil.getTimeFormatText(commentBody.getCreateTime()));

        String content = commentBody.getContent();

        SpannableStringBuilder style = new SpannableStringBuilder(content);

        // With an attached image the text gets a prefix, and the link text inside it becomes a
        // touchable span that opens the image gallery at index 0.
        if (!ObjectUtil.isEmpty(commentBody.getImageInfo())) {
            content = "[icon] 查看图片 " + commentBody.getContent();
            style = new SpannableStringBuilder(content);
            style.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                            ContextCompat.getColor(context, R.color.color_location),
                            -1, -1) {
                        @Override
                        public void onSpanClick(View widget) {
                            ImageGalleryActivity.show(context, commentBody.getImageInfo().getSource(), 0);
                        }
                    },
                    content.indexOf("查看图片"), content.indexOf("查看图片") + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // URLs are searched in the same string that built style, so match offsets line up with the
        // span positions, including after the image prefix.
        final Matcher m = Patterns.WEB_URL.matcher(content);
        while (m.find()) {
            final String group = m.group();

            // Each URL match becomes its own span that opens the in-app browser with that URL and
            // an empty title.
            style.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                            ContextCompat.getColor(context, R.color.color_location),
                            -1, -1) {
                        @Override
                        public void onSpanClick(View widget) {
                            Bundle bundle = new Bundle();
                            bundle.putString("EXTRA_URL", group);
                            bundle.putString("EXTRA_TITLE", "");
                            WebExplorerActivity.launch(context, bundle);
                        }
                    },
                    m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The compiler and line spacing set in initAdapter are set again before the text is
        // applied.
        tvContent.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        tvContent.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));

        tvContent.setText(style);

        // The bottom button names the root author until a row tap retargets it.
        tvDoComment.setText("回复 " + commentBody.getUser().getNickname() + "：");

        // Tapping the header resets the target to the root comment; isComment true sends commentId
        // instead of replyId.
        head.setOnClickListener(v -> {
            //回复
            isComment = true;
            replyId = commentBody.getId();
            showCommentDialog();
            if (edtChat != null) {
                edtChat.setHint("回复 " + commentBody.getUser().getNickname() + "：");
            }
            tvDoComment.setText("回复 " + commentBody.getUser().getNickname() + "：");
        });
    }

    /**
     * Time of the last accepted Send tap, used with TIME_INTERVAL to drop double taps.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;

    /**
     * Text captured at Send time. It is kept in a field because the image-upload path posts it
     * later from showData.
     */
    private String content;

    /**
     * true sends a reply to the root comment; false replies to the reply whose id is in replyId.
     */
    private boolean isComment = true; // 评论还是回复
    private String replyId;
    /**
     * Adapter position of the reply waiting for delete confirmation from the server.
     */
    private int replyPo;

    /**
     * Local path or content URI of the picked image; empty or null means no image is attached.
     */
    private String imgPath;

    /**
     * Send handler: debounces taps, checks for text, then either uploads the image first or posts
     * the reply at once. The user argument is not read.
     */
    private void comment(User user) {
        long nowTime = System.currentTimeMillis();
        // Taps within 1000 ms are dropped. With the last tap at 5000, a tap at 5800 returns here,
        // while one at 6100 passes.
        if (nowTime - mLastClickTime <= TIME_INTERVAL) {
            Log.e("hshs", "1111");
            return;
        }
        Log.e("hshs", "2222");
        // The time is stored before the empty-text check, so a tap with no text also starts a new
        // 1000 ms window.
        mLastClickTime = nowTime;

        content = edtChat.getText().toString();
        if (TextUtils.isEmpty(content)) {
            QMUtil.showMsg(context, "请填写评论内容", QMUITipDialog.Builder.ICON_TYPE_INFO);
            return;
        }

        // With an image the reply is not sent here: the upload result (action -2) in showData
        // sends it with the image JSON.
        if (!TextUtils.isEmpty(imgPath)) {
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            // On Android Q and later the picked path is passed as a string for URI-based upload;
            // older versions upload a File.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFileQ(-2, imgPath);
            } else {
                getP().uploadImageFile(-2, new File(imgPath));
            }
            return;
        }

        if (isComment) {
            //评论
            Map<String, String> map = new HashMap<>();
            map.put("content", content);
            map.put("commentId", commentId);
            // Only the branch matching composeType opens a loading dialog and posts; its result
            // comes back as action -3.
            if (composeType == 1) {
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().replyDynamicComment(-3, map);
            }

            if (composeType == 2) {
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().replyArticleComment(-3, map);
            }

            if (composeType == 3) {
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().replyExplosivesComment(-3, map);
            }
        } else {
            //回复评论
            Map<String, String> map = new HashMap<>();
            map.put("content", content);
            map.put("replyId", replyId);
            if (composeType == 1) {
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().replyDynamicReply(-3, map);
            }

            if (composeType == 2) {
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().replyArticleReply(-3, map);
            }

            if (composeType == 3) {
                tipDialog = QMUtil.showLoading(context, "请稍后...");
                getP().replyExplosivesReply(-3, map);
            }
        }
    }


    /**
     * Sends a delete for one reply to the endpoint chosen by composeType; the result arrives as
     * action -4.
     */
    public void delete(ReplayBody model) {
        Map<String, String> map = new HashMap<>();
        map.put("id", model.getId());
        if (composeType == 1) {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
            getP().dynamicCommentReplyDelete(-4, map);
        }

        if (composeType == 2) {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
            getP().articleReplyDelete(-4, map);
        }

        if (composeType == 3) {
            tipDialog = QMUtil.showLoading(context, "请稍后...");
            getP().explosivesReplyDelete(-4, map);
        }
    }

    private ImageView mBtnFace;
    private ImageView mBtnImg;
    private EmoticonsFuncView mEmoticonsFuncView;
    private EmoticonsIndicatorView mEmoticonsIndicatorView;
    private EmoticonsEditText edtChat;
    private RelativeLayout llEmoji;
    private LinearLayout llPhoto;
    private ImageView ivPhotoDelete;
    private ImageView ivPhotoThumb;
    private BottomSheetDialog dialog;
    private TextView btnSend;
    private EmojiKeyboard emojiKeyboard;

    /**
     * Opens the reply composer once the user is logged in and passes the circle permission check;
     * otherwise it returns silently.
     */
    private void showCommentDialog() {
        if (!AccountManager.getInstance().isLogin(context)) {
            return;
        }

        //校验登录及圈子永久黑名单限制
        boolean b = AccountManager.getInstance().checkCircleNormalPermission(context,
                AccountManager.getInstance().getCircleInfo().isHasVipSystemFlag(),
                AccountManager.getInstance().getCircleInfo().isVipFlag(),
                AccountManager.getInstance().getCircleInfo().isBlackFlag(),
                AccountManager.getInstance().getCircleInfo().isUserVerifyFlag(),
                AccountManager.getInstance().getCircleInfo().isNeedWorkFlag());
        // A failed permission check stops the composer from opening.
        if (!b) {
            return;
        }

        // The dialog and its views are built once; later calls only show it again, so text and an
        // attached image persist between openings.
        if (dialog == null) {
            dialog = new BottomSheetDialog(this, R.style.BottomSheetEdit);
            View commentView = LayoutInflater.from(this).inflate(R.layout.layout_comment_dialog, null);
            llEmoji = commentView.findViewById(R.id.ll_emoji);
            mBtnFace = (ImageView) commentView.findViewById(R.id.btn_face);
            edtChat = (EmoticonsEditText) commentView.findViewById(R.id.et_chat);
            llPhoto = (LinearLayout) commentView.findViewById(R.id.ll_photo);
            btnSend = commentView.findViewById(R.id.btn_send);
            ivPhotoThumb = (ImageView) commentView.findViewById(R.id.iv_photo_thumb);
            ivPhotoDelete = (ImageView) commentView.findViewById(R.id.iv_photo_delete);
            mBtnImg = (ImageView) commentView.findViewById(R.id.btn_img);

            LinearLayout llBlank = commentView.findViewById(R.id.ll_blank);
            mEmoticonsFuncView = (EmoticonsFuncView) commentView.findViewById(R.id.view_epv);
            mEmoticonsIndicatorView = (EmoticonsIndicatorView) commentView.findViewById(R.id.view_eiv);
            mEmoticonsFuncView.setOnIndicatorListener(this);
            SimpleCommonUtils.initEmoticonsEditText(edtChat);
            // The emoticon pager must be found before its adapter is set, so this call stays after
            // the findViewById lines.
            setIndicatorAdapter(SimpleCommonUtils.getCommonAdapter(context, emoticonClickListener));
            edtChat.setOnBackKeyClickListener(this);
            // Default hint naming the root author; commentBody is non-null here because every
            // caller checks it first.
            edtChat.setHint("回复 " + commentBody.getUser().getNickname() + "：");

            // Created here so getSoftKeyboardHeight, called after every show, can save through its
            // preferences.
            emojiKeyboard = new EmojiKeyboard(this, edtChat, llEmoji, mBtnFace, llBlank);
            emojiKeyboard.setEmoticonPanelVisibilityChangeListener(new EmojiKeyboard.OnEmojiPanelVisibilityChangeListener() {
                @Override
                public void onShowEmojiPanel() {
                }

                @Override
                public void onHideEmojiPanel() {
                }
            });

            SoftKeyBoardListener.setListener(context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    //键盘显示高度
                    Log.e("open", "keybord" + height);
                }

                @Override
                public void keyBoardHide(int height) {
                    //键盘关闭隐藏高度
                    Log.e("open1", "close" + height);
                }
            });

            mBtnImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectImage(1);
                }
            });

            // Removing the thumbnail also clears imgPath, so the next send posts text only.
            ivPhotoDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llPhoto.setVisibility(View.GONE);
                    imgPath = "";
                }
            });

            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comment(commentBody.getUser());
                }
            });

            dialog.setContentView(commentView);
            // The behavior belongs to the sheet container, which is the parent of the content view
            // once setContentView has run.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) commentView.getParent());
            behavior.setHideable(true);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_DRAGGING://拖动时保持完全展开
                            // Any drag is turned back to fully expanded, so the sheet cannot be
                            // dragged part-way or dismissed by dragging.
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }

        dialog.show();
        // The dim is cleared after show() because the window and its attributes are only usable
        // once shown.
        dialog.getWindow().setDimAmount(0F);

        // The emoji panel is sized to the measured keyboard height, so switching between keyboard
        // and emoji panel keeps the composer in place.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getSoftKeyboardHeight());
        llEmoji.setLayoutParams(layoutParams);
    }

    /**
     * Estimates the keyboard height from the visible window frame. With an available height of
     * 2000 px, a visible frame of 1200 px and an 80 px status bar, the result is 720.
     */
    public int getSoftKeyboardHeight() {
        Rect r = new Rect();
        //获取view(设置了fitsSystemWindows属性)可视空间区域的大小，单位是px
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        int heightDifference = r.bottom - r.top;
        //可用屏幕的高度
        int availableScreenHeight = ScreenUtil.getAvailableScreenHeight(context);
        int softKeyboardHeight = availableScreenHeight - heightDifference - ScreenUtil.getStatusBarHeight(context);

        Log.e("TAG-di", heightDifference + "");
        Log.e("TAG-av", availableScreenHeight + "");
        Log.e("TAG-so", softKeyboardHeight + "");

        // A zero result is not stored, so a measurement taken while the keyboard is closed keeps
        // any earlier saved height.
        if (softKeyboardHeight != 0) {
            emojiKeyboard.sharedPreferences.edit().putInt("SoftKeyboardHeight", softKeyboardHeight).apply();

        }

        return softKeyboardHeight;
    }

    @Override
    public void onBackKeyClick() {

    }

    /**
     * Handles taps on the emoticon panel: delete removes text from the edit field, big-image items
     * do nothing, and other items insert their text at the cursor.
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
                    // Emoji and emoticon entities carry their text in different fields; any other
                    // type leaves content null and inserts nothing.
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
                    Editable editable = edtChat.getText();
                    // The text is inserted at the cursor, not appended, so editing inside the text
                    // works.
                    editable.insert(index, content);
                }
            }
        }
    };

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {

    }

    /**
     * Page changes of the emoticon pager are forwarded so the indicator dots follow the visible
     * page.
     */
    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
    }

    /**
     * mEmoticonsFuncView exists only after the composer is built, so this is called from inside
     * the build block.
     */
    public void setIndicatorAdapter(PageSetAdapter pageSetAdapter) {
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    /**
     * Opens the gallery with camera, GIFs allowed and no compression; the result comes back under
     * request code 1105 in onActivityResult.
     */
    private void selectImage(int selectImageLimit) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(selectImageLimit)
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片
        if (requestCode == 1105 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The limit is one image, but if more came back the last one would set imgPath and the
            // thumbnail.
            for (LocalMedia localMedia : selectList) {
                llPhoto.setVisibility(View.VISIBLE);
                imgPath = localMedia.getPath();
                // On Android Q and later the path is read as a URI, otherwise as a file, as in the
                // upload branch of comment().
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    Picasso.get().load(Uri.parse(imgPath)).into(ivPhotoThumb);
                } else {
                    Picasso.get().load(new File(imgPath)).into(ivPhotoThumb);
                }
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
