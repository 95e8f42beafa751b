/*
 * Binds the user's own live entries to rows showing the cover, title and creation time, with edit
 * and delete icons. Row taps go to the RecyclerItemCallback set by the owner, and edit opens
 * CircleLiveUpdateActivity directly. Delete is passed to the OnDeleteClickListener so the owner
 * can confirm it and call the server.
 */
package com.lanvero.bfqsh.components.improve.livevideo.adapter;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.livevideo.activity.CircleLiveUpdateActivity;
import com.lanvero.bfqsh.components.improve.livevideo.model.Live;
import com.lanvero.bfqsh.utils.TimeUtil;

public class LiveMyAdapter extends SimpleRecAdapter<Live, LiveMyAdapter.ViewHolder> {
    /**
     * Six placeholder drawables, cycled by row position, so neighbouring rows show different
     * placeholders while their covers load.
     */
    private int[] temps = {
            R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003,
            R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006
    };
    private int placeholderIndex = 0;
    private OnDeleteClickListener onDeleteClickListener;

    public LiveMyAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_my;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Live live = data.get(position);
        // For example, position 8 gives 8 % 6 = 2, which selects temp_003; the field is only read
        // later in this same call.
        placeholderIndex = position % 6;
        // Loads the thumbnail version of the cover; SOURCE disk caching keeps the originally
        // downloaded data.
        Glide.with(context)
                .load(live.getCoverImgInfo().getThumb())
                .dontAnimate().skipMemoryCache(false)
                .placeholder(temps[placeholderIndex])
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ivPic);

        holder.tvTitle.setText(live.getTitle());
        // createTime is parsed as a long timestamp; the HH pattern gives a 24-hour clock, so
        // morning and evening times are told apart.
        holder.tvTime.setText(TimeUtil.timeStamp2Date(Long.valueOf(live.getCreateTime()),"yyyy/MM/dd HH:mm"));

        holder.itemView.setOnClickListener(v -> {
            // The position and entry are captured at bind time and passed to the callback that the
            // owner set with setRecItemClick.
            getRecItemClick().onItemClick(position, live, 0, holder);
        });


        holder.ivEdt.setOnClickListener(view -> {
            // The cast requires the adapter to have been built with an Activity context.
            CircleLiveUpdateActivity.launch((Activity) context,live);
        });

        holder.ivDelete.setOnClickListener(view -> {
            // setOnDeleteClickListener must be called before any delete tap reaches here. The
            // listener receives the row's entry and its bind-time position.
            onDeleteClickListener.onDelete(live,position);
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_edt)
        ImageView ivEdt;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView before onBindViewHolder uses them.
            KnifeKit.bind(this, itemView);
        }
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        void onDelete(Live live, int position);
    }
}
