/*
 * Hooks a view holder implements to hear its drag start and end.
 */
package com.lanvero.bfqsh.components.improve.circle.helper;

public interface OnDragVHListener {

    // item被选中时
    void onItemSelected();

    // item结束拖拽
    void onItemFinish();
}
