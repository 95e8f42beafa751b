/*
 * Lists support records in a RecyclerView. Each row shows the support type, the buyer's name and
 * phone, the supporter's nickname and avatar, the creation time and the amount. onBindViewHolder
 * fills a recycled holder from the record at its position and shows the message block only for the
 * second support type.
 */
package com.lanvero.bfqsh.components.my.adapter;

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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.model.ZcouSupport;
import com.lanvero.bfqsh.utils.TimeUtil;

public class ZcouSaleAdapter extends SimpleRecAdapter<ZcouSupport.ResultBean.ListBean, ZcouSaleAdapter.ViewHolder> {

    /**
     * Placeholder avatars picked by position modulo six, so neighbouring rows get different
     * placeholders while loading.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    private int placeholderIndex = 0;

    public ZcouSaleAdapter(Context context) {
        super(context);
    }

    @Override
    public ZcouSaleAdapter.ViewHolder newViewHolder(View view) {
        return new ZcouSaleAdapter.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zcou_sale;
    }

    @Override
    public void onBindViewHolder(ZcouSaleAdapter.ViewHolder holder, final int position) {
        ZcouSupport.ResultBean.ListBean bean = data.get(position);
        // Type "1" hides the message block and type "2" shows it; any other value changes neither
        // the label nor the block.
        if ("1".equals(bean.getSupportType())) {
            holder.tvStatus.setText("无私支持");
            holder.msg.setVisibility(View.GONE);
        }
        if ("2".equals(bean.getSupportType())) {
            holder.tvStatus.setText("有偿支持");
            holder.msg.setVisibility(View.VISIBLE);
        }
        holder.tvbuyUserName.setText(bean.getUserName());
        holder.tvBuyUserTel.setText(bean.getUserPhone());
        holder.tvNickName.setText(bean.getTrUser().getNickname());
        // createTime holds a number as a string. Long.valueOf throws NumberFormatException if it
        // is not numeric, and the result is formatted as year-month-day hour:minute.
        holder.tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(bean.getCreateTime()), "yyyy-MM-dd HH:mm"));
        // Concatenating with an empty string turns the amount into text; an int passed to setText
        // would be read as a resource id.
        holder.tvPrice.setText(bean.getSupportMoney() + "");
        // Same cycle as in the comments list: position 13 gives 13 % 6 = 1, so temp_002.
        placeholderIndex = position % temps.length;
        // The avatar comes from the supporter's trUser record, not the buyer's, and its source
        // image is kept in the disk cache.
        Glide.with(context).load(bean.getTrUser().getAvatar())
                .placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex]))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivAvatar) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.buy_user_tel)
        TextView tvBuyUserTel;
        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvNickName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.buy_user_name)
        TextView tvbuyUserName;
        @BindView(R.id.lay_msg)
        LinearLayout msg;

        /**
         * Binding happens once per holder here, so onBindViewHolder only sets content.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
