/*
 * Shows users as rows of the item_friend2 layout: avatar, name, a follow button, company, job and
 * verification marks. SimpleRecAdapter holds the data list and context. newViewHolder wraps each
 * inflated row, and onBindViewHolder fills it from the User at that position. Follow-button taps
 * go to the two listener interfaces, so the caller sets both before rows can be tapped. A tap on
 * the row opens that user's page. indexOf finds a user's row again by uniqueId.
 */
package com.lanvero.bfqsh.components.improve.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.QMUtil;

public class UsersAdapter extends SimpleRecAdapter<User, UsersAdapter.ViewHolder> {

    /**
     * Six placeholder drawables shown while an avatar loads, chosen in turn by row position.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003,
            R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    /**
     * Holds only the last computed index. Each bind overwrites it before use, so nothing carries
     * over between rows.
     */
    private int placeholderIndex = 0;

    // 关注 监听
    private OnFocusListener onFocusListener;
    // 取消关注 监听
    private OnCancelFocusListener onCancelFocusListener;


    public UsersAdapter(Context context) {
        super(context);
    }

    /** The row of the user with this user's uniqueId, or -1. */
    public int indexOf(User user) {
        // Scans the current data in order, and an empty list gives -1. TextUtils.equals treats two
        // null ids as equal, so a user with a null id matches the first row whose id is null. The
        // user argument must not be null.
        for (int i = 0; i < getDataSource().size(); i++) {
            if (TextUtils.equals(getDataSource().get(i).getUniqueId(), user.getUniqueId()))
                return i;
        }
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_friend2;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final User item = data.get(position);
        // Cycles through the placeholders by position: position 8 gives 8 % 6 = 2, so temps[2],
        // temp_003, is shown.
        placeholderIndex = position % 6;
        // Memory caching stays on and the source data is cached on disk, so scrolling back reuses
        // the avatar. dontAnimate stops a fade when a recycled row is refilled.
        Glide.with(context)
                .load(item.getAvatar())
                .dontAnimate()
                .skipMemoryCache(false)
                .placeholder(temps[placeholderIndex])
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                    @Override
                    public void onResourceReady(
                            GlideDrawable resource,
                            GlideAnimation<? super GlideDrawable> animation
                    ) {
                        super.onResourceReady(resource, animation);
                    }
                });
        holder.tvName.setText(item.getNickname());
        // The likeType blocks below each set the button's text, colour and click handler together,
        // and each tests distinct values. Values 0, -1 and 3 show the follow label in the primary
        // colour and pass taps to onFocusListener. The position passed is the one captured when
        // the row was bound.
        if (item.getLikeType() == 0 || item.getLikeType() == -1 || item.getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(view -> {
                onFocusListener.onFocus(item, position);
            });
        }
        //2已关注
        if (item.getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        //4互相关注
        if (item.getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                onCancelFocusListener.onCancel(item, position);
            });
        }
        //自己
        if (item.getLikeType() == 1) {
            // likeType 1 shows the follow label but in the disabled colour, and a tap only shows a
            // tip instead of calling a listener.
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        // Visibility is set in both branches because rows are recycled and would otherwise keep
        // the previous user's state. The work icon appears only when a company name is present,
        // and its image depends on whether circleWorkVerify is 2.
        if (!TextUtils.isEmpty(item.getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (item.getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        holder.tvName.setText(item.getNickname());

        holder.itemView.setOnClickListener(v -> {
            // launch casts context to Activity, so the adapter must be created with an Activity
            // context.
            UserPageActivity.launch((Activity) context, item.getUniqueId());
        });
        // The two verification marks appear together, and only when verifyStatus is 2.
        if (item.getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_pic)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields once per holder, so later binds only change content.
            KnifeKit.bind(this, itemView);
        }
    }

    public void setOnFocusListener(OnFocusListener listener) {
        this.onFocusListener = listener;
    }

    public interface OnFocusListener {
        void onFocus(User entity, int position);
    }

    public void setOnCancelFocusListener(OnCancelFocusListener listener) {
        this.onCancelFocusListener = listener;
    }

    public interface OnCancelFocusListener {
        void onCancel(User entity, int position);
    }

}
