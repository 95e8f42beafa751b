/*
 * Adapts a list of Strings to rows inflated from the item_add_friend layout. onBindViewHolder sets
 * nothing, and the holder declares no bound views, so every row shows the layout's own content
 * whatever its String holds.
 */
package com.lanvero.bfqsh.components.message.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.lanvero.bfqsh.R;

public class AssoApplyAdapter extends SimpleRecAdapter<String, AssoApplyAdapter.ViewHolder> {

    public AssoApplyAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public AssoApplyAdapter.ViewHolder newViewHolder(View view) {
        return new AssoApplyAdapter.ViewHolder(view);
    }



    @Override
    public int getLayoutId() {
        // Uses the same row layout as AddFriendApplyAdapter.
        return R.layout.item_add_friend;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

}
