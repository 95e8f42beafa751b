/*
 * Shows a list of meetings as cards built on BaseRecyclerAdapter. The base class decides the view
 * type and hands default rows to onCreateDefaultViewHolder and onBindDefaultViewHolder. Creation
 * inflates item_meeting into a ViewHolder, whose fields KnifeKit binds at once. Binding then loads
 * the poster image and fills in the date, title, sign-up count and status.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.meeting.model.Meeting;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.RatioImageView;

public class MeetingSpAdapter extends BaseRecyclerAdapter<Meeting> {
    private int[] temps = new int[]{R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004,
            R.drawable.temp_005, R.drawable.temp_006};
    private int placeholderIndex = 0;

    /**
     * mode is passed unchanged to BaseRecyclerAdapter.
     */
    public MeetingSpAdapter(Context context, int mode) {
        super(context, mode);
    }


    @Override
    public int getItemViewType(int position) {
        // Adds nothing to the base class's choice of view type.
        return super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final Meeting item, int position) {
        // The cast holds only for holders made by onCreateDefaultViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;

        // The placeholder cycles through the six drawables by position; for example, position 13
        // gives index 1.
        placeholderIndex = position % 6;
        // The anonymous target only passes the loaded drawable to the standard target, which shows
        // it in ivPic.
        Glide.with(context).load(item.getPosterImgInfo().getSource()).dontAnimate().skipMemoryCache(false)
                .placeholder(temps[placeholderIndex]).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(viewHolder.ivPic) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);

            }
        });
        // Only the begin date is shown, with no time of day.
        viewHolder.tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(item.getBeginTime()), "yyyy/MM/dd"));
        viewHolder.tvTitle.setText(item.getTitle());
        // The count is followed by "人报名" ("signed up"); for example, 12 gives "12人报名".
        viewHolder.tvMember.setText(item.getMemberCount() + "人报名");
        // Status 0 shows "signing up" and 1 shows "in progress". Status 2 and any other value show
        // "ended" in the disabled colour.
        switch (item.getStatus()) {
            case 0:
                viewHolder.tvStatus.setText("报名中");
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                break;
            case 1:
                viewHolder.tvStatus.setText("进行中");
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                break;
            case 2:
                viewHolder.tvStatus.setText("已结束");
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                break;
            default:
                viewHolder.tvStatus.setText("已结束");
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                break;
        }


    }


    /**
     * Its fields are package-private so the binding class in the same package can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_pic)
        RatioImageView ivPic;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_person)
        TextView tvMember;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

}
