/*
 * Keeps an extra header view outside the list's children, measures and lays it out with the list,
 * and on each layout and draw works out which group owns the first visible row. If that group is
 * expanded the header is drawn over the top of the list, shifted up when the next group's row
 * comes closer than the header's height. The listener refills the header when the group changes or
 * while it is pushed, after which the header is measured and laid out again.
 */
package com.lanvero.bfqsh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.lanvero.bfqsh.widget.controller.IDockingHeaderUpdateListener;

/**
 * ExpandableListView that keeps the header of the expanded group at the top docked while its
 * children scroll under it; the next group's header pushes it up. The docked header view is given
 * with setDockingHeader and filled by the listener.
 */
public class DockingExpandableListView extends ExpandableListView {

    private View dockingHeader;
    private IDockingHeaderUpdateListener listener;
    /**
     * Whether the header is drawn this frame; recomputed on each layout and draw.
     */
    private boolean dockingHeaderVisible;
    /**
     * Group the header was last filled for; -1 so the first docked group triggers an update.
     */
    private int dockingHeaderGroup = -1;
    /**
     * Vertical shift of the header: 0, or negative while it is pushed.
     */
    private int dockingHeaderOffset;

    public DockingExpandableListView(Context context) {
        super(context);
    }

    public DockingExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDockingHeader(View header, IDockingHeaderUpdateListener listener) {
        this.dockingHeader = header;
        this.listener = listener;
        // measureChild reads the child's layout params, so a header without them gets full width
        // and wrapped height.
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (dockingHeader != null) {
            measureChild(dockingHeader, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (dockingHeader != null) {
            // Pinned at the list's top-left; drawing moves it by the offset instead of laying it
            // out again.
            dockingHeader.layout(0, 0, dockingHeader.getMeasuredWidth(), dockingHeader.getMeasuredHeight());
            updateDockingHeader();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the list's rows so it covers the rows beneath it.
        super.dispatchDraw(canvas);
        if (dockingHeader != null) {
            updateDockingHeader();
            if (dockingHeaderVisible) {
                canvas.save();
                canvas.translate(0, dockingHeaderOffset);
                // drawChild draws the header although it was never added as a child of the list.
                drawChild(canvas, dockingHeader, getDrawingTime());
                canvas.restore();
            }
        }
    }

    private void updateDockingHeader() {
        int firstVisible = getFirstVisiblePosition();
        long packed = getExpandableListPosition(firstVisible);
        int group = getPackedPositionGroup(packed);
        // No header when the top row maps to no group or to a collapsed group.
        if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL || group < 0 || !isGroupExpanded(group)) {
            dockingHeaderVisible = false;
            return;
        }
        dockingHeaderVisible = true;
        int headerHeight = dockingHeader.getHeight();
        dockingHeaderOffset = 0;
        boolean pushed = false;
        // Only the following group's row can push the docked header.
        if (getExpandableListAdapter() != null && group + 1 < getExpandableListAdapter().getGroupCount()) {
            int nextFlat = getFlatListPosition(getPackedPositionForGroup(group + 1));
            // getChildAt takes an index among the visible rows, so the flat position is made
            // relative to the first visible one; it is null when the next group is off screen.
            View next = getChildAt(nextFlat - firstVisible);
            if (next != null && next.getTop() < headerHeight) {
                // E.g. header height 120 and next row top 80 give offset -40, so the header slides
                // up by 40 px.
                dockingHeaderOffset = next.getTop() - headerHeight;
                pushed = true;
            }
        }
        // While pushed, the listener is called on every pass so it can react to the push;
        // otherwise only when the group changes.
        if (group != dockingHeaderGroup || pushed) {
            dockingHeaderGroup = group;
            if (listener != null) {
                listener.onUpdate(dockingHeader, group, pushed);
            }
            // Measured at the list's width with free height, after the listener may have changed
            // its content.
            dockingHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            dockingHeader.layout(0, 0, dockingHeader.getMeasuredWidth(), dockingHeader.getMeasuredHeight());
        }
    }
}
