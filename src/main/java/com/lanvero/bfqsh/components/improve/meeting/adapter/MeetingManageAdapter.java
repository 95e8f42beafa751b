/*
 * Fills rows inflated from item_meeting_manage with each Meeting's poster, title, start time,
 * sign-up count and on/off state. A row has two tap targets that run separately: the whole row
 * reports to the base adapter's item-click callback with 0 as the third argument, and the delete
 * icon reports to the listener set through setOnDeleteListener. Both get the row's position and
 * meeting. Neither one removes the row, so the adapter's data stays unchanged after a delete tap.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.meeting.model.Meeting;
import com.lanvero.bfqsh.utils.TimeUtil;

/**
 * The events of a circle as its organisers see them: poster, title, time, sign-ups, whether it is on;
 * a tap goes to the item click (manage the event), the bin to the delete listener.
 */
public class MeetingManageAdapter extends SimpleRecAdapter<Meeting, MeetingManageAdapter.ViewHolder> {
    /**
     * Null until setOnDeleteListener is called; delete taps are ignored while it is null.
     */
    private OnDeleteListener onDeleteListener;

    public MeetingManageAdapter(Context context) {
        super(context);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_meeting_manage;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Meeting meeting = data.get(position);
        // A null source still goes through Glide, so a recycled row drops the poster it last
        // showed and displays the placeholder colour.
        if (meeting.getPosterImgInfo() != null) {
            Glide.with(context).load(meeting.getPosterImgInfo().getSource()).placeholder(R.color.c10).into(holder.ivPic);
        } else {
            Glide.with(context).load((String) null).placeholder(R.color.c10).into(holder.ivPic);
        }
        holder.tvTitle.setText(meeting.getTitle());
        // Includes hour and minute, whereas MeetingAdapter shows the day only.
        holder.tvTime.setText(TimeUtil.timeStamp2Date(meeting.getBeginTime(), "yyyy/MM/dd HH:mm"));
        holder.tvMember.setText(meeting.getMemberCount() + "人报名");
        // Shows whether the event is switched on, "已开启" (on) or "未开启" (off), rather than the
        // 0/1/other status shown by MeetingAdapter.
        holder.tvStatus.setText(meeting.isEnableFlag() ? "已开启" : "未开启");
        holder.itemView.setOnClickListener(v -> {
            if (getRecItemClick() != null) {
                getRecItemClick().onItemClick(position, meeting, 0, holder);
            }
        });
        // The listener field is read when the icon is tapped, so setting it after rows are bound
        // still takes effect. The position given is the one captured at bind time.
        holder.ivDelete.setOnClickListener(v -> {
            if (onDeleteListener != null) {
                onDeleteListener.onDelete(position, meeting);
            }
        });
    }

    public interface OnDeleteListener {
        void onDelete(int position, Meeting meeting);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_member)
        TextView tvMember;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
