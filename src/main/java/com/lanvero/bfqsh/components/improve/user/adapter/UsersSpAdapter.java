/*
 * Shows users as rows of the item_friend2 layout with a header row, built on BaseRecyclerAdapter.
 * The constructor passes mode to the base class and registers this adapter as its header callback,
 * so the header holder is created and bound by the methods below. Default rows are inflated in
 * onCreateDefaultViewHolder and filled in onBindDefaultViewHolder from the User the base class
 * supplies: avatar, name, follow button, company, job and verification marks. Follow-button taps
 * go to the two listeners the caller sets, and a row tap opens that user's page.
 */
package com.lanvero.bfqsh.components.improve.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.QMUtil;

public class UsersSpAdapter extends BaseRecyclerAdapter<User> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Six placeholder drawables shown while an avatar loads, picked in turn by position.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003,
            R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    /**
     * Only the last computed index is kept, and each bind overwrites it before reading it.
     */
    private int placeholderIndex = 0;

    /**
     * The same value handed to the base constructor, kept here as well.
     */
    int mode;
    // 关注 监听
    private OnFocusListener onFocusListener;
    // 取消关注 监听
    private OnCancelFocusListener onCancelFocusListener;

    public UsersSpAdapter(Context context, int mode) {
        super(context, mode);
        this.mode = mode;
        // Hands itself to the base class as the header callback, so onCreateHeaderHolder and
        // onBindHeaderHolder below fill that role.
        setOnLoadingHeaderCallBack(this);
    }



    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies only layout params, and RecyclerView adds the
        // view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend2, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindDefaultViewHolder(
            RecyclerView.ViewHolder baseHolder,
            final User item,
            final int position
    ) {
        // The cast holds because default rows come from onCreateDefaultViewHolder, which builds
        // only this ViewHolder type.
        final ViewHolder holder = (ViewHolder) baseHolder;

        // Cycles through the placeholders by position: position 13 gives 13 % 6 = 1, so temps[1],
        // temp_002, is used.
        placeholderIndex = position % 6;
        // Memory caching stays on and the source data is cached on disk, so rows scrolled back
        // into view reuse the avatar. dontAnimate stops a fade on recycled rows.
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

        // Each likeType block sets the button's text, colour and click handler together, and the
        // blocks test distinct values. Values 0, -1 and 3 show the follow label in the primary
        // colour and pass taps, with the bind-time position, to onFocusListener.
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
            // likeType 1 shows the follow label in the disabled colour, and a tap only shows a tip
            // instead of calling any listener.
            holder.tvFocus.setText("+ 关注");
            holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            holder.tvFocus.setOnClickListener(v -> {
                QMUtil.showMsg(context, "不能关注自己", QMUITipDialog.Builder.ICON_TYPE_INFO);
            });
        }

        // Both branches set visibility because recycled rows would otherwise keep the previous
        // user's views. The work icon appears only with a company name, and its image depends on
        // whether circleWorkVerify is 2.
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
            // launch casts context to Activity, so this adapter must be created with an Activity
            // context.
            UserPageActivity.launch((Activity) context, item.getUniqueId());
        });
        // The two verification marks are shown together, and only when verifyStatus is 2.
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
            // Binds the annotated fields once per holder, so each bind only updates their content.
            KnifeKit.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Wraps the view held in the inherited mHeaderView field as it is, with no inflation here.
        return new HeaderHolder(mHeaderView);
    }

    /**
     * The header holder has no fields, so there is nothing to fill on bind.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * A plain holder for the header view, with no bound fields of its own.
     */
    private static final class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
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
