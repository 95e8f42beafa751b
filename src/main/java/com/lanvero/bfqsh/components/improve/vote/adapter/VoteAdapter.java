/*
 * Binds Vote items into item_vote rows: a poster loaded through Glide with a rotating placeholder,
 * the title text, and a row click forwarded to the item callback set on the adapter.
 */
package com.lanvero.bfqsh.components.improve.vote.adapter;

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
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.vote.model.Vote;
import com.lanvero.bfqsh.widget.RatioImageView;

public class VoteAdapter extends SimpleRecAdapter<Vote, VoteAdapter.ViewHolder> {

    /**
     * Six placeholder drawables, cycled by row position while a poster loads.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002,
            R.drawable.temp_003, R.drawable.temp_004,
            R.drawable.temp_005, R.drawable.temp_006};
    private int placeholderIndex = 0;

    public VoteAdapter(Context context) {
        super(context);
    }

    @Override
    public VoteAdapter.ViewHolder newViewHolder(View view) {
        return new VoteAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VoteAdapter.ViewHolder holder, final int position) {
        final Vote model = data.get(position);
        // position % 6 cycles through temps; for example, row 8 gives 2 and shows temp_003. The
        // field is rewritten on every bind and only read within that bind.
        placeholderIndex = position % 6;
        // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, and
        // skipMemoryCache(false) leaves the memory cache on.
        Glide.with(context)
                .load(model.getPosterImgInfo().getSource())
                .dontAnimate()
                .skipMemoryCache(false)
                .placeholder(temps[placeholderIndex])
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                    @Override
                    public void onResourceReady(final GlideDrawable resource, GlideAnimation anim) {
                        super.onResourceReady(resource, anim);
                    }
                });
        holder.tvName.setText(model.getTitle());
        // The listener captures this bind's position and model and always passes tag 0.
        holder.itemView.setOnClickListener((View v) -> {
            getRecItemClick().onItemClick(position, model, 0, holder);
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_vote;
    }


    /**
     * Holds the poster and name views, which KnifeKit.bind fills from the row layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        RatioImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
