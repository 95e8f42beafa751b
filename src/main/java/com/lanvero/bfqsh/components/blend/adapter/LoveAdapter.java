/*
 * Shows people in a RecyclerView through SimpleRecAdapter, which holds the data, the context and
 * the item click callback. onBindViewHolder fills each reused row from one list entry and swaps in
 * a new tap listener every time.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.Love;

/**
 * Binds one person of the blend tab's 商恋 page into item_love: picture, nickname, age and province.
 * A row tap goes to the item click callback.
 */
public class LoveAdapter extends SimpleRecAdapter<Love.ResultBean.ListBean, LoveAdapter.ViewHolder> {

    /**
     * Six placeholder pictures chosen by position % 6. For example, position 10 uses index 4.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    public LoveAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_love;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Love.ResultBean.ListBean item = data.get(position);
        Glide.with(context).load(item.getAvatar()).placeholder(temps[position % 6]).dontAnimate().into(holder.ivPic);
        holder.tvName.setText(item.getNickname());
        // The age number is followed by the 岁 unit text.
        holder.tvAge.setText(item.getAge() + "岁");
        // A null province is shown as empty text.
        holder.tvAddr.setText(item.getProvinceName() == null ? "" : item.getProvinceName());
        // Reports the position this row was bound at, the item and tag 0 to the shared item click
        // callback. Nothing happens when no callback is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_addr)
        TextView tvAddr;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
