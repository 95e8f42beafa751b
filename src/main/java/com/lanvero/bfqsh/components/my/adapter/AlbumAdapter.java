/*
 * Shows Photo items, each loaded into an image view by Glide behind one of six local placeholders,
 * and switches between a browse mode and an edit mode. setEditable stores the mode and rebinds
 * every row. onBindViewHolder then shows or hides the check box and mirrors each photo's checked
 * flag. It routes row taps to the base adapter's item click and, in edit mode, image taps to the
 * OnItemCheckedChangeListener. The adapter only reads the checked flag; nothing here writes it.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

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
import com.lanvero.bfqsh.components.my.model.Photo;

public class AlbumAdapter extends SimpleRecAdapter<Photo, AlbumAdapter.ViewHolder> {
    /**
     * Placeholder drawables picked by row position; the length of this array must stay equal to
     * the modulus used in onBindViewHolder.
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
     * Overwritten on every bind and read only within that same call, so it carries no state
     * between rows.
     */
    private int placeholderIndex = 0;
    /**
     * Edit-mode flag read during binding; it stays false until setEditable(true) is called.
     */
    private boolean isEditable = false;
    private OnItemCheckedChangeListener onItemCheckedChangeListener;

    public void setEditable(boolean editable) {
        isEditable = editable;
        // Rebinding all rows makes the check box visibility and image click handling follow the
        // new mode at once.
        notifyDataSetChanged();
    }


    public AlbumAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_album;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Photo item = data.get(position);
        // Visibility and checked state are set in every case because holders are reused. A row
        // that was visible or checked before recycling would otherwise keep that look.
        if (isEditable) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        if (item.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // Example: position 13 gives 13 % 6 = 1, so temps[1] (temp_002) is shown until the photo
        // arrives.
        placeholderIndex = position % 6;
        // Loads the photo URL without crossfade, with the memory cache in use and the original
        // source data kept in Glide's disk cache.
        Glide.with(context)
                .load(item.getImgUrl())
                .dontAnimate()
                .skipMemoryCache(false)
                .placeholder(temps[placeholderIndex])
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {

                    // Only delegates to the parent target, so the loaded image is set on ivPic
                    // just as with a plain GlideDrawableImageViewTarget.
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position and item captured at bind time, with 0 as the third
                // argument. A click handler must be registered on the base adapter before rows are
                // tapped, since its result is called directly.
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        // The image click listener is only attached in editable mode and is cleared otherwise,
        // so taps on the image reach the row click again. The checked-change
        // listener must be set before enabling editing.
        if (isEditable) {
            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemCheckedChangeListener.onItemCheckedChange(position, item);
                }
            });
        } else {
            holder.ivPic.setOnClickListener(null);
            holder.ivPic.setClickable(false);
        }

    }

    /**
     * The listener receives image taps in edit mode; the adapter itself does not change the item's
     * checked flag.
     */
    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener onItemCheckedChangeListener) {
        this.onItemCheckedChangeListener = onItemCheckedChangeListener;
    }

    /**
     * Holds the image and check box of one row; onBindViewHolder relies on the annotated fields
     * being filled by KnifeKit.bind in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.check_box)
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }


    }

    /**
     * Called with the bind-time position and the Photo whose image was tapped in edit mode.
     */
    public interface OnItemCheckedChangeListener {
        void onItemCheckedChange(int position, Photo item);
    }
}
