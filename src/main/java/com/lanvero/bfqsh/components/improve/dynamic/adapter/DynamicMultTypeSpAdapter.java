/*
 * Turns a list of DynamicMultiple posts into RecyclerView rows and picks one of eleven row layouts
 * from each post's type and, for forwards, from the kind of content forwarded. getItemViewType
 * maps each item to a view-type code, onCreateDefaultViewHolder inflates the matching layout and
 * holder, and onBindDefaultViewHolder casts the holder back and calls the bind method for that
 * code. Each bind method fills the author header, the counters and the like icon, turns URLs in
 * the body into tappable spans, and wires taps either to activities it starts itself or to
 * listener fields the host sets through the setters. The clipboard field is fetched again on every
 * bind and read later, when a copy menu item is chosen.
 */
package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForward;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForwardBody;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.explosives.activity.ExplosivesDetailActivity;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import java.util.regex.Matcher;
import android.text.Spannable;
import com.lanvero.bfqsh.components.improve.article.activity.ArticleDetailSqActivity;
import com.lanvero.bfqsh.components.improve.circle.activity.VideoPreviewActivity;
import com.lanvero.bfqsh.components.home.model.PhotoInfo;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.widget.MultiImageView;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.annotation.NonNull;

/**
 * Extends BaseRecyclerAdapter and also acts as its own header callback, registered in the
 * constructor, so the base class asks onCreateHeaderHolder and onBindHeaderHolder below for header
 * rows.
 */
public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    /**
     * Called by the follow button when likeType is 2 or 4. The click lambdas read this field when
     * the tap happens and call it without a null check, so it has to be set before such a row can
     * be tapped.
     */
    private OnCancelFocusListener onCancelFocusListener;

    public interface OnCancelFocusListener {
        /**
         * Receives the item bound to the row and the adapter position that was passed in when the
         * row was bound, not a position looked up at tap time.
         */
        void onCancel(DynamicMultiple item, int i);
    }

    /**
     * Used by the follow button when likeType is 0, -1 or 3. Like the other listener fields, it is
     * read when the button is tapped, so a listener set after binding still takes effect.
     */
    private OnFocusListener onFocusListener;

    public interface OnFocusListener {
        void onFocus(DynamicMultiple item, int i);
    }

    /**
     * Called from the ivNoIntres icon in every row type. The tapped icon view is passed through as
     * the third argument, together with the bind-time position and item.
     */
    private OnOptionsClickListener onOptionsClickListener;

    public interface OnOptionsClickListener {
        void onOption(int postion, DynamicMultiple item, View view);
    }

    /**
     * Called when llPrise is tapped in any row. The bind methods only show isZanFlag and never
     * change it, so the like icon changes only when the row is bound again with an updated item.
     */
    private OnPriseClickListener onPriseClickListener;

    public interface OnPriseClickListener {
        void onPrise(int position, DynamicMultiple item);
    }

    private OnArticleClickListener onArticleClickListener;

    public interface OnArticleClickListener {
        void onArticleClick(int position, ArticleItem item);
    }

    /**
     * Called when the forwarded block llForwardDynamic is tapped in a forwarded text, picture,
     * video or link row. It is attached only while the forwarded post is not flagged deleted; the
     * deleted branch sets a null listener instead.
     */
    private OnForwardDynamicClickListener onForwardDynamicClickListener;

    public interface OnForwardDynamicClickListener {
        void onForwardDynamicClick(int position, DynamicMultiple item);
    }

    /**
     * Shared by all rows. Each bind method assigns it from the system clipboard service, and the
     * copy menu callbacks read the field when the item is chosen, so it is always set once any row
     * has been bound.
     */
    ClipboardManager myClipboard;

    /**
     * View-type codes returned by getItemViewType. RecyclerView keeps a separate holder pool for
     * each code, so every code used here has to differ from all the others, which the eleven
     * returned values do.
     */
    public static final int TYPE_TEXT = 100;
    public static final int TYPE_NIEPIC = 101;
    public static final int TYPE_VIDEO = 102;
    public static final int TYPE_LINK = 103;
    private OnDynamicCircleClickListener onDynamicCircleClickListener;

    public interface OnDynamicCircleClickListener {
        void onDynamicCircleClick(int position, CircleItem item);
    }

    /**
     * Binds a row that forwards a report (composeType 3). The author header, follow state and
     * counters come from the item itself; the lower block comes from
     * getTrUserForward().getComposeReport().
     */
    public void bindData2ForwardHolderExplosive(DynamicMultTypeSpAdapter.HolderForwardExplosive holder, int i, DynamicMultiple item) {
        holder.tvChat.setOnClickListener(v -> {
            // Chat opens only when isLogin and then checkCircleTalkPermission both pass. The five
            // permission flags are read from the post's business circle at tap time, not at bind
            // time.
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                    // Comparing unique ids stops a user from chatting with the author of their own
                    // post; a tip is shown and the method returns before ChatActivity is started.
                    if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }
            }
        });

        // An empty token counts as logged out, and then the options icon is shown on every row.
        // With a token, it is hidden only when the signed-in user's unique id equals the author's.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        // The options listener is set on every bind whatever the icon's visibility, so a recycled
        // holder always reports the item and position of the row it now shows.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(i, item, v));

        // Chat and follow buttons use the same rule as the options icon: both are hidden on the
        // signed-in user's own post and shown in every other case, including when logged out.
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

        // Reassigned on every bind. The copy callbacks below read this field, not a local, when
        // the menu item is picked.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // likeType picks the follow button state. 0, -1 and 3 give an active "+ 关注" that calls
        // onFocus; 2 and 4 give a greyed label that calls onCancel; 1 gives a greyed "+ 关注" whose
        // tap only shows a tip. Any other value matches no branch, so text, colour and listener
        // stay as a previous bind left them on a recycled holder.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, i);
            });
        }

        // likeType 2 shows "已关注" in the disabled colour; tapping hands the item and position to
        // onCancelFocusListener.
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, i);
            });
        }

        // likeType 4 also routes taps to onCancel, with the label "互相关注", so both 2 and 4 count as
        // already followed for the tap action.
        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, i);
            });
        }

        // For likeType 1 the button keeps the follow wording but takes the disabled colour, and a
        // tap shows an info tip without calling any listener.
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        // Every Patterns.WEB_URL match in the body gets its own touchable span. The matched text
        // is kept in a final local per loop pass, so each span opens the URL it covers rather than
        // the last one found.
        String content = item.getContent();
        SpannableStringBuilder sbBuilder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            final String group = matcher.group();
            // Normal and pressed text colours are both color_location and both background colours
            // are white, so the pressed state uses the same colours as the normal state.
            QMUITouchableSpan linkSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    // The span opens WebCommonActivity with the matched text as it appears in the
                    // body; a match without a scheme is passed on without one.
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            // The span range is the match's own range. For example, a match of length 20 found at
            // index 5 covers characters 5 to 25.
            sbBuilder.setSpan(linkSpan, matcher.start(), matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The face compiler and the line space are set on every bind before the text is given.
        // dp2px turns 2 dp into pixels for the screen; at a density of 3.0 that is 6 px.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        // The view gets the SpannableStringBuilder with the URL spans, so the links and the emoji
        // parsing both act on the same text.
        holder.qmuiqqFaceView.setText(sbBuilder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // Long-press opens a one-item menu. Returning true marks the long press as consumed, so
        // the view does not also deliver a click when the finger lifts.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        //创建ClipData对象
                        ClipData clip = ClipData.newPlainText("text", item.getContent());
                        //添加ClipData对象到剪切板中
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        holder.qmuiqqFaceView.setOnClickListener(v -> {
            // A tap on the body reports the bind-time position and holder.getItemId() to the item
            // click listener kept by the base class.
            onItemClickListener.onItemClick(i, holder.getItemId());
        });

        holder.tvName.setText(item.getUser().getNickname());
        // Tapping the avatar opens the author's page by unique id for any author, the signed-in
        // user included.
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });

        // The avatar load keeps the c10 colour as placeholder while loading and skips Glide's
        // fade, so a recycled row shows the placeholder colour and then the image directly.
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);
        // verifyStatus 2 shows both real-name badges; every other value hides both.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // Company text and the work badge appear together only when circleCompany is non-empty;
        // the badge image then depends on whether circleWorkVerify is 2. A job title can still
        // show without a company.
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
        // Position is handled apart from company and shows whenever circlePosition is non-empty.
        if (!TextUtils.isEmpty(item.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // Counts are turned into text with + "", so 12 becomes "12"; passing the int straight to
        // setText would make Android read it as a string resource id.
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");

        // Comment and reward groups are hidden at zero, while like and read counts always show,
        // "0" included.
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

        // The like icon mirrors isZanFlag at bind time only; tapping llPrise does not swap it
        // here.
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(i, item);
        });
        // While the forwarded report is not flagged deleted, its title, first image and tap target
        // fill the block; otherwise the whole block is hidden and only the deleted notice shows.
        if (!item.getTrUserForward().getComposeReport().isDelFlag()) {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);

            String content1 = item.getTrUserForward().getComposeReport().getContent();
            // The report content is wrapped in a SpannableStringBuilder but gets no spans, so it
            // shows as plain text with no tappable links.
            SpannableStringBuilder sbBuilder1 = new SpannableStringBuilder(content1);

            holder.tvExplosiveTitleForwardDynamic.setText(sbBuilder1);

            // Only a list that passes ObjectUtil.isEmpty and has a size above zero loads its first
            // thumb into the photo view; every other case shows the fallback thumb view and loads
            // nothing.
            if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeReport().getImagesInfo())) {
                if (item.getTrUserForward().getComposeReport().getImagesInfo().size() > 0) {
                    holder.ivExplosivePhotoForwardDynamic.setVisibility(View.VISIBLE);
                    holder.ivExplosiveThumbForwardDynamic.setVisibility(View.GONE);

                    Glide.with(context)
                            .load(item.getTrUserForward().getComposeReport().getImagesInfo().get(0).getThumb())
                            .placeholder(R.color.c10)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(300, 300)
                            .into(holder.ivExplosivePhotoForwardDynamic);
                } else {
                    holder.ivExplosivePhotoForwardDynamic.setVisibility(View.GONE);
                    holder.ivExplosiveThumbForwardDynamic.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ivExplosivePhotoForwardDynamic.setVisibility(View.GONE);
                holder.ivExplosiveThumbForwardDynamic.setVisibility(View.VISIBLE);
            }

            // The detail screen receives only the report id, under the key "ID".
            holder.llExplosiveForwardDynamic.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID", item.getTrUserForward().getComposeReport().getId());
                ExplosivesDetailActivity.launch((Activity) context, bundle);
            });
            holder.llExplosiveForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            holder.llExplosiveForwardDynamic.setVisibility(View.GONE);
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * mode is handed to BaseRecyclerAdapter unchanged. Registering this adapter as the header
     * callback lets the base class ask it for the header holder.
     */
    public DynamicMultTypeSpAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }


    private boolean isCircleRequest;

    /**
     * Stores the flag and calls notifyDataSetChanged, which makes RecyclerView rebind every
     * visible row.
     */
    public void setCircleRequest(boolean circleRequest) {
        isCircleRequest = circleRequest;
        notifyDataSetChanged();
    }

    /**
     * Maps item.getType() to a view-type code: 0 text, 1 Niepic, 2 video, 3 link, 5 article. For
     * type 4 the forward's composeType decides: 1 reads the inner trend's type 0 to 3, 2 gives the
     * forwarded article and 3 the forwarded report. Example: type 4, composeType 1, inner type 2
     * returns TYPE_FORWARD_VIDEO, 104102. A null item or any combination not listed falls through
     * to the base class's type.
     */
    @Override
    public int getItemViewType(int position) {
        DynamicMultiple item = getItem(position);
        if (item != null) {
            if (item.getType() == 0) {
                return TYPE_TEXT;
            }
            if (item.getType() == 1) {
                return TYPE_NIEPIC;
            }
            if (item.getType() == 2) {
                return TYPE_VIDEO;
            }
            if (item.getType() == 3) {
                return TYPE_LINK;
            }
            if (item.getType() == 5) {
                return TYPE_ARTICLE;
            }
            if (item.getType() == 4) {
                // For type 4 the forward, and for composeType 1 also getComposeTrends(), are
                // dereferenced directly, so both have to be present on such items.
                DynamicForward forward = item.getTrUserForward();
                int composeType = forward.getComposeType();
                if (composeType == 1) {
                    DynamicForwardBody forwardBody = forward.getComposeTrends();
                    if (forwardBody.getType() == 0) {
                        return TYPE_FORWARD_TEXT;
                    }
                    if (forwardBody.getType() == 1) {
                        return TYPE_FORWARD_NIEPIC;
                    }
                    if (forwardBody.getType() == 2) {
                        return TYPE_FORWARD_VIDEO;
                    }
                    if (forwardBody.getType() == 3) {
                        return TYPE_FORWARD_LINK;
                    }
                }
                if (composeType == 2) {
                    return TYPE_FORWARD_ARTICLE;
                }

                if (composeType == 3) {
                    return TYPE_FORWARD_EXPLOSIVE;
                }
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Codes returned for type 5 and for forwards with composeType 2; each differs from the text,
     * picture, video and link codes so RecyclerView pools them apart.
     */
    public static final int TYPE_ARTICLE = 105;
    public static final int TYPE_FORWARD_ARTICLE = 104105;

    public static final int TYPE_FORWARD = 104;
    public static final int TYPE_FORWARD_TEXT = 104100;
    public static final int TYPE_FORWARD_NIEPIC = 104101;
    public static final int TYPE_FORWARD_VIDEO = 104102;
    public static final int TYPE_FORWARD_LINK = 104103;

    public static final int TYPE_FORWARD_EXPLOSIVE = 1041056;

    /**
     * Inflates the layout for the view type with attachToRoot false, since RecyclerView attaches
     * the row itself. Any code not listed, the base class's default type included, gets the plain
     * text layout and a HolderText.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TEXT) {
            View textView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_text, parent, false);
            return new HolderText(textView);
        }
        if (viewType == TYPE_NIEPIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_niepic, parent, false);
            return new HolderNiepic(view);
        }
        if (viewType == TYPE_VIDEO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_video, parent, false);
            return new HolderVideo(view);
        }
        if (viewType == TYPE_LINK) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_link, parent, false);
            return new HolderLink(view);
        }
        if (viewType == TYPE_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_article, parent, false);
            return new HolderArticle(view);
        }

        if (viewType == TYPE_FORWARD_TEXT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_text, parent, false);
            return new HolderForwardText(view);
        }
        if (viewType == TYPE_FORWARD_NIEPIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_niepic, parent, false);
            return new HolderForwardNiepic(view);
        }
        if (viewType == TYPE_FORWARD_VIDEO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_video, parent, false);
            return new HolderForwardVideo(view);
        }
        if (viewType == TYPE_FORWARD_LINK) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_link, parent, false);
            return new HolderForwardLink(view);
        }

        if (viewType == TYPE_FORWARD_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_article, parent, false);
            return new HolderForwardArticle(view);
        }

        if (viewType == TYPE_FORWARD_EXPLOSIVE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_explosive, parent, false);
            return new HolderForwardExplosive(view);
        }
        View textView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_text, parent, false);
        return new HolderText(textView);
    }

    /**
     * Recomputes the view type from the position and casts the holder to the class
     * onCreateDefaultViewHolder built for that code. The two methods have to stay in step, or the
     * cast throws ClassCastException.
     */
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, DynamicMultiple model, int position) {
        switch (getItemViewType(position)) {
            case TYPE_TEXT:
                bindData2TextHolder((HolderText) holder, position, model);
                break;
            case TYPE_NIEPIC:
                bindData2NiepicHolder((HolderNiepic) holder, position, model);
                break;
            case TYPE_VIDEO:
                bindData2VideoHolder((HolderVideo) holder, position, model);
                break;
            case TYPE_LINK:
                bindData2LinkHolder((HolderLink) holder, position, model);
                break;
            case TYPE_ARTICLE:
                bindData2ArticleHolder((HolderArticle) holder, position, model);
                break;

            case TYPE_FORWARD_TEXT:
                bindData2ForwardHolderText((HolderForwardText) holder, position, model);
                break;
            case TYPE_FORWARD_NIEPIC:
                bindData2ForwardHolderNiepic((HolderForwardNiepic) holder, position, model);
                break;
            case TYPE_FORWARD_VIDEO:
                bindData2ForwardHolderVideo((HolderForwardVideo) holder, position, model);
                break;
            case TYPE_FORWARD_LINK:
                bindData2ForwardHolderLink((HolderForwardLink) holder, position, model);
                break;

            case TYPE_FORWARD_ARTICLE:
                bindData2ForwardHolderArticle((HolderForwardArticle) holder, position, model);
                break;

            case TYPE_FORWARD_EXPLOSIVE:
                bindData2ForwardHolderExplosive((HolderForwardExplosive) holder, position, model);
                break;
            // The default case pairs with the text-layout fallback in onCreateDefaultViewHolder,
            // so the cast to HolderText matches the holder created there.
            default:
                bindData2TextHolder((HolderText) holder, position, model);
                break;
        }
    }

    /**
     * Binds a dynamic item that forwards an article: chat, follow, text, click and
     * forwarded-article controls.
     */
    public void bindData2ForwardHolderArticle(HolderForwardArticle holder, int position, DynamicMultiple item) {

        // Login and permission are joined with &&, so checkCircleTalkPermission runs only after
        // isLogin passes; then the author id check decides between a tip and ChatActivity.
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context) && AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item
                    .getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }
        });
        // Without a token the options icon stays visible; with one it hides only on the signed-in
        // user's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }

        // The options callback receives the tapped icon view along with this row's bind-time
        // position and item.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position, item, v));

        // Chat and follow share one visibility decision here, as in every other row type.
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


        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Same follow-state table as the other rows: 0, -1, 3 follow; 2 and 4 cancel; 1 shows a
        // tip; other values leave the button untouched.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {

            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> onFocusListener.onFocus(item, position));

        }

        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item, position));
        }

        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> onCancelFocusListener.onCancel(item, position));
        }
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
        // URLs in the forwarder's own text become spans; the forwarded article's title below gets
        // only its nickname span and no URL spans.
        String content = item.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            String group = matcher.group();
            // -1 as a colour int has every bit set, 0xFFFFFFFF, which is opaque white, the same
            // value as Color.WHITE used in other bind methods.
            QMUITouchableSpan touchableSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            // The span is set at this match's own position, so a URL that appears twice is linked
            // at both copies.
            spannableStringBuilder.setSpan(touchableSpan, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The compiler is set each bind, so the emoji table is applied whichever row type last
        // used this view.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableStringBuilder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));


        // The long-press menu has one copy item; dismissing the dialog first closes it before the
        // clipboard is written.
        holder.qmuiqqFaceView.setOnLongClickListener((v) -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, i1) -> {
                        dialog.dismiss();
                        // Reads the item bound to this row, so a later change to the list does
                        // not alter which text is copied.
                        String text = item.getContent();
                        ClipData myClip;
                        myClip = ClipData.newPlainText("text", text);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }).show();
            return true;
        });

        // Taps on the body pass the bind-time position and the holder's item id to the base
        // class's listener.
        holder.qmuiqqFaceView.setOnClickListener(v -> onItemClickListener.onItemClick(position, holder.getItemId()));

        // Nickname is set from the post's author, not from the forwarded article's user.
        holder.tvName.setText(item.getUser().getNickname());


