/*
 * Feeds a grid view with one ImageView per image url and reuses the cells the view hands back.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;

import java.util.List;

/**
 * Cells of an IKNinePhotoView: one centre-cropped picture per image url.
 */
public class NinepicAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public NinepicAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view never asks getItem or getView for any position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is assumed to be an ImageView made here. Only new cells need the crop mode,
        // because reused ones already have it.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Every cell shows the same placeholder until its url loads.
        Glide.with(context).load(list.get(position)).placeholder(R.drawable.temp_001).dontAnimate().into(imageView);
        return imageView;
    }
}
