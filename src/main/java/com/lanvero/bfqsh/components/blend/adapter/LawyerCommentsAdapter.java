package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.lanvero.bfqsh.R;

/**
 * Text rows of the older lawyer article screen (LawyerDynamicDetailActivity, which no screen opens):
 * that screen fills it with placeholder strings, each shown as one row's text.
 */
public class LawyerCommentsAdapter extends SimpleRecAdapter<String, LawyerCommentsAdapter.ViewHolder> {

    public LawyerCommentsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_blend_right_user;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(String.valueOf(data.get(position)));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
