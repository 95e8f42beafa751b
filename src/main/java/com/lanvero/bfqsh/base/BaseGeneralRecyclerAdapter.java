package com.lanvero.bfqsh.base;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Date;

/**
 * A BaseRecyclerAdapter whose host (a list fragment) is its Callback: the context, image loader and clock
 * come from there. It remembers the items of the pages loaded so far, so a later page adds only items not shown
 * yet; clearPreItems forgets them (on refresh).
 */
public abstract class BaseGeneralRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {
    protected Callback mCallBack;
    private final List<T> mPreItems = new ArrayList<>();

    public BaseGeneralRecyclerAdapter(Callback callback, int mode) {
        super(callback.getContext(), mode);
        this.mCallBack = callback;
    }

    /** Appends the items that earlier pages did not bring already. */
    public void addItems(List<T> items) {
        if (items == null) {
            return;
        }
        List<T> fresh = new ArrayList<>();
        for (T item : items) {
            if (!mPreItems.contains(item) && !fresh.contains(item)) {
                fresh.add(item);
            }
        }
        mPreItems.addAll(fresh);
        addAll(fresh);
    }

    public void clearPreItems() {
        mPreItems.clear();
    }

    /** Replaces all items with items. */
    public void resetItem(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
            mPreItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public interface Callback {
        RequestManager getImgLoader();

        Context getContext();

        Date getSystemTime();
    }
}
