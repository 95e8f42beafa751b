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

public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    private OnCancelFocusListener onCancelFocusListener;

    public interface OnCancelFocusListener {
        void onCancel(DynamicMultiple item, int i);
    }

    private OnFocusListener onFocusListener;

    public interface OnFocusListener {
        void onFocus(DynamicMultiple item, int i);
    }

    private OnOptionsClickListener onOptionsClickListener;

    public interface OnOptionsClickListener {
        void onOption(int postion, DynamicMultiple item, View view);
    }

    private OnPriseClickListener onPriseClickListener;

    public interface OnPriseClickListener {
        void onPrise(int position, DynamicMultiple item);
    }

    private OnArticleClickListener onArticleClickListener;

    public interface OnArticleClickListener {
        void onArticleClick(int position, ArticleItem item);
    }

    private OnForwardDynamicClickListener onForwardDynamicClickListener;

    public interface OnForwardDynamicClickListener {
        void onForwardDynamicClick(int position, DynamicMultiple item);
    }

    ClipboardManager myClipboard;

    public static final int TYPE_TEXT = 100;
    public static final int TYPE_NIEPIC = 101;
    public static final int TYPE_VIDEO = 102;
    public static final int TYPE_LINK = 103;
    private OnDynamicCircleClickListener onDynamicCircleClickListener;

    public interface OnDynamicCircleClickListener {
        void onDynamicCircleClick(int position, CircleItem item);
    }

    /**
     * Binds a forwarded item whose forwarded body is a report ("explosive") card. Every view's
     * visibility is set on both branches because holders are recycled and would otherwise keep
     * state from a previous item.
     */
    public void bindData2ForwardHolderExplosive(DynamicMultTypeSpAdapter.HolderForwardExplosive holder, int i, DynamicMultiple item) {
        // Private chat needs a login, then the circle's talk permission check, and is refused when
        // the post's author is the current user.
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                    if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", 4);
                        return;
                    }
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }
            }
        });

        // With no token nobody is logged in, so the current user can't be the author and the
        // options icon stays visible.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                holder.ivNoIntres.setVisibility(View.GONE);
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        }
        // The position captured here is the bind-time position, which is passed on to the listener
        // unchanged.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(i, item, v));

        // Chat and follow are hidden only on the user's own posts; logged-out users still see
        // them, and the chat click then goes through the login check.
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

        // Follow states by likeType: 0, -1 and 3 offer "follow", 2 is "followed", 4 is "mutual",
        // and 1 is the user's own account. Each branch sets text, colour and click action together
        // so a recycled button is fully overwritten.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, i);
            });
        }

        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, i);
            });
        }

        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, i);
            });
        }

        // likeType 1 keeps the follow label but greyed out, and a click only shows a message
        // instead of calling the follow listener.
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", 4);
            });
        }

        // Each URL found in the text becomes a touchable span that opens the link in the in-app
        // web page; the rest of the text stays plain.
        String content = item.getContent();
        SpannableStringBuilder sbBuilder = new SpannableStringBuilder(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            final String group = matcher.group();
            QMUITouchableSpan linkSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View widget) {
                    WebCommonActivity.launch((Activity) context, group);
                }
            };
            // The span range is taken from the first occurrence of the matched text. For example,
            // a match of length 20 found at index 5 covers characters 5 to 25.
            sbBuilder.setSpan(linkSpan, content.indexOf(group), content.indexOf(group) + group.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The compiler must be set before setText so emoji codes in the text are turned into
        // images.
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(sbBuilder);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.color_location));
        // A long press offers a single "copy" entry that puts the post's plain text on the
        // clipboard.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        //创建ClipData对象
                        ClipData clip = ClipData.newPlainText("text", data.get(i).getContent());
                        //添加ClipData对象到剪切板中
                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        // A tap on the text body is treated as a tap on the whole row.
        holder.qmuiqqFaceView.setOnClickListener(v -> {
            onItemClickListener.onItemClick(i, holder.getItemId());
        });

        holder.tvName.setText(item.getUser().getNickname());
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });

        // The avatar is loaded at a fixed 300x300 size and cached on disk; dontAnimate avoids a
        // fade when recycled rows are rebound.
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(ContextCompat.getColor(context, R.color.c10))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);
        // Only verifyStatus 2 shows the two verified badges; any other value hides them.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
        // The work icon appears only together with a company name. workVerify 2 selects the
        // verified icon, and any other value shows the unverified one.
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
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvCommet.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvRead.setText(item.getReadingCount() + "");

        // Zero counts hide their whole row instead of showing "0".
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
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(i, item);
        });
        // When the forwarded report is deleted, only the "deleted" notice is shown and its card
        // with its click target is hidden.
        if (!item.getTrUserForward().getComposeReport().isDelFlag()) {
            holder.tvforwardDynamicDelete.setVisibility(View.GONE);

            String content1 = item.getTrUserForward().getComposeReport().getContent();
            SpannableStringBuilder sbBuilder1 = new SpannableStringBuilder(content1);

            holder.tvExplosiveTitleForwardDynamic.setText(sbBuilder1);

            // The first image's thumbnail is shown when the image list has entries; a null or
            // empty list falls back to the placeholder thumb view.
            if (!ObjectUtil.isEmpty(item.getTrUserForward().getComposeReport().getImagesInfo())) {
                if (item.getTrUserForward().getComposeReport().getImagesInfo().size() > 0) {
                    holder.ivExplosivePhotoForwardDynamic.setVisibility(View.VISIBLE);
                    holder.ivExplosiveThumbForwardDynamic.setVisibility(View.GONE);

                    Glide.with(context)
                            .load(item.getTrUserForward().getComposeReport().getImagesInfo().get(0).getThumb())
                            .placeholder(ContextCompat.getColor(context, R.color.c10))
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

            // The detail screen receives the report id under the "ID" key.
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
     * The adapter is its own loading-header callback, so the header hooks of the base adapter are
     * handled here.
     */
    public DynamicMultTypeSpAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        setOnLoadingHeaderCallBack(this);
    }


    private boolean isCircleRequest;

    /**
     * Changing the circle flag rebinds every visible row.
     */
    public void setCircleRequest(boolean circleRequest) {
        isCircleRequest = circleRequest;
        notifyDataSetChanged();
    }

    /**
     * Maps the item's type to a view type. Types 0 to 3 and 5 are direct posts. Type 4 is a
     * forward, where composeType 1 uses the forwarded post's own type, 2 is an article and 3 is a
     * report. Anything else falls back to the base adapter's type.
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
                // For type 4 the forward object and, for composeType 1, its body are read without
                // a null check, so both must be present on forwarded items.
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
     * View type codes have to stay unique across all constants, since the create and bind switches
     * compare against them directly.
     */
    public static final int TYPE_ARTICLE = 105;
    public static final int TYPE_FORWARD_ARTICLE = 104105;

    /**
     * Forwarded post codes put 104 in front of the matching direct code. For example, 104 and
     * TYPE_TEXT 100 give TYPE_FORWARD_TEXT 104100.
     */
    public static final int TYPE_FORWARD = 104;
    public static final int TYPE_FORWARD_TEXT = 104100;
    public static final int TYPE_FORWARD_NIEPIC = 104101;
    public static final int TYPE_FORWARD_VIDEO = 104102;
    public static final int TYPE_FORWARD_LINK = 104103;

    public static final int TYPE_FORWARD_EXPLOSIVE = 1041056;

    /**
     * Inflates one layout per view type. Any type not listed here, including the base adapter's
     * fallback type, gets the plain text layout.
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
     * Dispatches on the same view type that chose the holder, so each cast matches the holder
     * built for that type in onCreateDefaultViewHolder.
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
            // Types without their own case are bound as plain text posts, the same layout that the
            // create step uses for unknown types.
            default:
                bindData2TextHolder((HolderText) holder, position, model);
                break;
        }
    }

}
