/*
 * Shows Meeting objects as RecyclerView rows. SimpleRecAdapter inflates item_meeting,
 * newViewHolder wraps each row and binds its views, and onBindViewHolder fills those views from
 * the base adapter's data at the given position. A tap is passed on to the base adapter's
 * item-click callback, with 0 as the third argument.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.meeting.model.Meeting;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.RatioImageView;

/**
 * A list of events (poster, title, date, sign-ups, state); a tap goes to the item click.
 */
public class MeetingAdapter extends SimpleRecAdapter<Meeting, MeetingAdapter.ViewHolder> {

    public MeetingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_meeting;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Meeting meeting = data.get(position);
        // A meeting without poster info still goes through Glide with a null source, so a recycled
        // row shows the placeholder colour instead of the poster from the row it last held.
        if (meeting.getPosterImgInfo() != null) {
            Glide.with(context).load(meeting.getPosterImgInfo().getSource()).placeholder(R.color.c10).into(holder.ivPic);
        } else {
            Glide.with(context).load((String) null).placeholder(R.color.c10).into(holder.ivPic);
        }
        holder.tvTitle.setText(meeting.getTitle());
        // Formats the start time as year/month/day with no time of day.
        holder.tvTime.setText(TimeUtil.timeStamp2Date(meeting.getBeginTime(), "yyyy/MM/dd"));
        // For example, a count of 12 shows as "12人报名" (12 people signed up).
        holder.tvMember.setText(meeting.getMemberCount() + "人报名");
        // Status 0 shows "报名中" (signing up) and 1 shows "进行中" (in progress); any other value, not
        // only 2, shows "已结束" (ended).
        holder.tvStatus.setText(meeting.getStatus() == 0 ? "报名中" : meeting.getStatus() == 1 ? "进行中" : "已结束");
        // The callback is read when the tap happens, not at bind time, so a callback set after
        // binding still fires. The position passed is the one captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, meeting, 0, holder);
            }
        });
    }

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
