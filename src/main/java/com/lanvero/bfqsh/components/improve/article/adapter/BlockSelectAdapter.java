/*
 * Shows Block items, one row per block with its name, and reports row taps through the base
 * adapter's item-click callback. onBindViewHolder reads the data list that the base
 * SimpleRecAdapter holds, indexed by position.
 */
package com.lanvero.bfqsh.components.improve.article.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.model.Block;

public class BlockSelectAdapter extends SimpleRecAdapter<Block, BlockSelectAdapter.ViewHolder> {


    public BlockSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Block item = data.get(position);
        holder.tvTagName.setText(item.getBlockName());

        // The tap passes four arguments to whatever getRecItemClick returns: the bind-time
        // position, the block, 0 as the third argument, and the holder.
        holder.itemView.setOnClickListener(v -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_block_select;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_block_name)
        TextView tvTagName;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
