package com.lanvero.bfqsh.components.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Grid of picked pictures: each entry holds a local file path under "path". After the pictures comes one "add"
 * cell while fewer than nine are shown; the delete mark of a picture removes it from the caller's list and then
 * tells the listener.
 */
public class GridViewAddImagesAdapter extends BaseAdapter {

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    private final List<Map<String, Object>> datas;
    private final Context context;
    private final int maxImages = 9;
    private OnItemDeleteListener onItemDeleteListener;

    public GridViewAddImagesAdapter(List<Map<String, Object>> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    @Override
    public int getCount() {
        int count = datas == null ? 0 : datas.size();
        return count < maxImages ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        return position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_modify_image, parent, false);
        }
        ImageView ivImage = convertView.findViewById(R.id.iv_image);
        ImageView ivDelete = convertView.findViewById(R.id.iv_delete);
        if (position < datas.size()) {
            Glide.with(context).load(new File(String.valueOf(datas.get(position).get("path")))).into(ivImage);
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(v -> {
                datas.remove(position);
                notifyDataSetChanged();
                if (onItemDeleteListener != null) {
                    onItemDeleteListener.onItemDelete(position);
                }
            });
        } else {
            ivImage.setImageResource(R.drawable.ic_add_image);
            ivDelete.setVisibility(View.GONE);
            ivDelete.setOnClickListener(null);
        }
        return convertView;
    }
}