//        用户头像
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });
        // (int) (2.5 * 120) evaluates to 300, so this is the same 300x300 decode size the other
        // rows use.
        Glide.with(context).load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override((int) (2.5 * 120), (int) (2.5 * 120))
                .into(holder.ivHead);


        // verifyStatus 2 shows both real-name badges, any other value hides both.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // The company line and work badge show only together; the badge image switches on
        // circleWorkVerify being 2.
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
        if (!TextUtils.isEmpty(item.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }

        // TimeUtil turns the creation time into display text; the counters below come straight
        // from the item.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));

        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");

        // A count of zero hides the comment group; any other value shows it.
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

        // The like tap only reports the position and item; the icon above changes only after a
        // rebind.
        holder.llPrise.setOnClickListener(v -> onPriseClickListener.onPrise(position, item));

        // If the forwarded article is flagged deleted, the article block is hidden and the deleted
        // notice shown; nothing else in the block is rebound on that path.
        if (item.getTrUserForward().getComposeArticle().isDelFlag()) {
            holder.llArticleForwardDynamic.setVisibility(View.GONE);
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            String userNickName = item.getTrUserForward().getToUser().getNickname();
            // The title is "@", the forwarded-to user's nickname, a space, then the article title.
            // String concatenation turns a null nickname into "@null".
            String title = "@" + userNickName + " " + item.getTrUserForward().getComposeArticle().getTitle();
            SpannableStringBuilder articleTitleBuilder = new SpannableStringBuilder(title);
            // The nickname span only colours the prefix; its onSpanClick is empty. Both background
            // colours are parsed from the same fixed hex value.
            QMUITouchableSpan articleTitleSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), Color.parseColor("#F1F2F6"), Color.parseColor("#F1F2F6")) {
                @Override
                public void onSpanClick(View widget) {


                }
            };
            // indexOf finds the prefix at 0 because the title starts with it. For nickname "Li"
            // the span covers 0 to 3, the three characters "@Li".
            articleTitleBuilder.setSpan(articleTitleSpan, title.indexOf("@" + userNickName), title.indexOf("@" + userNickName) + ("@" + userNickName).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvArticleTitleForwardDynamic.setText(articleTitleBuilder);

            // Only a non-empty image list loads its first entry into the photo view; otherwise the
            // fallback thumb view shows and nothing is loaded.
            if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeArticle().getImageArr())) {
                if (item.getTrUserForward().getComposeArticle().getImageArr().size() > 0) {
                    holder.ivArticlePhotoForwardDynamic.setVisibility(View.VISIBLE);
                    holder.ivArticleThumbForwardDynamic.setVisibility(View.GONE);

                    // get(0) is passed to Glide as it is, so only the first image of the article
                    // is shown.
                    Glide.with(context).load(item.getTrUserForward().getComposeArticle().getImageArr().get(0))
                            .placeholder(R.color.c10)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override((int) (2.5 * 120), (int) (2.5 * 120))
                            .into(holder.ivArticlePhotoForwardDynamic);
                } else {
                    holder.ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                    holder.ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ivArticlePhotoForwardDynamic.setVisibility(View.GONE);
                holder.ivArticleThumbForwardDynamic.setVisibility(View.VISIBLE);
            }


            // The bundle carries the article id, its sourceFlag and the ArticleItem itself as a
            // Serializable.
            holder.llArticleForwardDynamic.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID", item.getTrUserForward().getComposeArticle().getId());
                bundle.putInt("sourceFlag", item.getTrUserForward().getComposeArticle().getSourceFlag());

                ArticleItem articleItem = item.getTrUserForward().getComposeArticle();
                // The article's user is set to the forward's toUser before it goes into the
                // bundle, so the detail screen sees that user rather than the forwarder.
                articleItem.setUser(item.getTrUserForward().getToUser());

                bundle.putSerializable("articleItem", articleItem);
                // isJoin is added only when sourceFlag is 1 and is read from the article's own
                // business circle; for any other flag the key is absent.
                if (item.getTrUserForward().getComposeArticle().getSourceFlag() == 1) {
                    bundle.putBoolean("isJoin", item.getTrUserForward().getComposeArticle().getBusinessCircle().isJoinFlag());
                }
                ArticleDetailSqActivity.launch((Activity) context, bundle);
            });
            holder.llArticleForwardDynamic.setVisibility(View.VISIBLE);
        }
    }

    public void bindData2ForwardHolderLink(DynamicMultTypeSpAdapter.HolderForwardLink holder, int pos, DynamicMultiple item) {
        /**
         * 会话点击
         */
        holder.tvChat.setOnClickListener(view -> {
            // Early returns replace nested ifs: being logged out, lacking circle permission, or
            // tapping one's own post each stop before ChatActivity starts.
            if (!AccountManager.getInstance().isLogin(context)) {
                return;
            }
            if (!AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(),
                    item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                return;
            }
            if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                return;
            }
            ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
        });

        //不感兴趣
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        // The options listener is set whatever the icon's visibility, so a recycled holder reports
        // this row's position and item.
        holder.ivNoIntres.setOnClickListener(view -> {
            onOptionsClickListener.onOption(pos, item, view);
        });

        // Chat and follow are hidden together on one's own post and shown for others and when
        // logged out.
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

        /**
         * 获取剪贴板管理器：
         */
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // likeType 0, -1 and 3 show the active follow label in colorPrimary and route taps to
        // onFocus.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, pos);
            });
        }
        // likeType 2 and 4 share the disabled colour and the cancel callback; only the label
        // differs.
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, pos);
            });
        }

        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, pos);
            });
        }

        // likeType 1 keeps the follow wording, greys it, and answers a tap with a tip only.
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        // The forwarder's text is scanned with Patterns.WEB_URL; a body with no match gets no
        // spans and shows as plain text.
        String sourceStr = item.getContent();
        SpannableStringBuilder span = new SpannableStringBuilder(sourceStr);
        Matcher matcher = Patterns.WEB_URL.matcher(sourceStr);
        while (matcher.find()) {
            // matcher.start() and matcher.end() give each match's own range, so a URL appearing
            // twice is linked at both copies.
            String group = matcher.group();
            span.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Compiler and 2 dp line space are applied before setText, as in every row.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(span);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        // Returning true consumes the long press, so no body click follows the menu.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // Reads the item bound to this row, so a later change to the list does
                        // not alter which text is copied.
                        ClipData clip = ClipData.newPlainText("text", item.getContent());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        // Tapping the body reports this row to the base class's item listener.
        holder.qmuiqqFaceView.setOnClickListener(view -> {
            onItemClickListener.onItemClick(pos, holder.getItemId());
        });

        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener(view -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });
        // Avatar decode and caching match the other rows: c10 placeholder, no fade, 300x300 px.
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);

        // Real-name badges show only for verifyStatus 2.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }


        // Company and work badge are tied to a non-empty circleCompany; circleWorkVerify 2 picks
        // the verified icon.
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
        if (!TextUtils.isEmpty(item.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        // Counts are written as strings so setText does not treat them as resource ids.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        holder.tvPrise.setText("" + item.getLikeCount());
        holder.tvCommet.setText("" + item.getCommentCount());
        holder.tvSang.setText("" + item.getRewardCount());
        holder.tvRead.setText("" + item.getReadingCount());

        // Comment and reward groups are hidden when their counts are zero.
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

        // Like icon follows isZanFlag as bound.
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        holder.llPrise.setOnClickListener(view -> {
            onPriseClickListener.onPrise(pos, item);
        });

        //转发动态查看是否被删除
        if (item.getTrUserForward().getComposeTrends().isDelFlag()) {
            // For a deleted forward the block's click listener is cleared, so a recycled holder
            // cannot open the previous row's forward; compiler and line space are still set on the
            // hidden face view.
            holder.llForwardDynamic.setOnClickListener(null);
            holder.llLinkForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        } else {
            // In this branch the outer block is shown and filled; in the deleted branch it keeps
            // its visibility and only the link card and face view are hidden.
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            holder.llForwardDynamic.setVisibility(View.VISIBLE);

//            转发动态设置@
            String nickname = item.getTrUserForward().getToUser().getNickname();
            // The forwarded text is "@" + nickname + " " + content. URLs are matched in this
            // combined string, so their offsets already include the prefix: with nickname "Bo", a
            // URL at content index 5 starts at index 9.
            String sourceStrForwardDynamic = "@" + nickname + " " + item.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder spanForwardDynamic = new SpannableStringBuilder(sourceStrForwardDynamic);
            Matcher matcherForwardDynamic = Patterns.WEB_URL.matcher(sourceStrForwardDynamic);
            while (matcherForwardDynamic.find()) {
                String group = matcherForwardDynamic.group();
                spanForwardDynamic.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebCommonActivity.launch((Activity) context, group);
                    }
                }, matcherForwardDynamic.start(), matcherForwardDynamic.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The nickname span is added after the URL spans and starts at 0; for nickname "Ann"
            // it covers 0 to 4. Its click does nothing.
            spanForwardDynamic.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                }
            }, sourceStrForwardDynamic.indexOf("@" + nickname), sourceStrForwardDynamic.indexOf("@" + nickname) + ("@" + nickname).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            // Unlike the body, the forwarded face view gets no more-action text or colour here.
            holder.qmuiqqFaceViewForwardDynamic.setText(spanForwardDynamic);
            // The link card shows the title, or the raw URL when the title is null or empty.
            if (!TextUtils.isEmpty(item.getTrUserForward().getComposeTrends().getLinkInfo().getTitle())) {
                holder.tvLinkTitleForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getLinkInfo().getTitle());
            } else {
                holder.tvLinkTitleForwardDynamic.setText(item.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
            }


            // The link image shows only when its URL is non-empty; no placeholder is set for it,
            // unlike the avatar.
            if (!TextUtils.isEmpty(item.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())) {
                holder.ivLinkPhotoForwardDynamic.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(item.getTrUserForward().getComposeTrends().getLinkInfo().getImageUrl())
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300, 300)
                        .into(holder.ivLinkPhotoForwardDynamic);
            } else {
                holder.ivLinkPhotoForwardDynamic.setVisibility(View.GONE);
            }

            // Tapping the link card opens the forwarded link's URL, while tapping the surrounding
            // block goes to onForwardDynamicClick.
            holder.llLinkForwardDynamic.setOnClickListener(view -> {
                WebCommonActivity.launch((Activity) context, item.getTrUserForward().getComposeTrends().getLinkInfo().getUrl());
            });

            holder.llForwardDynamic.setOnClickListener(view -> {
                onForwardDynamicClickListener.onForwardDynamicClick(pos, item);
            });

            holder.llLinkForwardDynamic.setVisibility(View.VISIBLE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a forwarded video post: forwarder header and text, then the forwarded text and a video
     * thumbnail that opens VideoPreviewActivity.
     */
    public void bindData2ForwardHolderVideo(HolderForwardVideo holder, int pisition, DynamicMultiple item) {
        holder.tvChat.setOnClickListener(v -> {
            // Nested ifs: the login check, then the circle permission check, then the self check,
            // each needed before ChatActivity starts.
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(),
                        item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag(),
                        item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                    if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());

                }
            }
        });
        // The brace-less else applies only to the single VISIBLE call that follows it.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else
                holder.ivNoIntres.setVisibility(View.VISIBLE);

        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        // The options tap passes the icon view, the bind-time position and the item.
        holder.ivNoIntres.setOnClickListener(v -> {
            onOptionsClickListener.onOption(pisition, item, v);
        });
        // Own post hides chat and follow; everything else shows them.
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
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Follow label, colour and tap action follow the same likeType table as the other rows.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, pisition);
            });
        }
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, pisition);
            });
        }
        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, pisition);
            });
        }
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        // Each URL match in the forwarder's text becomes a white-backed span opening that URL.
        String content = item.getContent();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            String group = matcher.group();
            QMUITouchableSpan webSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    Color.WHITE,
                    Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);

                }
            };
            // The span range is where the matcher found the URL, so when the same URL appears
            // twice each copy is linked.
            spannableStringBuilder.setSpan(webSpan, matcher.start(), matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        // Compiler and spacing are set before the spanned text is given to the face view.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableStringBuilder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // The copy menu's returned true stops a click from following the long press.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // Reads the item bound to this row, so a later change to the list does
                        // not alter which text is copied.
                        ClipData clip = ClipData.newPlainText("text", item.getContent());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

                    }).show();


            return true;
        });
        // A body tap reports the bind-time position and the holder's item id.
        holder.qmuiqqFaceView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(pisition, holder.getItemId());
        });
        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });
        // Avatar load uses the shared c10 placeholder and a 300x300 decode.
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300).into(holder.ivHead);
        // verifyStatus 2 is the only value that shows the real-name badges.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // Company, work badge and job follow the same rules as the other rows; the brace-less
        // elses cover one statement each.
        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (item.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getCirclePosition());
        } else
            holder.tvJob.setVisibility(View.GONE);

        // Creation time is formatted by TimeUtil; counts follow as strings.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");
        // Zero comments or zero rewards hide their groups.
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

        // Like icon reflects isZanFlag at bind time.
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(pisition, item);
        });

        // forwarded dynamic
        if (!item.getTrUserForward().getComposeTrends().isDelFlag()) {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            String name = item.getTrUserForward().getToUser().getNickname();
            // The "@nickname " prefix is prepended before URL matching, so match offsets already
            // count it.
            String content_forward = "@" + name + " " + item.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder spannableStringBuilder_forward = new SpannableStringBuilder(content_forward);
            Matcher matcher_forward = Patterns.WEB_URL.matcher(content_forward);
            while (matcher_forward.find()) {
                String group = matcher_forward.group();
                QMUITouchableSpan webSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location),
                        Color.WHITE,
                        Color.WHITE) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebCommonActivity.launch((Activity) context, group);
                    }
                };
                // Each span is placed at the match's own start and end in the combined string.
                spannableStringBuilder_forward.setSpan(webSpan, matcher_forward.start(), matcher_forward.end(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }
            // highlights the "@nickname" prefix; clicking it does nothing
            QMUITouchableSpan clickSpan = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    Color.WHITE,
                    Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {

                }
            };
            spannableStringBuilder_forward.setSpan(clickSpan, content_forward.indexOf("@" + name), content_forward.indexOf("@" + name) + ("@" + name).length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The forwarded face view gets the compiler and 2 dp spacing before its text is set.
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(spannableStringBuilder_forward);
            // The video area shows only when ObjectUtil.isEmpty reports the forwarded video info
            // as non-empty; getImageUrl gives the thumbnail and getVideoUrl the clip opened on
            // tap.
            if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeTrends().getVideoInfo())) {
                holder.rlVideoForwardDynamic.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(item.getTrUserForward().getComposeTrends().getVideoInfo().getImageUrl())
                        .placeholder(R.color.c10)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(300, 300).into(holder.ivVideoThumbForwardDynamic);
                // The preview reads getVideoUrl when tapped, from the item captured at bind time.
                holder.rlVideoForwardDynamic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoPreviewActivity.launch((Activity) context, item.getTrUserForward().getComposeTrends().getVideoInfo().getVideoUrl());
                    }
                });
            } else {
                holder.rlVideoForwardDynamic.setVisibility(View.GONE);

            }
            // The forward block's click listener is set only in the non-deleted branch. The deleted
            // branch clears it, so a recycled holder does not keep the earlier listener.
            holder.llForwardDynamic.setOnClickListener(v -> {
                onForwardDynamicClickListener.onForwardDynamicClick(pisition, item);
            });
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            // Deleted forward: the video area and the forwarded text are hidden and the block's
            // listener removed before the deleted notice is shown.
            holder.rlVideoForwardDynamic.setVisibility(View.GONE);
            holder.llForwardDynamic.setOnClickListener(null);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Binds a forwarded picture post. The DynamicMultiple parameter is named user here, so
     * user.getUser() is that post's author.
     */
    public void bindData2ForwardHolderNiepic(final HolderForwardNiepic holder, final int position, final DynamicMultiple user) {
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                // The chat tap needs login and circle permission, then refuses the author's own id
                // with a tip.
                if (AccountManager.getInstance().checkCircleTalkPermission(context, user.getBusinessCircle().isHasVipSystemFlag(), user.getBusinessCircle().isVipFlag(), user.getBusinessCircle().isBlackFlag(), user.getBusinessCircle().isUserVerifyFlag(), user.getBusinessCircle().isNeedWorkFlag())) {
                    if (user.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    ChatActivity.launch((Activity) context, user.getUser().getUniqueId());
                }
            }
        });
        // Options icon: visible when logged out, hidden only on the signed-in user's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(user.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        }else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }

        // The options callback gets this row's position, item and the tapped icon.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position, user, v));
        // Chat and follow visibility uses the same own-post test as the options icon.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(user.getUser().getUniqueId())) {
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);
            } else {
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else {
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);
        }
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Follow states: 0, -1, 3 follow; 2 and 4 cancel; 1 only shows a tip.
        if (user.getUser().getLikeType() == 0 || user.getUser().getLikeType() == -1 || user.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(view -> onFocusListener.onFocus(user, position));
        }
        if (user.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(user, position);
            });
        }
        if (user.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(user, position);
            });
        }
        if (user.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        // Patterns.WEB_URL is one shared compiled pattern; each bind makes its own Matcher, so
        // binds do not share matcher state.
        String originalText = user.getContent();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(originalText);
        Pattern pattern = Patterns.WEB_URL;
        Matcher matcher = pattern.matcher(originalText);
        while (matcher.find()) {
            final String group = matcher.group();//获取符合规则的字符串
            spannableString.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                        // span被点击时的回调
                        @Override
                        public void onSpanClick(View widget) {
                            WebCommonActivity.launch((Activity) context, group);
                        }
                    },
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Compiler and line space are set before the spanned body is given.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableString);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // The copy menu consumes the long press by returning true.
        holder.qmuiqqFaceView.setOnLongClickListener(view -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData myClip;
                        String text;
                        // Reads the item bound to this row, so a later change to the list does
                        // not alter which text is copied.
                        text = user.getContent();
                        myClip = ClipData.newPlainText("text", text);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        // Nickname and avatar tap come from the post's author.
        holder.tvName.setText(user.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> UserPageActivity.launch((Activity) context, user.getUser().getUniqueId()));
        // The placeholder is the c10 colour resource. The avatar is decoded at 300x300 and cached
        // in both its source and resized forms.
        Glide.with(context).load(user.getUser().getAvatar()).placeholder(R.color.c10).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);  //方法中设置url地址或者资源id
        // Both real-name badges follow verifyStatus 2.
        if (user.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // Company and work badge show only with a non-empty circleCompany.
        if (!TextUtils.isEmpty(user.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(user.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (user.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        // Job title shows whenever circlePosition is non-empty.
        if (!TextUtils.isEmpty(user.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(user.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(user.getCreateTime()));

        // Counts are written as strings; zero comments or rewards hide those groups below.
        holder.tvPrise.setText("" + user.getLikeCount());
        holder.tvCommet.setText("" + user.getCommentCount());
        holder.tvSang.setText("" + user.getRewardCount());
        holder.tvRead.setText("" + user.getReadingCount());
        if (user.getCommentCount() == 0) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
        }
        if (user.getRewardCount() == 0) {
            holder.llSang.setVisibility(View.GONE);
        } else {
            holder.llSang.setVisibility(View.VISIBLE);
        }
        // Like icon reflects isZanFlag as bound.
        if (user.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        // A like tap only reports position and item to the host.
        holder.llPrise.setOnClickListener((v) -> onPriseClickListener.onPrise(position, user));

        // Compiler and line space are set before the deleted check so both branches have them; the
        // non-deleted branch sets them once more.
        holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        if (!user.getTrUserForward().getComposeTrends().isDelFlag()) {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            String name = user.getTrUserForward().getToUser().getNickname();
            // The forwarded text starts with "@" + nickname + " ", so URL offsets below include
            // those characters.
            String originalTextForwardDynamic = "@" + name + " " + user.getTrUserForward().getComposeTrends().getContent();
            SpannableStringBuilder spannableStringForwardDynamic = new SpannableStringBuilder(originalTextForwardDynamic);
            Pattern patternForwardDynamic = Patterns.WEB_URL;
            Matcher matcherForwardDynamic = patternForwardDynamic.matcher(originalTextForwardDynamic);
            while (matcherForwardDynamic.find()) {
                final String group = matcherForwardDynamic.group();//获取符合规则的字符串
                spannableStringForwardDynamic.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                            // span被点击时的回调
                            @Override
                            public void onSpanClick(View widget) {
                                WebCommonActivity.launch((Activity) context, group);
                            }
                        },
                        matcherForwardDynamic.start(),
                        matcherForwardDynamic.end(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // The nickname span starts at 0 and covers "@" plus the nickname; for "Kim" that is 0
            // to 4. Its click does nothing.
            spannableStringForwardDynamic.setSpan(new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                        // span被点击时的回调
                        @Override
                        public void onSpanClick(View widget) {
                        }
                    },
                    originalTextForwardDynamic.indexOf("@" + name),
                    originalTextForwardDynamic.indexOf("@" + name) + ("@" + name).length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(spannableStringForwardDynamic);
            // One PhotoInfo per Image, in order, with the thumb URL, height, width, size, suffix
            // and content type; a null list leaves this list empty.
            List<PhotoInfo> list = new ArrayList<>();
            List<Image> imageIdArr = user.getTrUserForward().getComposeTrends().getImagesInfo();
            if (imageIdArr != null) {
                for (Image image : imageIdArr) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setUrl(image.getThumb());
                    photoInfo.setH(image.getHeight());
                    photoInfo.setW(image.getWidth());
                    photoInfo.setSize(image.getSize());
                    photoInfo.setSuffix(image.getSuffix());
                    photoInfo.setContentType(image.getContentType());
                    list.add(photoInfo);
                }
            }

            // The grid shows only for a non-null, non-empty list. setList gets the thumbs, while a
            // tap opens the gallery with the source URLs.
            if (imageIdArr != null && imageIdArr.size() > 0) {
                holder.multiImageViewForwardDynamic.setVisibility(View.VISIBLE);
                holder.multiImageViewForwardDynamic.setList(list, context);
                holder.multiImageViewForwardDynamic.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Source URLs are rebuilt from imageIdArr on each tap, reading the list as
                        // it is at that moment.
                        String[] urls = new String[imageIdArr.size()];
                        for (int i = 0; i < imageIdArr.size(); i++) {
                            urls[i] = imageIdArr.get(i).getSource();
                        }
                        ImageGalleryActivity.show(context, urls, position);
                    }
                });
            } else {
                holder.multiImageViewForwardDynamic.setVisibility(View.GONE);
            }

            // The forwarded block reports the row position and item to onForwardDynamicClick.
            holder.llForwardDynamic.setOnClickListener((View v) -> {
                onForwardDynamicClickListener.onForwardDynamicClick(position, user);
            });
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
            // viewStubForwardDynamic was inflated in the holder constructor. setVisibility on an
            // inflated ViewStub is passed on to the view it inflated, so this shows the picture
            // grid layout.
            holder.viewStubForwardDynamic.setVisibility(View.VISIBLE);
        } else {
            // Deleted forward: the listener is cleared and the stub's inflated layout and the
            // forwarded text are hidden.
            holder.llForwardDynamic.setOnClickListener(null);
            holder.viewStubForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 渲染转发文本类型的item
     */
    public void bindData2ForwardHolderText(HolderForwardText holder, final int position, DynamicMultiple dynamicMultiple) {
        // Here an if/else on the author id replaces the early return used elsewhere; a user's own
        // post gets the tip and any other author opens chat.
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context, dynamicMultiple.getBusinessCircle().isHasVipSystemFlag(), dynamicMultiple.getBusinessCircle().isVipFlag(), dynamicMultiple.getBusinessCircle().isBlackFlag(), dynamicMultiple.getBusinessCircle().isUserVerifyFlag(), dynamicMultiple.getBusinessCircle().isNeedWorkFlag())) {
                    if (!dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        ChatActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
                    } else {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    }
                }
            }
        });
        // Logged out shows the options icon; logged in hides it only on one's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())){
                holder.ivNoIntres.setVisibility(View.GONE);

            }else{
                holder.ivNoIntres.setVisibility(View.VISIBLE);

            }
        }else{
            holder.ivNoIntres.setVisibility(View.VISIBLE);

        }
        // The options tap reports position, item and the tapped icon.
        holder.ivNoIntres.setOnClickListener(v -> {
            onOptionsClickListener.onOption(position, dynamicMultiple, v);
        });
        // Chat and follow visibility uses the same own-post test.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())){
                holder.tvChat.setVisibility(View.GONE);
                holder.tvFocus.setVisibility(View.GONE);

            }else{
                holder.tvChat.setVisibility(View.VISIBLE);
                holder.tvFocus.setVisibility(View.VISIBLE);
            }
        }else{
            holder.tvChat.setVisibility(View.VISIBLE);
            holder.tvFocus.setVisibility(View.VISIBLE);

        }
        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);


        // likeType 0, -1 and 3 show the active follow label.
        if (dynamicMultiple.getUser().getLikeType() == 0||dynamicMultiple.getUser().getLikeType() == -1||dynamicMultiple.getUser().getLikeType()==3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));

            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(dynamicMultiple, position);
            });
        }
        // likeType 2 shows "已关注" greyed, and a tap goes to onCancel.
        if(dynamicMultiple.getUser().getLikeType()==2){
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));

            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(dynamicMultiple,position);
            });

        }
        // likeType 4 shows "互相关注" greyed, and a tap also goes to onCancel.
        if(dynamicMultiple.getUser().getLikeType()==4){
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));

            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(dynamicMultiple,position);
            });

        }
        // likeType 1 greys the follow label and only shows a tip on tap.
        if(dynamicMultiple.getUser().getLikeType()==1){
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));

            holder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO));
        }

        // The forwarder's own text gets one span per URL match.
        String content = dynamicMultiple.getContent();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {

            String group = matcher.group();

            // 创建链接的 QMUITouchableSpan
            QMUITouchableSpan span = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    Color.WHITE,
                    Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context,group);

                }
            };

            // 设置 QMUITouchableSpan
            ssb.setSpan(span, matcher.start(), matcher.end(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // 设置 QMUIQQFaceView
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(ssb);
        // 设置截断时显示的后缀
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        // 设置后缀文字的颜色
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        // Returning true keeps the long press from turning into a body click.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // Reads the item bound to this row, so a later change to the list does
                        // not alter which text is copied. It is the raw content string, without spans.
                        ClipData myClip = ClipData.newPlainText("text", dynamicMultiple.getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        // A body tap reports this row to the item click listener.
        holder.qmuiqqFaceView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });


        holder.tvName.setText(dynamicMultiple.getUser().getNickname());

        // The avatar opens the author's page by unique id.
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
        });

        //头像
        Glide.with(context)
                .load(dynamicMultiple.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);
        //实名认证
        if (dynamicMultiple.getUser().getVerifyStatus() == 2) {//2-审核通过
            holder.ivReal.setVisibility(View.VISIBLE);//表示实名认证
        } else {
            holder.ivReal.setVisibility(View.GONE);//表示未实名认证
        }
        // ivReal1 copies ivReal's visibility after the branch above, so the two badges always
        // match.
        holder.ivReal1.setVisibility(holder.ivReal.getVisibility());

        //判断公司和职务是否认证
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCircleCompany())) {//circleCompany  没有代表没有填写 有代表有填写值
            holder.tvCompany.setVisibility(View.VISIBLE);//表示填写公司
            holder.tvCompany.setText(dynamicMultiple.getUser().getCircleCompany());

            holder.ivWork.setVisibility(View.VISIBLE);//表示填写职务
            if (dynamicMultiple.getUser().getCircleWorkVerify() == 2) {//2-审核通过
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);//表示职务通过认证
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);//表示职务未通过认证
            }

        } else {
            holder.ivWork.setVisibility(View.GONE);//表示未填写职务
            holder.tvCompany.setVisibility(View.GONE);//表示未填写公司
        }

        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCirclePosition())) {//circlePosition  没有代表没有填写 有代表有填写值
            holder.tvJob.setVisibility(View.VISIBLE);//表示填写职位
            holder.tvJob.setText(dynamicMultiple.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);//表示未填写职位
        }

        //时间与统计
        holder.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));
        // Counts become strings before setText, so an int is not read as a resource id.
        holder.tvPrise.setText("" + dynamicMultiple.getLikeCount());
        holder.tvCommet.setText("" + dynamicMultiple.getCommentCount());
        holder.tvSang.setText("" + dynamicMultiple.getRewardCount());
        holder.tvRead.setText(""+ dynamicMultiple.getReadingCount());


        // Zero comments hide llComment; zero rewards hide llSang.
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

        //点赞状态

        if (dynamicMultiple.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }


        // A like tap only reports position and item.
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, dynamicMultiple);
        });



        // Not deleted: the forwarded text gets URL spans, the "@nickname" span and its own copy
        // menu. Deleted: the block's listener is cleared and the deleted notice shown.
        if(!dynamicMultiple.getTrUserForward().getComposeTrends().isDelFlag()){
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);
            String nickName = dynamicMultiple.getTrUserForward().getToUser().getNickname();
            // The combined text puts "@", the nickname and a space before the forwarded content.
            String text = "@"+nickName+" "+dynamicMultiple.getTrUserForward().getComposeTrends().getContent();

            SpannableStringBuilder span = new SpannableStringBuilder(text);
            Matcher m = Patterns.WEB_URL.matcher(text);
            while (m.find()) {

                String group = m.group();

                // 创建链接的 QMUITouchableSpan
                QMUITouchableSpan span1 = new QMUITouchableSpan(
                        ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location),
                        Color.WHITE,
                        Color.WHITE) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebCommonActivity.launch((Activity) context,group);

                    }
                };

                // 设置 QMUITouchableSpan
                span.setSpan(span1, m.start(), m.end(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
                // 被转发者昵称高亮
                QMUITouchableSpan span2 = new QMUITouchableSpan(
                        ContextCompat.getColor(context, R.color.color_location),
                        ContextCompat.getColor(context, R.color.color_location),
                        Color.WHITE,
                        Color.WHITE) {
                    @Override
                    public void onSpanClick(View widget) {

                    }
                };
                // The nickname span begins at 0 since the text starts with the prefix; for
                // nickname "Mia" it covers "@Mia", 0 to 4.
                span.setSpan(span2, text.indexOf("@"+nickName), text.indexOf("@"+nickName) + ("@"+nickName).length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // 设置 QMUIQQFaceView
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.qmuiqqFaceViewForwardDynamic.setText(span);
            // This copy takes span.toString(), the text as shown, so the clipboard also gets the
            // "@nickname " prefix; nickname "Mia" and content "hi" give "@Mia hi".
            holder.qmuiqqFaceViewForwardDynamic.setOnLongClickListener(v -> {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", (dialog, index) -> {
                            dialog.dismiss();
                            ClipData myClip = ClipData.newPlainText("text", span.toString());
                            myClipboard.setPrimaryClip(myClip);
                            Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                        })
                        .show();
                return true;
            });
            // The forwarded block reports the row to onForwardDynamicClick.
            holder.llForwardDynamic.setOnClickListener(v->{
                onForwardDynamicClickListener.onForwardDynamicClick(position,dynamicMultiple);
            });
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.VISIBLE);
        }else{
            // With the forward deleted, the block's click listener is removed and the face view
            // hidden.
            holder.llForwardDynamic.setOnClickListener(null);
            holder.qmuiqqFaceViewForwardDynamic.setVisibility(View.GONE);
            holder.qmuiqqFaceViewForwardDynamic.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
            holder.qmuiqqFaceViewForwardDynamic.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);

        }




    }






    /**
     * 渲染文章类型的item
     */
