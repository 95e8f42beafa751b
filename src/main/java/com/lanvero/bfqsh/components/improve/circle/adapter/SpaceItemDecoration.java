/*
 * Adds a left gap only before the item at layout position 0, and gives no offset to any other
 * item. The gap is given in dp and converted to pixels once, in the constructor.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvero.bfqsh.utils.ScreenUtil;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(Context mContext, int space) {
        // Stored in pixels after ScreenUtil.dip2px, so callers pass the dp value rather than
        // pixels.
        this.space = ScreenUtil.dip2px(mContext, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //只给第一个View设置左边偏移
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = space;
        }
    }

}
