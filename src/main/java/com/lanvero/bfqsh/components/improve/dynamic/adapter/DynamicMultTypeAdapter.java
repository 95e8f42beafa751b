/*
 * Renders a feed of DynamicMultiple posts in a RecyclerView with eleven row layouts: five for
 * plain posts and six for forwards. getItemViewType turns the model's type codes, and for forwards
 * the forwarded kind, into view-type constants. onCreateViewHolder inflates the matching layout
 * into a holder whose views KnifeKit binds. onBindViewHolder recomputes the type and passes the
 * holder to one bindData2* method. Each binder fills the author header, follow and chat buttons,
 * link-spanned text, counters and like icon, then its own body. User actions leave through
 * listener fields the host sets, and copy actions read the clipboard manager that every bind
 * refreshes.
 */
package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import cn.droidlover.xrecyclerview.RecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.article.adapter.ArticleAdapter;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForward;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForwardBody;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.explosives.activity.ExplosivesDetailActivity;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.graphics.Color;
import android.text.Spanned;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.VideoPreviewActivity;
import com.lanvero.bfqsh.components.home.model.PhotoInfo;
import com.lanvero.bfqsh.widget.MultiImageView;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;
import java.util.ArrayList;
import java.util.List;
import android.content.DialogInterface;
import com.lanvero.bfqsh.utils.YUtils;
import java.net.MalformedURLException;
import java.net.URL;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Extends RecyclerAdapter from xrecyclerview, from which the binders inherit data, context and
 * getRecItemClick. Using RecyclerView.ViewHolder as the holder type lets one adapter return eleven
 * unrelated holder classes and cast them back in onBindViewHolder.
 */
