/*
 * Feeds an AdapterView one cell per picture from a caller-owned list of maps, plus a trailing add
 * cell while the count is below maxImages. Each picture cell loads a local file or a server
 * thumbnail with Glide and shows a delete mark. Tapping the mark removes the entry from that same
 * list, refreshes the cells and tells the delete listener which index was removed.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.model.ModifyPhoto;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Grid of pictures being edited: each entry holds its ModifyPhoto under "path" (a picked local file, or an image
 * already on the server). After the pictures comes one "add" cell while fewer than the maximum are shown; the
 * delete mark of a picture removes it from the list the caller handed in.
 */
public class AddModifyImagesAdapter extends BaseAdapter {

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    private final List<Map<String, ModifyPhoto>> datas;
    private final Context context;
    /**
     * Defaults to 9; a change takes effect the next time the view asks for the count.
     */
    private int maxImages = 9;
    private OnItemDeleteListener onItemDeleteListener;

    public AddModifyImagesAdapter(List<Map<String, ModifyPhoto>> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    @Override
    public int getCount() {
        // Example: 3 pictures with maxImages 9 give 4 cells, the last being the add cell. 9
        // pictures give 9 cells and no add cell. A null list gives only the add cell.
        int count = datas == null ? 0 : datas.size();
        return count < maxImages ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no data and yields null.
        return position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled views keep their old listener, so both branches below reset the delete
            // mark's visibility and listener.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_modify_image, parent, false);
        }
        ImageView ivImage = convertView.findViewById(R.id.iv_image);
        ImageView ivDelete = convertView.findViewById(R.id.iv_delete);
        if (position < datas.size()) {
            ModifyPhoto photo = datas.get(position).get("path");
            if (photo.isLocal()) {
                Glide.with(context).load(new File(photo.getPath())).into(ivImage);
            } else if (photo.getImage() != null) {
                Glide.with(context).load(photo.getImage().getThumb()).into(ivImage);
            }
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(v -> {
                // The position was captured at bind time. notifyDataSetChanged rebinds the cells,
                // so later taps use the new indexes. The listener is told the index the picture
                // had before removal.
                datas.remove(position);
                notifyDataSetChanged();
                if (onItemDeleteListener != null) {
                    onItemDeleteListener.onItemDelete(position);
                }
            });
        } else {
            // Past the pictures only the add cell remains; its delete mark is hidden and has no
            // listener.
            ivImage.setImageResource(R.drawable.ic_add_image);
            ivDelete.setVisibility(View.GONE);
            ivDelete.setOnClickListener(null);
        }
        return convertView;
    }
}
