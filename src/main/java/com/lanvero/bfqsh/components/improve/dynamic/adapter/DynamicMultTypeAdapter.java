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

public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {

    public interface OnOptionsClickListener {
        void onOption(int position, DynamicMultiple item, View view);
    }

    public interface OnArticleClickListener {
        void onArticleClick(int position, ArticleItem item);
    }

    public interface OnForwardDynamicClickListener {
        void onForwardDynamicClick(int position, DynamicMultiple item);
    }

    public interface OnDynamicCircleClickListener {
        void onDynamicCircleClick(int position, CircleItem item);
    }

    public interface OnPriseClickListener {
        void onPrise(int position, DynamicMultiple item);
    }

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_NIEPIC = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_LINK = 3;
    public static final int TYPE_ARTICLE = 5;
    public static final int TYPE_FORWARD = 4;
    public static final int TYPE_FORWARD_TEXT = 40;
    public static final int TYPE_FORWARD_NIEPIC = 41;
    public static final int TYPE_FORWARD_VIDEO = 42;
    public static final int TYPE_FORWARD_LINK = 43;
    public static final int TYPE_FORWARD_ARTICLE = 45;
    public static final int TYPE_FORWARD_EXPLOSIVE = 456;

    private boolean isShowOption = true;
    private boolean isCircleRequest;

    ClipboardManager myClipboard;

    private DynamicMultTypeSpAdapter.OnFocusListener onFocusListener;
    private DynamicMultTypeSpAdapter.OnCancelFocusListener onCancelFocusListener;
    private OnArticleClickListener onArticleClickListener;
    private OnForwardDynamicClickListener onForwardDynamicClickListener;
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    private OnPriseClickListener onPriseClickListener;
    private OnOptionsClickListener onOptionsClickListener;

    private ArticleAdapter.OnCircleClickListener onCircleClickListener;

    public DynamicMultTypeAdapter(Context context) {
        super(context);
    }

    public void setShowOption(boolean showOption) {
        isShowOption = showOption;
    }

    public void setCircleRequest(boolean circleRequest) {
        isCircleRequest = circleRequest;
        // The whole list is rebound because this flag can change how every row is shown.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the server type to a view type; forward items (type 4) are split by the compose
        // type and the forwarded body's type, and any combination not listed falls back to the
        // plain text layout.
        DynamicMultiple item = (DynamicMultiple) data.get(position);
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
        // A forward item needs a non-null forward record, and for compose type 1 a non-null body,
        // or this lookup throws.
        if (item.getType() == 4) {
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
            // Compose type 3 maps to the forwarded-report layout, whose binding expects
            // getComposeReport() to be present.
            if (type == 3)
                return TYPE_FORWARD_EXPLOSIVE;
        }
        // Unknown types, and forward items with unknown compose or body types, fall back to the
        // text layout, so onCreateViewHolder and onBindViewHolder must use the same fallback for
        // the HolderText cast to hold.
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_forward_explosive, parent, false);
            return new HolderForwardExplosive(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_type_text, parent, false);
            return new HolderText(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DynamicMultiple item = (DynamicMultiple) data.get(position);
        // The view type is recomputed here and must match the one used to create the holder; a
        // mismatch makes the cast below throw ClassCastException.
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
        // This row-wide click listener is set after binding and receives the same position and
        // item as the content-text click.
        holder.itemView.setOnClickListener(v -> {
            getRecItemClick().onItemClick(position, item, 0, holder);
        });
    }

    /**
     * 转发爆点
     */
    public void bindData2ForwardHolderExplosive(final HolderForwardExplosive holder, int position, final DynamicMultiple item) {
        holder.tvChat.setOnClickListener((v) -> {
            // Private chat opens only when the user is logged in and the circle permission check
            // passes on the post's business circle flags; a message is shown instead when the
            // author is the current user.
            if (AccountManager.getInstance().isLogin(context) && AccountManager.getInstance().
                    checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle()
                            .isVipFlag(), item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                    QMUtil.showMsg(context, "不能私信自己", 4);
                    return;
                }
                ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
            }
        });

        // Visibility set here only matters when the token check below is not reached.
        if (isShowOption)
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        else
            holder.ivNoIntres.setVisibility(View.GONE);
        // This check overrides the isShowOption setting above: with a token, the options icon is
        // hidden only on the user's own posts and shown on all others, and without a token it is
        // always shown, so the earlier visibility never survives this method.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        holder.ivNoIntres.setOnClickListener((v) -> {
            onOptionsClickListener.onOption(position, item, v);
        });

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

        // The clipboard service is fetched on every bind and kept in a field for the copy action
        // below.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        //0=未关注,1=自己,2=已关注,3=被关注,4=互相关注
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener((v) -> {
                onFocusListener.onFocus(item, position);
            });
        }
        // Each like-type branch replaces the click listener, so a recycled view keeps the previous
        // item's text and listener when the like type matches none of 0, -1, 1, 2, 3 or 4.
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
        // Type 1 is the user's own post: the button is drawn in the disabled colour and clicking
        // it only shows a message, without calling any listener.
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener((v) -> {
                QMUtil.showMsg(context, "不能关注自己", 4);
            });
        }
        String str = item.getContent();
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        Pattern pattern = Patterns.WEB_URL;
        // Each URL match in the content becomes a clickable span that opens the URL in the in-app
        // web page; the activity launch casts the adapter context to Activity, so the adapter must
        // be built with an Activity context.
        final Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            String url = matcher.group();
            QMUITouchableSpan span = new QMUITouchableSpan(ContextCompat.getColor(context, R.color.color_location), ContextCompat.getColor(context, R.color.color_location), -1, -1) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, url);
                }
            };
            // indexOf finds the first occurrence, so when the same URL appears twice in the text,
            // every span lands on the first copy and later copies stay plain text.
            style.setSpan(span, str.indexOf(url), str.indexOf(url) + url.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(style);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        holder.qmuiqqFaceView.setOnLongClickListener((v) -> {
            new QMUIDialog.MenuDialogBuilder(context).addItem("复制", (dialog, index) -> {
                dialog.dismiss();
                ClipData myClip;
                // The copied text is read from data at the bound position when the menu item is
                // tapped, not from the captured item, so it follows whatever now sits at that
                // index in the list.
                String text = data.get(position).getContent();
                String label = "text";

                myClip = ClipData.newPlainText(label, text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }).show();
            return true;
        });
        holder.qmuiqqFaceView.setOnClickListener((v) -> {
            getRecItemClick().onItemClick(position, item, 0, holder);
        });

        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener((v) -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });
        // The avatar is decoded at 300 x 300 pixels and cached in both its original and decoded
        // forms.
        Glide.with(context).load(item.getUser().getAvatar()).placeholder(ContextCompat.getColor(context, R.color.c10)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivHead);

        // A verify status of 2 shows both real-name badges; any other value hides both.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCircleCompany());

            holder.ivWork.setVisibility(View.VISIBLE);
            // A work verify status of 2 shows the verified job icon; any other value shows the
            // unverified icon. Neither icon appears when the company is empty.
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

        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));

        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");

        // A count of zero hides the comment section and the reward section, while the like and
        // read counts are always shown.
        if (item.getCommentCount() == 0)
            holder.llComment.setVisibility(View.GONE);
        else
            holder.llComment.setVisibility(View.VISIBLE);

        if (item.getRewardCount() == 0)
            holder.llSang.setVisibility(View.GONE);
        else
            holder.llSang.setVisibility(View.VISIBLE);

        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener((v) -> {
            onPriseClickListener.onPrise(position, item);
        });

        if (item.getTrUserForward().getComposeReport().isDelFlag()) {
            holder.llExplosiveForwardDynamic.setVisibility(View.GONE);
            holder.tvforwardDynamicDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);

            String str1 = item.getTrUserForward().getComposeReport().getContent();
            SpannableStringBuilder style1 = new SpannableStringBuilder(str1);
            holder.tvExplosiveTitleForwardDynamic.setText(style1);
            // An empty or null image list shows the placeholder thumbnail instead of a photo;
            // otherwise only the first image's thumbnail is loaded.
            if (ObjectUtil.isEmpty(item.getTrUserForward().getComposeReport().getImagesInfo())) {
                holder.ivExplosivePhotoForwardDynamic.setVisibility(View.GONE);
                holder.ivExplosiveThumbForwardDynamic.setVisibility(View.VISIBLE);
            } else {
                if (item.getTrUserForward().getComposeReport().getImagesInfo().size() > 0) {
                    holder.ivExplosivePhotoForwardDynamic.setVisibility(View.VISIBLE);
                    holder.ivExplosiveThumbForwardDynamic.setVisibility(View.GONE);
                    Glide.with(context).load(((Image) item.getTrUserForward().getComposeReport().getImagesInfo().get(0)).getThumb())
                            .placeholder(ContextCompat.getColor(context, R.color.c10)).dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 300).into(holder.ivExplosivePhotoForwardDynamic);
                } else {
                    holder.ivExplosivePhotoForwardDynamic.setVisibility(View.GONE);
                    holder.ivExplosiveThumbForwardDynamic.setVisibility(View.VISIBLE);
                }
            }

            holder.llExplosiveForwardDynamic.setOnClickListener((v) -> {
                Bundle bundle = new Bundle();
                bundle.putString("ID", item.getTrUserForward().getComposeReport().getId());
                ExplosivesDetailActivity.launch((Activity) context, bundle);
            });
            // The preview card is made visible again because a recycled holder may still have it
            // hidden from an earlier deleted item.
            holder.llExplosiveForwardDynamic.setVisibility(View.VISIBLE);
        }
    }

}
