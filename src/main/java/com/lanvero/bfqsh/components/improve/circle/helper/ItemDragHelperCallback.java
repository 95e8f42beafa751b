/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper, allowing four-way drags in
 * grid or staggered layouts and only vertical drags otherwise, with swiping turned off. onMove
 * refuses moves between different view types or touching either of two pinned adapter positions.
 * Otherwise it passes the from and to positions to the adapter if that adapter implements
 * OnItemMoveListener. View holders that implement OnDragVHListener are told when their drag starts
 * and when the item is released.
 */
package com.lanvero.bfqsh.components.improve.circle.helper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 当Item被侧滑或者拖拽时回调
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Adapter position that can neither be dragged nor be dropped onto; the default -1 matches no
     * real position, so nothing is pinned until setFixedPosition is called.
     */
    private int fixedPosition = -1;

    private int fixedPosition2 = -1;

    /**
     * onMove compares both values against the source and the target; pass -1 for either one to
     * leave it unpinned.
     */
    public void setFixedPosition(int fixedPosition, int fixedPosition2) {
        this.fixedPosition = fixedPosition;
        this.fixedPosition2 = fixedPosition2;
    }

    private boolean up;

    /**
     * With long-press drag off, a drag begins only when the owner calls ItemTouchHelper.startDrag
     * on a holder.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A null or linear manager falls to the up/down branch; swipe flags are always 0, so no
        // swipe direction is ever granted.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int dragFlags = 0;
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            // 网格布局或瀑布流布局
            dragFlags = ItemTouchHelper.UP        // 上
                    | ItemTouchHelper.DOWN  // 下
                    | ItemTouchHelper.LEFT  // 左
                    | ItemTouchHelper.RIGHT;// 右
        } else {
            // 线性布局
            dragFlags = ItemTouchHelper.UP        // 上
                    | ItemTouchHelper.DOWN;  // 下
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false leaves the item in place; with fixedPosition 0, dragging item 3 onto
        // position 0 is refused, as is dragging item 0 anywhere.
        if (source.getItemViewType() != target.getItemViewType()
                || source.getAdapterPosition() == fixedPosition
                || target.getAdapterPosition() == fixedPosition || source.getAdapterPosition() == fixedPosition2
                || target.getAdapterPosition() == fixedPosition2)
            return false;
        // true is returned even if the adapter lacks the listener, in which case no data is
        // reordered.
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 当选中的item状态改变时该方法被回调
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Any non-idle state counts, which with swipe disabled means a drag has just begun.
            if (viewHolder instanceof OnDragVHListener) {
                // ViewHolder已被选中状态
                ((OnDragVHListener) viewHolder).onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // item 释放的时候
        if (viewHolder instanceof OnDragVHListener) {
            // ViewHolder已被释放状态
            ((OnDragVHListener) viewHolder).onItemFinish();
        }

        super.clearView(recyclerView, viewHolder);
    }
}
