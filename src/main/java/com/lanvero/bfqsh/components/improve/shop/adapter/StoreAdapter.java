/*
 * Lists stores in a RecyclerView: each row is inflated from item_store, wrapped in a ViewHolder
 * whose views are bound in its constructor, then filled in onBindViewHolder from the Store at that
 * position in the inherited data list. The avatar thumbnail loads through Glide, and a tap opens
 * that store's screen.
 */
package com.lanvero.bfqsh.components.improve.shop.adapter;

import android.app.Activity;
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
import com.lanvero.bfqsh.components.improve.shop.activity.StoreActivity;
import com.lanvero.bfqsh.components.improve.shop.model.Store;

/**
 * The stores that resell a product; a tap opens the store.
 */
public class StoreAdapter extends SimpleRecAdapter<Store, StoreAdapter.ViewHolder> {

    public StoreAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_store;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Store store = data.get(position);
        holder.tvName.setText(store.getName());
        holder.tvIntro.setText(store.getStoreIntroduction());
        // Glide is called only when the store has avatar info, so a store with none skips the load
        // rather than failing on getThumb.
        if (store.getAvatarInfo() != null) {
            // The color resource c10 is shown while the thumbnail loads.
            Glide.with(context).load(store.getAvatarInfo().getThumb()).placeholder(R.color.c10).into(holder.ivPic);
        }
        // context is cast to Activity for the launch, so an adapter made with a non-Activity
        // context throws on tap.
        holder.itemView.setOnClickListener(v -> StoreActivity.launch((Activity) context, store));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_intro)
        TextView tvIntro;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
