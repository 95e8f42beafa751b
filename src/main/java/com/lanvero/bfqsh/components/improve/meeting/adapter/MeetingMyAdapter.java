/*
 * Shows the current user's meeting records in a RecyclerView list, one row per MeetingRecords
 * taken from the inherited data list. onBindViewHolder fills a row with the circle photo, circle
 * name, submit time, activity status, title, address and time range. A tap on the row opens
 * MeetingTicketActivity for that record. ViewHolder binds its views through KnifeKit when it is
 * created, so its fields are ready before any bind call.
 */
package com.lanvero.bfqsh.components.improve.meeting.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.meeting.activity.MeetingTicketActivity;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingRecords;
import com.lanvero.bfqsh.utils.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeetingMyAdapter extends SimpleRecAdapter<MeetingRecords, MeetingMyAdapter.ViewHolder> {
    public OnCircleClickListener onCircleClickListener;
    /**
     * Placeholder images, one of which is shown while the circle photo loads; they are picked in
     * turn by row position.
     */
    private int[] temps = new int[]{R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004,
            R.drawable.temp_005, R.drawable.temp_006};
    /**
     * Overwritten on every bind, so it only holds the value for the row bound most recently.
     */
    private int placeholderIndex = 0;

    public MeetingMyAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final MeetingRecords item = data.get(position);

        // The modulus 6 matches the length of temps, so the index stays in range. For example,
        // position 7 gives 1 and shows temp_002.
        placeholderIndex = position % 6;
        // The photo is loaded into ivPic without a fade-in animation, and the source image is kept
        // in the disk cache.
        Glide.with(context).load(item.getCircle().getCirclePhoto().getSource()).dontAnimate().skipMemoryCache(false)
                .placeholder(temps[placeholderIndex]).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivPic);
        holder.tvCircleName.setText(item.getCircle().getCircleName());
        // The creation timestamp is shown after the "submit time" label with second precision.
        holder.tvTime.setText("提交时间：" + TimeUtil.timeStamp2Date(Long.valueOf(item.getCreateTime()), "yyyy/MM/dd HH:mm:ss"));
        // Status 0 shows "not started" in the secondary text colour and 1 shows "in progress" in
        // green. Status 2 and any other value both show "ended" in the disabled colour.
        switch (item.getActivity().getStatus()) {
            case 0:
                holder.tvStatus.setText("未开始");
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                break;
            case 1:
                holder.tvStatus.setText("进行中");
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                break;
            case 2:
                holder.tvStatus.setText("已结束");
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                break;
            default:
                holder.tvStatus.setText("已结束");
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                break;
        }
        holder.tvMeetingTitle.setText(item.getActivity().getTitle());
        holder.tvAddress.setText("地点:" + item.getActivity().getAddress());
        // Begin and end are shown to the minute, joined by "至" ("to"). For example: "时间:2020/01/02
        // 09:00 至 2020/01/02 11:00".
        holder.tvMeetingTime.setText("时间:" + TimeUtil.timeStamp2Date(Long.valueOf(item.getActivity().getBeginTime()), "yyyy/MM/dd HH:mm") + " 至 " + TimeUtil.timeStamp2Date(Long.valueOf(item.getActivity().getEndTime()), "yyyy/MM/dd HH:mm"));
        holder.itemView.setOnClickListener(view -> {
            // Casts the adapter's context to Activity, so the adapter must be created with an
            // Activity context, or a tap throws ClassCastException.
            MeetingTicketActivity.launch((Activity) context, item);
        });
    }



    /**
     * Only stores the listener in the public field.
     */
    public void setOnCircleClickListener(OnCircleClickListener onCircleClickListener) {
        this.onCircleClickListener = onCircleClickListener;
    }


    @Override
    public int getLayoutId() {
        // The row layout for this adapter; it must contain every id that ViewHolder binds.
        return R.layout.item_meeting_my;
    }

    /**
     * Its view fields are package-private, so the binding class in the same package can assign
     * them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.iv_circle_icon)
        CircleImageView ivPic;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_meeting_title)
        TextView tvMeetingTitle;
        @BindView(R.id.tv_meeting_time)
        TextView tvMeetingTime;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.ll_circle)
        LinearLayout llCircle;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * The callback receives the row position together with that row's record.
     */
    public interface OnCircleClickListener {
        void onCircleClick(int position, MeetingRecords circle);
    }
}
