/*
 * Shows helper notices as a list. For each row it sets the title, the content and the creation
 * time, formatted as a full date and time. The item comes from the base adapter's data list by
 * position. The row layout is item_msg_helper, wrapped by newViewHolder. Rows have no click
 * handling of their own.
 */
package com.lanvero.bfqsh.components.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.message.model.NoticeHelper;
import com.lanvero.bfqsh.utils.TimeUtil;

public class MsgHelperAdapter extends SimpleRecAdapter<NoticeHelper.ResultBean.ListBean, MsgHelperAdapter.ViewHolder> {
    public MsgHelperAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NoticeHelper.ResultBean.ListBean model = data.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvMsg.setText(model.getContent());
        // The creation time arrives as a string and goes through Long.valueOf. A null or
        // non-numeric value throws NumberFormatException here. The pattern gives a 24-hour date
        // and time down to seconds.
        holder.tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(model.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg_helper;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