public void bindData2ArticleHolder(DynamicMultTypeSpAdapter.HolderArticle bindViewHolder, int position, DynamicMultiple dynamicMultiple) {
    // Chat opens only after login and circle permission pass, and only when the author is not the
    // signed-in user; otherwise an info tip shows.
    bindViewHolder.tvChat.setOnClickListener(v -> {
        if (AccountManager.getInstance().isLogin(context)) {
            if (AccountManager.getInstance().checkCircleTalkPermission(context, dynamicMultiple.getBusinessCircle().isHasVipSystemFlag(), dynamicMultiple.getBusinessCircle().isVipFlag(), dynamicMultiple.getBusinessCircle().isBlackFlag(), dynamicMultiple.getBusinessCircle().isUserVerifyFlag(), dynamicMultiple.getBusinessCircle().isNeedWorkFlag())) {
                if (!dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    ChatActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
                } else {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                }
            }
        }
    });
    // Options icon visibility: shown when logged out, hidden on one's own post.
    if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
        if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())){
            bindViewHolder.ivNoIntres.setVisibility(View.GONE);

        }else{
            bindViewHolder.ivNoIntres.setVisibility(View.VISIBLE);

        }
    }else{
        bindViewHolder.ivNoIntres.setVisibility(View.VISIBLE);

    }
    // The options tap passes position, item and the tapped icon.
    bindViewHolder.ivNoIntres.setOnClickListener(v -> {
        onOptionsClickListener.onOption(position, dynamicMultiple, v);

    });
    // Chat and follow are hidden together on one's own post.
    if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
        if(AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())){
            bindViewHolder.tvChat.setVisibility(View.GONE);
            bindViewHolder.tvFocus.setVisibility(View.GONE);

        }else{
            bindViewHolder.tvChat.setVisibility(View.VISIBLE);
            bindViewHolder.tvFocus.setVisibility(View.VISIBLE);
        }
    }else{
        bindViewHolder.tvChat.setVisibility(View.VISIBLE);
        bindViewHolder.tvFocus.setVisibility(View.VISIBLE);

    }
    myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);


    // Follow button follows the likeType table: 0, -1, 3 follow; 2, 4 cancel; 1 tip only.
    if(dynamicMultiple.getUser().getLikeType()==0||dynamicMultiple.getUser().getLikeType()==-1||dynamicMultiple.getUser().getLikeType()==3){
        bindViewHolder.tvFocus.setText("+ 关注");
        bindViewHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
        bindViewHolder.tvFocus.setOnClickListener(v -> {
            onFocusListener.onFocus(dynamicMultiple, position);
        });
    }
    if(dynamicMultiple.getUser().getLikeType()==2){
        bindViewHolder.tvFocus.setText("已关注");
        bindViewHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));

        bindViewHolder.tvFocus.setOnClickListener(v -> {
            onCancelFocusListener.onCancel(dynamicMultiple,position);
        });

    }
    if(dynamicMultiple.getUser().getLikeType()==4){
        bindViewHolder.tvFocus.setText("互相关注");
        bindViewHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));

        bindViewHolder.tvFocus.setOnClickListener(v -> {
            onCancelFocusListener.onCancel(dynamicMultiple,position);
        });

    }
    if(dynamicMultiple.getUser().getLikeType()==1){
        bindViewHolder.tvFocus.setText("+ 关注");
        bindViewHolder.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));

        bindViewHolder.tvFocus.setOnClickListener(v -> QMUtil.showMsg(context,"不能关注自己",QMUITipDialog.Builder.ICON_TYPE_INFO));
    }

    // URLs in the post text become tappable spans.
    String content = dynamicMultiple.getContent();
    SpannableStringBuilder ssb = new SpannableStringBuilder(content);
    Matcher matcher = Patterns.WEB_URL.matcher(content);
    while (matcher.find()) {

        String group = matcher.group();

        // 创建链接的 QMUITouchableSpan
        QMUITouchableSpan span = new QMUITouchableSpan(
                ContextCompat.getColor(context, R.color.color_location),
                ContextCompat.getColor(context, R.color.color_location),
                Color.WHITE,
                Color.WHITE) {
            @Override
            public void onSpanClick(View widget) {
                WebCommonActivity.launch((Activity) context,group);

            }
        };

        // 设置 QMUITouchableSpan
        ssb.setSpan(span, matcher.start(), matcher.end(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    // 设置 QMUIQQFaceView
    bindViewHolder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
    bindViewHolder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
    bindViewHolder.qmuiqqFaceView.setText(ssb);
    // 设置截断时显示的后缀
    bindViewHolder.qmuiqqFaceView.setMoreActionText(" 查看全文");
    // 设置后缀文字的颜色
    bindViewHolder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

    // The copy menu copies the raw body and consumes the long press.
    bindViewHolder.qmuiqqFaceView.setOnLongClickListener(v -> {
        new QMUIDialog.MenuDialogBuilder(context)
                .addItem("复制", (dialog, index) -> {
                    dialog.dismiss();
                    ClipData myClip = ClipData.newPlainText("text", dynamicMultiple.getContent());
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                })
                .show();
        return true;
    });
    // A body tap reports this row's bind-time position.
    bindViewHolder.qmuiqqFaceView.setOnClickListener(v -> {
        onItemClickListener.onItemClick(position, bindViewHolder.getItemId());
    });
    // The avatar opens the author's page.
    bindViewHolder.ivHead.setOnClickListener(v->{
        UserPageActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
    });

    bindViewHolder.tvName.setText(dynamicMultiple.getUser().getNickname());
    //头像
    Glide.with(context)
            .load(dynamicMultiple.getUser().getAvatar())
            .placeholder(R.color.c10)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(300, 300)
            .into(bindViewHolder.ivHead);
    //实名认证
    if (dynamicMultiple.getUser().getVerifyStatus() == 2) {//2-审核通过
        bindViewHolder.ivReal.setVisibility(View.VISIBLE);//表示实名认证
    } else {
        bindViewHolder.ivReal.setVisibility(View.GONE);//表示未实名认证
    }

    // The second real-name badge copies the first one's visibility.
    bindViewHolder.ivReal1.setVisibility(bindViewHolder.ivReal.getVisibility());

    //判断公司和职务是否认证
    if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCircleCompany())) {//circleCompany  没有代表没有填写 有代表有填写值
        bindViewHolder.tvCompany.setVisibility(View.VISIBLE);//表示填写公司
        bindViewHolder.tvCompany.setText(dynamicMultiple.getUser().getCircleCompany());

        bindViewHolder.ivWork.setVisibility(View.VISIBLE);//表示填写职务
        if (dynamicMultiple.getUser().getCircleWorkVerify() == 2) {//2-审核通过
            bindViewHolder.ivWork.setImageResource(R.mipmap.icon_zhiwu);//表示职务通过认证
        } else {
            bindViewHolder.ivWork.setImageResource(R.mipmap.icon_wzwrz);//表示职务未通过认证
        }

    } else {
        bindViewHolder.ivWork.setVisibility(View.GONE);//表示未填写职务
        bindViewHolder.tvCompany.setVisibility(View.GONE);//表示未填写公司
    }

    if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCirclePosition())) {//circlePosition  没有代表没有填写 有代表有填写值
        bindViewHolder.tvJob.setVisibility(View.VISIBLE);//表示填写职位
        bindViewHolder.tvJob.setText(dynamicMultiple.getUser().getCirclePosition());
    } else {
        bindViewHolder.tvJob.setVisibility(View.GONE);//表示未填写职位
    }

    //时间与统计
    bindViewHolder.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));
    // Counts are written as strings.
    bindViewHolder.tvPrise.setText("" + dynamicMultiple.getLikeCount());
    bindViewHolder.tvCommet.setText("" + dynamicMultiple.getCommentCount());
    bindViewHolder.tvSang.setText("" + dynamicMultiple.getRewardCount());
    bindViewHolder.tvRead.setText(""+ dynamicMultiple.getReadingCount());
    // Zero comments or rewards hide their groups.
    if(dynamicMultiple.getCommentCount()==0){
        bindViewHolder. llComment.setVisibility(View.GONE);
    }else{
        bindViewHolder. llComment.setVisibility(View.VISIBLE);
    }
    if(dynamicMultiple.getRewardCount()==0){
        bindViewHolder.llSang.setVisibility(View.GONE);
    }else{
        bindViewHolder. llSang.setVisibility(View.VISIBLE);
    }
    if (dynamicMultiple.isZanFlag()) {
        bindViewHolder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
    } else {
        bindViewHolder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
    }

    // A like tap only reports to the host.
    bindViewHolder.llPrise.setOnClickListener(v -> {
        onPriseClickListener.onPrise(position, dynamicMultiple);
    });
    // The article title is plain text from getLanveroArticle(), with no "@" prefix, unlike the
    // forwarded article row.
    bindViewHolder.tvArticleTitle.setText(dynamicMultiple.getLanveroArticle().getTitle());

    // The first article image loads only when the list passes ObjectUtil.isEmpty and has a size
    // above zero; otherwise the fallback thumb view shows.
    if(!ObjectUtil.isEmpty(dynamicMultiple.getLanveroArticle().getImageArr())){
        if(dynamicMultiple.getLanveroArticle().getImageArr().size()>0){
            bindViewHolder.ivArticlePhoto.setVisibility(View.VISIBLE);
            bindViewHolder.ivArticleThumb.setVisibility(View.GONE);

            //文章配图
            Glide.with(context)
                    .load(dynamicMultiple.getLanveroArticle().getImageArr().get(0))
                    .placeholder(R.color.c10)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(300, 300)
                    .into(bindViewHolder.ivArticlePhoto);
        }else{
            bindViewHolder.ivArticlePhoto.setVisibility(View.GONE);
            bindViewHolder.ivArticleThumb.setVisibility(View.VISIBLE);
        }

    }else{
        bindViewHolder.ivArticlePhoto.setVisibility(View.GONE);
        bindViewHolder.ivArticleThumb.setVisibility(View.VISIBLE);
    }
    // Before launch the article is given the post's user and business circle, and isJoin is read
    // from the post's circle when sourceFlag is 1, not from the article's own circle as in the
    // forwarded article row.
    bindViewHolder.llArticle.setOnClickListener(v -> {
        //文章详情
        Bundle bundle = new Bundle();
        bundle.putString("ID",dynamicMultiple.getLanveroArticle().getId());
        bundle.putInt("sourceFlag",dynamicMultiple.getLanveroArticle().getSourceFlag());
        ArticleItem articleItem = dynamicMultiple.getLanveroArticle();
        articleItem.setUser(dynamicMultiple.getUser());
        articleItem.setBusinessCircle(dynamicMultiple.getBusinessCircle());
        bundle.putSerializable("articleItem", articleItem);
        if(dynamicMultiple.getLanveroArticle().getSourceFlag()==1){
            bundle.putBoolean("isJoin",dynamicMultiple.getBusinessCircle().isJoinFlag());
        }

        ArticleDetailSqActivity.launch((Activity) context,bundle);
    });

}

    /**
     * Binds one dynamic entry to its video holder: chat and focus actions, copy menus, text links,
     * location, counters and the video thumbnail.
     */
    public void bindData2VideoHolder(HolderVideo VideoHolder,  int position, DynamicMultiple dynamicMultiple) {
        VideoHolder.tvChat.setOnClickListener(v -> {
            // && short-circuits, so checkCircleTalkPermission is not called for a logged-out user.
            if (AccountManager.getInstance().isLogin(context) &&
                    AccountManager.getInstance().checkCircleTalkPermission(context,dynamicMultiple.getBusinessCircle().isHasVipSystemFlag(),dynamicMultiple.getBusinessCircle().isVipFlag(),
                            dynamicMultiple.getBusinessCircle().isBlackFlag(),
                            dynamicMultiple.getBusinessCircle().isUserVerifyFlag(),
                            dynamicMultiple.getBusinessCircle().isNeedWorkFlag())) {

                if (dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                    return;
                }
                ChatActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
            }
        });

        // Options icon: visible when logged out, hidden on one's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
                VideoHolder.ivNoIntres.setVisibility(View.GONE);
            } else {
                VideoHolder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            VideoHolder.ivNoIntres.setVisibility(View.VISIBLE);
        }

        // The lambda parameter named id is the tapped View, passed on as the options anchor.
        VideoHolder.ivNoIntres.setOnClickListener((id) -> {
            onOptionsClickListener.onOption(position, dynamicMultiple, id);
        });

        // Own post hides chat and follow; other cases show them.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
                VideoHolder.tvChat.setVisibility(View.GONE);
                VideoHolder.tvFocus.setVisibility(View.GONE);
            } else {
                VideoHolder.tvChat.setVisibility(View.VISIBLE);
                VideoHolder.tvFocus.setVisibility(View.VISIBLE);
            }
        } else {
            VideoHolder.tvChat.setVisibility(View.VISIBLE);
            VideoHolder.tvFocus.setVisibility(View.VISIBLE);
        }

        myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Follow state table as in every row: 0, -1, 3 follow; 2, 4 cancel; 1 tip only.
        if (dynamicMultiple.getUser().getLikeType() == 0 || dynamicMultiple.getUser().getLikeType() == -1|| dynamicMultiple.getUser().getLikeType() == 3) {
            VideoHolder.tvFocus.setText("+ 关注");
            VideoHolder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            VideoHolder.tvFocus.setOnClickListener((id) -> {
                onFocusListener.onFocus(dynamicMultiple, position);
            });
        }

        if (dynamicMultiple.getUser().getLikeType() == 2) {
            VideoHolder.tvFocus.setText("已关注");
            VideoHolder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            VideoHolder.tvFocus.setOnClickListener((id) -> {
                onCancelFocusListener.onCancel(dynamicMultiple, position);
            });
        }

        if (dynamicMultiple.getUser().getLikeType() == 4) {
            VideoHolder.tvFocus.setText("互相关注");
            VideoHolder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            VideoHolder.tvFocus.setOnClickListener((id) -> {
                onCancelFocusListener.onCancel(dynamicMultiple, position);
            });
        }

        if (dynamicMultiple.getUser().getLikeType() == 1) {
            VideoHolder.tvFocus.setText("+ 关注");
            VideoHolder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            VideoHolder.tvFocus.setOnClickListener((id) -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
        // The body text gets one span per URL match; the colour -1 is opaque white.
        String string = dynamicMultiple.getContent();
        SpannableStringBuilder sp = new SpannableStringBuilder(string);
        Matcher mat = Patterns.WEB_URL.matcher(string);
        while (mat.find()) {
            final String group = mat.group();
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context,group);
                }
            };
            sp.setSpan(span, mat.start(), mat.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Compiler and 2 dp line space are set before the spanned text.
        VideoHolder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        VideoHolder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context,2));
        VideoHolder.qmuiqqFaceView.setText(sp);
        VideoHolder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        VideoHolder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        // The long press opens the copy menu and is consumed.
        VideoHolder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        // Reads the item bound to this row, so a later change to the list does
                        // not alter which text is copied.
                        ClipData myClip = ClipData.newPlainText("text", dynamicMultiple.getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        // A body tap reports this row's position.
        VideoHolder.qmuiqqFaceView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(position,VideoHolder.getItemId());
        });

        VideoHolder.ivHead.setOnClickListener((id) -> {
            UserPageActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
        });
        VideoHolder.tvName.setText(dynamicMultiple.getUser().getNickname());

        // The avatar is decoded at 300x300 pixels whatever the source size. The placeholder is
        // the c10 colour resource, and all decoded variants are kept in the disk cache.
        Glide.with(context)
                .load(dynamicMultiple.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(VideoHolder.ivHead);

        // Both real-name badges depend on verifyStatus 2.
        if (dynamicMultiple.getUser().getVerifyStatus() == 2) {
            VideoHolder.ivReal.setVisibility(View.VISIBLE);
            VideoHolder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            VideoHolder.ivReal.setVisibility(View.GONE);
            VideoHolder.ivReal1.setVisibility(View.GONE);
        }

        // Company and work badge show only together.
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCircleCompany())) {
            VideoHolder.tvCompany.setVisibility(View.VISIBLE);
            VideoHolder.tvCompany.setText(dynamicMultiple.getUser().getCircleCompany());
            VideoHolder.ivWork.setVisibility(View.VISIBLE);
            if (dynamicMultiple.getUser().getCircleWorkVerify() == 2) {
                VideoHolder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                VideoHolder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            VideoHolder.ivWork.setVisibility(View.GONE);
            VideoHolder.tvCompany.setVisibility(View.GONE);
        }

        // Job title shows when circlePosition is non-empty.
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCirclePosition())) {
            VideoHolder.tvJob.setVisibility(View.VISIBLE);
            VideoHolder.tvJob.setText(dynamicMultiple.getUser().getCirclePosition());
        } else {
            VideoHolder.tvJob.setVisibility(View.GONE);
        }

        VideoHolder.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));
        // Supply and demand rows hide when their text is null or empty, since TextUtils.isEmpty
        // treats both the same.
        if (TextUtils.isEmpty(dynamicMultiple.getSupplyInfo())) {
            VideoHolder.llSupply.setVisibility(View.GONE);
        } else {
            VideoHolder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(dynamicMultiple.getDemandInfo())) {
            VideoHolder.llDmand.setVisibility(View.GONE);
        } else {
            VideoHolder.llDmand.setVisibility(View.VISIBLE);
        }
        VideoHolder.tvGong.setText(dynamicMultiple.getSupplyInfo());
        VideoHolder.tvXu.setText(dynamicMultiple.getDemandInfo());

        // Each long press copies the raw supply or demand string from the item.
        VideoHolder.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", dynamicMultiple.getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        VideoHolder.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", dynamicMultiple.getDemandInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        // Location shows only when the info object passes ObjectUtil.isEmpty and its name is
        // non-empty.
        if (!ObjectUtil.isEmpty(dynamicMultiple.getLocationInfo())) {
            if (!TextUtils.isEmpty(dynamicMultiple.getLocationInfo().getName())) {
                VideoHolder.llLocation.setVisibility(View.VISIBLE);
                VideoHolder.tvLocation.setText(dynamicMultiple.getLocationInfo().getName());
            } else {
                VideoHolder.llLocation.setVisibility(View.GONE);
            }
        } else {
            VideoHolder.llLocation.setVisibility(View.GONE);
        }

        if (!ObjectUtil.isEmpty(dynamicMultiple.getLocationInfo())) {
            if (!TextUtils.isEmpty(dynamicMultiple.getLocationInfo().getName())) {
                VideoHolder.llLocation.setVisibility(View.VISIBLE);
                VideoHolder.tvLocation.setText(dynamicMultiple.getLocationInfo().getName());
            } else {
                VideoHolder.llLocation.setVisibility(View.GONE);
            }
        } else {
            VideoHolder.llLocation.setVisibility(View.GONE);
        }
        // Counts are written as strings; zero comments or rewards hide those groups.
        VideoHolder.tvPrise.setText("" + dynamicMultiple.getLikeCount());
        VideoHolder.tvCommet.setText("" + dynamicMultiple.getCommentCount());
        VideoHolder.tvSang.setText("" + dynamicMultiple.getRewardCount());
        VideoHolder.tvRead.setText("" + dynamicMultiple.getReadingCount());
        if (dynamicMultiple.getCommentCount() == 0) {
            VideoHolder.llComment.setVisibility(View.GONE);
        } else {
            VideoHolder.llComment.setVisibility(View.VISIBLE);
        }
        if (dynamicMultiple.getRewardCount() == 0) {
            VideoHolder.llSang.setVisibility(View.GONE);
        } else {
            VideoHolder.llSang.setVisibility(View.VISIBLE);
        }
        // Like icon reflects isZanFlag as bound.
        if (dynamicMultiple.isZanFlag()) {
            VideoHolder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            VideoHolder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        VideoHolder.llPrise.setOnClickListener((id) -> {
            onPriseClickListener.onPrise(position, dynamicMultiple);
        });

        if (TextUtils.isEmpty(dynamicMultiple.getSupplyInfo())) {
            VideoHolder.llSupply.setVisibility(View.GONE);
        } else {
            VideoHolder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(dynamicMultiple.getDemandInfo())) {
            VideoHolder.llDmand.setVisibility(View.GONE);
        } else {
            VideoHolder.llDmand.setVisibility(View.VISIBLE);
        }


        VideoHolder.tvGong.setText(dynamicMultiple.getSupplyInfo());
        VideoHolder.tvXu.setText(dynamicMultiple.getDemandInfo());

        // The empty click listeners make tvGong and tvXu clickable while a tap on them does
        // nothing.
        VideoHolder.tvGong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        VideoHolder.tvXu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A view keeps one long-click listener, so this replaces the one set above; the menu and
        // the copied text are the same.
        VideoHolder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ClipData myClip = ClipData.newPlainText("text", dynamicMultiple.getSupplyInfo());
                                myClipboard.setPrimaryClip(myClip);
                                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
                return true;
            }
        });

        VideoHolder.tvXu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new QMUIDialog.MenuDialogBuilder(context)
                        .addItem("复制", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ClipData myClip = ClipData.newPlainText("text", dynamicMultiple.getDemandInfo());
                                myClipboard.setPrimaryClip(myClip);
                                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show();
                return true;
            }
        });

        // The video block needs non-empty video info; the thumbnail comes from getImageUrl, and a
        // tap opens VideoPreviewActivity with getVideoUrl.
        if (!ObjectUtil.isEmpty(dynamicMultiple.getVideoInfo())) {
            VideoHolder.rlVideo.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(dynamicMultiple.getVideoInfo().getImageUrl())
                    .placeholder(R.color.c10)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(300, 300)
                    .into(VideoHolder.ivVideoThumb);
            VideoHolder.rlVideo.setOnClickListener((id) -> {
                VideoPreviewActivity.launch((Activity) context, dynamicMultiple.getVideoInfo().getVideoUrl());
            });
        } else {
            VideoHolder.rlVideo.setVisibility(View.GONE);
        }
    }


    /**
     * Binds a post with pictures: header, text, supply and demand, location, counters and the
     * picture grid built from getImagesInfo().
     */
    public void bindData2NiepicHolder(final HolderNiepic niepic, final int i, final DynamicMultiple dynamicMultiple) {

        /**
         * 聊天部分
         */

        niepic.tvChat.setOnClickListener(v -> {
            // Chat needs login, then circle permission, then a different author before
            // ChatActivity starts.
            if (AccountManager.getInstance().isLogin(context)){
                if (AccountManager.getInstance().checkCircleTalkPermission(context,dynamicMultiple.getBusinessCircle()
                        .isHasVipSystemFlag(), dynamicMultiple.getBusinessCircle().isVipFlag(),
                        dynamicMultiple.getBusinessCircle().isBlackFlag(), dynamicMultiple.getBusinessCircle()
                                .isUserVerifyFlag(), dynamicMultiple.getBusinessCircle().isNeedWorkFlag())) {

                    if (dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }

                    ChatActivity.launch((Activity) context,dynamicMultiple.getUser().getUniqueId());
                }

            }
        });


        // Options icon: hidden only when a token exists and the post is the signed-in user's own.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo()
                    .getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
                niepic.ivNoIntres.setVisibility(View.GONE);
            } else {
                niepic.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            niepic.ivNoIntres.setVisibility(View.VISIBLE);
        }



        // The options callback receives the row's position, the item and the tapped icon.
        niepic.ivNoIntres.setOnClickListener((View v) -> {
            onOptionsClickListener.onOption(i, dynamicMultiple, v);

        });


        // Chat and follow are hidden on one's own post and shown otherwise.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo()
                    .getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())) {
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

        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);


        // -1 is compared in brackets but matches the same set as elsewhere: 0, -1 and 3 show the
        // follow label.
        if (dynamicMultiple.getUser().getLikeType() == 0 ||
                dynamicMultiple.getUser().getLikeType() == (-1)
                || dynamicMultiple.getUser().getLikeType() == 3) {
            niepic.tvFocus.setText("+ 关注");
            niepic.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            niepic.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(dynamicMultiple, i);

            });
        }
        // likeType 2 and 4 both route taps to onCancel.
        if (dynamicMultiple.getUser().getLikeType() == 2) {
            niepic.tvFocus.setText("已关注");
            niepic.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            niepic.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(dynamicMultiple, i);

            });
        }
        if (dynamicMultiple.getUser().getLikeType() == 4) {
            niepic.tvFocus.setText("互相关注");
            niepic.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            niepic.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(dynamicMultiple, i);

            });
        }
        // likeType 1 greys the button and only shows a tip.
        if (dynamicMultiple.getUser().getLikeType() == 1) {
            niepic.tvFocus.setText("+ 关注");
            niepic.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            niepic.tvFocus.setOnClickListener(v -> {

                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        // The post text is scanned for URLs; each match gets its own span.
        String s = dynamicMultiple.getContent();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(s);
        Matcher matcher = Patterns.WEB_URL.matcher(s);
        while (matcher.find()) {
            final String group = matcher.group();
            QMUITouchableSpan span = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context,group);

                }
            };

            stringBuilder.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        niepic.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        niepic.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        niepic.qmuiqqFaceView.setText(stringBuilder);
        niepic.qmuiqqFaceView.setMoreActionText(" 查看全文");
        niepic.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));

        // The builder is kept in a local, given the copy item and shown; returning true consumes
        // the long press.
        niepic.qmuiqqFaceView.setOnLongClickListener(v -> {

            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();

                // Reads the item bound to this row, so a later change to the list does
                // not alter which text is copied.
                ClipData clip = ClipData.newPlainText("text", dynamicMultiple.getContent());
                myClipboard.setPrimaryClip(clip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();

            return true;
        });



        // A body tap reports the row's position and item id.
        niepic.qmuiqqFaceView.setOnClickListener((v) -> {
            onItemClickListener.onItemClick(i, niepic.getItemId());
        });




        // The avatar opens the author's page.
        niepic.ivHead.setOnClickListener(v -> {
           UserPageActivity.launch((Activity) context,dynamicMultiple.getUser().getUniqueId());

        });

        niepic.tvName.setText(dynamicMultiple.getUser().getNickname());


        // Avatar load matches the other rows.
        Glide.with(context)
                .load(dynamicMultiple.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(niepic.ivHead);

        // Real-name badges show only for verifyStatus 2.
        if (dynamicMultiple.getUser().getVerifyStatus() == 2) {
            niepic.ivReal.setVisibility(View.VISIBLE);
            niepic.ivReal1.setVisibility(View.VISIBLE);
        } else {
            niepic.ivReal.setVisibility(View.GONE);
            niepic.ivReal1.setVisibility(View.GONE);
        }

        // Company and work badge appear only with a non-empty circleCompany.
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCircleCompany())) {
            niepic.tvCompany.setVisibility(View.VISIBLE);
            niepic.tvCompany.setText(dynamicMultiple.getUser().getCircleCompany());
            niepic.ivWork.setVisibility(View.VISIBLE);
            if (dynamicMultiple.getUser().getCircleWorkVerify() == 2) {
                niepic.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                niepic.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }

        } else {
            niepic.ivWork.setVisibility(View.GONE);
            niepic.tvCompany.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCirclePosition())) {
            niepic.tvJob.setVisibility(View.VISIBLE);
            niepic.tvJob.setText(dynamicMultiple.getUser().getCirclePosition());
        } else {
            niepic.tvJob.setVisibility(View.GONE);
        }


        niepic.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));

        /**
         * 供，需行
         */

        if (TextUtils.isEmpty(dynamicMultiple.getSupplyInfo())) {
            // An empty or null supply text hides llSupply; the same rule hides llDmand.
            niepic.llSupply.setVisibility(View.GONE);
        } else {
            niepic.llSupply.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(dynamicMultiple.getDemandInfo())) {
            niepic.llDmand.setVisibility(View.GONE);
        } else {
            niepic.llDmand.setVisibility(View.VISIBLE);
        }


        niepic.tvGong.setText(dynamicMultiple.getSupplyInfo());
        niepic.tvXu.setText(dynamicMultiple.getDemandInfo());


        // Long-pressing the supply text copies getSupplyInfo() as it stands.
        niepic.tvGong.setOnLongClickListener(v -> {

            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();


                // Reads the item bound to this row, the same way as the content copy above.
                ClipData clip = ClipData.newPlainText("text", dynamicMultiple.getSupplyInfo());
                myClipboard.setPrimaryClip(clip);

                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

            }).show();

            return true;
        });

        // Long-pressing the demand text copies getDemandInfo().
        niepic.tvXu.setOnLongClickListener(v -> {
            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();


                ClipData clip = ClipData.newPlainText("text", dynamicMultiple.getDemandInfo());
                myClipboard.setPrimaryClip(clip);

                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

            }).show();

            return true;
        });

        // Location shows only with non-empty info and a non-empty name.
        if(!ObjectUtil.isEmpty(dynamicMultiple.getLocationInfo())){
            if(!TextUtils.isEmpty(dynamicMultiple.getLocationInfo().getName())){
                niepic.llLocation.setVisibility(View.VISIBLE);
                niepic.tvLocation.setText(dynamicMultiple.getLocationInfo().getName());
            }else{
                niepic.llLocation.setVisibility(View.GONE);
            }

        }else {
            niepic.llLocation.setVisibility(View.GONE);
        }
        /**
         * 位置
         */
        if(!ObjectUtil.isEmpty(dynamicMultiple.getLocationInfo())){
            if(!TextUtils.isEmpty(dynamicMultiple.getLocationInfo().getName())){
                niepic.llLocation.setVisibility(View.VISIBLE);
                niepic.tvLocation.setText(dynamicMultiple.getLocationInfo().getName());
            }else{
                niepic.llLocation.setVisibility(View.GONE);
            }

        }else {
            niepic.llLocation.setVisibility(View.GONE);
        }

        /**
         * 点赞，赏
         */


        niepic.tvPrise.setText(dynamicMultiple.getLikeCount() + "");
        niepic.tvCommet.setText(dynamicMultiple.getCommentCount() + "");
        niepic.tvSang.setText(dynamicMultiple.getRewardCount() + "");
        niepic.tvRead.setText(dynamicMultiple.getReadingCount() + "");


        // Zero comments hide llComment; zero rewards hide llSang.
        if (dynamicMultiple.getCommentCount() == 0) {
            niepic.llComment.setVisibility(View.GONE);
        } else {
            niepic.llComment.setVisibility(View.VISIBLE);
        }

        if (dynamicMultiple.getRewardCount() == 0) {
            niepic.llSang.setVisibility(View.GONE);
        } else {
            niepic.llSang.setVisibility(View.VISIBLE);
        }

        if (dynamicMultiple.isZanFlag()) {
            niepic.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            niepic.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }


        // A like tap only reports position and item.
        niepic.llPrise.setOnClickListener(v -> {
           onPriseClickListener.onPrise(i,dynamicMultiple);
        });

        if (TextUtils.isEmpty(dynamicMultiple.getSupplyInfo())) {
            niepic.llSupply.setVisibility(View.GONE);
        } else {
            niepic.llSupply.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(dynamicMultiple.getDemandInfo())) {
            niepic.llDmand.setVisibility(View.GONE);
        } else {
            niepic.llDmand.setVisibility(View.VISIBLE);
        }


        niepic.tvGong.setText(dynamicMultiple.getSupplyInfo());
        niepic.tvXu.setText(dynamicMultiple.getDemandInfo());

        // Here a tap on the supply or demand text goes to the same item listener as the body, with
        // the row's bind-time position.
        niepic.tvGong.setOnClickListener((View v) -> {
            onItemClickListener.onItemClick(i, niepic.getItemId());
        });

        niepic.tvXu.setOnClickListener((View v) -> {
            onItemClickListener.onItemClick(i, niepic.getItemId());
        });


        // These replace the long-click listeners set earlier on the same views; the copied text
        // does not change.
        niepic.tvGong.setOnLongClickListener(v -> {
            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();


                ClipData clip = ClipData.newPlainText("text", dynamicMultiple.getSupplyInfo());
                myClipboard.setPrimaryClip(clip);

                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

            }).show();

            return true;
        });

        niepic.tvXu.setOnLongClickListener(v -> {
            QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
            builder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();


                ClipData clip = ClipData.newPlainText("text", dynamicMultiple.getDemandInfo());
                myClipboard.setPrimaryClip(clip);

                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

            }).show();

            return true;
        });

        // Thumb entries for the grid; stays empty when getImagesInfo() is null.
        List<PhotoInfo> list = new ArrayList<>();

        final List<Image> imageIdArr = dynamicMultiple.getImagesInfo();
        if (imageIdArr != null) {
            for (Image image : imageIdArr) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setUrl(image.getThumb());

                photoInfo.setH(image.getHeight());
                photoInfo.setW(image.getWidth());
                photoInfo.setSize(image.getSize());
                photoInfo.setSuffix(image.getSuffix());
                photoInfo.setContentType(image.getContentType());
                list.add(photoInfo);
            }
        }


        // The grid shows only for a non-null, non-empty image list; otherwise it is hidden.
        if (imageIdArr != null && imageIdArr.size() > 0) {
            niepic.multiImageView.setVisibility(View.VISIBLE);
            niepic.multiImageView.setList(list, context);
            niepic.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position here is the tapped picture's index, and the row position is the
                    // method's i. Source URLs are gathered in list order for the gallery.
                    String[] urls = new String[imageIdArr.size()];
                    for (int j = 0; j < imageIdArr.size(); j++) {
                        urls[j] = imageIdArr.get(j).getSource();
                    }
                    // DynamicMultTypeSpAdapter.this.context names the adapter's context explicitly
                    // from inside the anonymous class.
                    ImageGalleryActivity.show(DynamicMultTypeSpAdapter.this.context, urls, position);

                }
            });
        } else {
            niepic.multiImageView.setVisibility(View.GONE);
        }



    }

    /**
     * 带图片和链接
     */
    public void bindData2LinkHolder(HolderLink holder, final int position, final DynamicMultiple multiple) {
        //和TA聊~
        holder.tvChat.setOnClickListener(view -> {
            // Chat needs login and circle permission, and refuses the author's own id with a tip.
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context, multiple.getBusinessCircle().isHasVipSystemFlag(), multiple.getBusinessCircle().isVipFlag(), multiple.getBusinessCircle().isBlackFlag(), multiple.getBusinessCircle().isUserVerifyFlag(), multiple.getBusinessCircle().isNeedWorkFlag())) {
                    if (multiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    ChatActivity.launch((Activity) context, multiple.getUser().getUniqueId());
                }

            }
        });
        // Options icon: shown when logged out, hidden on one's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(multiple.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        // The options tap reports position, item and the tapped icon.
        holder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position, multiple, view));
        // Own post hides chat and follow.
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


        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // likeType 0, -1 and 3 give the active follow label calling onFocus.
        if (multiple.getUser().getLikeType() == 0 || multiple.getUser().getLikeType() == -1 || multiple.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(multiple, position);
            });

        }
        // likeType 2 shows "已关注" and taps go to onCancel.
        if (multiple.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(multiple, position);

            });

        }
        // likeType 4 shows "互相关注" and taps also go to onCancel.
        if (multiple.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(multiple, position);
            });
        }
        // likeType 1 greys the follow label and shows only a tip.
        if (multiple.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
        String content = multiple.getContent();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        //将text 中的string 转换成 url 链接
        Matcher linkMatcher = Patterns.WEB_URL.matcher(content);
        while (linkMatcher.find()) {
            // The matched text is kept in url and opened by WebCommonActivity as matched, with no
            // scheme added.
            String url = linkMatcher.group();
            QMUITouchableSpan touchableSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, url);
                }
            };
            ssb.setSpan(touchableSpan, linkMatcher.start(), linkMatcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(ssb);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // The menu builder is held in a local and shown after the item is added; show() displays
        // it.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            QMUIDialog.MenuDialogBuilder mBuilder = new QMUIDialog.MenuDialogBuilder(context);
            mBuilder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();

                // Reads the item bound to this row, so a later change to the list does
                // not alter which text is copied.
                ClipData myClip = ClipData.newPlainText("text", multiple.getContent());

                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });
            mBuilder.show();
            return true;
        });
        // A body tap reports this row to the item listener.
        holder.qmuiqqFaceView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        // The avatar opens the author's page.
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, multiple.getUser().getUniqueId());
        });
        holder.tvName.setText(multiple.getUser().getNickname());
        Glide.with(context).load(multiple.getUser().getAvatar()).placeholder(R.color.c10).
                dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);
        // Both real-name badges follow verifyStatus 2.
        if (multiple.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // Company and work badge show only together, with circleWorkVerify 2 picking the verified
        // icon.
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
        if (!TextUtils.isEmpty(multiple.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(multiple.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText((multiple.getCreateTime())));
        // Supply and demand rows hide when their text is null or empty.
        if (TextUtils.isEmpty(multiple.getSupplyInfo())) {
            holder.llSupply.setVisibility(View.GONE);
        } else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(multiple.getDemandInfo())) {
            holder.llDmand.setVisibility(View.GONE);
        } else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(multiple.getSupplyInfo());
        holder.tvXu.setText(multiple.getDemandInfo());

        // Long-pressing tvGong copies the supply text.
        holder.tvGong.setOnLongClickListener(v -> {
            QMUIDialog.MenuDialogBuilder mBuilder = new QMUIDialog.MenuDialogBuilder(context);
            mBuilder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();

                ClipData myClip = ClipData.newPlainText("text", multiple.getSupplyInfo());

                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });
            mBuilder.show();
            return true;
        });

        // Long-pressing tvXu copies the demand text.
        holder.tvXu.setOnLongClickListener(v -> {
            QMUIDialog.MenuDialogBuilder mBuilder = new QMUIDialog.MenuDialogBuilder(context);
            mBuilder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();

                ClipData myClip = ClipData.newPlainText("text", multiple.getDemandInfo());

                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });
            mBuilder.show();
            return true;
        });
        // Location shows only with non-empty info and a non-empty name.
        if (!ObjectUtil.isEmpty(multiple.getLocationInfo())) {
            if (!TextUtils.isEmpty(multiple.getLocationInfo().getName())) {
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(multiple.getLocationInfo().getName());
            } else {
                holder.llLocation.setVisibility(View.GONE);
            }
        } else {
            holder.llLocation.setVisibility(View.GONE);
        }

        if (!ObjectUtil.isEmpty(multiple.getLocationInfo())) {
            if (!TextUtils.isEmpty(multiple.getLocationInfo().getName())) {
                holder.llLocation.setVisibility(View.VISIBLE);
                holder.tvLocation.setText(multiple.getLocationInfo().getName());
            } else {
                holder.llLocation.setVisibility(View.GONE);
            }
        } else {
            holder.llLocation.setVisibility(View.GONE);
        }
        // Counts are written as strings; zero comments or rewards hide their groups.
        holder.tvPrise.setText("" + multiple.getLikeCount());
        holder.tvCommet.setText("" + multiple.getCommentCount());
        holder.tvSang.setText("" + multiple.getRewardCount());
        holder.tvRead.setText("" + multiple.getReadingCount());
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
        // Like icon reflects isZanFlag as bound.
        if (multiple.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        //点赞点击
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, multiple);
        });
        if(TextUtils.isEmpty(multiple.getSupplyInfo())){
            holder.llSupply.setVisibility(View.GONE);
        }else{
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(multiple.getDemandInfo())){
            holder.llDmand.setVisibility(View.GONE);
        }else{
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(multiple.getSupplyInfo());
        holder.tvXu.setText(multiple.getDemandInfo());
        // A tap on supply or demand text reports the row like a body tap.
        holder.tvGong.setOnClickListener(v -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        holder.tvXu.setOnClickListener(v -> {
            onItemClickListener.onItemClick(position, holder.getItemId());
        });
        //长按
        holder.tvGong.setOnLongClickListener(v -> {
            // This long-press registration replaces the one set earlier on tvGong; the copied text
            // is the same.
            QMUIDialog.MenuDialogBuilder mBuilder = new QMUIDialog.MenuDialogBuilder(context);
            mBuilder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();
                ClipData myClip = ClipData.newPlainText("text", multiple.getSupplyInfo());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });
            mBuilder.show();
            return true;
        });
        holder.tvXu.setOnLongClickListener(v -> {
            QMUIDialog.MenuDialogBuilder mBuilder = new QMUIDialog.MenuDialogBuilder(context);
            mBuilder.addItem("复制", (dialog, index) -> {
                dialog.dismiss();
                ClipData myClip = ClipData.newPlainText("text", multiple.getDemandInfo());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            });
            mBuilder.show();
            return true;
        });
        // getLinkInfo() is dereferenced without a check, so link rows need link info; an empty
        // title falls back to the URL.
        if (!TextUtils.isEmpty(multiple.getLinkInfo().getTitle())) {
            holder.tvLinkTitle.setText(multiple.getLinkInfo().getTitle());
        } else {
            holder.tvLinkTitle.setText(multiple.getLinkInfo().getUrl());
        }

        // The link image shows only when its URL is non-empty.
        if (!TextUtils.isEmpty(multiple.getLinkInfo().getImageUrl())) {
            holder.ivLinkPhoto.setVisibility(View.VISIBLE);
            // imageUrl starts as the stored value and is replaced only when YUtils.isHttp returns
            // false for the trimmed value.
            String imageUrl = multiple.getLinkInfo().getImageUrl();
            try {
                if (!YUtils.isHttp(multiple.getLinkInfo().getImageUrl().trim())) {
                    URL url = new URL("http", multiple.getLinkInfo().getImageUrl().trim(), -1, "");
                    imageUrl = url.toString();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Glide.with(context).load(imageUrl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(
                    300, 300)
                    .into(holder.ivLinkPhoto);
        } else {
            holder.ivLinkPhoto.setVisibility(View.GONE);
        }
        // Tapping the card opens the link's stored URL in WebCommonActivity.
        holder.llLink.setOnClickListener(v -> {
            WebCommonActivity.launch((Activity) context, multiple.getLinkInfo().getUrl());
        });
    }
    /**
     * Plain holder around the header view; it adds nothing to RecyclerView.ViewHolder.
     */
    private final static class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * mHeaderView is inherited from BaseRecyclerAdapter; each header holder created here wraps
     * that same view object.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent){
        return new HeaderHolder(mHeaderView);
    }

    /**
     * Header binding does nothing here, so the header view keeps whatever content it already has.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder,int position){

    }

    //文字
    public void bindData2TextHolder(HolderText holderText,int layoutPosition,DynamicMultiple dynamicMultiple){
        // A tip is shown when the author is the signed-in user; otherwise chat opens, after login
        // and circle permission both pass.
        holderText.tvChat.setOnClickListener(v->{
            if (AccountManager.getInstance().isLogin(context)&&AccountManager.getInstance().checkCircleTalkPermission(context, dynamicMultiple.getBusinessCircle().isHasVipSystemFlag(), dynamicMultiple.getBusinessCircle().isVipFlag(), dynamicMultiple.getBusinessCircle().isBlackFlag(), dynamicMultiple.getBusinessCircle().isUserVerifyFlag(), dynamicMultiple.getBusinessCircle().isNeedWorkFlag())) {
                if (dynamicMultiple.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    ChatActivity.launch((Activity) context, dynamicMultiple.getUser().getUniqueId());
                }
            }
        });
        // Options icon: visible when logged out, hidden on one's own post.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())){
                holderText.ivNoIntres.setVisibility(View.GONE);
            }else {
                holderText.ivNoIntres.setVisibility(View.VISIBLE);
            }
        }else {
            holderText.ivNoIntres.setVisibility(View.VISIBLE);
        }
        // The options tap passes the layout position given at bind, the item and the icon.
        holderText.ivNoIntres.setOnClickListener(v->{
            onOptionsClickListener.onOption(layoutPosition,dynamicMultiple,v);
        });
        // Chat and follow share the own-post visibility rule.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())){
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(dynamicMultiple.getUser().getUniqueId())){
                holderText.tvChat.setVisibility(View.GONE);
                holderText.tvFocus.setVisibility(View.GONE);
            }else {
                holderText.tvChat.setVisibility(View.VISIBLE);
                holderText.tvFocus.setVisibility(View.VISIBLE);
            }
        }else {
            holderText.tvChat.setVisibility(View.VISIBLE);
            holderText.tvFocus.setVisibility(View.VISIBLE);
        }
         myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        // likeType 0, -1 and 3 show the active follow label calling onFocus.
        if (dynamicMultiple.getUser().getLikeType() == 0||dynamicMultiple.getUser().getLikeType() == -1||dynamicMultiple.getUser().getLikeType() == 3){
            holderText.tvFocus.setText("+ 关注");
            holderText.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
            holderText.tvFocus.setOnClickListener(v->{
                onFocusListener.onFocus(dynamicMultiple,layoutPosition);
            });
        }
        // likeType 2 shows "已关注" greyed with a cancel tap.
        if (dynamicMultiple.getUser().getLikeType()==2){
            holderText.tvFocus.setText("已关注");
            holderText.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holderText.tvFocus.setOnClickListener(v->{
                onCancelFocusListener.onCancel(dynamicMultiple,layoutPosition);
            });
        }
        // likeType 4 shows "互相关注" greyed with a cancel tap.
        if (dynamicMultiple.getUser().getLikeType()==4){
            holderText.tvFocus.setText("互相关注");
            holderText.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holderText.tvFocus.setOnClickListener(v->{
                onCancelFocusListener.onCancel(dynamicMultiple,layoutPosition);
            });
        }
        // likeType 1 shows the greyed follow label and a tip on tap.
        if (dynamicMultiple.getUser().getLikeType()==1){
            holderText.tvFocus.setText("+ 关注");
            holderText.tvFocus.setTextColor(ContextCompat.getColor(context,R.color.text_disabled));
            holderText.tvFocus.setOnClickListener(v->{
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
        // The body text gets one span per URL match.
        String s = dynamicMultiple.getContent();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(s);

        Matcher matcher = Patterns.WEB_URL.matcher(s);

        while (matcher.find()) {
            // The colour is looked up inside the loop, once per match, and used for both normal
            // and pressed text.
            int color = ContextCompat.getColor(context, R.color.color_location);
            String group = matcher.group();
            QMUITouchableSpan qmuiTouchableSpan = new QMUITouchableSpan(color, color, -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context,group);
                }
            };
            spannableString.setSpan(qmuiTouchableSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Compiler and 2 dp line space are set before the spanned text.
        holderText.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holderText.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holderText.qmuiqqFaceView.setText(spannableString);
        holderText.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holderText.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // The copy menu consumes the long press by returning true.
        holderText.qmuiqqFaceView.setOnLongClickListener(v->{
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        // Reads the item bound to this row, so a later change to the list does
                        // not alter which text is copied.
                        ClipData clip = ClipData.newPlainText("text", dynamicMultiple.getContent());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        // A body tap reports the bind-time layout position.
        holderText.qmuiqqFaceView.setOnClickListener(v->{
            onItemClickListener.onItemClick(layoutPosition,holderText.getItemId());
        });
        holderText.tvName.setText(dynamicMultiple.getUser().getNickname());
        // The placeholder is the c10 colour resource;
        // override(300,300) decodes the avatar at 300x300 px, and ALL caches both the source and
        // the resized image on disk.
        Glide.with(context).load(dynamicMultiple.getUser().getAvatar()).placeholder(R.color.c10).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300,300).into(holderText.ivHead);
        // The avatar opens the author's page.
        holderText.ivHead.setOnClickListener(v->{
            UserPageActivity.launch((Activity)context, dynamicMultiple.getUser().getUniqueId());
        });
        if (dynamicMultiple.getUser().getVerifyStatus() == 2) {
            //实名
            holderText.ivReal.setVisibility(View.VISIBLE);
            //实名
            holderText.ivReal1.setVisibility(View.VISIBLE);
        }else {
            holderText.ivReal.setVisibility(View.GONE);
            holderText.ivReal1.setVisibility(View.GONE);
        }
        // Company and work badge show only with a non-empty circleCompany.
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCircleCompany())){
            holderText.tvCompany.setVisibility(View.VISIBLE);
            holderText.tvCompany.setText(dynamicMultiple.getUser().getCircleCompany());
            holderText.ivWork.setVisibility(View.VISIBLE);
            if (dynamicMultiple.getUser().getCircleWorkVerify()==2){
                holderText.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            }else {
                holderText.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        }else {
            holderText.ivWork.setVisibility(View.GONE);
            holderText.tvCompany.setVisibility(View.GONE);
        }
        // Job title shows whenever circlePosition is non-empty.
        if (!TextUtils.isEmpty(dynamicMultiple.getUser().getCirclePosition())){
            holderText.tvJob.setVisibility(View.VISIBLE);
            holderText.tvJob.setText(dynamicMultiple.getUser().getCirclePosition());
        }else {
            holderText.tvJob.setVisibility(View.GONE);
        }

        holderText.tvTime.setText(TimeUtil.getTimeFormatText(dynamicMultiple.getCreateTime()));
        // Location shows only with non-empty info and a non-empty name.
        if (!ObjectUtil.isEmpty(dynamicMultiple.getLocationInfo())){
            if (!TextUtils.isEmpty(dynamicMultiple.getLocationInfo().getName())){
                holderText.llLocation.setVisibility(View.VISIBLE);
                holderText.tvLocation.setText(dynamicMultiple.getLocationInfo().getName());
            }else {
                holderText.llLocation.setVisibility(View.GONE);
            }
        }else {
            holderText.llLocation.setVisibility(View.GONE);
        }
        // Counts are written as strings, so they are not read as resource ids.
        holderText.tvPrise.setText(""+dynamicMultiple.getLikeCount());
        holderText.tvCommet.setText(""+dynamicMultiple.getCommentCount());
        holderText.tvSang.setText(""+dynamicMultiple.getRewardCount());
        holderText.tvRead.setText(""+dynamicMultiple.getReadingCount());
        // Zero comments or rewards hide their groups.
        if (dynamicMultiple.getCommentCount()==0){
            holderText.llComment.setVisibility(View.GONE);
        }else {
            holderText.llComment.setVisibility(View.VISIBLE);
        }
        if (dynamicMultiple.getRewardCount()==0){
            holderText.llSang.setVisibility(View.GONE);
        }else {
            holderText.llSang.setVisibility(View.VISIBLE);
        }
        if (dynamicMultiple.isZanFlag()) {
            holderText.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holderText.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        // A like tap only reports position and item.
        holderText.llPrise.setOnClickListener(v->{
            onPriseClickListener.onPrise(layoutPosition,dynamicMultiple);
        });
        // Supply and demand rows hide when their text is null or empty.
        if (TextUtils.isEmpty(dynamicMultiple.getSupplyInfo())){
            holderText.llSupply.setVisibility(View.GONE);
        }else {
            holderText.llSupply.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(dynamicMultiple.getDemandInfo())){
            holderText.llDmand.setVisibility(View.GONE);
        }else {
            holderText.llDmand.setVisibility(View.VISIBLE);
        }
        holderText.tvGong.setText(dynamicMultiple.getSupplyInfo());
        holderText.tvXu.setText(dynamicMultiple.getDemandInfo());
        // Taps on supply or demand text go to the item listener like a body tap.
        holderText.tvGong.setOnClickListener(v->{
            onItemClickListener.onItemClick(layoutPosition,holderText.getItemId());
        });
        holderText.tvXu.setOnClickListener(v->{
            onItemClickListener.onItemClick(layoutPosition,holderText.getItemId());
        });
        holderText.tvGong.setOnLongClickListener(v->{
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        // Like the body copy, this reads the supply text from the item bound to this row.
                        ClipData clip = ClipData.newPlainText("text",dynamicMultiple.getSupplyInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
        // Long-pressing the demand text copies getDemandInfo().
        holderText.tvXu.setOnLongClickListener(v->{
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, which) -> {
                        dialog.dismiss();
                        ClipData clip = ClipData.newPlainText("text",dynamicMultiple.getDemandInfo());
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });
    }
    static public class HolderText extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        public HolderText(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
    /**
     * Holder for the picture layout; besides the bound views, it inflates the picture grid stub
     * once, in the constructor.
     */
    static public class HolderNiepic extends RecyclerView.ViewHolder{
        public MultiImageView multiImageView;
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.viewStub)
        ViewStub viewStub;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        public HolderNiepic(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            // A missing stub stops construction with IllegalArgumentException at once.
            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            // The layout resource has to be set before inflate(), and a ViewStub can be inflated
            // only once, which holds because this runs once per holder.
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            // inflate() swaps the stub out of the hierarchy for the new layout and returns that
            // layout's root.
            View inflate = viewStub.inflate();
            MultiImageView multiView = inflate.findViewById(R.id.multiImagView);
            if (multiView != null) {
                multiImageView = multiView;
            }
        }
    }

    /**
     * Holder for the video layout; it adds the video thumbnail and its container to the fields of
     * the text row.
     */
    static public class HolderVideo extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.iv_video_thumb)
        ImageView ivVideoThumb;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;
        public HolderVideo(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * The setters store the host's callbacks. Bind methods read these fields when a tap happens,
     * not while binding, so a listener set later still affects rows already on screen.
     */
    public void setOnOptionsClickListener(OnOptionsClickListener onOptionsClickListener) {
        this.onOptionsClickListener = onOptionsClickListener;
    }

    public void setOnPriseClickListener(OnPriseClickListener onPriseClickListener) {
        this.onPriseClickListener = onPriseClickListener;
    }

    public void setOnArticleClickListener(OnArticleClickListener onArticleClickListener) {
        this.onArticleClickListener = onArticleClickListener;
    }

    public OnDynamicCircleClickListener getOnDynamicCircleClickListener() {
        return onDynamicCircleClickListener;
    }

    public void setOnDynamicCircleClickListener(OnDynamicCircleClickListener onDynamicCircleClickListener) {
        this.onDynamicCircleClickListener = onDynamicCircleClickListener;
    }

    public void setOnForwardDynamicClickListener(OnForwardDynamicClickListener onForwardDynamicClickListener) {
        this.onForwardDynamicClickListener = onForwardDynamicClickListener;
    }
    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener){
        this.onCancelFocusListener = onCancelFocusListener;
    }
    public void setOnFocusListener(OnFocusListener onFocusListener){
        this.onFocusListener = onFocusListener;
    }
    /**
     * Holder for the article layout; it has no location or supply and demand views, so
     * bindData2ArticleHolder leaves those out.
     */
    public static class HolderArticle extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_article)
        LinearLayout llArticle;
        @BindView(R.id.tv_article_title)
        TextView tvArticleTitle;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_article_photo)
        ImageView ivArticlePhoto;
        @BindView(R.id.iv_article_thumb)
        ImageView ivArticleThumb;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_chat)
        TextView tvChat;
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

        public HolderArticle(@NonNull View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Holder for link posts; it adds the link card (llLink, tvLinkTitle, ivLinkPhoto) to the
     * shared header and counter views.
     */
    public static class HolderLink extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_link)
        LinearLayout llLink;
        @BindView(R.id.tv_link_title)
        TextView tvLinkTitle;
        @BindView(R.id.iv_link_photo)
        ImageView ivLinkPhoto;

        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;

        @BindView(R.id.ll_location)
        LinearLayout llLocation;

        @BindView(R.id.tv_location)
        TextView tvLocation;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_chat)
        TextView tvChat;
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

        public HolderLink(@NonNull View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }


    /**
     * Holder for forwarded reports: the forwarded block is llExplosiveForwardDynamic with a title,
     * a photo and a fallback thumb, plus tvforwardDynamicDelete for the deleted case.
     */
    public static class HolderForwardExplosive extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.ll_explosive_forward_dynamic)
        LinearLayout llExplosiveForwardDynamic;
        @BindView(R.id.iv_explosive_photo_forward_dynamic)
        ImageView ivExplosivePhotoForwardDynamic;
        @BindView(R.id.iv_explosive_thumb_forward_dynamic)
        ImageView ivExplosiveThumbForwardDynamic;
        @BindView(R.id.tv_explosive_title_forward_dynamic)
        TextView tvExplosiveTitleForwardDynamic;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_chat)
        TextView tvChat;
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

        public HolderForwardExplosive(@NonNull View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    public static class HolderForwardArticle extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;

        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.ll_article_forward_dynamic)
        LinearLayout llArticleForwardDynamic;

        @BindView(R.id.tv_article_title_forward_dynamic)
        TextView tvArticleTitleForwardDynamic;

        @BindView(R.id.iv_article_photo_forward_dynamic)
        ImageView ivArticlePhotoForwardDynamic;
        @BindView(R.id.iv_article_thumb_forward_dynamic)
        ImageView ivArticleThumbForwardDynamic;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_chat)
        TextView tvChat;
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

        public HolderForwardArticle(@NonNull View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }


    /**
     * Holder for forwarded links: the block holds the forwarded face view and the link card with
     * image and title.
     */
    public static class HolderForwardLink extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.ll_link_forward_dynamic)
        LinearLayout llLinkForwardDynamic;
        @BindView(R.id.iv_link_photo_forward_dynamic)
        ImageView ivLinkPhotoForwardDynamic;
        @BindView(R.id.tv_link_title_forward_dynamic)
        TextView tvLinkTitleForwardDynamic;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_chat)
        TextView tvChat;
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

        public HolderForwardLink(@NonNull View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Holder for forwarded videos: the block holds the forwarded face view and the video container
     * with its thumbnail.
     */
    public static class HolderForwardVideo extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.rl_video_forward_dynamic)
        RelativeLayout rlVideoForwardDynamic;
        @BindView(R.id.iv_video_thumb_forward_dynamic)
        ImageView ivVideoThumbForwardDynamic;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_chat)
        TextView tvChat;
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

        public HolderForwardVideo(@NonNull View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Holder for forwarded pictures: the block holds the forwarded face view and a stub that the
     * constructor inflates into the picture grid.
     */
    public static class HolderForwardNiepic extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.viewStub_forward_dynamic)
        ViewStub viewStubForwardDynamic;
        /**
         * Found after inflation, like multiImageView in HolderNiepic, and left null if the
         * inflated layout lacks multiImagView.
         */
        public MultiImageView multiImageViewForwardDynamic;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_chat)
        TextView tvChat;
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

        public HolderForwardNiepic(@NonNull View view) {
            super(view);
            KnifeKit.bind(this, view);

            // 如果需要在加载布局时候不去加载该布局资源 就 使用 ViewStub 标签...
            if (viewStubForwardDynamic == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            // Same one-time stub inflation as HolderNiepic, using the forward stub id;
            // bindData2ForwardHolderNiepic later toggles this stub's visibility, which reaches the
            // inflated layout.
            viewStubForwardDynamic.setLayoutResource(R.layout.viewstub_imgbody);
            View subView = viewStubForwardDynamic.inflate();
            MultiImageView subTxt = subView.findViewById(R.id.multiImagView);
            if (subTxt != null) {
                multiImageViewForwardDynamic = subTxt;
            }

        }
    }

    /**
     * Holder for forwarded text: the forwarded part is only llForwardDynamic and its face view,
     * with no media views.
     */
    public static class HolderForwardText extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_chat)
        TextView tvChat;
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

        public HolderForwardText(@NonNull View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