public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {

    /**
     * Callback for the options icon (ivNoIntres) of every row. It receives the position captured
     * at bind time, the item and the tapped icon view.
     */
    public interface OnOptionsClickListener {
        void onOption(int position, DynamicMultiple item, View view);
    }

    public interface OnArticleClickListener {
        void onArticleClick(int position, ArticleItem item);
    }

    /**
     * Fired when the forward block (llForwardDynamic) of a forwarded text, image, video or link
     * row is tapped. The binders clear that listener when the forwarded post is deleted.
     */
    public interface OnForwardDynamicClickListener {
        void onForwardDynamicClick(int position, DynamicMultiple item);
    }

    public interface OnDynamicCircleClickListener {
        void onDynamicCircleClick(int position, CircleItem item);
    }

    /**
     * Fired from the like area of every row. The adapter never changes isZanFlag or likeCount
     * itself; it only draws them, so the host must update the item and rebind it to show a new
     * state.
     */
    public interface OnPriseClickListener {
        void onPrise(int position, DynamicMultiple item);
    }

    /**
     * View-type codes. For plain posts each code equals item.getType() (0 to 3 and 5), so
     * getItemViewType can return them one to one.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_NIEPIC = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_LINK = 3;
    public static final int TYPE_ARTICLE = 5;
    /**
     * 4 is the model's forward type. getItemViewType never returns it, because a forward always
     * resolves to one of the codes below or falls back to TYPE_TEXT.
     */
    public static final int TYPE_FORWARD = 4;
    /**
     * Forward codes: 40 to 43 are 40 plus the forwarded body's type, 45 is a forwarded article and
     * 456 a forwarded report. All eleven returned codes are case labels of one switch, so a new
     * code must differ from every existing one.
     */
    public static final int TYPE_FORWARD_TEXT = 40;
    public static final int TYPE_FORWARD_NIEPIC = 41;
    public static final int TYPE_FORWARD_VIDEO = 42;
    public static final int TYPE_FORWARD_LINK = 43;
    public static final int TYPE_FORWARD_ARTICLE = 45;
    public static final int TYPE_FORWARD_EXPLOSIVE = 456;

    /**
     * Defaults to true and is read by every binder when it sets the options icon's visibility.
     */
    private boolean isShowOption = true;
    private boolean isCircleRequest;

    /**
     * One clipboard manager shared by all rows. Every bind reassigns it from CLIPBOARD_SERVICE.
     * The copy handlers use whatever value it holds when a copy item is chosen, and
     * DynamicMultTypeAdapterClosure26 reads it through its adapter reference.
     */
    ClipboardManager myClipboard;

    /**
     * Follow and unfollow callbacks, typed with the listener interfaces declared in
     * DynamicMultTypeSpAdapter. The tvFocus handlers call them directly, so both must be set
     * before a follow button can be tapped.
     */
    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    private OnArticleClickListener onArticleClickListener;
    /**
     * Forward-block callback used by the forwarded text, image, video and link binders.
     */
    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    /**
     * Like and options callbacks. Every row type calls them directly from its click handlers, so
     * the host sets them before the list is shown.
     */
    private OnPriseClickListener onPriseClickListener;
    private OnOptionsClickListener onOptionsClickListener;

    private ArticleAdapter.OnCircleClickListener onCircleClickListener;

    /**
     * Hands the context to RecyclerAdapter. Every launch in the binders casts the inherited
     * context to Activity, so the adapter must be created with an Activity.
     */
    public DynamicMultTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Takes effect at the next bind only. No notify call is made, so rows already on screen keep
     * their icon until they are rebound.
     */
    public void setShowOption(boolean showOption) {
        isShowOption = showOption;
    }

    /**
     * Stores the flag and calls notifyDataSetChanged, which makes RecyclerView rebind every row.
     */
    public void setCircleRequest(boolean circleRequest) {
        isCircleRequest = circleRequest;
        notifyDataSetChanged();
    }

    /**
     * Maps item.getType() directly for plain posts. For type 4 it reads the forward: composeType 1
     * gives 40 plus the forwarded body's type, composeType 2 gives 45 and composeType 3 gives 456.
     * Example: type 4, composeType 1 and body type 2 return TYPE_FORWARD_VIDEO (42). Type 4 with
     * composeType 3 returns TYPE_FORWARD_EXPLOSIVE (456).
     */
    @Override
    public int getItemViewType(int position) {
        DynamicMultiple item = data.get(position);
        if (item.getType() == 0)
            return TYPE_TEXT;
        if (item.getType() == 1)
            return TYPE_NIEPIC;
        if (item.getType() == 2)
            return TYPE_VIDEO;
        if (item.getType() == 3)
            return TYPE_LINK;
        if (item.getType() == 5)
            return TYPE_ARTICLE;
        if (item.getType() == 4) {
            // A type 4 item is read without null checks. It needs a forward object, and with
            // composeType 1 it also needs a forwarded body.
            DynamicForward forward = item.getTrUserForward();
            int type = forward.getComposeType();
            if (type == 1) {
                DynamicForwardBody body = forward.getComposeTrends();
                if (body.getType() == 0)
                    return TYPE_FORWARD_TEXT;
                if (body.getType() == 1)
                    return TYPE_FORWARD_NIEPIC;
                if (body.getType() == 2)
                    return TYPE_FORWARD_VIDEO;
                if (body.getType() == 3)
                    return TYPE_FORWARD_LINK;
            }
            if (type == 2)
                return TYPE_FORWARD_ARTICLE;
            if (type == 3)
                return TYPE_FORWARD_EXPLOSIVE;
        }
        // Unknown combinations come here, such as type 7 or a composeType 1 body of type 5.
        // onCreateViewHolder and onBindViewHolder both default to the text holder as well, so such
        // items still render with the text layout.
        return TYPE_TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TEXT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_text, parent, false);
            return new HolderText(view);
        } else if (viewType == TYPE_NIEPIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_niepic, parent, false);
            return new HolderNiepic(view);
        } else if (viewType == TYPE_VIDEO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_video, parent, false);
            return new HolderVideo(view);
        } else if (viewType == TYPE_LINK) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_link, parent, false);
            return new HolderLink(view);
        } else if (viewType == TYPE_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_article, parent, false);
            return new HolderArticle(view);
        } else if (viewType == TYPE_FORWARD_TEXT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_text, parent, false);
            return new HolderForwardText(view);
        } else if (viewType == TYPE_FORWARD_NIEPIC) {
            // HolderForwardNiepic likewise inflates its forward image stub once, when it is
            // constructed.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_niepic, parent, false);
            return new HolderForwardNiepic(view);
        } else if (viewType == TYPE_FORWARD_VIDEO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_video, parent, false);
            return new HolderForwardVideo(view);
        } else if (viewType == TYPE_FORWARD_LINK) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_link, parent, false);
            return new HolderForwardLink(view);
        } else if (viewType == TYPE_FORWARD_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_article, parent, false);
            return new HolderForwardArticle(view);
        } else if (viewType == TYPE_FORWARD_EXPLOSIVE) {
            // 456 inflates the forwarded-report layout that bindData2ForwardHolderExplosive fills.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_explosive, parent, false);
            return new HolderForwardExplosive(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_text, parent, false);
            return new HolderText(view);
        }
    }

    /**
     * Looks the type up again from the item rather than from the holder. Each cast assumes the
     * item still resolves to the type it had when onCreateViewHolder built this holder. A
     * different holder class would fail the cast with a ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DynamicMultiple item = data.get(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_TEXT:
                bindData2TextHolder((HolderText) holder, position, item);
                break;
            case TYPE_NIEPIC:
                bindData2NiepicHolder((HolderNiepic) holder, position, item);
                break;
            case TYPE_VIDEO:
                bindData2VideoHolder((HolderVideo) holder, position, item);
                break;
            case TYPE_LINK:
                bindData2LinkHolder((HolderLink) holder, position, item);
                break;
            case TYPE_ARTICLE:
                bindData2ArticleHolder((HolderArticle) holder, position, item);
                break;
            case TYPE_FORWARD_TEXT:
                bindData2ForwardHolderText((HolderForwardText) holder, position, item);
                break;
            case TYPE_FORWARD_NIEPIC:
                bindData2ForwardHolderNiepic((HolderForwardNiepic) holder, position, item);
                break;
            case TYPE_FORWARD_VIDEO:
                bindData2ForwardHolderVideo((HolderForwardVideo) holder, position, item);
                break;
            case TYPE_FORWARD_LINK:
                bindData2ForwardHolderLink((HolderForwardLink) holder, position, item);
                break;
            case TYPE_FORWARD_ARTICLE:
                bindData2ForwardHolderArticle((HolderForwardArticle) holder, position, item);
                break;
            case TYPE_FORWARD_EXPLOSIVE:
                bindData2ForwardHolderExplosive((HolderForwardExplosive) holder, position, item);
                break;
            default:
                bindData2TextHolder((HolderText) holder, position, item);
                break;
        }
        // The row click captures this bind's position and item. It reports action 0 plus the
        // holder through the inherited getRecItemClick, and the text, supply and demand views in
        // the binders report the same call.
        holder.itemView.setOnClickListener(v -> {
            getRecItemClick().onItemClick(position, item, 0, holder);
        });
    }

    /**
     * 转发爆点
     */
    public void bindData2ForwardHolderExplosive(final HolderForwardExplosive holder, int position, final DynamicMultiple item) {
        // Binds a row that forwards a report (composeType 3). For chat, isLogin runs first; only
        // if it passes does checkCircleTalkPermission run, with five flags of the item's business
        // circle read at tap time. On the viewer's own post a tip ("cannot message yourself") is
        // shown and ChatActivity does not open.
        holder.tvChat.setOnClickListener((v) -> {
            if (AccountManager.getInstance().isLogin(context) && AccountManager.getInstance().
                    checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle()
                            .isVipFlag(), item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }
        });

        if (isShowOption)
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        else
            holder.ivNoIntres.setVisibility(View.GONE);
        // Owner test. A non-empty token together with a viewer uniqueId equal to the author's
        // hides the options icon. Every other case shows it, including a logged-out viewer.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        // Passes the icon view itself as the third argument, together with the position captured
        // at this bind.
        holder.ivNoIntres.setOnClickListener((v) -> {
            onOptionsClickListener.onOption(position, item, v);
        });

        // The same owner test hides chat and follow on the viewer's own post. When logged out both
        // stay visible, and a chat tap then stops at the isLogin check.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            } else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }

        // Reassigned here so the copy menu below can use the field; all rows share it.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //0=未关注,1=自己,2=已关注,3=被关注,4=互相关注
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            // likeType -1, 0 and 3 show "+ 关注" (follow) in colorPrimary and call onFocus. The four
            // ifs test distinct values, so at most one of them runs.
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener((v) -> {
                onFocusListener.onFocus(item, position);
            });
        }
        // 2 ("已关注", following) and 4 ("互相关注", mutual) both grey the label and call onCancel. A
        // value outside -1 to 4 matches no branch, so tvFocus keeps the text, colour and listener
        // left by the item this recycled view last showed.
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener((v) -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener((v) -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        // 1 marks the viewer's own post. The label is greyed and a tap only shows a tip; neither
        // follow callback is called.
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener((v) -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
        // Copies the post text into a builder and adds a tappable span for each Patterns.WEB_URL
        // match. A bare host without a scheme also matches and is passed to WebCommonActivity
        // unchanged.
        String str = item.getContent();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        Pattern pattern = Patterns.WEB_URL;
        final Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            String url = matcher.group();
            // The normal and pressed text colour is color_location. The last two arguments are the
            // background colours, and -1 is 0xFFFFFFFF, the same value as Color.WHITE.
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    // Each span captures its own url string, so a tap opens exactly the matched
                    // text.
                    WebCommonActivity.launch((Activity) context, url);
                }
            };
            // Each span is placed at its match's own position, so a URL that appears twice in the
            // text is linked at both copies.
            style.setSpan(span, matcher.start(), matcher.end(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Installs the emoji compiler backed by QDQQFaceManager before setText, then adds 2dp of
        // line space. dp2px scales by screen density, giving about 6 px at density 3.0.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(style);
        // " 查看全文" (view full text) is the more-action label shown when the text is cut short. Its
        // colour matches the link spans.
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // Long-press opens a menu with one copy item. Returning true marks the event as consumed,
        // so the click listener on the same view does not also fire.
        holder.qmuiqqFaceView.setOnLongClickListener((v) -> {
            new QMUIDialog.MenuDialogBuilder(context).addItem("复制", (dialog, index) -> {
                dialog.dismiss();
                ClipData myClip;
                // Reads the item bound to this row, so a later change to the list does
                // not alter which text is copied.
                String text = item.getContent();
                String label = "text";

                myClip = ClipData.newPlainText(label, text);
                // setPrimaryClip replaces whatever the system clipboard held, and the toast
                // confirms the copy.
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();
            return true;
        });
        // Tapping the text reports the same row click as itemView, with action 0.
        holder.qmuiqqFaceView.setOnClickListener((v) -> {
            getRecItemClick().onItemClick(position, item, 0, holder);
        });

        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener((v) -> {
            // An avatar tap opens the author's page, keyed by uniqueId.
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });
        // The avatar loads with a colour placeholder and no animation. Every cache variant is kept
        // on disk and the image is decoded at 300 by 300 px.
        Glide.with(context).load(item.getUser().getAvatar()).placeholder(R.color.c10).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);

        // verifyStatus 2 shows both real-name badges. Any other value hides both, so a recycled
        // row never keeps a badge from an earlier item.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // The company text and work icon are shown together, and only for a non-empty
        // circleCompany. circleWorkVerify 2 selects icon_zhiwu and any other value selects
        // icon_wzwrz.
        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCircleCompany());

            holder.ivWork.setVisibility(View.VISIBLE);
            if (item.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }

        // The job line shows only for a non-empty circlePosition; null and "" both hide it.
        if (!TextUtils.isEmpty(item.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }

        // createTime is turned into display text by TimeUtil.getTimeFormatText.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));

        // Appending "" makes each count a String. Passing the bare int to setText would make
        // TextView treat it as a string resource id.
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");

        // The comment and reward groups are hidden at a count of 0. The like and read counts stay
        // visible even at 0.
        if (item.getCommentCount() == 0)
            holder.llComment.setVisibility(View.GONE);
        else
            holder.llComment.setVisibility(View.VISIBLE);

        if (item.getRewardCount() == 0)
            holder.llSang.setVisibility(View.GONE);
        else
            holder.llSang.setVisibility(View.VISIBLE);

        // isZanFlag picks the checked or unchecked like icon; this row only reflects the flag.
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        // A like tap goes to onPrise with this bind's position.
        holder.llPrise.setOnClickListener((v) -> {
            onPriseClickListener.onPrise(position, item);
        });

        // isDelFlag on the forwarded report swaps the card for the deleted notice. The else branch
        // hides the notice first, so a recycled row does not show both.
        if (item.getTrUserForward().getComposeReport().isDelFlag()) {
            holder.llExplosiveForwardDynamic.setVisibility(View.GONE);
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);

            // The report content goes in as plain text wrapped in a builder, with no link or
            // mention spans.
            String str1 = item.getTrUserForward().getComposeReport().getContent();
            SpannableStringBuilder style1 = new SpannableStringBuilder(str1);
            holder.tvExplosiveTitleForwardDynamic.setText(style1);
            // Empty or missing imagesInfo shows the thumb view and hides the photo. Otherwise the
            // first image's thumb is loaded, and size() > 0 is checked again before get(0).
            if (ObjectUtil.isEmpty(item.getTrUserForward().getComposeReport().getImagesInfo())) {
                holder.ivExplosivePhotoForwardDynamic.setVisibility(View.GONE);
                holder.ivExplosiveThumbForwardDynamic.setVisibility(View.VISIBLE);
            } else {
                if (item.getTrUserForward().getComposeReport().getImagesInfo().size() > 0) {
                    holder.ivExplosivePhotoForwardDynamic.setVisibility(View.VISIBLE);
                    holder.ivExplosiveThumbForwardDynamic.setVisibility(View.GONE);
                    Glide.with(context).load(item.getTrUserForward().getComposeReport().getImagesInfo().get(0).getThumb())
                            .placeholder(R.color.c10).dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivExplosivePhotoForwardDynamic);
                } else {
                    holder.ivExplosivePhotoForwardDynamic.setVisibility(View.GONE);
                    holder.ivExplosiveThumbForwardDynamic.setVisibility(View.VISIBLE);
                }
            }

            // A card tap opens ExplosivesDetailActivity with the report id under the key "ID",
            // read from the item at tap time.
            holder.llExplosiveForwardDynamic.setOnClickListener((v) -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID", item.getTrUserForward().getComposeReport().getId());
                ExplosivesDetailActivity.launch((Activity) context, bundle);
            });
            // The card becomes visible only after its content and listener are in place.
            holder.llExplosiveForwardDynamic.setVisibility(View.VISIBLE);
        }
    }
    public void bindData2ForwardHolderArticle(HolderForwardArticle holder, int position, DynamicMultiple item) {
        holder.tvChat.setOnClickListener(v -> {
            // Both checks sit in one &&, so the permission check runs only for a logged-in user. A
            // message to oneself is refused with a tip.
            if (AccountManager.getInstance().isLogin(context) &&
            AccountManager.getInstance().checkCircleTalkPermission(context,
                    item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(),
                    item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(),
                    item.getBusinessCircle().isNeedWorkFlag())) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())){
                    QMUtil.showMsg(context,"不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context,item.getUser().getUniqueId());
            }
        });
        if (isShowOption){
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        //判断是否登录
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        else {
            // When logged in, the icon is hidden on the viewer's own post and shown on posts by
            // others.
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                holder.ivNoIntres.setVisibility(View.GONE);
            }else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        }
        // The options tap reports this bind's position, the item and the icon view.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position,item,v));
        //本人直接隐藏右侧按钮
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken()))
        {
            // Chat and follow are hidden for the viewer's own post when logged in, and shown in
            // every other case.
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())){
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            }
            else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        }
        else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }

        // The clipboard manager is refreshed for the copy item below.
        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        //设置关注
        // -1、0、3未关注 1自己 2已关注 4互相关注
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {

            // The unfollowed states -1, 0 and 3 get the active follow label, and a tap calls
            // onFocus.
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, position);

            });
        }
        // Following (2) and mutual (4) both call onCancel from a greyed label.
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item,position);
            });
        }
        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item,position);
            });
        }
        // On the viewer's own post the label is greyed and a tap only shows a tip.
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
        //设置动态富文本
        String content = item.getContent();
        // Link spans over the post text; here both background states are Color.WHITE.
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()){
            String link = matcher.group();
            spannable.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_location),
                    ContextCompat.getColor(context,R.color.color_location),
                    Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context,link);
                }
            },matcher.start(),matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The compiler and 2dp line space are set on the view before the text is.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context,2));

        holder.qmuiqqFaceView.setText(spannable);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context,R.color.color_location));
        // The copy item dismisses its dialog, then puts the item's full content on the clipboard
        // as plain text labelled "text".
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        //将文本内容放到系统剪贴板里。
                        ClipData myClip = ClipData.newPlainText("text", item.getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        // A text tap reports the row click with action 0.
        holder.qmuiqqFaceView.setOnClickListener(v -> {
            getRecItemClick().onItemClick(position, item,0,holder);
        });
        // Author name first, then the avatar tap handler and the avatar image.
        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context,item.getUser().getUniqueId()));
        // The avatar load uses the same Glide options as the other rows: placeholder c10, no
        // animation, all disk variants, 300 px square.
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300,300)
                .into(holder.ivHead);
        //设置实名
        //认证状态 2为已通过
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        //设置公司
        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            // The company line and work icon appear only when circleCompany is non-empty.
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            //认证状态 2为已通过
            if (item.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        //设置职业
        if (!TextUtils.isEmpty(item.getUser().getCirclePosition())) {
            // The job text is shown only for a non-empty circlePosition.
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        //设置时间
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        //设置点赞喝赏
        holder.tvPrise.setText("" + item.getLikeCount());
        // Each count becomes a string through "" + n before setText.
        holder.tvCommet.setText("" + item.getCommentCount());
        holder.tvSang.setText("" + item.getRewardCount());
        holder.tvRead.setText("" + item.getReadingCount());
        // Zero comments hides the comment group, and zero rewards hides the reward group below.
        if (item.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }

        if (item.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }

        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        // A like tap reports to onPrise with this bind's position.
        holder.llPrise.setOnClickListener(v -> onPriseClickListener.onPrise(position, item));

        //设置转发的文章
        if (!item.getTrUserForward().getComposeArticle().isDelFlag()){
            // The forwarded article still exists, so the deleted notice is hidden and the card is
            // filled.
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            // A null nickname turns into the text "null" through string concatenation, and the
            // mention span below still finds it.
            String toExchangeUser=item.getTrUserForward().getToUser().getNickname();
            //@被转发用户 + 文章标题
            String content1="@"+toExchangeUser+" "+item.getTrUserForward().getComposeArticle().getTitle();
            // The card title is "@" + author + a space + the article title. It gets no link spans,
            // only the mention span.
            SpannableStringBuilder spannable1 = new SpannableStringBuilder(content1);
            // The mention span runs from indexOf("@"+author), which is 0 because content1 starts
            // with it, to that index plus the mention's length. Example: author abc and title T
            // give "@abc T", with the span over 0 to 4. Both background states are #F1F2F6.
            spannable1.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context,R.color.color_location),
                    ContextCompat.getColor(context,R.color.color_location),
                    Color.parseColor("#F1F2F6"), Color.parseColor("#F1F2F6")) {
                // The click body is empty, so the span only colours the mention.
                @Override
                public void onSpanClick(View widget) {
                }
            },content1.indexOf("@"+toExchangeUser),content1.indexOf("@"+toExchangeUser) + ("@"+toExchangeUser).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvArticleTitleForwardDynamic.setText(spannable1);
            // The first entry of imageArr loads into the photo view when the list is non-empty. A
            // null or empty list shows the thumb view instead.
            if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeArticle().getImageArr())){
                if (item.getTrUserForward().getComposeArticle().getImageArr().size()>0){
                    holder.ivArticlePhotoForwardDynamic.setVisibility(View.VISIBLE);
                    holder.ivArticleThumbForwardDynamic.setVisibility(View.GONE);
                    Glide.with(context).load( item.getTrUserForward().getComposeArticle().getImageArr().get(0))
                            .placeholder(R.color.c10)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(300,300)
                            .into(holder.ivArticlePhotoForwardDynamic);
                }
                else {
                    holder.ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                    holder.ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);
                }
            }
            else {
                holder.ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                holder.ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);
            }
            //跳转到文章详情
            holder.llArticleForwardDynamic.setOnClickListener(v -> {
                // The bundle for ArticleDetailSqActivity holds ID, sourceFlag and articleItem, and
                // holds isJoin only for sourceFlag 1. Every value is read at tap time.
                Bundle bundle=new Bundle();
                bundle.putString("ID",item.getTrUserForward().getComposeArticle().getId());
                bundle.putInt("sourceFlag",item.getTrUserForward().getComposeArticle().getSourceFlag());
                ArticleItem articleItem=item.getTrUserForward().getComposeArticle();
                // setUser is called on the ArticleItem from getComposeArticle before it goes into
                // the bundle, so the serialized article carries the forwarded author.
                articleItem.setUser(item.getTrUserForward().getToUser());
                bundle.putSerializable("articleItem",articleItem);
                // Only sourceFlag 1 adds isJoin. It is read from the article's business circle,
                // which must then be non-null.
                if (item.getTrUserForward().getComposeArticle().getSourceFlag()==1){
                    bundle.putBoolean("isJoin",item.getTrUserForward().getComposeArticle().getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch((Activity) context,bundle);
            });
            // The card is shown after its content and tap handler are set.
            holder.llArticleForwardDynamic.setVisibility(View.VISIBLE);
        }
        else {
            // For a deleted article the card is hidden and the deleted notice is shown.
            holder.llArticleForwardDynamic.setVisibility(View.GONE);
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }

    }

    // Binds an item that forwards a dynamic carrying a link.
    public void bindData2ForwardHolderLink(HolderForwardLink holder, int position, DynamicMultiple multiple) {

        // Login is tested first, and the circle permission check runs only inside it. Comparing
        // with true gives the same result as using the boolean itself.
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context, multiple.getBusinessCircle().isHasVipSystemFlag(), multiple.getBusinessCircle().isVipFlag(), multiple.getBusinessCircle().isBlackFlag(), multiple.getBusinessCircle().isUserVerifyFlag(), multiple.getBusinessCircle().isNeedWorkFlag()) == true) {
                    if (multiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    ChatActivity.launch((Activity) context, multiple.getUser().getUniqueId());
                }
            }
        });
        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }

        // The options icon is hidden on the viewer's own post when logged in and shown otherwise.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(multiple.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }

        // The options tap passes the position, the item and the icon view.
        holder.ivNoIntres.setOnClickListener(v -> {
            onOptionsClickListener.onOption(position, multiple, v);
        });
        // Chat and follow are hidden on the viewer's own post and visible in every other case.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(multiple.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            } else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }
        // The clipboard manager is refreshed for this row's copy handler.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // For -1, 0 and 3 the follow label is in colorPrimary and a tap calls onFocus.
        if (multiple.getUser().getLikeType() == 0 || multiple.getUser().getLikeType() == -1 || multiple.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(view1 -> {
                onFocusListener.onFocus(multiple, position);
            });
        }
        // For 2 the label is greyed and a tap calls onCancel; 4 below behaves the same with the
        // mutual label.
        if (multiple.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view1 -> {
                onCancelFocusListener.onCancel(multiple, position);
            });
        }
        if (multiple.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));

            holder.tvFocus.setOnClickListener(view1 -> {
                onCancelFocusListener.onCancel(multiple, position);
            });
        }
        // For 1 the label is greyed and a tap only shows a tip.
        if (multiple.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view1 -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
        // The author's own text gets its link spans before the forward card is built further down.
        String content = multiple.getContent();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            final String group = matcher.group();
            QMUITouchableSpan link = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            // The span range is matcher.start() to matcher.end(), so when the same URL appears
            // twice in the content each copy is linked.
            ssb.setSpan(link, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        // The text view is set up in order: compiler, line space, text, then the more-action label
        // and its colour.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(ssb);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // The copy menu reads multiple's content when the item is chosen, not when the menu opens.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // Reads the item bound to this row, so a later change to the list does
                        // not alter which text is copied.
                        ClipData myClip = ClipData.newPlainText("text", multiple.getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });
        // A text tap reports action 0 for this row.
        holder.qmuiqqFaceView.setOnClickListener(v -> {
            getRecItemClick().onItemClick(position, multiple, 0, holder);
        });

        // The author's name comes first, then the avatar tap handler that opens the user page.
        holder.tvName.setText(multiple.getUser().getNickname());
        holder.ivHead.setOnClickListener(view1 -> {
            UserPageActivity.launch((Activity) context, multiple.getUser().getUniqueId());
        });
        // Avatars are cached on disk and decoded at 300x300; the placeholder is the c10 colour
        // resource.
        Glide.with(context)
                .load(multiple.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);
        // Real-name badges are shown only for verifyStatus 2.
        if (multiple.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // The company line and work icon go together, and circleWorkVerify picks the icon variant.
        if (!TextUtils.isEmpty(multiple.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(multiple.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (multiple.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }

        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        // The job line appears only for a non-empty circlePosition.
        if (!TextUtils.isEmpty(multiple.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(multiple.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }


        // The creation time is formatted by TimeUtil.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(multiple.getCreateTime()));
        // The four counters are written as strings.
        holder.tvPrise.setText(multiple.getLikeCount() + "");
        holder.tvCommet.setText(multiple.getCommentCount() + "");
        holder.tvSang.setText(multiple.getRewardCount() + "");
        holder.tvRead.setText(multiple.getReadingCount() + "");
        // A group is hidden when its count is 0.
        if (multiple.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if (multiple.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }
        // The like icon reflects isZanFlag.
        if (multiple.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        // A like tap calls onPrise.
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, multiple);
        });
        // composeTrends.isDelFlag decides the forward card: a post that is not deleted fills it,
        // and a deleted one shows the notice.
        if (!multiple.getTrUserForward().getComposeTrends().isDelFlag()) {

            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            // The container and link card are made visible first, because the deleted branch of an
            // earlier bind on this holder may have hidden the link card.
            holder.llForwardDynamic.setVisibility(View.VISIBLE);
            holder.llLinkForwardDynamic.setVisibility(View.VISIBLE);
            // The forwarded text is "@nickname " followed by the forwarded content. The URL spans
            // and the mention span both index into this combined string.
            String name = multiple.getTrUserForward().getToUser().getNickname();
            String content1 = "@" + name + " " + multiple.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder ssb1 = new SpannableStringBuilder(content1);
            // URL spans are added first, and the mention span is added after the loop.
            Matcher matcher1 = Patterns.WEB_URL.matcher(content1);
            while (matcher1.find()) {
                final String group = matcher1.group();
                QMUITouchableSpan link = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebCommonActivity.launch((Activity) context, group);
                    }
                };
                // Same rule as the main content: each URL in the forwarded text is linked at its
                // own place in content1.
                ssb1.setSpan(link, matcher1.start(), matcher1.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Highlights the forwarded author's "@name" prefix; clicking it does nothing.
            QMUITouchableSpan link = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {

                }
            };
            // Example: nickname abc gives an indexOf of 0 and an end of 4, which covers "@abc".
            ssb1.setSpan(link, content1.indexOf("@" + name), content1.indexOf("@" + name) + ("@" + name).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The forwarded text uses the same emoji compiler and line space as the author's text.
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));

            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(ssb1);
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to showing the
            // link's URL as the title.
            if (!TextUtils.isEmpty(multiple.getTrUserForward().getComposeTrends().getLinkInfo().getTitle())) {
                holder.tvLinkTitleForwardDynamic.setText(multiple.getTrUserForward().getComposeTrends().getLinkInfo().getTitle());
            } else {
                holder.tvLinkTitleForwardDynamic.setText(multiple.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
            }
            // The preview loads with no placeholder. An empty imageUrl removes the image view from
            // the layout.
            if (!TextUtils.isEmpty(multiple.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())) {
                holder.ivLinkPhotoForwardDynamic.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(multiple.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300, 300)
                        .into(holder.ivLinkPhotoForwardDynamic);
            } else {
                holder.ivLinkPhotoForwardDynamic.setVisibility(View.GONE);
            }
            // A tap on the link card opens the forwarded link's URL. A tap elsewhere on the
            // forward block calls onForwardDynamicClick.
            holder.llLinkForwardDynamic.setOnClickListener(v -> {
                WebCommonActivity.launch((Activity) context, multiple.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
            });
            holder.llForwardDynamic.setOnClickListener(v -> {
                onForwardDynamicClickListener.onForwardDynamicClick(position, multiple);
            });
            // The forwarded text is made visible last.
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);

        } else {
            // In the deleted branch the block listener is cleared, the text and link card are
            // hidden and the deleted notice is shown. The compiler and line space are also set on
            // the hidden text view.
            holder.llForwardDynamic.setOnClickListener(null);
            holder.llLinkForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }

    }

    public void bindData2ForwardHolderVideo(HolderForwardVideo holder, final int position, DynamicMultiple dynamicEntity) {
        //聊天
        holder.tvChat.setOnClickListener(v -> {
            // Returns early when not logged in. The permission check then guards the self-test and
            // the ChatActivity launch.
            if (!AccountManager.getInstance().isLogin(context)) {
                return;
            }
            //动态圈子权限
            if (AccountManager.getInstance().checkCircleTalkPermission(context,
                    dynamicEntity.getBusinessCircle().isHasVipSystemFlag(),
                    dynamicEntity.getBusinessCircle().isVipFlag(),
                    dynamicEntity.getBusinessCircle().isBlackFlag(),
                    dynamicEntity.getBusinessCircle().isUserVerifyFlag(),
                    dynamicEntity.getBusinessCircle().isNeedWorkFlag())) {
                if (dynamicEntity.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    //进入聊天
                    ChatActivity.launch((Activity) context, dynamicEntity.getUser().getUniqueId());
                }
            }
        });

        //动态转发更多
        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        //已登录且是自己的动态时，不显示
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            // When logged in, the options icon is hidden on the viewer's own post.
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicEntity.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        // The options tap reports this bind's position, the item and the icon.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position, dynamicEntity, v));

        //已登录且是自己的动态时，不显示
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            // On the viewer's own post both chat and follow are hidden.
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicEntity.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            } else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }

        //复制内容
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);


        //关注按钮的点击监听器
        if (dynamicEntity.getUser().getLikeType() == 0 || dynamicEntity.getUser().getLikeType() == -1 || dynamicEntity.getUser().getLikeType() == 3) {
            // -1, 0 and 3 take the follow path through onFocus.
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(view -> onFocusListener.onFocus(dynamicEntity, position));

        }
        //取消关注的点击监听器
        if (dynamicEntity.getUser().getLikeType() == 2) {
            // 2 is following, and a tap on the greyed label calls onCancel.
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> onCancelFocusListener.onCancel(dynamicEntity, position));
        }
        //取消关注的点击监听器
        if (dynamicEntity.getUser().getLikeType() == 4) {
            // 4 is mutual following and behaves the same as 2 apart from the label.
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> onCancelFocusListener.onCancel(dynamicEntity, position));
        }
        // 1 is the viewer's own post, so a tap only shows a tip.
        if (dynamicEntity.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO));
        }

        // dyDragStr is the author's text. Each WEB_URL match in it gets a span that opens the
        // matched text.
        String dyDragStr = dynamicEntity.getContent();
        SpannableStringBuilder ssbDyContent = new SpannableStringBuilder(dyDragStr);
        Matcher matcher = Patterns.WEB_URL.matcher(dyDragStr);
        while (matcher.find()) {
            String group = matcher.group();
            ssbDyContent.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                            ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                        @Override
                        public void onSpanClick(View widget) {
                            WebCommonActivity.launch((Activity) context, group);
                        }
                    },
                    matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        //1.动态内容
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // 2dp of line space; the compiler was set on the line above, before the text.
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(ssbDyContent);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        // Copy menu for the author's text; returning true consumes the long-press.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // Reads the item bound to this row, so a later change to the list does
                        // not alter which text is copied.
                        ClipData clip = ClipData.newPlainText("text", dynamicEntity.getContent());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });


        // A text tap reports action 0 with this holder.
        holder.qmuiqqFaceView.setOnClickListener(v -> getRecItemClick().onItemClick(position, dynamicEntity, 0, holder));

        //2.动态用户名
        holder.tvName.setText(dynamicEntity.getUser().getNickname());

        //3.用户头像
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, dynamicEntity.getUser().getUniqueId());
        });
        // The avatar loads at 300 px square with the c10 placeholder.
        Glide.with(context).load(dynamicEntity.getUser().getAvatar()).placeholder(R.color.c10)
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);
        //用户实名状态
        if (dynamicEntity.getUser().getVerifyStatus() == 2) {
            // verifyStatus 2 shows both real-name badges, and any other value hides them.
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        //4.用户公司
        if (!TextUtils.isEmpty(dynamicEntity.getUser().getCircleCompany())) {
            // Company and work icon are shown together for a non-empty circleCompany.
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(dynamicEntity.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (dynamicEntity.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }

        //5.用户职业
        if (!TextUtils.isEmpty(dynamicEntity.getUser().getCirclePosition())) {
            // The job line is shown only for a non-empty circlePosition.
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(dynamicEntity.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }

        //6.动态时间
        holder.tvTime.setText(TimeUtil.getTimeFormatText(dynamicEntity.getCreateTime()));

        //7.动态点赞数
        holder.tvPrise.setText("" + dynamicEntity.getLikeCount());

        //8.动态打赏数
        holder.tvSang.setText("" + dynamicEntity.getRewardCount());
        //9.动态阅读数
        holder.tvRead.setText("" + dynamicEntity.getReadingCount());

        // A group is hidden at a count of 0. tvCommet's text is set a few lines further down, and
        // that order does not change what is shown.
        if (dynamicEntity.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }

        if (dynamicEntity.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }
        //10.动态评论数
        holder.tvCommet.setText("" + dynamicEntity.getCommentCount());

        //更改圖標
        if (dynamicEntity.isZanFlag()) {
            // The like icon follows isZanFlag.
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        // A like tap reports to onPrise.
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, dynamicEntity);
        });
        //转发

        if (!dynamicEntity.getTrUserForward().getComposeTrends().isDelFlag()) {
            //转发内容
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            // highName is the forwarded author's nickname for the @ prefix; a null value becomes
            // "null".
            String highName = dynamicEntity.getTrUserForward().getToUser().getNickname();
            String dyForwardDragStr = "@" + highName + " " + dynamicEntity.getTrUserForward().getComposeTrends().getContent();
            // Spans over the combined "@name content" string: one per URL, then one for the
            // mention.
            SpannableStringBuilder fvssbDyContent = new SpannableStringBuilder(dyForwardDragStr);
            Matcher fvmatcher = Patterns.WEB_URL.matcher(dyForwardDragStr);
            while (fvmatcher.find()) {
                String group = fvmatcher.group();
                fvssbDyContent.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                                ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                            @Override
                            public void onSpanClick(View widget) {
                                WebCommonActivity.launch((Activity) context, group);
                            }
                        },
                        fvmatcher.start(), fvmatcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            //@后面的转发用户名称高亮
            fvssbDyContent.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                            ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                        @Override
                        public void onSpanClick(View widget) {

                        }
                    },
                    dyForwardDragStr.indexOf("@" + highName), dyForwardDragStr.indexOf("@" + highName) + ("@" + highName).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The forwarded text view gets the compiler, 2dp line space and the spanned text.
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(fvssbDyContent);


            //视频
            if (!ObjectUtil.isEmpty(dynamicEntity.getTrUserForward().getComposeTrends().getVideoInfo())) {
                // A non-empty videoInfo shows the cover from imageUrl. The tap handler reads
                // videoUrl from the item when the cover is tapped.
                holder.rlVideoForwardDynamic.setVisibility(View.VISIBLE);
                Glide.with(context).load(dynamicEntity.getTrUserForward().getComposeTrends().getVideoInfo().getImageUrl())
                        .placeholder(R.color.c10).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300)
                        .into(holder.ivVideoThumbForwardDynamic);
                holder.rlVideoForwardDynamic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoPreviewActivity.launch((Activity) context, dynamicEntity.getTrUserForward().getComposeTrends().getVideoInfo().getVideoUrl());
                    }
                });
            } else {
                holder.rlVideoForwardDynamic.setVisibility(View.GONE);
            }
            // A forward-block tap goes to onForwardDynamicClick with this bind's position.
            holder.llForwardDynamic.setOnClickListener(v -> onForwardDynamicClickListener.onForwardDynamicClick(position, dynamicEntity));

            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            // For a deleted forward the listener is cleared, the video and text are hidden and the
            // notice is shown.
            holder.llForwardDynamic.setOnClickListener(null);
            holder.rlVideoForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);

        }
    }

    public void bindData2ForwardHolderNiepic(HolderForwardNiepic holder, int position, DynamicMultiple data) {

        holder.tvChat.setOnClickListener(v -> {

            // Guard clauses: not logged in, no circle permission, or the viewer's own post each
            // stop the tap, the last one with a tip. Only after all three does ChatActivity open.
            if (!AccountManager.getInstance().isLogin(context)) return;

            if (!AccountManager.getInstance().checkCircleTalkPermission(context, data.getBusinessCircle().isHasVipSystemFlag(), data.getBusinessCircle().isVipFlag(), data.getBusinessCircle().isBlackFlag(), data.getBusinessCircle().isUserVerifyFlag(), data.getBusinessCircle().isNeedWorkFlag())) {
                return;
            }

            if (data.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
            ChatActivity.launch((Activity) context, data.getUser().getUniqueId());
        });

        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }

        // The options icon is hidden on the viewer's own post when logged in.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {

            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(data.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);// 自己
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        // The options tap passes the position, the item and the icon view.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position, data, v));

        // Chat and follow are hidden on the viewer's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {

            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(data.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            } else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }
        // The clipboard manager is refreshed for the copy handler.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // -1, 0 and 3 show the active follow label and call onFocus.
        if (data.getUser().getLikeType() == 0 || data.getUser().getLikeType() == -1 || data.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(data, position));
        }

        // 2 and 4 call onCancel from a greyed label, while 1 only shows a tip.
        if (data.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(data, position));
        }

        if (data.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(data, position));
        }

        if (data.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO));
        }

        // s, ssbLink, pattern and matcher serve the author's text first and are reassigned for the
        // forwarded text later. The first builder is already set on qmuiqqFaceView by then.
        String s = data.getContent();
        SpannableStringBuilder ssbLink = new SpannableStringBuilder(s);

        Pattern pattern = Patterns.WEB_URL;
        Matcher matcher = pattern.matcher(s);

        // Each URL span covers its own match, matcher.start() to matcher.end(). If the same link
        // appears twice, both copies are linked.
        while (matcher.find()) {
            String group = matcher.group();
            // Here the span backgrounds are Color.WHITE, the same int as the -1 used elsewhere.
            ssbLink.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Text view setup: compiler, line space, then the spanned text.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(ssbLink);

        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // The copy menu for the author's text reads data.getContent() at selection time.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // Reads the item bound to this row, so a later change to the list does
                        // not alter which text is copied.
                        ClipData clip1 = ClipData.newPlainText("text", data.getContent());
                        myClipboard.setPrimaryClip(clip1);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        // A text tap reports action 0 for this row.
        holder.qmuiqqFaceView.setOnClickListener(v -> getRecItemClick().onItemClick(position, data, 0, holder));

        holder.tvName.setText(data.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, data.getUser().getUniqueId()));
        // The avatar loads with the shared Glide options.
        Glide.with(context).load(data.getUser().getAvatar()).placeholder(R.color.c10).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);
        // Both real-name badges follow verifyStatus 2.
        if (data.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // Company and work icon are shown together only for a non-empty circleCompany.
        if (!TextUtils.isEmpty(data.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(data.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);

            if (data.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }

        // The job line is shown only when circlePosition is non-empty.
        if (!TextUtils.isEmpty(data.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(data.getUser().getCirclePosition());
        } else {

            holder.tvJob.setVisibility(View.GONE);
        }
        // Time text, then the four counters as strings.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(data.getCreateTime()));

        holder.tvPrise.setText(data.getLikeCount() + "");

        holder.tvCommet.setText(data.getCommentCount() + "");
        holder.tvSang.setText(data.getRewardCount() + "");
        holder.tvRead.setText(data.getReadingCount() + "");

        // The comment group is hidden at 0, and the reward group follows the same rule.
        if (data.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }

        if (data.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }

        // The like icon follows isZanFlag.
        if (data.isZanFlag()) {

            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        // A like tap reports to onPrise.
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, data);
        });

        // The compiler and line space are set on the forwarded text view before the branch, so
        // even the hidden view of a deleted forward has them.
        holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));

        // If the forward is not deleted, the forwarded text and image grid are built here.
        if (!data.getTrUserForward().getComposeTrends().isDelFlag()) {

            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            String userName = data.getTrUserForward().getToUser().getNickname();
            // s becomes "@userName " plus the forwarded content, and a new builder replaces
            // ssbLink. The author's text already shown keeps its own builder.
            s = "@" + userName + " " + data.getTrUserForward().getComposeTrends().getContent();

            ssbLink = new SpannableStringBuilder(s);

            pattern = Patterns.WEB_URL;
            matcher = pattern.matcher(s);

            while (matcher.find()) {
                String group = matcher.group();

                // Link spans over the forwarded line open WebCommonActivity with the matched text.
                ssbLink.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.WHITE, Color.WHITE) {
                    @Override
                    public void onSpanClick(View widget) {

                        WebCommonActivity.launch((Activity) context, group);
                    }
                }, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // highlights the mentioned user; clicking it does nothing
            ssbLink.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                }
            }, s.indexOf("@" + userName), s.indexOf("@" + userName) + ("@" + userName).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The compiler and line space are set again right before setText.
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(ssbLink);

            // Grid entries use each Image's thumb URL plus its size, dimensions, suffix and
            // content type. A null list leaves mDatas empty.
            List<PhotoInfo> mDatas = new ArrayList<>();
            List<Image> imageIdArr = data.getTrUserForward().getComposeTrends().getImagesInfo();
            if (imageIdArr != null) {
                for (Image image : imageIdArr) {
                    PhotoInfo info = new PhotoInfo();
                    info.setUrl(image.getThumb());
                    info.setH(image.getHeight());
                    info.setW(image.getWidth());
                    info.setSize(image.getSize());
                    info.setSuffix(image.getSuffix());
                    info.setContentType(image.getContentType());
                    mDatas.add(info);
                }
            }


            // The grid is shown only when the forwarded post has at least one image.
            if (imageIdArr != null && imageIdArr.size() > 0) {
                holder.multiImageViewForwardDynamic.setVisibility(View.VISIBLE);
                holder.multiImageViewForwardDynamic.setList(mDatas, context);
                holder.multiImageViewForwardDynamic.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Inside this callback, position is the tapped image's index and shadows
                        // the row position. The gallery gets every image's source URL, not the
                        // thumbs shown in the grid, and opens at that index. Tapping the second of
                        // three images passes 1.
                        String[] imgs = new String[imageIdArr.size()];

                        for (int i = 0; i < imageIdArr.size(); i++) {
                            imgs[i] = imageIdArr.get(i).getSource();
                        }
                        ImageGalleryActivity.show(context, imgs, position);
                    }
                });
            } else {
                holder.multiImageViewForwardDynamic.setVisibility(View.GONE);
            }
            // The forward-block click is set only when the original post exists. In the deleted
            // case, the listener is cleared.
            holder.llForwardDynamic.setOnClickListener(v -> onForwardDynamicClickListener.onForwardDynamicClick(position, data));

            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
            // The stub was inflated in the holder's constructor, so ViewStub.setVisibility here
            // acts on the inflated image body.
            holder.viewStubForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            // In the deleted branch the block listener is cleared and the notice is shown.
            holder.llForwardDynamic.setOnClickListener(null);
            // Hiding the inflated stub hides the whole image body.
            holder.viewStubForwardDynamic.setVisibility(View.GONE);

            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);

            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }


    }


    public void bindData2ForwardHolderText(HolderForwardText holder, int pos, DynamicMultiple dynamicMultiple) {
        // The nested checks are login, then circle permission, then the self-test; only a post by
        // someone else opens ChatActivity.
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context,
                        dynamicMultiple.getBusinessCircle().isHasVipSystemFlag(),
                        dynamicMultiple.getBusinessCircle().isVipFlag(), dynamicMultiple.getBusinessCircle().isBlackFlag(),
                        dynamicMultiple.getBusinessCircle().isUserVerifyFlag(), dynamicMultiple.getBusinessCircle().isNeedWorkFlag())) {
                    if (dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    } else {
                        ChatActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
                    }
                }
            }
        });

        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        // When logged in, the options icon is hidden on the viewer's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        // The options tap uses pos from this bind.
        holder.ivNoIntres.setOnClickListener(v -> {
            onOptionsClickListener.onOption(pos, dynamicMultiple, v);
        });

        // Chat and follow are hidden on the viewer's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            } else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }


        // The clipboard manager is refreshed for the copy handler below.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The three unfollowed codes share the follow path through onFocus.
        if (dynamicMultiple.getUser().getLikeType() == 0 ||
                dynamicMultiple.getUser().getLikeType() == -1 ||
                dynamicMultiple.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(dynamicMultiple, pos));
        }
        // Following (2) and mutual (4, below) both call onCancel.
        if (dynamicMultiple.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(dynamicMultiple, pos));
        }
        if (dynamicMultiple.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(dynamicMultiple, pos));
        }
        // On the viewer's own post a tap only shows a tip.
        if (dynamicMultiple.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO));
        }


        // content is read once, and every URL match in it becomes a browser span.
        final String content = dynamicMultiple.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);

        while (matcher.find()) {
            String group = matcher.group();
            spannableStringBuilder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Text view setup: compiler, line space, spanned text, more-action label and colour.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableStringBuilder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        // The builder is kept in a local: the copy item is added first and show() is called
        // afterwards, and true consumes the long-press.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            final QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();
                // Reads the item bound to this row, so a later change to the list does
                // not alter which text is copied.
                ClipData clipData = ClipData.newPlainText("text", dynamicMultiple.getContent());
                myClipboard.setPrimaryClip(clipData);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });
            builder.show();
            return true;
        });

        // 动态详情
        holder.qmuiqqFaceView.setOnClickListener(v -> getRecItemClick().onItemClick(pos, dynamicMultiple, 0, holder));


        // The author's nickname goes into tvName.
        holder.tvName.setText(dynamicMultiple.getUser().getNickname());

        // An avatar tap opens the author's page.
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId()));

        // The avatar loads at 300 px square with the c10 placeholder and full disk caching.
        Glide.with(context).load(dynamicMultiple.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);

        // verifyStatus 2 shows both badges.
        if (dynamicMultiple.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // Company and work icon appear only for a non-empty company, and verification 2 picks
        // icon_zhiwu.
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(dynamicMultiple.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (dynamicMultiple.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }

        // The job line depends on circlePosition.
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(dynamicMultiple.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }

        // Time, then the counters as strings.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));

        holder.tvPrise.setText("" + dynamicMultiple.getLikeCount());
        holder.tvCommet.setText("" + dynamicMultiple.getCommentCount());
        holder.tvSang.setText("" + dynamicMultiple.getRewardCount());
        holder.tvRead.setText("" + dynamicMultiple.getReadingCount());
        // Zero comments or zero rewards hides the matching group.
        if (dynamicMultiple.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if (dynamicMultiple.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }


        // The like icon is the checked one when isZanFlag is true.
        if (dynamicMultiple.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        // A like tap reports to onPrise with pos.
        holder.llPrise.setOnClickListener(v -> onPriseClickListener.onPrise(pos, dynamicMultiple));

        // If the forwarded post is not deleted, its text is filled and its block becomes
        // clickable.
        if (!dynamicMultiple.getTrUserForward().getComposeTrends().isDelFlag()) {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            // nickname and content1 build the forwarded line, and content1 always begins with "@"
            // + nickname.
            final String nickname = dynamicMultiple.getTrUserForward().getToUser().getNickname();
            final String content1 = "@" + nickname + " " +
                    dynamicMultiple.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder ss = new SpannableStringBuilder(content1);
            Matcher matcher1 = Patterns.WEB_URL.matcher(content1);
            // Each URL in the forwarded line gets its own browser span.
            while (matcher1.find()) {
                String group = matcher1.group();
                ss.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebCommonActivity.launch((Activity) context, group);
                    }
                }, matcher1.start(), matcher1.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // The mention span runs from indexOf, which is 0 here, to 0 plus the mention's length;
            // nickname ab gives 0 to 3. Its click body is empty.
            ss.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {

                }
            }, content1.indexOf("@" + nickname), content1.indexOf("@" + nickname) + ("@" + nickname).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The forwarded text view gets the compiler, 2dp line space and the spanned line.
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(ss);

            // This listener is set only in the non-deleted branch; the deleted branch clears it.
            holder.llForwardDynamic.setOnClickListener(v -> onForwardDynamicClickListener.onForwardDynamicClick(pos, dynamicMultiple));

            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            // In the deleted branch the block listener is cleared, the text is hidden and the
            // notice is shown.
            holder.llForwardDynamic.setOnClickListener(null);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a plain article post (type 5). The author header and text work as in other rows. A
     * card with the article's title and first image opens ArticleDetailSqActivity.
     */
    public void bindData2ArticleHolder(HolderArticle holder, int pos, DynamicMultiple dynamicMultiple) {
        // The chat tap needs login and circle permission, and a message to oneself is refused with
        // a tip.
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context,
                        dynamicMultiple.getBusinessCircle().isHasVipSystemFlag(),
                        dynamicMultiple.getBusinessCircle().isVipFlag(), dynamicMultiple.getBusinessCircle().isBlackFlag(),
                        dynamicMultiple.getBusinessCircle().isUserVerifyFlag(), dynamicMultiple.getBusinessCircle().isNeedWorkFlag())) {
                    if (dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    } else {
                        ChatActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
                    }
                }
            }
        });

        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        // The options icon is hidden on the viewer's own post when logged in.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        // The options tap passes the position, the item and the icon.
        holder.ivNoIntres.setOnClickListener(v -> {
            onOptionsClickListener.onOption(pos, dynamicMultiple, v);
        });

        // Chat and follow are hidden on the viewer's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            } else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }

        // The clipboard manager is refreshed for this row's copy item.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // -1, 0 and 3 call onFocus from the active label.
        if (dynamicMultiple.getUser().getLikeType() == 0 ||
                dynamicMultiple.getUser().getLikeType() == -1 ||
                dynamicMultiple.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(dynamicMultiple, pos));
        }
        // 2 and 4 call onCancel.
        if (dynamicMultiple.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(dynamicMultiple, pos));
        }
        if (dynamicMultiple.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(dynamicMultiple, pos));
        }
        // 1 shows a tip only.
        if (dynamicMultiple.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO));
        }

        // The same link-span rule as the forward card applies here.
        final String contente = dynamicMultiple.getContent();
        // contente is the post's own text; the article title is shown separately below.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contente);
        Matcher matcher = Patterns.WEB_URL.matcher(contente);

        while (matcher.find()) {
            String group = matcher.group();
            spannableStringBuilder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Text view setup before the handlers.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableStringBuilder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        // The copy item puts the post content on the clipboard with the label "text".
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            final QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();
                ClipData clipData = ClipData.newPlainText("text", dynamicMultiple.getContent());
                myClipboard.setPrimaryClip(clipData);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });
            builder.show();
            return true;
        });

        // 动态详情
        holder.qmuiqqFaceView.setOnClickListener(v -> getRecItemClick().onItemClick(pos, dynamicMultiple, 0, holder));

        // An avatar tap opens the user page.
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId()));

        // The author's nickname goes into tvName.
        holder.tvName.setText(dynamicMultiple.getUser().getNickname());

        // The avatar uses the shared Glide options.
        Glide.with(context).load(dynamicMultiple.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);

        // Real-name badges depend on verifyStatus 2.
        if (dynamicMultiple.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // Company and work icon are shown together.
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(dynamicMultiple.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (dynamicMultiple.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }

        // The job line is shown only for a non-empty position.
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(dynamicMultiple.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }

        // Time and counters.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));

        holder.tvPrise.setText("" + dynamicMultiple.getLikeCount());
        holder.tvCommet.setText("" + dynamicMultiple.getCommentCount());
        holder.tvSang.setText("" + dynamicMultiple.getRewardCount());
        holder.tvRead.setText("" + dynamicMultiple.getReadingCount());
        // Groups are hidden at zero counts.
        if (dynamicMultiple.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if (dynamicMultiple.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }

        // The like icon follows isZanFlag.
        if (dynamicMultiple.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        // A like tap reports to onPrise.
        holder.llPrise.setOnClickListener(v -> onPriseClickListener.onPrise(pos, dynamicMultiple));

        // getLanveroArticle must be non-null for type 5 rows, and its title goes in as plain text.
        holder.tvArticleTitle.setText(dynamicMultiple.getLanveroArticle().getTitle());
        // The first image of imageArr loads into the photo view. A null or empty list shows the
        // thumb view instead.
        if (!ObjectUtil.isEmpty(dynamicMultiple.getLanveroArticle().getImageArr())) {
            if (dynamicMultiple.getLanveroArticle().getImageArr().size() > 0) {
                holder.ivArticlePhoto.setVisibility(View.VISIBLE);
                holder.ivArticleThumb.setVisibility(View.GONE);
                Glide.with(context).load(dynamicMultiple.getLanveroArticle().getImageArr().get(0))
                        .placeholder(R.color.c10)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300, 300)
                        .into(holder.ivArticlePhoto);
            } else {
                holder.ivArticlePhoto.setVisibility(View.GONE);
                holder.ivArticleThumb.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivArticlePhoto.setVisibility(View.GONE);
            holder.ivArticleThumb.setVisibility(View.VISIBLE);
        }

        holder.llArticle.setOnClickListener(v -> {
            // The bundle for ArticleDetailSqActivity holds ID, sourceFlag and the ArticleItem. The
            // ArticleItem first has the post's user and business circle set on it, all at tap
            // time.
            Bundle bundle = new Bundle();
            bundle.putString("ID", dynamicMultiple.getLanveroArticle().getId());
            bundle.putInt("sourceFlag", dynamicMultiple.getLanveroArticle().getSourceFlag());
            ArticleItem articleItem = dynamicMultiple.getLanveroArticle();
            articleItem.setUser(dynamicMultiple.getUser());
            articleItem.setBusinessCircle(dynamicMultiple.getBusinessCircle());
            bundle.putSerializable("articleItem", articleItem);
            // isJoin is added only when sourceFlag is 1.
            if (dynamicMultiple.getLanveroArticle().getSourceFlag() == 1)
                bundle.putBoolean("isJoin", dynamicMultiple.getBusinessCircle().isJoinFlag());
            ArticleDetailSqActivity.launch((Activity) context, bundle);
        });

    }

    //视频的bindView
    public void bindData2VideoHolder(HolderVideo holder, final int position, final DynamicMultiple item) {
        //私信
        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            // Binds a plain video post (type 2): chat, options, follow, text, author details,
            // supply and demand, location, counters and the video cover. The handlers here are
            // anonymous classes and behave like the lambdas of the other binders.
            @Override
            public void onClick(View v) {

                // The chat tap checks login, then circle permission from five business-circle
                // flags, then the self-test, before ChatActivity opens.
                if (AccountManager.getInstance().isLogin(context)) {
                    if (AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(),
                            item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {

                        if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                            QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                            return;
                        }
                        ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                    }
                }

            }
        });
        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }

        // Owner check for the options icon.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        // The options tap passes position, item and the icon view.
        holder.ivNoIntres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsClickListener.onOption(position, item, v);
            }
        });
        // Chat and follow are hidden on the viewer's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.GONE);

                holder.tvFocus.setVisibility(View.GONE);

            } else {

                holder.tvChat.setVisibility(View.VISIBLE);

                holder.tvFocus.setVisibility(View.VISIBLE);

            }
        } else {

            holder.tvChat.setVisibility(View.VISIBLE);

            holder.tvFocus.setVisibility(View.VISIBLE);

        }
        //剪切板
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The follow path is taken for the three unfollowed codes.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {//未关注
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFocusListener.onFocus(item, position);
                }
            });
        }
        // Following: a tap calls onCancel.
        if (item.getUser().getLikeType() == 2) {//已关注


            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));

            holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelFocusListener.onCancel(item, position);

                }
            });
        }
        // Mutual following: a tap calls onCancel.
        if (item.getUser().getLikeType() == 4) {//互相关注


            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelFocusListener.onCancel(item, position);

                }
            });
        }

        // Own post: a tap shows a tip.
        if (item.getUser().getLikeType() == 1) {//自己

            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                }
            });
        }
        //超链接
        String content = item.getContent();
        // The post text is wrapped and given URL spans.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            final String group = matcher.group();
            // Both background states are Color.WHITE.
            QMUITouchableSpan touchableSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            // The span range is the match's own range in content. For "a x.com b x.com", the
            // matches start at 2 and 10, so both URLs get a span.
            spannableStringBuilder.setSpan(touchableSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        // Compiler and line space are set before the text.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableStringBuilder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        //动态内容长按事件
        holder.qmuiqqFaceView.setOnLongClickListener(new View.OnLongClickListener() {
            // Long-press opens a single copy item and consumes the event.
            @Override
            public boolean onLongClick(View v) {
                new QMUIDialog.MenuDialogBuilder(context).addItem("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ClipData myClip;

                        // Reads the item bound to this row, so a later change to the list does
                        // not alter which text is copied.
                        myClip = ClipData.newPlainText("text", item.getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context,
                                "已复制到粘贴板", Toast.LENGTH_SHORT)
                                .show();
                    }
                })
                        .show();
                return true;
            }
        });
        //点击内容
        holder.qmuiqqFaceView.setOnClickListener(new View.OnClickListener() {
            // A text tap reports action 0.
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        //点击头像，进入用户主页
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            // An avatar tap opens the author's page.
            @Override
            public void onClick(View v) {
                UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
            }
        });
        //名字
        holder.tvName.setText(item.getUser().getNickname());
        //头像
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);
        //实名标识
        if (item.getUser().getVerifyStatus() == 2) {
            // verifyStatus 2 shows both badges.
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        //公司
        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            // Company and work icon are shown for a non-empty company.
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (item.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {

                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);

        }
        //职位
        if (!TextUtils.isEmpty(item.getUser().getCirclePosition())) {
            // The job line is shown only when set.
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        //时间
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        //供需
        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            // Supply and demand groups show only for non-empty strings.
            holder.llSupply.setVisibility(View.GONE);
        } else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getDemandInfo())) {
            holder.llDmand.setVisibility(View.GONE);
        } else {

            holder.llDmand.setVisibility(View.VISIBLE);
        }
        // The text views are filled even when their group is hidden; TextView treats a null text
        // as empty.
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());
        // Taps on the supply or demand text report the same row click as the body text.
        holder.tvGong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        holder.tvXu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        // Long-press on the supply text copies supplyInfo.
        holder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new QMUIDialog.MenuDialogBuilder(context).addItem("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ClipData myClip;

                        myClip = ClipData.newPlainText("text", item.getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context,
                                "已复制到粘贴板", Toast.LENGTH_SHORT)
                                .show();
                    }
                })
                        .show();
                return true;
            }
        });
        // Long-press on the demand text copies demandInfo.
        holder.tvXu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new QMUIDialog.MenuDialogBuilder(context).addItem("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ClipData myClip;

                        myClip = ClipData.newPlainText("text", item.getDemandInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context,
                                "已复制到粘贴板", Toast.LENGTH_SHORT)
                                .show();
                    }
                })
                        .show();
                return true;
            }
        });
        //定位
        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            // The location row shows only when ObjectUtil reports locationInfo non-empty and its
            // name is non-empty. Both other cases hide it.
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())) {
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());
            } else {
                holder.llLocation.setVisibility(View.GONE);
            }
        } else {
            holder.llLocation.setVisibility(View.GONE);
        }

        //底部栏赞……
        holder.tvPrise.setText(item.getLikeCount() + "");
        // The remaining counters become strings.
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");


        // The comment group is hidden at 0, and the reward group follows.
        if (item.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if (item.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }
        // The like icon follows isZanFlag.
        if (item.isZanFlag()) {//喜欢
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        // A like tap reports to onPrise.
        holder.llPrise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPriseClickListener.onPrise(position, item);
            }
        });
        //供需
        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            holder.llSupply.setVisibility(View.GONE);
        } else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getDemandInfo())) {
            holder.llDmand.setVisibility(View.GONE);
        } else {

            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());
        holder.tvGong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        holder.tvXu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        holder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new QMUIDialog.MenuDialogBuilder(context).addItem("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ClipData myClip;

                        myClip = ClipData.newPlainText("text", item.getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context,
                                "已复制到粘贴板", Toast.LENGTH_SHORT)
                                .show();
                    }
                })
                        .show();
                return true;
            }
        });
        holder.tvXu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new QMUIDialog.MenuDialogBuilder(context).addItem("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ClipData myClip;

                        myClip = ClipData.newPlainText("text", item.getDemandInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context,
                                "已复制到粘贴板", Toast.LENGTH_SHORT)
                                .show();
                    }
                })
                        .show();
                return true;
            }
        });
        //视频
        if (!ObjectUtil.isEmpty(item.getVideoInfo())) {
            // For a non-empty videoInfo the cover loads from imageUrl into ivVideoThumb.
            holder.rlVideo.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getVideoInfo().getImageUrl())
                    .placeholder(R.color.c10)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(300, 300)
                    .into(holder.ivVideoThumb);
            // The tap handler reads videoUrl at tap time and opens VideoPreviewActivity.
            holder.rlVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoPreviewActivity.launch((Activity) context, item.getVideoInfo().getVideoUrl());

                }
            });

        } else {
            // Without videoInfo the video block is removed from the layout.
            holder.rlVideo.setVisibility(View.GONE);
        }
    }


    /**
     * 绑定不喜图片数据
     */
    public void bindData2NiepicHolder(final HolderNiepic niepic, final int position, final DynamicMultiple item) {
        /**
         * 聊聊点击
         */
        niepic.tvChat.setOnClickListener(v -> {
            //校验登陆,企业认证
            if (AccountManager.getInstance().isLogin(context)) {
                // Binds a plain image post (type 1). Inside the login check a failed circle
                // permission returns with no message, then a message to oneself is refused with a
                // tip.
                if (!AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                    return;
                }
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }

        });


        //不感兴趣按钮
        if (isShowOption) {
            niepic.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            niepic.ivNoIntres.setVisibility(View.GONE);
        }
        //判断是不是本人,如果是不显示
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            // When logged in, the options icon is hidden on the viewer's own post.
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                niepic.ivNoIntres.setVisibility(View.GONE);
            } else {
                niepic.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            niepic.ivNoIntres.setVisibility(View.VISIBLE);
        }

        // The options tap passes position, item and the icon.
        niepic.ivNoIntres.setOnClickListener(v -> {
            onOptionsClickListener.onOption(position, item, v);
        });

        //判断是不是本人
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            // Chat and follow are hidden on the viewer's own post.
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                niepic.tvChat.setVisibility(View.GONE);
                niepic.tvFocus.setVisibility(View.GONE);
            } else {
                niepic.tvChat.setVisibility(View.VISIBLE);
                niepic.tvFocus.setVisibility(View.VISIBLE);
            }
        } else {
            niepic.tvChat.setVisibility(View.VISIBLE);
            niepic.tvFocus.setVisibility(View.VISIBLE);
        }
        //动态片备注可以复制
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        //关注按钮设置点击
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            // The three unfollowed codes use onFocus.
            niepic.tvFocus.setText("+ 关注");
            niepic.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            niepic.tvFocus.setOnClickListener(view -> {
                onFocusListener.onFocus(item, position);
            });
        }
        // 2 calls onCancel.
        if (item.getUser().getLikeType() == 2) {
            niepic.tvFocus.setText("已关注");
            niepic.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            niepic.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        // 4 calls onCancel.
        if (item.getUser().getLikeType() == 4) {
            niepic.tvFocus.setText("互相关注");
            niepic.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            niepic.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        // 1 shows a tip.
        if (item.getUser().getLikeType() == 1) {
            niepic.tvFocus.setText("+ 关注");
            niepic.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            niepic.tvFocus.setOnClickListener(view -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }


        //文字内容(动态片备注)
        String content = item.getContent();
        // builderb holds the post text, and URL spans are added to it in place.
        SpannableStringBuilder builderb = new SpannableStringBuilder(content);

        //添加网页
        Matcher urlMatcher = Patterns.WEB_URL.matcher(content);
        while (urlMatcher.find()) {
            final String group = urlMatcher.group();
            // Text colour color_location, and -1 for both background states.
            QMUITouchableSpan touchableSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            // The span range is the match's own range in content. For example, "a.com" found at
            // index 4 spans 4 to 9.
            builderb.setSpan(touchableSpan, urlMatcher.start(), urlMatcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        }


        // Compiler, line space and text for the body.
        niepic.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        niepic.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        niepic.qmuiqqFaceView.setText(builderb);
        niepic.qmuiqqFaceView.setMoreActionText(" 查看全文");
        niepic.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        // The copy menu reads item.getContent() when the copy item is chosen.
        niepic.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        myClip = ClipData.newPlainText(
                                "text", item.getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        // The row click passes niepic as the holder argument.
        niepic.qmuiqqFaceView.setOnClickListener(v -> {
            getRecItemClick().onItemClick(position, item, 0, niepic);
        });

        //头像点击
        niepic.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));

        //个人名字
        niepic.tvName.setText(item.getUser().getNickname());
        //头像
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300).into(niepic.ivHead);


        //真实认证
        if (item.getUser().getVerifyStatus() == 2) {
            // Badges are shown only for verifyStatus 2.
            niepic.ivReal.setVisibility(View.VISIBLE);
            niepic.ivReal1.setVisibility(View.VISIBLE);

        } else {
            niepic.ivReal.setVisibility(View.GONE);
            niepic.ivReal1.setVisibility(View.GONE);

        }

        //公司
        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            // Company line and work icon.
            niepic.tvCompany.setVisibility(View.VISIBLE);
            niepic.tvCompany.setText(item.getUser().getCircleCompany());
            niepic.ivWork.setVisibility(View.VISIBLE);
            if (item.getUser().getCircleWorkVerify() == 2) {
                niepic.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                niepic.ivWork.setImageResource(R.mipmap.icon_wzwrz);

            }
        } else {
            niepic.ivWork.setVisibility(View.GONE);
            niepic.tvCompany.setVisibility(View.GONE);
        }

        //岗位
        if (!TextUtils.isEmpty(item.getUser().getCirclePosition())) {
            // Job line.
            niepic.tvJob.setVisibility(View.VISIBLE);
            niepic.tvJob.setText(item.getUser().getCirclePosition());
        } else {
            niepic.tvJob.setVisibility(View.GONE);
        }
        //发布时间
        niepic.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        //供求
        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            // Supply and demand groups depend on non-empty text.
            niepic.llSupply.setVisibility(View.GONE);
        } else {
            niepic.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getDemandInfo())) {
            niepic.llDmand.setVisibility(View.GONE);
        } else {
            niepic.llDmand.setVisibility(View.VISIBLE);

        }
        // Both texts are set regardless of group visibility.
        niepic.tvGong.setText(item.getSupplyInfo());
        niepic.tvXu.setText(item.getDemandInfo());
        // Supply and demand taps report the row click.
        niepic.tvGong.setOnClickListener(v -> {
            getRecItemClick().onItemClick(position, item, 0, niepic);
        });

        niepic.tvXu.setOnClickListener(v -> {
            getRecItemClick().onItemClick(position, item, 0, niepic);
        });
        // Supply copy menu.
        niepic.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        myClip = ClipData.newPlainText(
                                "text", item.getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        // Demand copy menu.
        niepic.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        myClip = ClipData.newPlainText(
                                "text", item.getDemandInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        //地点
        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            // Location is shown only with a non-empty name.
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())) {
                niepic.llLocation.setVisibility(View.VISIBLE);
                niepic.tvLocation.setText(item.getLocationInfo().getName());
            } else {
                niepic.llLocation.setVisibility(View.GONE);

            }
        } else {
            niepic.llLocation.setVisibility(View.GONE);
        }


        //地点
        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())) {
                niepic.llLocation.setVisibility(View.VISIBLE);
                niepic.tvLocation.setText(item.getLocationInfo().getName());
            } else {
                niepic.llLocation.setVisibility(View.GONE);

            }
        } else {
            niepic.llLocation.setVisibility(View.GONE);
        }
        //点赞
        niepic.tvPrise.setText("" + item.getLikeCount());
        //评论
        niepic.tvCommet.setText("" + item.getCommentCount());
        //赏
        niepic.tvSang.setText("" + item.getRewardCount());
        //阅读量
        niepic.tvRead.setText("" + item.getReadingCount());


        // Zero comments hides the comment group.
        if (item.getCommentCount() == 0) {
            niepic.llComment.setVisibility(View.GONE);
        } else {
            niepic.llComment.setVisibility(View.VISIBLE);
        }

        if (item.getRewardCount() == 0) {
            niepic.llSang.setVisibility(View.GONE);
        } else {
            niepic.llSang.setVisibility(View.VISIBLE);
        }
        // The like icon follows isZanFlag.
        if (item.isZanFlag()) {
            niepic.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            niepic.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        // A like tap reports to onPrise.
        niepic.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, item);
        });


        //供求
        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            niepic.llSupply.setVisibility(View.GONE);
        } else {
            niepic.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getDemandInfo())) {
            niepic.llDmand.setVisibility(View.GONE);
        } else {
            niepic.llDmand.setVisibility(View.VISIBLE);

        }
        niepic.tvGong.setText(item.getSupplyInfo());
        niepic.tvXu.setText(item.getDemandInfo());
        niepic.tvGong.setOnClickListener(v -> {
            getRecItemClick().onItemClick(position, item, 0, niepic);
        });

        niepic.tvXu.setOnClickListener(v -> {
            getRecItemClick().onItemClick(position, item, 0, niepic);
        });
        niepic.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        myClip = ClipData.newPlainText(
                                "text", item.getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        // This demand copy uses DynamicMultTypeAdapterClosure26 built with this adapter and item.
        // It performs the same dismiss, copy and toast as the lambdas above.
        niepic.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", new DynamicMultTypeAdapterClosure26(this, item))
                    .show();
            return true;
        });


        // Grid entries are built from each image's thumb URL and metadata. A null images list
        // leaves imgUrl empty, and the grid is then hidden below.
        List<PhotoInfo> imgUrl = new ArrayList<>();
        List<Image> imageIdArr = item.getImagesInfo();
        if (imageIdArr != null) {

            for (Image pic : imageIdArr) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setUrl(pic.getThumb());
                photoInfo.setH(pic.getHeight());
                photoInfo.setW(pic.getWidth());
                photoInfo.setSize(pic.getSize());
                photoInfo.setSuffix(pic.getSuffix());
                photoInfo.setContentType(pic.getContentType());

                imgUrl.add(photoInfo);
            }

        }


        // The grid is shown and filled only when there is at least one image.
        if (imageIdArr != null && imageIdArr.size() > 0) {
            niepic.multiImageView.setVisibility(View.VISIBLE);
            niepic.multiImageView.setList(imgUrl, context);
            niepic.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The gallery receives every image's source URL and the tapped index. Here
                    // position is the image index, not the row.
                    String[] imgs = new String[imageIdArr.size()];
                    for (int i = 0; i < imageIdArr.size(); i++) {
                        imgs[i] = imageIdArr.get(i).getSource();
                    }
                    ImageGalleryActivity.show(context, imgs, position);

                }
            });
        } else {
            // No images: the grid is removed from the layout.
            niepic.multiImageView.setVisibility(View.GONE);

        }


    }

    /**
     * Binds a plain link post (type 3). It fills the author header, text, supply and demand,
     * location and counters, then a link card with a title and preview image that opens the URL.
     */
    public void bindData2LinkHolder(HolderLink holder, int position, DynamicMultiple item) {
        holder.tvChat.setOnClickListener(view -> {
            // One && runs login first and permission only when logged in, and a message to oneself
            // shows a tip.
            if (AccountManager.getInstance().isLogin(context) && AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }
        });

        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);

        }
        // Owner check for the options icon.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);

            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }


        // The options tap passes position, item and the tapped view.
        holder.ivNoIntres.setOnClickListener(view -> {
            onOptionsClickListener.onOption(position, item, view);
        });
        // Chat and follow are hidden on the viewer's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            } else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }

        // The clipboard manager is refreshed for the copy menus below.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Unfollowed codes use onFocus.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(view -> {
                onFocusListener.onFocus(item, position);
            });
        }
        // Following uses onCancel.
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(item, position);

            });
        }
        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(item, position);

            });
        }
        // Own post shows a tip.
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);

            });
        }

        String content = item.getContent();
        // builder is filled with the post text before the spans are added.
        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        //遍历输出URL
        Matcher linkMatcher = Patterns.WEB_URL.matcher(content);
        // Every web-like substring found by Patterns.WEB_URL becomes a tappable span that opens
        // the in-app browser. Each span's range is that of its own match.
        while (linkMatcher.find()) {
            final String group = linkMatcher.group();
            // The span uses color_location text and a -1 (white) background in both states.
            QMUITouchableSpan touchableSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    -1,
                    -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            builder.setSpan(touchableSpan, linkMatcher.start(),
                    linkMatcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Compiler, 2dp line space and text.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);

        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        // Long-press offers a single copy item. The copied text is read from the item bound to
        // this row, so a later change to the list does not alter which text is copied.
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            // builder1 is separate from the text builder above, so the menu does not touch the
            // spans.
            QMUIDialog.MenuDialogBuilder builder1 = new QMUIDialog.MenuDialogBuilder(context);
            builder1.addItem("复制", (dialog, index) -> {
                dialog.dismiss();

                ClipData myClip;
                myClip = ClipData.newPlainText("text", item.getContent());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();
            return true;
        });
        // A text tap reports action 0.
        holder.qmuiqqFaceView.setOnClickListener((view) -> {
            getRecItemClick().onItemClick(position, item, 0, holder);

        });
        // An avatar tap opens the user page; the name follows.
        holder.ivHead.setOnClickListener(view -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));
        holder.tvName.setText(item.getUser().getNickname());
        // The avatar loads at 300 px square.
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);

        // Real-name badges.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // Company and work icon.
        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (item.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        // Job line.
        if (!TextUtils.isEmpty(item.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);

        }


        // Time text.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        //供求visibility
        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            // Supply and demand visibility follows non-empty text.
            holder.llSupply.setVisibility(View.GONE);
        } else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getDemandInfo())) {
            holder.llDmand.setVisibility(View.GONE);
        } else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        // Texts are set even when hidden.
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());

        // Supply and demand taps report the row click.
        holder.tvGong.setOnClickListener((view) -> {
            getRecItemClick().onItemClick(position, item, 0, holder);

        });
        holder.tvXu.setOnClickListener((view) -> {
            getRecItemClick().onItemClick(position, item, 0, holder);

        });

        // Supply copy menu.
        holder.tvGong.setOnLongClickListener(view -> {
            QMUIDialog.MenuDialogBuilder builder2 = new QMUIDialog.MenuDialogBuilder(context);
            builder2.addItem("复制", (dialog, index) -> {
                dialog.dismiss();

                ClipData myClip;
                myClip = ClipData.newPlainText("text", item.getSupplyInfo());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

            }).show();
            return true;
        });
        // Demand copy menu.
        holder.tvXu.setOnLongClickListener(view -> {
            QMUIDialog.MenuDialogBuilder builder3 = new QMUIDialog.MenuDialogBuilder(context);
            builder3.addItem("复制", (dialog, index) -> {
                dialog.dismiss();
                ClipData myClip;
                myClip = ClipData.newPlainText("text", item.getDemandInfo());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();
            return true;
        });

        // The location row needs both a non-empty locationInfo and a non-empty name.
        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())) {
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());

            } else {
                holder.llLocation.setVisibility(View.GONE);

            }
        } else {
            holder.llLocation.setVisibility(View.GONE);

        }
        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            if (!TextUtils.isEmpty( item.getLocationInfo().getName())) {
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());

            } else {
                holder.llLocation.setVisibility(View.GONE);

            }
        } else {
            holder.llLocation.setVisibility(View.GONE);

        }

        // Counters as strings.
        holder.tvPrise.setText("" + item.getLikeCount());
        holder.tvCommet.setText("" + item.getCommentCount());
        holder.tvSang.setText("" + item.getRewardCount());
        holder.tvRead.setText("" + item.getReadingCount());
        // Groups are hidden at zero counts.
        if (item.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }

        if (item.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }


        // The like icon follows isZanFlag.
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        // A like tap reports to onPrise.
        holder.llPrise.setOnClickListener(view -> {
            onPriseClickListener.onPrise(position, item);
        });

        //供求visibility
        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            holder.llSupply.setVisibility(View.GONE);
        } else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getDemandInfo())) {
            holder.llDmand.setVisibility(View.GONE);
        } else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());

        holder.tvGong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);

            }
        });
        holder.tvXu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getRecItemClick().onItemClick(position, item, 0, holder);

            }
        });

        holder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                QMUIDialog.MenuDialogBuilder builder2 = new QMUIDialog.MenuDialogBuilder(context);
                builder2.addItem("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int index) {
                        dialog.dismiss();

                        ClipData myClip;
                        myClip = ClipData.newPlainText("text", item.getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

                    }
                }).show();
                return true;
            }
        });
        holder.tvXu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                QMUIDialog.MenuDialogBuilder builder3 = new QMUIDialog.MenuDialogBuilder(context);
                builder3.addItem("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int index) {
                        dialog.dismiss();
                        ClipData myClip;
                        myClip = ClipData.newPlainText("text", item.getDemandInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }
                }).show();
                return true;
            }
        });
        // The title falls back to the link URL when it is null or empty.
        if (!TextUtils.isEmpty(item.getLinkInfo().getTitle())) {
            holder.tvLinkTitle.setText(item.getLinkInfo().getTitle());

        } else {
            holder.tvLinkTitle.setText(item.getLinkInfo().getUrl());
        }

        // An image URL that is present shows ivLinkPhoto; an empty one removes it.
        if (!TextUtils.isEmpty(item.getLinkInfo().getImageUrl())) {
            holder.ivLinkPhoto.setVisibility(View.VISIBLE);


            // url starts as the raw imageUrl and is replaced only when YUtils.isHttp rejects the
            // trimmed value.
            String url = item.getLinkInfo().getImageUrl();
            // An image value that YUtils.isHttp rejects is put into an http URL as its host, and
            // the resulting URL is loaded. If that URL cannot be built, the exception is logged
            // and the raw value is loaded.
            try {
                // Both the check and the rebuild use the trimmed value, while the untouched url
                // keeps any surrounding spaces.
                if (!YUtils.isHttp(item.getLinkInfo().getImageUrl().trim())) {
                    URL u = new URL("http", item.getLinkInfo().getImageUrl().trim(), -1, "");

                    url = u.toString();
                }
            } catch (MalformedURLException e) {
                // When the URL constructor throws, url still holds the raw value, which is then
                // loaded.
                e.printStackTrace();
            }
            // The preview loads with no placeholder, at 300 px square.
            Glide.with(context).load(url)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivLinkPhoto);
        } else {
            holder.ivLinkPhoto.setVisibility(View.GONE);
        }
        // A link card tap opens linkInfo's URL, read at tap time.
        holder.llLink.setOnClickListener(view -> {
            WebCommonActivity.launch((Activity) context, item.getLinkInfo().getUrl());
        });
    }

    /**
     * Binds a plain text post (type 0), which is also the fallback holder for unknown types. It
     * fills the header, text, location, counters, and supply and demand.
     */
    public void bindData2TextHolder(final HolderText holder, final int position, final DynamicMultiple item) {

        // The chat tap needs login and circle permission, and a self-message shows a tip.
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context,
                        item.getBusinessCircle().isHasVipSystemFlag(),
                        item.getBusinessCircle().isVipFlag(),
                        item.getBusinessCircle().isBlackFlag(),
                        item.getBusinessCircle().isUserVerifyFlag(),
                        item.getBusinessCircle().isNeedWorkFlag())) {
                    if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    } else {
                        ChatActivity.launch((Activity) context, item.getUser().getUniqueId());

                    }
                }
            }

        });

        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }

        // When logged in, the options icon is hidden on the viewer's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            //当前登录了
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);

            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);

        }


        // The options tap passes position, item and the icon view.
        holder.ivNoIntres.setOnClickListener(v -> {
            onOptionsClickListener.onOption(position, item, v);

        });

        // Chat and follow are hidden on the viewer's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            //当前登录了
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            } else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);

        }

