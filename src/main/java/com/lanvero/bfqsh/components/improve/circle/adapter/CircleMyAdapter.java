/*
 * Lists the circles a user belongs to, as rows of photo, name, description, price, member count,
 * official mark and role tag. SimpleRecAdapter supplies the data list, the context and the
 * item-click callback. The subclass only gives the row layout, builds holders from it and fills
 * each row in onBindViewHolder. Row taps go to the adapter's item-click callback, which must be
 * set before a row is tapped.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;

public class CircleMyAdapter extends SimpleRecAdapter<CircleItem, CircleMyAdapter.ViewHolder> {

    /**
     * temps and placeholderIndex are written but never read for display; the photo always comes
     * from the circle's thumbnail.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    private int placeholderIndex = 0;

    @Override
    public int getLayoutId() {
        // Every row uses this one layout, and newViewHolder binds its views.
        return R.layout.item_circle_my;
    }

    @Override
    public CircleMyAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    public CircleMyAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CircleItem item = data.get(position);
        placeholderIndex = position % 6;
        // Loads the thumbnail of the circle photo with the c10 colour as a placeholder and no
        // fade-in, and caches the original download on disk.
        Glide.with(context).load(item.getCirclePhoto().getThumb()).placeholder(R.color.c10).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivPic);
        holder.tvCircleName.setText(item.getCircleName());
        holder.tvCircleInfo.setText(item.getCircleInfo());
        // Paid circles show cost and "元/年" (per year): a cost of 99 gives "99元/年". Free circles
        // show "免费" (free).
        if (item.isPayFlag()) {
            holder.tvCircleCost.setText(item.getCost() + "元/年");
        } else {
            holder.tvCircleCost.setText("免费");
        }
        // The member count follows the label "|成员" (members): 12 members give "|成员12".
        holder.tvCircleMenber.setText("|成员" + item.getUserCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position and item captured at bind time, with tag 0.
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        // The official mark shows only when the cert status is exactly 2.
        if (item.getCertStatus() == 2) {
            holder.ivOfficial.setVisibility(View.VISIBLE);
        } else {
            holder.ivOfficial.setVisibility(View.GONE);
        }
        // The role tag shows only when the member role is non-empty, so a recycled row hides a
        // previous row's tag.
        if (TextUtils.isEmpty(item.getMemberRole())) {
            holder.tvTag.setVisibility(View.GONE);
        } else {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(item.getMemberRole());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_circle_photo)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_circle_name)
        TextView tvCircleName;
        @BindView(R.id.tv_circle_info)
        TextView tvCircleInfo;
        @BindView(R.id.tv_circle_cost)
        TextView tvCircleCost;
        @BindView(R.id.tv_circle_member)
        TextView tvCircleMenber;
        @BindView(R.id.iv_official)
        ImageView ivOfficial;
        @BindView(R.id.tv_tag)
        TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
