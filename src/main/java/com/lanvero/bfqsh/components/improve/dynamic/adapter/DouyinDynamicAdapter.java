/*
 * Feeds a RecyclerView with mixed posts: each DynamicMultiple of type 2 becomes a video row, and
 * every other type becomes a picture-set row. Full binds go through onBindDefaultViewHolder to
 * bindData2VideoHolder or bindData2PicHolder. A refresh whose first payload is a DynamicMultiple
 * goes to payload2VideoHolder or payload2PicHolder instead; these redraw text, author, counters
 * and buttons but leave the thumbnail, preload task and image pager alone. Apart from copy menus
 * and opening web, profile and chat screens, taps are forwarded to six listeners set through
 * setters, and one clipboard field is shared by every row and reassigned on each bind.
 */
package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.chat.activity.ChatActivity;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.cache.PreloadManager;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;
import com.lanvero.bfqsh.widget.oschina.media.PreviewerViewPager;
import com.lanvero.bfqsh.widget.tiktok.TikTokView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.regex.Matcher;

/**
 * 此类用作 多类型
 * VIDEO_DYNAMIC
 * PIC_DYNAMIC
 */
public class DouyinDynamicAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    /**
     * View type id returned for posts whose type is 2. onCreateDefaultViewHolder compares against
     * it to pick the item_dynamic_video layout.
     */
    public static final int VIDEO_DYNAMIC = 100;
    /**
     * View type id for every other non-null post. Its value only needs to differ from
     * VIDEO_DYNAMIC.
     */
    public static final int PIC_DYNAMIC = 200;

    /**
     * One clipboard handle shared by all rows. Each bind method reassigns it before wiring the
     * copy menus, and those menus read the field only when an item is tapped.
     */
    ClipboardManager myClipboard;
    /**
     * When true the list is already scoped to one circle, so the circle tag is hidden on every row
     * whatever the post's sourceFlag is.
     */
    private boolean isCircleRequest;
    /**
     * Enables the options icon (ivNoIntres). When false the icon stays hidden on all rows,
     * including other users' posts.
     */
    private boolean isShowOption;
    /**
     * Listeners are called directly from the tap handlers, so each must be set before the user can
     * tap the matching view.
     */
    private OnDetailClickListener onDetailClickListener;
    private OnDynamicCircleClickListener onDynamicCircleClickListener;
    private OnPriseClickListener onPriseClickListener;
    private OnOptionsClickListener onOptionsClickListener;
    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;

    /**
     * mode goes to BaseRecyclerAdapter unchanged. The two flags stay fixed for the adapter's
     * lifetime, because no setter in this class changes them.
     */
    public DouyinDynamicAdapter(Context context, int mode, boolean isCircleRequest, boolean isShowOption) {
        super(context, mode);
        this.isCircleRequest = isCircleRequest;
        this.isShowOption = isShowOption;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 maps to VIDEO_DYNAMIC. Type 1 and any other value, e.g. 5, fall back to
        // PIC_DYNAMIC, so an unknown post type still renders as a picture row.
        DynamicMultiple mData = getItem(position);
        if (mData != null) {
            // 2 = 视频动态, 1 = 图片动态
            switch (mData.getType()) {
                case 2:
                    return VIDEO_DYNAMIC;
                case 1:
                    return PIC_DYNAMIC;
                default:
                    return PIC_DYNAMIC;
            }
        }
        // A position with no item defers to the base class's own view type.
        return super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Only VIDEO_DYNAMIC gets the video layout; any other viewType reaching this method is
        // inflated as a picture row.
        if (viewType == VIDEO_DYNAMIC) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dynamic_video, parent, false);
            // Inflating with attachToRoot false lets RecyclerView attach the view itself while
            // still taking layout params from the parent.
            return new VideoHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dynamic_pic, parent, false);
            return new PicHolder(view);
        }
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, DynamicMultiple item, int position) {
        // The type is re-derived from the position, not the holder, so the two must agree or the
        // cast inside the bind method would not match. A type other than the two constants binds
        // nothing.
        switch (getItemViewType(position)) {
            case VIDEO_DYNAMIC:
                bindData2VideoHolder(holder, position, item);
                break;
            case PIC_DYNAMIC:
                bindData2PicHolder(holder, position, item);
                break;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The base class runs first with the same payloads, and the branches below then add this
        // adapter's own drawing.
        super.onBindViewHolder(holder, position, payloads);
        Log.e("sss", payloads.toString());
        // An empty payload list means a full refresh through the two-argument onBindViewHolder. A
        // non-empty list whose first element is not a DynamicMultiple gets no extra drawing here.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (payloads.get(0) instanceof DynamicMultiple) {
            // A partial refresh draws the payload object, not the entry in data. The copy actions
            // below copy that object's text too.
            switch (getItemViewType(position)) {
                case VIDEO_DYNAMIC:
                    // Only the first payload is drawn; later payloads in the same batch are not
                    // read by this method.
                    payload2VideoHolder(holder, position, (DynamicMultiple) payloads.get(0));
                    break;
                case PIC_DYNAMIC:
                    payload2PicHolder(holder, position, (DynamicMultiple) payloads.get(0));
                    break;
            }
        }
    }

    /**
     * This adapter draws no header content.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Fully binds a video row: thumbnail, preload request, author block, text with tappable links,
     * counters, supply and demand panels, location, circle tag and all tap handlers. Every
     * visibility is set on both branches because a recycled holder keeps whatever state the row it
     * showed before left behind.
     */
    public void bindData2VideoHolder(RecyclerView.ViewHolder viewHolder, int mPosition, DynamicMultiple item) {
        VideoHolder holder = (VideoHolder) viewHolder;
        // The thumbnail is decoded at 400x400 pixels with the c10 colour as placeholder.
        // dontAnimate skips the crossfade when a recycled view swaps images, and
        // DiskCacheStrategy.ALL keeps both the source and the resized copy on disk.
        Glide.with(context)
                .load(item.getVideoInfo().getImageUrl())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(400, 400)
                .into(holder.thumb);
        // Stored on the holder so that code reaching the holder through the item view's tag knows
        // which adapter position it showed at the last full bind.
        holder.mPosition = mPosition;
        // Queues the video URL for preloading, keyed by position. Only full binds queue it;
        // payload refreshes do not add another task.
        PreloadManager.getInstance(holder.itemView.getContext()).addPreloadTask(item.getVideoInfo().getVideoUrl(), mPosition);
        // Options icon rule: hidden when isShowOption is false. Otherwise it is shown to
        // logged-out users (empty token) and to logged-in users viewing someone else's post, and
        // hidden on their own post.
        if (isShowOption) {
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                // Identity is compared by uniqueId string, and getUserInfo is read only after a
                // non-empty token has been seen.
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                    holder.ivNoIntres.setVisibility(View.GONE);
                } else {
                    holder.ivNoIntres.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }


        // The lambda captures mPosition and item from this bind, so the options callback reports
        // the position the row had when bound. A later insert or removal that does not rebind the
        // row does not update it.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(mPosition, item, v));

        // Chat and follow are hidden together on the user's own post and shown otherwise,
        // including for logged-out users, whose chat taps are then checked by isLogin at tap time.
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


        // Reassigning the shared handle here gives every copy menu the clipboard service of the
        // adapter's context.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String allContent = item.getContent();
        //富文本
        SpannableStringBuilder spannableString = new SpannableStringBuilder(allContent);
        //匹配网址的正则表达式
        Matcher matcher = Patterns.WEB_URL.matcher(allContent);
        //开始循环查找
        while (matcher.find()) {
            String group = matcher.group();
            //设置点击事件
            QMUITouchableSpan clickableSpan = new QMUITouchableSpan(
                    //未选中的颜色
                    ContextCompat.getColor(context, R.color.color_location),
                    //选中时的颜色
                    ContextCompat.getColor(context, R.color.color_location),
                    //下同
                    Color.BLACK,
                    Color.BLACK) {
                // The span click casts context to Activity, so the adapter must be built with an
                // Activity context.
                @Override
                public void onSpanClick(View widget) {
                    //跳至详情界面或者打开对应网址等
                    WebCommonActivity.launch((Activity) context, group);
                }
            };

            //设置富文本
            spannableString.setSpan(clickableSpan,
                    //开始位置
                    matcher.start(),
                    //结束位置
                    matcher.end(),
                    //规则有四种，其他自己搜索，一般用这个就可以了
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        //设置富文本
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // Spacing is 2dp converted to pixels for the screen density. The face compiler set just
        // before this parses face codes in the text when it is set below.
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableString);
        // When the text is cut short, the view appends this more-action label in colorPrimary.
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // Long press opens a one-item menu. Returning true consumes the press, so the detail click
        // listener on the same view does not also fire.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // Reads the item bound to this row, so a later change to the list does
                        // not alter which text is copied.
                        ClipData myClip = ClipData.newPlainText("text", item.getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        // Follow state comes from likeType. 0, -1 and 3 show "+ 关注" and call onFocus; 2 shows
        // "已关注" and 4 shows "互相关注", both calling onCancel; 1 shows "+ 关注" but only a tip. Any
        // other value keeps the label and listener from the holder's previous bind.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, mPosition);
            });
        }
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, mPosition);
            });
        }
        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, mPosition);
            });
        }
        // The four checks test disjoint values, so at most one of them runs per bind. Value 1
        // answers a tap with a tip instead of calling a listener.
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        //用户昵称
        holder.tvAuthor.setText(item.getUser().getNickname());
        //头像点击事件
        holder.ivHead.setOnClickListener(v -> {
            // Opens the profile for the author's uniqueId. Like the link spans, this casts context
            // to Activity.
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });

        // The avatar is decoded at 300x300 with the same placeholder and cache policy as the
        // thumbnail.
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);

        // The verified badge shows only for verifyStatus 2; any other value hides it.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            // Company and position are joined with a middle dot, e.g. "A · B". The line is shown
            // only when the company is non-empty, even if the position is empty.
            holder.tvCompany.setText(item.getUser().getCircleCompany() + " · " + item.getUser().getCirclePosition());
        } else {
            holder.tvCompany.setVisibility(View.GONE);
        }

        // Each count is turned into text by concatenating an empty string, e.g. 12 becomes "12".
        holder.tvReadNum.setText(item.getReadingCount() + "");
        holder.tvReadLike.setText(item.getLikeCount() + "");
        holder.tvCommentNum.setText(item.getCommentCount() + "");

        // Each panel shows only when its text is non-empty. TextUtils.isEmpty treats null and ""
        // alike, so a null field also hides the panel.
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

        // The supply and demand texts each get their own copy menu, which copies the raw field
        // from the item rather than the view's text.
        holder.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", item.getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        holder.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", item.getDemandInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        // The location row shows only when ObjectUtil reports the info object non-empty and its
        // name is non-empty. Either check failing hides the row, so an absent location never
        // reaches getName.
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

        // The circle tag appears only outside circle-scoped lists and only when sourceFlag is 1.
        // Its tap passes the bound position and the item's business circle.
        if (!isCircleRequest) {
            if (item.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(mPosition, item.getBusinessCircle()));
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        } else {
            holder.llCircle.setVisibility(View.GONE);
        }

        // The like icon reflects isZanFlag at bind time. A tap only forwards to
        // onPriseClickListener, so the icon changes only when the row is bound or refreshed again.
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_up_selected);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_up_unselected);
        }

        holder.ivPrise.setOnClickListener(v -> onPriseClickListener.onPrise(mPosition, item));

        // Chat is checked in order: isLogin first, then checkCircleTalkPermission with the
        // circle's five flags, then a self-chat check that shows a tip and returns. Only a post by
        // someone else reaches ChatActivity, and the business circle is read at tap time.
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                    if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }
            }
        });

        // Tapping the text or the bottom info bar opens the detail through the same callback. Only
        // full binds set these two listeners.
        holder.qmuiqqFaceView.setOnClickListener(v -> onDetailClickListener.onClick(item, mPosition));
        holder.llBottomInfo.setOnClickListener(v -> onDetailClickListener.onClick(item, mPosition));

    }

    /**
     * Redraws a video row from a payload object, repeating the full bind's steps for options,
     * visibility, rich text, author, counters, panels, location, circle tag, like and chat. It
     * does not touch the thumbnail, the preload task, mPosition or the detail click listeners,
     * which keep what the last full bind set.
     */
    public void payload2VideoHolder(RecyclerView.ViewHolder viewHolder, int position, DynamicMultiple item) {
        VideoHolder holder = (VideoHolder) viewHolder;

        // Same options-icon rule as bindData2VideoHolder: hidden unless isShowOption is true, and
        // then hidden only on the logged-in user's own post.
        if (isShowOption) {
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                    holder.ivNoIntres.setVisibility(View.GONE);
                } else {
                    holder.ivNoIntres.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }

        // Re-wiring the listener makes the options callback receive the payload object and the
        // position passed to this call.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position, item, v));

        // The own-post check again drives chat and follow visibility together.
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


        // Link spans are rebuilt from the payload's content, so changed text gets new tappable
        // URLs.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String allContent = item.getContent();
        //富文本
        SpannableStringBuilder spannableString = new SpannableStringBuilder(allContent);
        //匹配网址的正则表达式
        Matcher matcher = Patterns.WEB_URL.matcher(allContent);
        //开始循环查找
        while (matcher.find()) {
            // The anonymous span below captures group, which Java requires to be effectively
            // final; declaring it inside the loop gives each match its own value.
            String group = matcher.group();
            //设置点击事件
            QMUITouchableSpan clickableSpan = new QMUITouchableSpan(
                    //未选中的颜色
                    ContextCompat.getColor(context, R.color.color_location),
                    //选中时的颜色
                    ContextCompat.getColor(context, R.color.color_location),
                    //下同
                    Color.BLACK,
                    Color.BLACK) {
                @Override
                public void onSpanClick(View widget) {
                    //跳至详情界面或者打开对应网址等
                    WebCommonActivity.launch((Activity) context, group);
                }
            };

            //设置富文本
            spannableString.setSpan(clickableSpan,
                    //开始位置
                    matcher.start(),
                    //结束位置
                    matcher.end(),
                    //规则有四种，其他自己搜索，一般用这个就可以了
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        //设置富文本
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // These text settings repeat the full bind's values, so a payload refresh looks the same
        // as a full bind.
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableString);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // Replacing the long-press listener is what points the copy action at the payload object.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // Copies the payload object this row now shows, so a later change to the list
                        // does not alter which text is copied.
                        ClipData myClip = ClipData.newPlainText("text", item.getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        // Follow label and callback now come from the payload user's likeType. For example, a
        // payload whose likeType changed from 0 to 2 switches the label to "已关注" and the tap to
        // onCancel without rebuilding the row.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, position);
            });
        }
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        //用户昵称
        holder.tvAuthor.setText(item.getUser().getNickname());
        //头像点击事件
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });

        // The avatar is requested again from the payload's user at 300x300.
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);

        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCircleCompany() + " · " + item.getUser().getCirclePosition());
        } else {
            holder.tvCompany.setVisibility(View.GONE);
        }

        // Counters show the payload's values, e.g. likeCount 7 gives "7".
        holder.tvReadNum.setText(item.getReadingCount() + "");
        holder.tvReadLike.setText(item.getLikeCount() + "");
        holder.tvCommentNum.setText(item.getCommentCount() + "");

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

        holder.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", item.getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        holder.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", item.getDemandInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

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

        // The circle tap now passes the payload's business circle and the position given to this
        // call.
        if (!isCircleRequest) {
            if (item.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(position, item.getBusinessCircle()));
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        } else {
            holder.llCircle.setVisibility(View.GONE);
        }

        // The like icon is redrawn from the payload's isZanFlag while the thumbnail and player
        // views stay as they are.
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_up_selected);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_up_unselected);
        }

        holder.ivPrise.setOnClickListener(v -> onPriseClickListener.onPrise(position, item));

        // Chat reads the permission flags from the payload's business circle at tap time.
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                    if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }
            }

        });

    }

    /**
     * Fully binds a picture row with the same author, text, counters and tap handling as a video
     * row, plus an image pager built from the post's images and a page counter. It queues no
     * preload task and records no position on the holder.
     */
    public void bindData2PicHolder(RecyclerView.ViewHolder viewHolder, int position, DynamicMultiple item) {
        PicHolder holder = (PicHolder) viewHolder;

        // The options icon follows the same isShowOption and own-post rule as video rows.
        if (isShowOption) {
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                    holder.ivNoIntres.setVisibility(View.GONE);
                } else {
                    holder.ivNoIntres.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }

        // The options tap reports the bound position, the item and the tapped icon view itself.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position, item, v));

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

        // Builds one source string per image, in list order. The array feeds a new pager adapter;
        // then the pager is reset to page 0 and the counter to 1/N, e.g. 1/3 for three images,
        // because a recycled holder may still be showing another post's page.
        String[] sources = new String[item.getImagesInfo().size()];
        for (int i = 0; i < item.getImagesInfo().size(); i++) {
            sources[i] = item.getImagesInfo().get(i).getSource();
        }
        //新图集适配器,使用PreviewerViewPager
        holder.mImagePager.setAdapter(new ViewPagerAdapter(holder.mImagePager, sources, false, context));
        //设置图片索引
        holder.mImagePager.setCurrentItem(0);
        //图集索引提示重置
        holder.tvDuration.setText(String.format("%s/%s", 1, item.getImagesInfo().size()));
        //图集切换监听，用于切换图集索引提示
        holder.mImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // setOnPageChangeListener keeps a single listener, so this one replaces the listener
            // left by the holder's previous post instead of stacking with it.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Pages are zero-based, so selecting index 1 of three images shows 2/3. The total is
            // read from the item captured at this bind.
            @Override
            public void onPageSelected(int position) {
                //更新图集索引提示
                holder.tvDuration.setText(String.format("%s/%s", position + 1, item.getImagesInfo().size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        /*                                           图集相关结束                                           */
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Same URL-to-span pass as in the video row, run on this post's content.
        String allContent = item.getContent();
        //富文本
        SpannableStringBuilder spannableString = new SpannableStringBuilder(allContent);
        //匹配网址的正则表达式
        Matcher matcher = Patterns.WEB_URL.matcher(allContent);
        //开始循环查找
        while (matcher.find()) {
            // start() and end() give a half-open range. With INCLUSIVE_EXCLUSIVE, text inserted at
            // the start of a link would join the span, while text inserted at its end would not.
            String group = matcher.group();
            //设置点击事件
            QMUITouchableSpan clickableSpan = new QMUITouchableSpan(
                    //未选中的颜色
                    ContextCompat.getColor(context, R.color.color_location),
                    //选中时的颜色
                    ContextCompat.getColor(context, R.color.color_location),
                    //下同
                    Color.BLACK,
                    Color.BLACK) {
                // The span was built with color_location text in both normal and pressed states
                // and black in both background slots, following QMUITouchableSpan's four
                // constructor arguments.
                @Override
                public void onSpanClick(View widget) {
                    //跳至详情界面或者打开对应网址等
                    WebCommonActivity.launch((Activity) context, group);
                }
            };

            //设置富文本
            spannableString.setSpan(clickableSpan,
                    //开始位置
                    matcher.start(),
                    //结束位置
                    matcher.end(),
                    //规则有四种，其他自己搜索，一般用这个就可以了
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        //设置富文本
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        // Line spacing and the more-action label match the video row, so both row types read
        // alike.
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableString);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // Long press copies the whole content from the item, not just the part visible when the
        // text is cut short.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // Copy reads the item bound to this row, not data at the bind-time position.
                        ClipData myClip = ClipData.newPlainText("text", item.getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        // The follow button uses the same likeType table as video rows, and its callbacks get the
        // bound position.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, position);
            });
        }
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        //用户昵称
        holder.tvAuthor.setText(item.getUser().getNickname());
        //头像点击事件
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });

        // The avatar request matches the video row: 300x300, c10 placeholder and full disk cache.
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);

        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCircleCompany() + " · " + item.getUser().getCirclePosition());
        } else {
            holder.tvCompany.setVisibility(View.GONE);
        }

        holder.tvReadNum.setText(item.getReadingCount() + "");
        holder.tvReadLike.setText(item.getLikeCount() + "");
        holder.tvCommentNum.setText(item.getCommentCount() + "");

        // The supply and demand panels hide on null or empty text.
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

        holder.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", item.getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        holder.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", item.getDemandInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        // ObjectUtil.isEmpty guards the location object before its name is read.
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

        // In a circle-scoped list the circle tag is always hidden.
        if (!isCircleRequest) {
            if (item.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(position, item.getBusinessCircle()));
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        } else {
            holder.llCircle.setVisibility(View.GONE);
        }

        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_up_selected);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_up_unselected);
        }

        // The like tap forwards the bound position and item; the icon is redrawn only by a later
        // bind or payload.
        holder.ivPrise.setOnClickListener(v -> onPriseClickListener.onPrise(position, item));

        // Same three-step chat check as in video rows: login, circle permission, then self-chat.
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                    if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }
            }
        });

        // The detail screen opens from the text or the bottom bar. The image pager itself gets no
        // detail listener here.
        holder.qmuiqqFaceView.setOnClickListener(v -> onDetailClickListener.onClick(item, position));
        holder.llBottomInfo.setOnClickListener(v -> onDetailClickListener.onClick(item, position));

    }

    /**
     * Redraws a picture row from a payload object. It leaves the image pager, its adapter and the
     * page counter as they are, so the current page survives a refresh that only changes likes,
     * follows or counts. Like payload2VideoHolder, it does not re-wire the detail click listeners.
     */
    public void payload2PicHolder(RecyclerView.ViewHolder viewHolder, int position, DynamicMultiple item) {
        PicHolder holder = (PicHolder) viewHolder;

        if (isShowOption) {
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {
                    holder.ivNoIntres.setVisibility(View.GONE);
                } else {
                    holder.ivNoIntres.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }

        // The options tap now hands the payload object to the listener.
        holder.ivNoIntres.setOnClickListener(v -> onOptionsClickListener.onOption(position, item, v));

        // The own-post check hides both chat and follow; logged-out users still see both.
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

        // The clipboard handle is refreshed again; the copy menus below read it when tapped.
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String allContent = item.getContent();
        //富文本
        SpannableStringBuilder spannableString = new SpannableStringBuilder(allContent);
        //匹配网址的正则表达式
        Matcher matcher = Patterns.WEB_URL.matcher(allContent);
        //开始循环查找
        while (matcher.find()) {
            // URL spans are rebuilt from scratch, because setText below replaces the whole
            // previous text.
            String group = matcher.group();
            //设置点击事件
            QMUITouchableSpan clickableSpan = new QMUITouchableSpan(
                    //未选中的颜色
                    ContextCompat.getColor(context, R.color.color_location),
                    //选中时的颜色
                    ContextCompat.getColor(context, R.color.color_location),
                    //下同
                    Color.BLACK,
                    Color.BLACK) {
                @Override
                public void onSpanClick(View widget) {
                    //跳至详情界面或者打开对应网址等
                    WebCommonActivity.launch((Activity) context, group);
                }
            };

            //设置富文本
            spannableString.setSpan(clickableSpan,
                    //开始位置
                    matcher.start(),
                    //结束位置
                    matcher.end(),
                    //规则有四种，其他自己搜索，一般用这个就可以了
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        //设置富文本
        holder.qmuiqqFaceView.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.qmuiqqFaceView.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.qmuiqqFaceView.setText(spannableString);
        holder.qmuiqqFaceView.setMoreActionText(" 查看全文");
        holder.qmuiqqFaceView.setMoreActionColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // The copy menu is rebuilt so that it reads the payload's content.
        holder.qmuiqqFaceView.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        // Copy reads the payload item this row now shows, not data at the given position.
                        ClipData myClip = ClipData.newPlainText("text", item.getContent());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        // likeType drives the follow button. For example, a payload with likeType 4 shows "互相关注"
        // and routes the tap to onCancel.
        if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setOnClickListener(v -> {
                onFocusListener.onFocus(item, position);
            });
        }
        if (item.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        if (item.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        if (item.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        //用户昵称
        holder.tvAuthor.setText(item.getUser().getNickname());
        //头像点击事件
        holder.ivHead.setOnClickListener(v -> {
            UserPageActivity.launch((Activity) context, item.getUser().getUniqueId());
        });

        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(holder.ivHead);

        // The verified badge follows the payload user's verifyStatus.
        if (item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCircleCompany() + " · " + item.getUser().getCirclePosition());
        } else {
            holder.tvCompany.setVisibility(View.GONE);
        }

        // Counters come from the payload object.
        holder.tvReadNum.setText(item.getReadingCount() + "");
        holder.tvReadLike.setText(item.getLikeCount() + "");
        holder.tvCommentNum.setText(item.getCommentCount() + "");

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

        holder.tvGong.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", item.getSupplyInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        holder.tvXu.setOnLongClickListener(v -> {
            new QMUIDialog.MenuDialogBuilder(context)
                    .addItem("复制", (dialog, index) -> {
                        dialog.dismiss();
                        ClipData myClip = ClipData.newPlainText("text", item.getDemandInfo());
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    })
                    .show();
            return true;
        });

        // The location row follows the payload's location info, with the same two-step check as
        // the full bind.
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

        if (!isCircleRequest) {
            if (item.getSourceFlag() == 1) {
                holder.llCircle.setVisibility(View.VISIBLE);
                holder.tvCircleName.setText(item.getBusinessCircle().getCircleName());
                holder.llCircle.setOnClickListener(v -> onDynamicCircleClickListener.onDynamicCircleClick(position, item.getBusinessCircle()));
            } else {
                holder.llCircle.setVisibility(View.GONE);
            }
        } else {
            holder.llCircle.setVisibility(View.GONE);
        }

        // The like icon is redrawn from the payload's isZanFlag.
        if (item.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_up_selected);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_up_unselected);
        }

        holder.ivPrise.setOnClickListener(v -> onPriseClickListener.onPrise(position, item));

        // The chat check reads the payload's business circle flags at tap time.
        holder.tvChat.setOnClickListener(v -> {
            if (AccountManager.getInstance().isLogin(context)) {
                if (AccountManager.getInstance().checkCircleTalkPermission(context, item.getBusinessCircle().isHasVipSystemFlag(), item.getBusinessCircle().isVipFlag(), item.getBusinessCircle().isBlackFlag(), item.getBusinessCircle().isUserVerifyFlag(), item.getBusinessCircle().isNeedWorkFlag())) {
                    if (item.getUser().getUniqueId().equals(AccountManager.getInstance().getUserInfo().getUniqueId())) {
                        QMUtil.showMsg(context, "不能私信自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
                        return;
                    }
                    ChatActivity.launch((Activity) context, item.getUser().getUniqueId());
                }
            }
        });

    }

    /**
     * Must be set before any row's text or bottom bar is tapped after a full bind.
     */
    public void setOnDetailClickListener(OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }

    /**
     * Receives the tapped post and the position captured when its row was bound.
     */
    public interface OnDetailClickListener {
        void onClick(DynamicMultiple item, int position);
    }

    public void setOnDynamicCircleClickListener(OnDynamicCircleClickListener onDynamicCircleClickListener) {
        this.onDynamicCircleClickListener = onDynamicCircleClickListener;
    }

    /**
     * Receives the position and the post's business circle. It fires only for rows with sourceFlag
     * 1 outside circle-scoped lists.
     */
    public interface OnDynamicCircleClickListener {
        void onDynamicCircleClick(int position, CircleItem circleItem);
    }

    public void setOnPriseClickListener(OnPriseClickListener onPriseClickListener) {
        this.onPriseClickListener = onPriseClickListener;
    }

    /**
     * Called with the bound position and post when the like icon is tapped. The adapter does not
     * change isZanFlag itself.
     */
    public interface OnPriseClickListener {
        void onPrise(int position, DynamicMultiple item);
    }

    public void setOnOptionsClickListener(OnOptionsClickListener onOptionsClickListener) {
        this.onOptionsClickListener = onOptionsClickListener;
    }

    /**
     * Called from the options icon with the icon's View. The icon is visible only when
     * isShowOption is true and the post is not the logged-in user's own.
     */
    public interface OnOptionsClickListener {
        void onOption(int position, DynamicMultiple item, View view);
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    /**
     * Called when the follow button is tapped for likeType 0, -1 or 3.
     */
    public interface OnFocusListener {
        void onFocus(DynamicMultiple item, int position);
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    /**
     * Called when the follow button is tapped for likeType 2 or 4.
     */
    public interface OnCancelFocusListener {
        void onCancel(DynamicMultiple item, int position);
    }

    /**
     * Video row holder. KnifeKit binds only the container and the TikTokView, and every other view
     * is looked up inside mTikTokView, so the bind in the constructor must run before those
     * lookups.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        public FrameLayout mPlayerContainer;
        @BindView(R.id.tiktok_View)
        public TikTokView mTikTokView;

        /**
         * Thumbnail view inside the TikTokView; only full binds load an image into it.
         */
        private ImageView thumb;
        ImageView ivPrise;
        QMUIQQFaceView qmuiqqFaceView;
        CircleImageView ivHead;
        TextView tvAuthor;
        TextView tvCompany;
        ImageView ivReal;
        TextView tvReadNum, tvCommentNum, tvReadLike, tvGong, tvXu;
        LinearLayout llSupply, llDmand;
        TextView tvChat;
        TextView tvFocus;
        LinearLayout llLocation;
        TextView tvLocation;
        LinearLayout llCircle;
        TextView tvCircleName;
        ImageView ivNoIntres;
        LinearLayout llBottomInfo;

        /**
         * Adapter position from the last full bind; payload refreshes do not update it.
         */
        public int mPosition;

        public VideoHolder(View itemView) {
            super(itemView);
            // Fills mPlayerContainer and mTikTokView. If it ran after the lookups below,
            // mTikTokView would still be null and each findViewById would throw.
            KnifeKit.bind(this, itemView);
            thumb = mTikTokView.findViewById(R.id.iv_thumb);
            ivPrise = mTikTokView.findViewById(R.id.iv_prise);
            qmuiqqFaceView = mTikTokView.findViewById(R.id.qqface);
            ivHead = mTikTokView.findViewById(R.id.iv_head);
            tvAuthor = mTikTokView.findViewById(R.id.tv_name);
            tvCompany = mTikTokView.findViewById(R.id.tv_company);
            ivReal = mTikTokView.findViewById(R.id.iv_real);
            tvReadNum = mTikTokView.findViewById(R.id.tv_read_num);
            tvCommentNum = mTikTokView.findViewById(R.id.tv_comment_num);
            tvReadLike = mTikTokView.findViewById(R.id.tv_read_like);
            tvGong = mTikTokView.findViewById(R.id.tv_gong);
            tvXu = mTikTokView.findViewById(R.id.tv_xu);
            llSupply = mTikTokView.findViewById(R.id.ll_supply);
            llDmand = mTikTokView.findViewById(R.id.ll_demand);
            tvChat = mTikTokView.findViewById(R.id.tv_chat);
            tvFocus = mTikTokView.findViewById(R.id.tv_focus);
            llLocation = mTikTokView.findViewById(R.id.ll_location);
            tvLocation = mTikTokView.findViewById(R.id.tv_location);
            llCircle = mTikTokView.findViewById(R.id.ll_circle);
            tvCircleName = mTikTokView.findViewById(R.id.tv_circle_name);
            ivNoIntres = mTikTokView.findViewById(R.id.iv_no_intres);
            llBottomInfo = mTikTokView.findViewById(R.id.ll_bottom_info);
            // Tagging the item view with its holder lets code that has only the view reach this
            // holder and its mPosition.
            itemView.setTag(this);
        }
    }

    public static class PicHolder extends RecyclerView.ViewHolder {
        /**
         * Pager for the post's images; full binds give it a new adapter each time.
         */
        @BindView(R.id.vp_image)
        PreviewerViewPager mImagePager;
        /**
         * Shows the page counter, e.g. 2/3.
         */
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvAuthor;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_read_like)
        TextView tvReadLike;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.ll_bottom_info)
        LinearLayout llBottomInfo;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;

        public PicHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means every field is filled before the first bind call
            // reads it.
            KnifeKit.bind(this, itemView);
        }
    }
}
