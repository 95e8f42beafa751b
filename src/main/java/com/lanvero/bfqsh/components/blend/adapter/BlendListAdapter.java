/*
 * Feeds a list widget from a string list, inflating item_blend_list only when no recycled row is
 * passed in and restyling every row on each getView call. One int, selected, decides which row
 * gets the white background, primary text colour and visible line; the others get the plain
 * background and secondary colour.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvero.bfqsh.R;

import java.util.List;

/**
 * The left menu of the blend tab: one text row per section, the selected row drawn highlighted.
 */
public class BlendListAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * Index of the highlighted row, 0 by default. setSelected only stores it, so the caller must
     * notify the adapter before the list redraws; a value outside the list highlights no row.
     */
    private int selected = 0;

    public BlendListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        // The list must not be null here; item ids are simply the positions.
        return list.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_blend_list, parent, false);
        }
        // Views are looked up on every call; no holder is cached on the row.
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        View line = convertView.findViewById(R.id.v_line);
        tvName.setText(list.get(position));
        // Both branches set all three properties, so a recycled row never keeps the highlight of
        // the row it showed before.
        if (position == selected) {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tvName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            line.setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
            tvName.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
            // INVISIBLE keeps the line's space, so row content does not shift when the selection
            // moves.
            line.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
