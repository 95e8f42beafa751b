/*
 * Renders Adver items as rows in a RecyclerView. Each row gets the ad's image through Glide, its
 * title, a placement label and an ad-type label. A tap on a row is forwarded to the base adapter's
 * item-click callback. Rows come from the base class's data list and use its context, and views
 * reach the holder through KnifeKit.
 */
package com.lanvero.bfqsh.components.improve.ad.adapter;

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
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.ad.model.Adver;
import com.lanvero.bfqsh.components.improve.meeting.model.Meeting;

public class AdManageAdapter extends SimpleRecAdapter<Adver,AdManageAdapter.ViewHolder> {

    /**
     * Placeholder drawables shown while an image loads, picked in turn by row position so that
     * neighbouring rows differ.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    private int placeholderIndex=0;
    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
    public OnDeleteListener onDeleteListener;

    public AdManageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ad_manage;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdManageAdapter.ViewHolder holder, int i) {
        Adver adver=data.get(i);
        // The modulus keeps the index inside the six entries of temps, so position 7 gives 7 % 6 =
        // 1, which is temp_002.
        placeholderIndex = i % 6;
        Glide.with(context)
                .load(adver.getAvatarInfo().getSource())
                .dontAnimate()
                .skipMemoryCache(false)
                .placeholder(temps[placeholderIndex])
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ivPic);
        // Only locationType 1 gets the first placement label, and every other value, 0 included,
        // gets the second.
        if (adver.getLocationType()==1){
            holder.tvTime.setText("投放位置：动态");
        }else {
            holder.tvTime.setText("投放位置：优品");
        }

        holder.tvTitle.setText(adver.getTitle());
        // The same split applies here: adType 1 gets the first label, and any other value gets the
        // second.
        if (adver.getAdType()==1){
            holder.tvStatus.setText("商品广告");
        }else {
            holder.tvStatus.setText("咨询广告");
        }
        // The lambda captures i and adver at bind time and passes 0 as the tag. A click callback
        // must be registered on the base adapter before a tap, because the result of
        // getRecItemClick() is used without a check.
        holder.itemView.setOnClickListener(v->getRecItemClick().onItemClick(i, adver, 0, holder));

    }
    /**
     * Holds the row's views, which KnifeKit.bind fills in the constructor from the item layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_member)
        TextView tvMember;

        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
    /**
     * Callback that takes a row position and a Meeting.
     */
    public interface OnDeleteListener {
        void onDelete(int position,Meeting meeting);
    }
}
