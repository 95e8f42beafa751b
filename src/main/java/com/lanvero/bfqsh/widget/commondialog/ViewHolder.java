/*
 * Wraps a dialog's root view and caches findViewById results by id, so each view is looked up only
 * once.
 */
package com.lanvero.bfqsh.widget.commondialog;

import android.util.SparseArray;
import android.view.View;

/**
 * Views of a CommonDialog's layout, looked up once by id.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View view) {
        this.convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The cast is unchecked, so asking for the wrong type fails with a ClassCastException where
     * the result is assigned. An id missing from the layout stores null, so that id is searched
     * again on every call.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