//关注类型: 0、-1、3 显示未关注,1自己,2已关注,4互相关注
        myClipboard = (ClipboardManager) context
                .getSystemService(context.CLIPBOARD_SERVICE);
        // context.CLIPBOARD_SERVICE above reads the same static constant as
        // Context.CLIPBOARD_SERVICE. Here -1, 0 and 3 show the active follow label.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
//未关注
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, position);
            });

        }
        // Following: greyed label, onCancel.
        if (item.getUser().getLikeType() == 2) {
            //已关注
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));

            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);

            });
        }

        // Mutual following: greyed label, onCancel.
        if (item.getUser().getLikeType() == 4) {
            //互相关注
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));

            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);

            });
        }


        // Own post: greyed label, tip only.
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));

            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);

            });
        }


        String content = item.getContent();
        // builder is final and receives one span per URL match.
        final SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);

        while (matcher.find()) {
            final String group = matcher.group();
            // color_location text and a -1 background in both states.
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            builder.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Compiler and line space are set before the text.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(builder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // The copy menu dismisses, copies the content and shows a toast; true consumes the press.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {

            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (di, i) -> {
                        di.dismiss();

                        ClipData myClip;
                        // Reads the item bound to this row, so a later change to the list does
                        // not alter which text is copied.
                        String text = item.getContent();
                        myClip = ClipData.newPlainText("text", text);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

                    })
                    .show();
            return true;
        });
        // A text tap reports action 0.
        holder.qmuiqqFaceView.setOnClickListener(v -> {
            getRecItemClick().onItemClick(position, item, 0, holder);

        });
        // Author name.
        holder.tvName.setText(item.getUser().getNickname());


        // The avatar image loads here and its tap handler is set right after; the two steps are
        // independent.
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300)

                .into(holder.ivHead);
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });
        // Real-name badges for verifyStatus 2.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // The company line and work icon are shown together.
        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCircleCompany());

            holder.ivWork.setVisibility(View.VISIBLE);
            if (item.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);

            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);

            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);

        }

        // Job line.
        if (!TextUtils.isEmpty(item.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getCirclePosition());

        } else {
            holder.tvJob.setVisibility(View.GONE);
        }

        // Time, then location.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // Location is shown only with a non-empty locationInfo and name.
        if (!ObjectUtil.isEmpty(item.getLocationInfo())) {
            if (!TextUtils.isEmpty(item.getLocationInfo().getName())) {
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(item.getLocationInfo().getName());
            } else {
                holder.llLocation.setVisibility(View.GONE);
            }
        } else {
            holder.llLocation.setVisibility(View.GONE);
        }
        // Counters as strings.
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");
        // Zero comments or rewards hides the matching group.
        if (item.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);

        } else {
            holder.llComment.setVisibility(View.VISIBLE);

        }

        if (item.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);

        } else {
            holder.llSang.setVisibility(View.VISIBLE);

        }
        // The like icon follows isZanFlag.
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);

        }


        // A like tap reports to onPrise.
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, item);
        });


        // Supply and demand groups are shown only for non-empty text.
        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            holder.llSupply.setVisibility(View.GONE);

        } else {
            holder.llSupply.setVisibility(View.VISIBLE);

        }


        if (TextUtils.isEmpty(item.getDemandInfo())) {
            holder.llDmand.setVisibility(View.GONE);
        } else {
            holder.llDmand.setVisibility(View.VISIBLE);

        }


        // Texts are filled regardless of visibility.
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());
        // Supply and demand taps report the row click.
        holder.tvGong.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);

            }
        });
        holder.tvXu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);

            }
        });
        // Supply copy menu.
        holder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ClipData myClip;
                                String text = item.getSupplyInfo();
                                myClip = ClipData.newPlainText("text", text);
                                myClipboard.setPrimaryClip(myClip);
                                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

                            }
                        })
                        .show();
                return true;
            }
        });

        // Demand copy menu.
        holder.tvXu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ClipData myClip;
                                String text = item.getDemandInfo();
                                myClip = ClipData.newPlainText("text", text);
                                myClipboard.setPrimaryClip(myClip);
                                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

                            }
                        })
                        .show();
                return true;
            }
        });
    }




    /**
     * Required before any options icon is tapped.
     */
    public void setOnOptionsClickListener(OnOptionsClickListener onOptionsClickListener) {
        this.onOptionsClickListener = onOptionsClickListener;
    }

    /**
     * Required before any like area is tapped.
     */
    public void setOnPriseClickListener(OnPriseClickListener onPriseClickListener) {
        this.onPriseClickListener = onPriseClickListener;
    }

    public void setOnArticleClickListener(OnArticleClickListener onArticleClickListener) {
        this.onArticleClickListener = onArticleClickListener;
    }

    public OnDynamicCircleClickListener getOnDynamicCircleClickListener() {
        return onDynamicCircleClickListener;
    }

    /**
     * Stores the circle callback.
     */
    public void setOnDynamicCircleClickListener(OnDynamicCircleClickListener onDynamicCircleClickListener) {
        this.onDynamicCircleClickListener = onDynamicCircleClickListener;
    }

    /**
     * Required before a forward block is tapped in the forward binders.
     */
    public void setOnForwardDynamicClickListener(OnForwardDynamicClickListener onForwardDynamicClickListener) {
        this.onForwardDynamicClickListener = onForwardDynamicClickListener;
    }

    /**
     * Takes the DynamicMultTypeSpAdapter listener type that the follow-state handlers call.
     */
    public void setOnCancelFocusListener(DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    /**
     * Takes the DynamicMultTypeSpAdapter listener type called by the unfollowed follow state.
     */
    public void setOnFocusListener(DynamicMultTypeSpAdapter.OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }



    /**
     * 图片九宫格
     */
    public static class HolderNiepic extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_head)
        CircleImageView ivHead;


        @BindView(R.id.iv_work)
        ImageView ivWork;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;

        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        /**
         * Not bound by annotation: the constructor takes it from the inflated stub layout.
         */
        public MultiImageView multiImageView;

        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.tv_location)
        TextView tvLocation;

        /**
         * Replaced by viewstub_imgbody when the constructor inflates it.
         */
        @BindView(R.id.viewStub)
        ViewStub viewStub;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;


        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        /**
         * Binds the views, then inflates the image-grid stub once. A ViewStub can be inflated only
         * once, so this runs per holder and not per bind.
         */
        public HolderNiepic(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);


            // A layout without the viewStub id leaves the field null, and construction fails with
            // IllegalArgumentException.
            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }

            //加载需要被inflate的layout
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            // inflate swaps the stub for the inflated layout in the parent and returns it.
            View inflate = viewStub.inflate();
            // If the grid view is not found, multiImageView stays null.
            MultiImageView multiImageView = inflate.findViewById(R.id.multiImagView);
            if (null != multiImageView) {
                this.multiImageView = multiImageView;
            }
        }
    }


    /**
     * 视频
     */
    public static class HolderVideo extends RecyclerView.ViewHolder {
        /**
         * Views of item_dynamic_type_video, filled by KnifeKit.bind.
         */
        @BindView(R.id.iv_head)
        CircleImageView ivHead;


        @BindView(R.id.iv_work)
        ImageView ivWork;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        /**
         * ivVideoThumb shows the cover, and rlVideo is the tappable container.
         */
        @BindView(R.id.iv_video_thumb)
        ImageView ivVideoThumb;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;

        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;

        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;

        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.tv_gong)
        TextView tvGong;

        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;


        /**
         * Binds the annotated fields only; this holder has no stub.
         */
        public HolderVideo(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Same-named callback interfaces declared in this class. The focus fields and setters above
     * use the DynamicMultTypeSpAdapter versions.
     */
    public interface OnCancelFocusListener {
        void onCancel(DynamicMultiple item, int pos);
    }

    public interface OnFocusListener {
        void onFocus(DynamicMultiple item, int pos);
    }

    /**
     * Views of item_dynamic_type_text; onCreateViewHolder also uses this holder for unknown view
     * types.
     */
    public static class HolderText extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        /**
         * qmuiqqFaceView shows the emoji-compiled, link-spanned post text.
         */
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;


        /**
         * KnifeKit.bind fills every annotated field from this view.
         */
        public HolderText(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * Views of the article layout; the article card is llArticle.
     */
    public static class HolderArticle extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        /**
         * ivArticleThumb is shown instead of ivArticlePhoto when the article has no images.
         */
        @BindView(R.id.iv_article_thumb)
        ImageView ivArticleThumb;
        @BindView(R.id.tv_article_title)
        TextView tvArticleTitle;
        @BindView(R.id.ll_article)
        LinearLayout llArticle;
        @BindView(R.id.iv_article_photo)
        ImageView ivArticlePhoto;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;


        /**
         * Binds the annotated fields.
         */
        public HolderArticle(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * Views of the link layout, including the supply, demand and location rows.
     */
    public static class HolderLink extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        /**
         * tvLinkTitle shows the title, or the URL when the title is empty, and ivLinkPhoto shows
         * the preview.
         */
        @BindView(R.id.tv_link_title)
        TextView tvLinkTitle;
        @BindView(R.id.iv_link_photo)
        ImageView ivLinkPhoto;
        @BindView(R.id.ll_link)
        LinearLayout llLink;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;


        /**
         * Binds the annotated fields.
         */
        public HolderLink(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * Views of the forwarded-text layout: the author views, plus the forward block, its text and
     * the deleted notice.
     */
    public static class HolderForwardText extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        /**
         * llForwardDynamic is the block that calls onForwardDynamicClick; tvforwardDynamicDelete
         * is shown when the forwarded post is deleted.
         */
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;

        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;


        /**
         * Binds the annotated fields.
         */
        public HolderForwardText(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * Views of the forwarded-link layout.
     */
    public static class HolderForwardLink extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        /**
         * The forwarded text view and the deleted notice.
         */
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        /**
         * The forwarded link card: title, preview image and container.
         */
        @BindView(R.id.tv_link_title_forward_dynamic)
        TextView tvLinkTitleForwardDynamic;
        @BindView(R.id.iv_link_photo_forward_dynamic)
        ImageView ivLinkPhotoForwardDynamic;
        @BindView(R.id.ll_link_forward_dynamic)
        LinearLayout llLinkForwardDynamic;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;

        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;



        /**
         * Binds the annotated fields.
         */
        public HolderForwardLink(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * Views of the forwarded-article layout.
     */
    public static class HolderForwardArticle extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        /**
         * The deleted notice and the forwarded article card; thumb and photo are shown one at a
         * time.
         */
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.iv_article_thumb_forward_dynamic)
        ImageView ivArticleThumbForwardDynamic;
        @BindView(R.id.tv_article_title_forward_dynamic)
        TextView tvArticleTitleForwardDynamic;
        @BindView(R.id.ll_article_forward_dynamic)
        LinearLayout llArticleForwardDynamic;
        @BindView(R.id.iv_article_photo_forward_dynamic)
        ImageView ivArticlePhotoForwardDynamic;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;


        /**
         * Binds the annotated fields.
         */
        public HolderForwardArticle(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * Views of the forwarded-report layout.
     */
    public static class HolderForwardExplosive extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        /**
         * The forwarded report card: thumb or photo, title and container.
         */
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.iv_explosive_thumb_forward_dynamic)
        ImageView ivExplosiveThumbForwardDynamic;
        @BindView(R.id.tv_explosive_title_forward_dynamic)
        TextView tvExplosiveTitleForwardDynamic;
        @BindView(R.id.iv_explosive_photo_forward_dynamic)
        ImageView ivExplosivePhotoForwardDynamic;
        @BindView(R.id.ll_explosive_forward_dynamic)
        LinearLayout llExplosiveForwardDynamic;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        /**
         * Binds the annotated fields.
         */
        public HolderForwardExplosive(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * Views of the forwarded-video layout.
     */
    public static class HolderForwardVideo extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        /**
         * The forwarded video container and its cover image.
         */
        @BindView(R.id.rl_video_forward_dynamic)
        RelativeLayout rlVideoForwardDynamic;
        @BindView(R.id.iv_video_thumb_forward_dynamic)
        ImageView ivVideoThumbForwardDynamic;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;

        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;


        /**
         * Binds the annotated fields.
         */
        public HolderForwardVideo(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * Views of the forwarded-image layout, with the grid held in a stub.
     */
    public static class HolderForwardNiepic extends RecyclerView.ViewHolder {
        public MultiImageView multiImageViewForwardDynamic;
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        /**
         * Inflated once in the constructor; the binder later toggles its visibility.
         */
        @BindView(R.id.viewStub_forward_dynamic)
        ViewStub viewStubForwardDynamic;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;

        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        /**
         * Binds the views, then inflates the forward image stub once.
         */
        public HolderForwardNiepic(View view) {
            super(view);
            KnifeKit.bind(this,view);

            // A missing stub id fails construction with IllegalArgumentException.
            if (viewStubForwardDynamic == null)
                throw new IllegalArgumentException("viewStub is null...");

            // The grid layout viewstub_imgbody is the same one HolderNiepic uses.
            viewStubForwardDynamic.setLayoutResource(R.layout.viewstub_imgbody);
            View inflate = viewStubForwardDynamic.inflate();
            // If the grid view is not found, the field stays null.
            MultiImageView multiImageView1 = inflate.findViewById(R.id.multiImagView);
            if (multiImageView1 != null) {
                multiImageViewForwardDynamic = multiImageView1;
            }
        }
    }

    //复制
    static class DynamicMultTypeAdapterClosure26 implements DialogInterface.OnClickListener {
        /**
         * Dialog click handler that copies the demand text of one list item to the clipboard. The
         * item is fixed at construction, so a later change to adapter.data does not alter which text
         * is copied.
         */
        final DynamicMultTypeAdapter adapter;
        /**
         * The row model captured in bindData2NiepicHolder when the demand long-press handler is
         * set.
         */
        final DynamicMultiple item;
        DynamicMultTypeAdapterClosure26(DynamicMultTypeAdapter adapter, DynamicMultiple item) {
            this.adapter = adapter;
            this.item = item;
        }

        /**
         * Dismisses the menu, copies demandInfo with the label "text", then shows a toast.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            ClipData clipData = ClipData.newPlainText("text", item.getDemandInfo());
            // Uses the adapter's shared myClipboard, which holds the manager stored by the latest
            // bind of any row.
            adapter.myClipboard.setPrimaryClip(clipData);
            Toast.makeText(adapter. context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
        }
    }
}
