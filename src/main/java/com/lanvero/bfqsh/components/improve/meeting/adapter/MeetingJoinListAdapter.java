/*
 * Lists MeetingRecords in rows inflated from item_meeting_join. newViewHolder binds each holder's
 * views, and onBindViewHolder writes the record's name, mobile, sign-up time and check-in state
 * into them.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.meeting.activity.MeetingJoinDetailActivity;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingRecords;
import com.lanvero.bfqsh.utils.TimeUtil;

/**
 * The sign-ups of an event (for its organisers); a tap opens the sign-up.
 */
public class MeetingJoinListAdapter extends SimpleRecAdapter<MeetingRecords, MeetingJoinListAdapter.ViewHolder> {

    public MeetingJoinListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_meeting_join;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MeetingRecords record = data.get(position);
        holder.tvName.setText(record.getName());
        holder.tvPhone.setText(record.getMobile());
        // Formats the time down to the minute, as year/month/day hour:minute.
        holder.tvTime.setText(TimeUtil.timeStamp2Date(record.getCreateTime(), "yyyy/MM/dd HH:mm"));
        // A true flag shows "已签到" (checked in) and false shows "未签到" (not checked in).
        holder.tvStatus.setText(record.isSingInFlag() ? "已签到" : "未签到");
        // The context is cast to Activity when a row is tapped, so the adapter must be built with
        // an Activity context or the tap throws ClassCastException. Unlike the other lists, this
        // one does not use the base item-click callback; it opens MeetingJoinDetailActivity
        // directly with the record.
        holder.itemView.setOnClickListener(v -> MeetingJoinDetailActivity.launch((Activity) context, record));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
