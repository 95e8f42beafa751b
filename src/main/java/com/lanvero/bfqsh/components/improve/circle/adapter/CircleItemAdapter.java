/*
 * Shows CircleItem records in item_circle rows on top of the SimpleRecAdapter base. newViewHolder
 * and getLayoutId supply the holder and layout, and onBindViewHolder reads the base's data list
 * and item-click callback. For each row it loads the circle thumbnail with Glide, using one of six
 * placeholder drawables chosen by position. It then fills in the name, description, price and
 * member count, and shows the official badge only when certStatus is 2.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.content.Context;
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

public class CircleItemAdapter extends SimpleRecAdapter<CircleItem,CircleItemAdapter.ViewHolder> {

    public CircleItemAdapter(Context ctx) {
        super(ctx);
    }
    /**
     * Placeholder drawables shown while a thumbnail loads; rows cycle through them by position, so
     * neighbouring rows get different images.
     */
    private int[] temps = new int[]{R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    /**
     * Written and read only inside onBindViewHolder; it holds the index for the row being bound
     * and carries nothing over between rows.
     */
    private int placeholderIndex = 0;

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle ;
    }

    @Override
    public void onBindViewHolder(CircleItemAdapter.ViewHolder holder, int position) {
        CircleItem item = data.get(position);
        // The modulus must stay equal to temps.length, or temps[placeholderIndex] throws
        // ArrayIndexOutOfBounds. For example, position 13 gives 13 % 6 = 1, so temp_002 is used.
        placeholderIndex = position % 6;
        Glide.with(context)
                .load(item.getCirclePhoto().getThumb())
                .placeholder(temps[placeholderIndex])
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ivPic);

        holder.tvCircleName.setText(item.getCircleName());
        holder.tvCircleInfo.setText(item.getCircleInfo());
        // A paid circle shows its cost with a per-year suffix, e.g. cost 99 gives "99元/年"; a free
        // circle gets the fixed free label.
        if(item.isPayFlag())
            holder.tvCircleCost.setText(item.getCost()+"元/年");
        else
            holder.tvCircleCost.setText("免费");
        // The count follows a separator and label, e.g. 25 members gives "|成员25".
        holder.tvCircleMember.setText("|成员"+item.getUserCount());

        // A tap reports position, item and tag 0 to the base class's item-click callback, which is
        // fetched when the tap happens, not at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position,item,0,holder);
            }
        });
        // Both branches set visibility, so a recycled holder never keeps the badge from an earlier
        // item.
        if(item.getCertStatus()==2){
            holder.ivOfficial.setVisibility(View.VISIBLE);
        }else {
            holder.ivOfficial.setVisibility(View.GONE);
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
        TextView tvCircleMember;
        @BindView(R.id.iv_official)
        ImageView ivOfficial;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from views inside itemView through KnifeKit, so the
            // fields are ready once the constructor returns.
            KnifeKit.bind(this, itemView);
        }


    }







}
