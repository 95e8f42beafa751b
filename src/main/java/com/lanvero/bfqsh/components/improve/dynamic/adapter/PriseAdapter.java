/*
 * Shows a list of Prise entries as user rows: avatar, nickname, company and job, verification
 * icons, and a follow button whose label, color and click action depend on the user's likeType.
 * Follow and cancel clicks are handed outward through the two listener interfaces, which the owner
 * must set with the setters before the button is used. Tapping the row itself opens that user's
 * page. Row views come from the holder's annotated fields, bound when the holder is created.
 */
package com.lanvero.bfqsh.components.improve.dynamic.adapter;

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
import com.lanvero.bfqsh.components.improve.model.Prise;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.QMUtil;

public class PriseAdapter extends SimpleRecAdapter<Prise, PriseAdapter.ViewHolder> {
    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;
    /**
     * Six avatar placeholders, picked per row by position modulo their count.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004
            , R.drawable.temp_005, R.drawable.temp_006};

    /**
     * Written at the start of every bind and read only within that same bind; its value between
     * binds carries no meaning.
     */
    private int placeholderIndex = 0;
    public PriseAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_friend2;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Prise prise = data.get(position);

        // For example, position 13 gives 13 % 6 = 1, so the row shows temp_002 until the avatar
        // arrives. The 6 must match the length of temps.
        placeholderIndex = position % 6;

        // skipMemoryCache(false) keeps the memory cache in use and DiskCacheStrategy.SOURCE stores
        // the downloaded original, so rows scrolled back into view can reload from cache.
        Glide.with(context)
                .load(prise.getUser().getAvatar())
                .dontAnimate()
                .skipMemoryCache(false)
                .placeholder(temps[placeholderIndex])
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        // likeType 0, -1 and 3 all show the follow action in the primary color. A value matched by
        // none of these four branches sets nothing, so a recycled holder keeps the label and click
        // action of the row it showed before.
        if (prise.getUser().getLikeType() == 0 || prise.getUser().getLikeType() == -1 || prise.getUser().getLikeType() == 3) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tvFocus.setOnClickListener(view -> {
                // position is the value captured at this bind.
                onFocusListener.onFocus(prise.getUser(), position);
            });
        }
        // Types 2 and 4 show a followed state in the disabled color, but a click still reaches the
        // cancel listener.
        if (prise.getUser().getLikeType() == 2) {
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(prise.getUser(), position);
            });
        }
        if (prise.getUser().getLikeType() == 4) {
            holder.tvFocus.setText("互相关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                onCancelFocusListener.onCancel(prise.getUser(), position);
            });
        }
        // likeType 1 is the current user's own entry: the button looks like follow, but a click
        // only shows a message that one cannot follow oneself.
        if (prise.getUser().getLikeType() == 1) {
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(view -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }
        // The company text and the work icon are shown and hidden together; which icon appears
        // depends on whether circleWorkVerify equals 2.
        if (!TextUtils.isEmpty(prise.getUser().getCircleCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(prise.getUser().getCircleCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (prise.getUser().getCircleWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);

            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);

            }
        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(prise.getUser().getCirclePosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(prise.getUser().getCirclePosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
        holder.tvName.setText(prise.getUser().getNickname());

        // context must be an Activity here, because it is cast to Activity at click time.
        holder.itemView.setOnClickListener(view -> {
            UserPageActivity.launch((Activity) context, prise.getUser().getUniqueId());
        });
        // Both real-name icons follow verifyStatus together and are shown only for 2.
        if (prise.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);

        }
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    public interface OnCancelFocusListener {
        void onCancel(User user, int position);
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public interface OnFocusListener {
        void onFocus(User user, int position);
    }

    /**
     * Fields stay package-private so the generated binding class can assign them directly.
     */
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

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
