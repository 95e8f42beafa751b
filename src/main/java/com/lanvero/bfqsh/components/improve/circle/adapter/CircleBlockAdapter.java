/*
 * Binds each Block in the inherited data list to an item_circle_block row, showing its name and
 * wiring the row's delete and edit icons. The two listeners are optional and set separately, and
 * the adapter only reports the taps: nothing here removes or changes a Block in the list.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.model.Block;

/**
 * Lists the article blocks of a circle; each row's edit and delete buttons hand the block and its position to the
 * listeners.
 */
public class CircleBlockAdapter extends SimpleRecAdapter<Block, CircleBlockAdapter.ViewHolder> {

    /**
     * Either listener may stay null; a tap on the matching icon then does nothing.
     */
    private OnDeleteListener onDeleteListener;
    private OnEditListener onEditListener;

    public CircleBlockAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Block item = data.get(position);
        holder.tvBlockName.setText(item.getBlockName());
        // The lambda captures item and position from this bind, so the listener gets the values
        // from when the row was last bound, not the holder's current adapter position.
        holder.ivDelete.setOnClickListener(v -> {
            if (onDeleteListener != null) {
                onDeleteListener.onDelete(item, position);
            }
        });
        holder.ivEdt.setOnClickListener(v -> {
            if (onEditListener != null) {
                onEditListener.onEdit(item, position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_circle_block;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public interface OnDeleteListener {
        void onDelete(Block block, int position);
    }

    public interface OnEditListener {
        void onEdit(Block block, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBlockName;
        ImageView ivDelete;
        ImageView ivEdt;

        /**
         * Looks up the three views once per holder, so onBindViewHolder only sets text and
         * listeners.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvBlockName = itemView.findViewById(R.id.tv_block_name);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            ivEdt = itemView.findViewById(R.id.iv_edt);
        }
    }
}
