/*
 * Binds each Team list item into a row of avatar, nickname and join time, loading the avatar
 * through Glide.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.Team;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * My referral partners of one level: avatar, nickname and when they joined. Rows have no actions.
 */
public class TeamAdapter extends SimpleRecAdapter<Team.ResultBean.ListBean, TeamAdapter.ViewHolder> {

    public TeamAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_team;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Reads the item from the base adapter's data list at the bound position.
        final Team.ResultBean.ListBean item = data.get(position);
        // Glide replaces any load still pending for this recycled image view, so an old avatar
        // cannot arrive late.
        Glide.with(context).load(item.getAvatar()).into(holder.ivPic);
        // A null nickname leaves the text view empty.
        holder.tvName.setText(item.getNickname());
        // createTime is shown as the raw value, without TimeUtil.
        holder.tvTime.setText(item.getCreateTime());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
