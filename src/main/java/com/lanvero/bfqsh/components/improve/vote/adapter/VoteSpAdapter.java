/*
 * Shows Vote items in item_vote rows on top of BaseRecyclerAdapter, which receives the mode
 * through the constructor and hands each default row its model and position to bind. Each row gets
 * a Glide-loaded poster with a position-based placeholder and the vote title. This adapter
 * attaches no click handling of its own.
 */
package com.lanvero.bfqsh.components.improve.vote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.vote.model.Vote;
import com.lanvero.bfqsh.widget.RatioImageView;

public class VoteSpAdapter extends BaseRecyclerAdapter<Vote> {
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002,
            R.drawable.temp_003, R.drawable.temp_004,
            R.drawable.temp_005, R.drawable.temp_006};
    private int placeholderIndex = 0;

    public VoteSpAdapter(Context context, int mode) {
        super(context, mode);
    }

    /**
     * Defers entirely to BaseRecyclerAdapter, so view types are decided there.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the row's layout params for the
        // RecyclerView while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vote, parent, false);
        return new VoteSpAdapter.ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, final Vote model, final int position) {
        // The cast relies on default rows always being created by onCreateDefaultViewHolder, which
        // returns this ViewHolder type.
        final VoteSpAdapter.ViewHolder holder = (VoteSpAdapter.ViewHolder) viewHolder;
        // Row 5 gives 5 % 6 = 5 and shows temp_006; row 6 wraps back to temp_001.
        placeholderIndex = position % 6;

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
    }


    /**
     * Poster and name views of one item_vote row, bound by KnifeKit in the constructor.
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
