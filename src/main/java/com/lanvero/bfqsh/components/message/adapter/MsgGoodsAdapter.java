/*
 * Fills each row of the order-message list from a MsgOrder, which it takes from the base adapter's
 * data list by position. A type 1 row shows the user's avatar and nickname, and a tap opens the
 * order management screen with the order number and store id. A row of any other type shows the
 * store's thumb and name, and a tap opens the order detail screen with the order number alone.
 * Every row also shows the formatted time, the message text, the goods image and the product name.
 * getLayoutId names the row layout, and newViewHolder wraps a view of it in a ViewHolder.
 */
package com.lanvero.bfqsh.components.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.shop.activity.OrderDetailActivity;
import com.lanvero.bfqsh.components.improve.shop.activity.OrderDetailManageActivity;
import com.lanvero.bfqsh.components.message.model.MsgOrder;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class MsgGoodsAdapter extends SimpleRecAdapter<MsgOrder, MsgGoodsAdapter.ViewHolder> {
    public MsgGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MsgOrder model = data.get(position);
        // Both branches set the avatar, the name and the click listener. A recycled holder
        // therefore never keeps the target of the row it showed before.
        if (model.getType() == 1) {
            //买家
            Picasso.get().load(model.getUser().getAvatar()).placeholder(R.drawable.temp_001).into(holder.ivPic);
            holder.tvName.setText(model.getUser().getNickname());
            holder.itemView.setOnClickListener(v -> {
                // The context is cast to Activity. The adapter must be built with an Activity
                // context, or a tap throws ClassCastException.
                OrderDetailManageActivity.launch((Activity) context, model.getOrderSn(), model.getStoreId());
            });
        } else {
            // Rows of any type but 1 need a store with avatar info, because this chain is read
            // without checks.
            Picasso.get().load(model.getStore().getAvatarInfo().getThumb()).placeholder(R.drawable.temp_001).into(holder.ivPic);
            holder.tvName.setText(model.getStore().getName());
            holder.itemView.setOnClickListener(v -> {
                OrderDetailActivity.launch((Activity) context, model.getOrderSn());
            });
        }
        holder.tvTime.setText(TimeUtil.getTimeFormatText(model.getCreateTime()));
        holder.tvContent.setText(model.getContent());
        // The goods image is only loaded when a cover with a non-empty thumb exists. Otherwise any
        // pending load is cancelled and the view is reset to the placeholder image.
        if (!ObjectUtil.isEmpty(model.getProductCoverInfo()) && !TextUtils.isEmpty(model.getProductCoverInfo().getThumb())) {
            Picasso.get().load(model.getProductCoverInfo().getThumb()).placeholder(R.drawable.temp_001).into(holder.ivGoods);
        } else {
            Picasso.get().cancelRequest(holder.ivGoods);
            holder.ivGoods.setImageResource(R.drawable.temp_001);
        }
        // The product name is set on every bind, so a recycled row never shows the name from its
        // previous item.
        holder.tvGoodsName.setText(model.getProductName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg_goods;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        CircleImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;

        public ViewHolder(View view) {
            super(view);
            // Binding runs in the constructor, so every field is set before onBindViewHolder reads
            // it.
            KnifeKit.bind(this, view);
        }
    }
}
