/*
 * Binds each Customer in the adapter's data list to an item_customer row: avatar through Glide,
 * nickname, the text left and a formatted time. Rows are recycled, so both branches of
 * onBindViewHolder set every view, and a customer without a user gets its avatar, name and click
 * listener cleared instead of keeping a previous row's values. A tap casts the adapter's context
 * to Activity and opens the user page by the user's uniqueId. The ViewHolder looks each view up
 * once, so binding does no lookups.
 */
package com.lanvero.bfqsh.components.improve.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.ad.model.Customer;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;
import com.lanvero.bfqsh.utils.TimeUtil;

/**
 * Lists the users who answered an inquiry ad: avatar, name, what they left and when; a row opens the user's page.
 */
public class CustomerAdapter extends SimpleRecAdapter<Customer, CustomerAdapter.ViewHolder> {

    public CustomerAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Customer item = data.get(position);
        if (item.getUser() != null) {
            Glide.with(context).load(item.getUser().getAvatar()).into(holder.ivHead);
            holder.tvName.setText(item.getUser().getNickname());
            // The context given to the constructor must be an Activity, or this cast throws
            // ClassCastException on the first tap.
            holder.itemView.setOnClickListener(v -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));
        } else {
            // Loading null replaces whatever avatar a recycled row still shows.
            Glide.with(context).load((String) null).into(holder.ivHead);
            holder.tvName.setText(null);
            // Without this a recycled row would still open the user page of the customer it showed
            // before.
            holder.itemView.setOnClickListener(null);
        }
        holder.tvContent.setText(item.getContent());
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_customer;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvContent;
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are found once when the holder is created and reused on every bind.
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
