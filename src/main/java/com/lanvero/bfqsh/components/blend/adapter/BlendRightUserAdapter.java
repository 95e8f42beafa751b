/*
 * Lists plain strings, each in the tv_name text of item_blend_right_user, and forwards row taps
 * with the string to the base adapter's item click callback.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.lanvero.bfqsh.R;

/**
 * Text rows of the (unreached) MeetFragment list; a row tap goes to the item click callback.
 */
public class BlendRightUserAdapter extends SimpleRecAdapter<String, RecyclerView.ViewHolder> {

    public BlendRightUserAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_blend_right_user;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        // Returns the nested ViewHolder. onBindViewHolder casts back to it, because the declared
        // holder type is the plain RecyclerView.ViewHolder, so holders must come from here.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final String item = data.get(position);
        ((ViewHolder) holder).tvName.setText(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    // The third argument is 0 for every tap.
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up by hand in the constructor, without binding annotations.
         */
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
