/*
 * Shows a list of Love.ResultBean.ListBean profiles using the item_love_blend layout.
 * SimpleRecAdapter holds the data and context, inflates that layout and calls newViewHolder for
 * each new row. onBindViewHolder loads the avatar behind a rotating placeholder and sets the
 * nickname and province. A tap on the row goes to getRecItemClick with the item and action code 0.
 * Rows are recycled, so every value set here is also reset when its source is empty.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.Love;
import com.lanvero.bfqsh.utils.ObjectUtil;

public class FindLoveAdapter extends SimpleRecAdapter<Love.ResultBean.ListBean,FindLoveAdapter
        .ViewHolder> {
    public FindLoveAdapter(Context context) {
        super(context);


    }

    @Override
    public ViewHolder newViewHolder(View view) {

        return new ViewHolder(view);
    }


    /**
     * Placeholder drawables indexed by position modulo 6.
     */
    private int temps[] = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004
            , R.drawable.temp_005, R.drawable.temp_006};

    /**
     * Rewritten on every bind and used only within that call.
     */
    private int placeholderIndex = 0;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Items come from the base adapter's data list, so position must be a valid index into it.
        final Love.ResultBean.ListBean item = data.get(position);
        placeholderIndex = position % 6;
        // Position 11 gives 11 % 6 = 5, so temp_006 shows while loading. DiskCacheStrategy.ALL
        // keeps both the original and the resized image on disk.
        Glide.with(context).load(item.getAvatar()).placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex])).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivPic);
        holder.tvName.setText(item.getNickname());

        // An empty province clears the text so a recycled row does not keep the previous item's
        // province.
        if (!ObjectUtil.isEmpty(item.getProvinceName())) {
            holder.tvAddr.setText(item.getProvinceName());
        } else {
            holder.tvAddr.setText("");
        }
        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The position and item are captured at bind time. A rebind after a data change replaces
        // this listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The base adapter inflates this layout for each row before wrapping it in newViewHolder.
        return R.layout.item_love_blend;
    }


    /**
     * Fields are filled by the binding class when KnifeKit.bind runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_addr)
        TextView tvAddr;
        @BindView(R.id.tv_high)
        TextView tvHigh;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.iv_sex)
        ImageView ivSex;


        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

}
