/*
 * Lists BlackList entries, showing each avatar through Glide behind a position-based placeholder,
 * next to the entry's nickname. Each row's tv_focus text forwards taps, with the entry and its
 * bind-time position, to the OnCancleListener given to setOnCancleListener. That listener must be
 * set before any row is tapped. Taps elsewhere on the row are not handled here.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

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
import com.lanvero.bfqsh.components.my.model.BlackList;

public class BlackAdapter extends SimpleRecAdapter<BlackList.ResultBean.ListBean, BlackAdapter.ViewHolder> {
    /**
     * Six placeholder drawables chosen by position modulo 6; the array length and that modulus
     * must stay equal.
     */
    private int[] temps = new int[]{
            R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006

    };
    /**
     * Recomputed on each bind and only meaningful within that call.
     */
    private int placeholderIndex = 0;
    private OnCancleListener onCancleListener;

    public BlackAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_black;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BlackList.ResultBean.ListBean item = data.get(position);
        // Example: position 8 gives 8 % 6 = 2, so temp_003 appears until the avatar arrives.
        placeholderIndex = position % 6;
        // Loads the avatar without crossfade, with memory caching on and the source data kept in
        // the disk cache.
        Glide.with(context)
                .load(item.getAvatar())
                .dontAnimate()
                .skipMemoryCache(false)
                .placeholder(temps[placeholderIndex])
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        // Set on every bind so a recycled row never shows the previous entry's nickname.
        holder.tvName.setText(item.getNickname());
        holder.tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound, together with that row's
                // entry.
                onCancleListener.onCancel(item,position);
            }
        });
    }

    public void setOnCancleListener(OnCancleListener onCancleListener) {
        this.onCancleListener = onCancleListener;
    }

    /**
     * Row views for the avatar, the nickname and the tv_focus action, filled by KnifeKit.bind in
     * the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        QMUIRadiusImageView ivPic;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_focus)
        TextView tvFocus;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

    }
    /**
     * Receives the entry whose tv_focus was tapped and its bind-time position.
     */
    public interface OnCancleListener {
        void onCancel(BlackList.ResultBean.ListBean item, int position);
    }


}
