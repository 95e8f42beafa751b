/*
 * Shows a list of Identity items as category cells, each with the item's label name and an icon
 * loaded by Glide. getView reuses recycled cell views through a ViewHolder stored as the view's
 * tag, so inflating and looking up child views only happens for new cells.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.Identity;

import java.util.List;

public class CategoryGridAdapter  extends BaseAdapter {



    private Context mContext;

    /**
     * The constructor keeps the caller's list reference, so later changes to that list show up
     * after the view refreshes.
     */
    List<Identity> list;

    public CategoryGridAdapter(Context context, List<Identity> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list makes this throw, so the adapter needs a non-null list from the start.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are only stable while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout's root layout params are not applied
            // from a parent.
            convertView = View.inflate(mContext, R.layout.item_categroy, null);
            holder = new ViewHolder();
            holder.tvCategory = ((TextView) convertView.findViewById(R.id.tv_category));
            holder.ivCategory = (ImageView) convertView.findViewById(R.id.iv_category);
            // Storing the holder as the tag lets the else branch skip findViewById for a recycled
            // view.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvCategory.setText(list.get(position).getLabelName());

        // The icon loads without animation, keeps the memory cache on and stores the source data
        // on disk; the overridden onResourceReady only calls super, so the target behaves like a
        // plain GlideDrawableImageViewTarget.
        Glide.with(mContext).load(list.get(position).getIcon()).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(holder.ivCategory) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
            }


        });

        return convertView;
    }


    class ViewHolder {
        TextView tvCategory;
        ImageView ivCategory;
    }
}
