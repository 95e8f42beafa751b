/*
 * Binds live entries to rows showing a cover image, the title, and the author's nickname and
 * avatar. Tapping a row opens the entry's link in WebCommonActivity; rows have no edit or delete
 * actions.
 */
package com.lanvero.bfqsh.components.improve.livevideo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.agentweb.activity.WebCommonActivity;
import com.lanvero.bfqsh.components.improve.livevideo.model.Live;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveVideoAdapter extends SimpleRecAdapter<Live, LiveVideoAdapter.ViewHolder> {
    /**
     * Six placeholder drawables, picked by row position, shown while the cover and avatar load.
     */
    private int[] temps={
            R.drawable.temp_001,R.drawable.temp_002,R.drawable.temp_003,
            R.drawable.temp_004,R.drawable.temp_005,R.drawable.temp_006
    };
    private int placeholderIndex=0;

    public LiveVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_video;
    }

    @Override
    public void onBindViewHolder(LiveVideoAdapter.ViewHolder holder, final int position) {
        final Live live = data.get(position);
        // For example, position 13 gives 13 % 6 = 1, which selects temp_002 for both images in the
        // row.
        placeholderIndex=position%6;
        // Loads the full source image of the cover instead of a thumbnail, with ALL disk caching.
        Glide.with(context)
                .load(live.getCoverImgInfo().getSource())
                .placeholder(ContextCompat.getDrawable(context,temps[placeholderIndex]))
                .dontAnimate().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivPic);

        // The avatar uses the same placeholder as the cover in this row.
        Glide.with(context)
                .load(live.getUser().getAvatar())
                .placeholder(ContextCompat.getDrawable(context,temps[placeholderIndex]))
                .dontAnimate().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivUserPic);
        holder.tvName.setText(live.getTitle());
        holder.tvUserName.setText(live.getUser().getNickname());

        holder.itemView.setOnClickListener(v -> {
            // The cast requires this adapter to have been created with an Activity context.
            WebCommonActivity.launch((Activity) context,live.getLink());
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.iv_user_pic)
        CircleImageView ivUserPic;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
