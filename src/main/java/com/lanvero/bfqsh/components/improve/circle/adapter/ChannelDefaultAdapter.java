/*
 * Adds a completion callback to ChannelAdapter's tab grid. A single listener can be registered,
 * and each call of the inherited onEditFinished hook is forwarded to it with true.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.lanvero.bfqsh.components.improve.circle.model.ChannelEntity;

import java.util.List;

/**
 * The circle's default tab order (admin): the grid of ChannelAdapter, which also reports "完成" to a listener.
 */
public class ChannelDefaultAdapter extends ChannelAdapter {

    /**
     * Receives true on every call from this adapter; no path here passes false.
     */
    public interface OnCompleteClickListener {
        void OnComplete(boolean isComplete);
    }

    /**
     * Null until setOnCompleteClickListener runs, and a later call replaces the earlier listener;
     * while it is null, onEditFinished does nothing.
     */
    private OnCompleteClickListener onCompleteClickListener;

    public ChannelDefaultAdapter(Context context, ItemTouchHelper helper, List<ChannelEntity> myItems,
                                 List<ChannelEntity> otherItems, int fixedPosition, int fixedPosition2) {
        super(context, helper, myItems, otherItems, fixedPosition, fixedPosition2);
    }

    public void setOnCompleteClickListener(OnCompleteClickListener listener) {
        this.onCompleteClickListener = listener;
    }

    @Override
    protected void onEditFinished() {
        if (onCompleteClickListener != null) {
            onCompleteClickListener.OnComplete(true);
        }
    }
}
