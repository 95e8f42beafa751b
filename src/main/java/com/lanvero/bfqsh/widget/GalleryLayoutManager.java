/*
 * Lays out cards in a line and keeps one card centred as the selected one. attach installs the
 * manager, an edge decoration, a LinearSnapHelper and a scroll listener. onLayoutChildren scrolls
 * the start card to the centre once, and every completed layout and scroll restyles the cards
 * through the ItemTransformer. The selection is recomputed after each layout and whenever
 * scrolling stops, and the listener is told only when it changes.
 */
package com.lanvero.bfqsh.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gallery of cards in a RecyclerView: the first and last card can reach the centre, a fling snaps
 * one card to the centre, the centred card is the selected one, and an ItemTransformer styles
 * every card by how far it is from the centre (fraction -1..1).
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    /**
     * Null until attach, and until then no selection callbacks are made.
     */
    private RecyclerView recyclerView;
    private int curSelectedPosition = -1;
    /**
     * Set by attach and cleared by the first real layout that finds the start card.
     */
    private boolean centreStart;
    private ItemTransformer itemTransformer;
    private OnItemSelectedListener onItemSelectedListener;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /**
     * Puts this manager on the RecyclerView and starts at selectedPosition.
     */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        // A negative start position is clamped to 0.
        curSelectedPosition = Math.max(0, selectedPosition);
        recyclerView.setLayoutManager(this);
        recyclerView.addItemDecoration(new CenterEdgeDecoration());
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        // Cards are restyled on every scroll step, but the selection changes only when scrolling
        // stops, so cards passed during a fling are not reported.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                transformItems();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateSelection();
                }
            }
        });
        // This only asks for a layout, so setting centreStart after it still takes effect in that
        // layout.
        scrollToPosition(curSelectedPosition);
        centreStart = true;
    }

    public int getCurSelectedPosition() {
        return curSelectedPosition;
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * scrollToPosition puts the start card at the leading edge; the first layout that shows it
     * scrolls it on to the centre, so it is the one selected.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Pre-layout passes are skipped because their positions are not final.
        View start = centreStart && !state.isPreLayout() ? findViewByPosition(curSelectedPosition) : null;
        if (start != null) {
            centreStart = false;
            if (getOrientation() == HORIZONTAL) {
                // Scrolls by the card centre's distance from the centre; for example, centre 540
                // and card centre 200 give -340, moving the cards 340 px toward the end of the
                // axis's start side so the card is centred.
                scrollHorizontallyBy(childCenter(start) - center(), recycler, state);
            } else {
                scrollVerticallyBy(childCenter(start) - center(), recycler, state);
            }
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformItems();
        updateSelection();
    }

    /**
     * Midpoint of the area inside the padding along the scroll axis.
     */
    private int center() {
        return getOrientation() == HORIZONTAL
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
    }

    private int childCenter(View child) {
        return getOrientation() == HORIZONTAL
                ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        int center = center();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = getOrientation() == HORIZONTAL ? child.getWidth() : child.getHeight();
            // Views with no size yet are skipped to avoid dividing by zero.
            if (size == 0) {
                continue;
            }
            // Distance from the centre in units of the card's own size; for example, size 300 and
            // centres 690 and 540 give 0.5, and cards before the centre get negative values.
            float fraction = (childCenter(child) - center) / (float) size;
            // Clamped, so every card a full size or more away gets -1 or 1.
            itemTransformer.transformItem(this, child, Math.max(-1f, Math.min(1f, fraction)));
        }
    }

    private void updateSelection() {
        int center = center();
        View closest = null;
        // On equal distances the earlier child in child order stays chosen.
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(childCenter(child) - center);
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        if (closest == null) {
            return;
        }
        int position = getPosition(closest);
        // Because attach sets the start position beforehand, centring the start card reports
        // nothing; only a change to another card does.
        if (position != curSelectedPosition) {
            curSelectedPosition = position;
            if (onItemSelectedListener != null && recyclerView != null) {
                onItemSelectedListener.onItemSelected(recyclerView, closest, position);
            }
        }
    }

    /**
     * Space before the first and after the last card so they can stand in the centre.
     */
    private class CenterEdgeDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            // Only the first and last adapter positions get space, and a single item gets both.
            int position = parent.getChildAdapterPosition(view);
            int count = state.getItemCount();
            if (position != 0 && position != count - 1) {
                return;
            }
            boolean horizontal = getOrientation() == HORIZONTAL;
            int parentSize = horizontal ? parent.getWidth() : parent.getHeight();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // A fixed size is read from the layout params; MATCH_PARENT and WRAP_CONTENT are
            // negative and lead to a measure instead.
            int size = horizontal ? lp.width : lp.height;
            if (size <= 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST));
                size = horizontal ? view.getMeasuredWidth() : view.getMeasuredHeight();
            }
            // Half the leftover space, so the end card can stand centred; for example, parent 1080
            // and card 600 give 240, and a card wider than the parent gets 0.
            int offset = Math.max(0, (parentSize - size) / 2);
            if (position == 0) {
                if (horizontal) {
                    outRect.left = offset;
                } else {
                    outRect.top = offset;
                }
            }
            if (position == count - 1) {
                if (horizontal) {
                    outRect.right = offset;
                } else {
                    outRect.bottom = offset;
                }
            }
        }
    }

    /**
     * fraction is 0 for the centred card and -1 or 1 for cards a full size or more away.
     */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
