/*
 * Lists circle audit entries, one CircleAudit per row, inflated from item_msg_circle_audit. Each
 * bind loads the user's avatar with Picasso and picks a display name. It then shows the circle
 * name in brackets, the review text and the creation time. Finally it maps the review status to a
 * label and a colour. Tapping a row goes to the base adapter's item-click callback, with 0 as the
 * third argument.
 */
package com.lanvero.bfqsh.components.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.message.model.CircleAudit;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class MsgCircleAuditAdapter extends SimpleRecAdapter<CircleAudit, MsgCircleAuditAdapter.ViewHolder> {

    public MsgCircleAuditAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(MsgCircleAuditAdapter.ViewHolder holder, int position) {
        CircleAudit item = data.get(position);
        // Every row uses temp_001 as its placeholder. item.getUser() must be non-null here and in
        // the name lines below.
        Picasso.get().load(item.getUser().getAvatar()).placeholder(R.drawable.temp_001).into(holder.ivPic);
        // The nickname is shown unless the user's name is non-empty. For example, nickname A with
        // name B shows B, and nickname A with a null or empty name shows A.
        holder.tvName.setText(item.getUser().getNickname());
        if (!TextUtils.isEmpty(item.getUser().getName())) {
            holder.tvName.setText(item.getUser().getName());
        }
        // A circle named Run appears as [Run].
        holder.tvCircleName.setText("[" + item.getCircleName() + "]");
        holder.tvMsg.setText("附加消息：" + item.getReviewContent());
        // Create time is a numeric string; a null or non-numeric value throws here. The pattern
        // uses 24-hour time.
        holder.tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(item.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
        // The click handler captures position and item as they were at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        // Status 0 uses the primary text colour, while 1 and 2 use the disabled colour. Any other
        // value keeps the text and colour left by the holder's previous bind.
        if (item.getReviewStatus() == 0) {
            holder.tvStatus.setText("待查看");
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
        }
        if (item.getReviewStatus() == 1) {
            holder.tvStatus.setText("已同意");
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
        }
        if (item.getReviewStatus() == 2) {
            holder.tvStatus.setText("已拒绝");
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
        }
    }

    @Override
    public MsgCircleAuditAdapter.ViewHolder newViewHolder(View view) {
        return new MsgCircleAuditAdapter.ViewHolder(view);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_msg_circle_audit;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        CircleImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ViewHolder(View view) {
            super(view);
            // The fields are null until this call, and onBindViewHolder reads them.
            KnifeKit.bind(this, view);
        }
    }
}
