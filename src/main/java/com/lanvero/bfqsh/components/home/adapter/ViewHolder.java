/*
 * Caches child views per row. The first lookup of an id stores findViewById's result in a
 * SparseArray held as the row's tag, so later lookups skip the view-tree search.
 */
package com.lanvero.bfqsh.components.home.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
