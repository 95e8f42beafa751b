// Stand-in for QMUI 1.x's com.qmuiteam.qmui.widget.QMUITabSegment (QMUI 2.0.1, which is served,
// has only widget.tab.QMUITabSegment with a builder API): the 1.x calls the code makes, handed on
// to QMUI 2's tab segment (this class extends it, so modes, item space and setupWithViewPager are
// QMUI 2's own). Tabs are built with QMUI 2's tab builder in the default colours set beforehand.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;

public class QMUITabSegment extends com.qmuiteam.qmui.widget.tab.QMUITabSegment {
    private Integer normalColor, selectedColor;
    private boolean hasIndicator;
    private boolean indicatorWidthAdjustContent = true;

    public QMUITabSegment(Context context) {
        super(context);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUITabSegment addTab(Tab tab) {
        QMUITabBuilder builder = tabBuilder().setText(tab.text);
        if (normalColor != null) {
            builder.setNormalColor(normalColor);
        }
        if (selectedColor != null) {
            builder.setSelectColor(selectedColor);
        }
        if (tab.textSize > 0) {
            builder.setTextSize(tab.textSize, tab.textSize);
        }
        addTab(builder.build(getContext()));
        return this;
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        updateIndicator();
    }

    /** true: the indicator is as wide as the tab's text; false: as wide as the whole tab. */
    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
        this.indicatorWidthAdjustContent = adjustContent;
        updateIndicator();
    }

    private void updateIndicator() {
        setIndicator(hasIndicator ? new QMUITabIndicator(
                getResources().getDimensionPixelSize(R.dimen.qmui_tab_segment_indicator_height),
                false, indicatorWidthAdjustContent) : null);
    }

    /** A tab of the 1.x API: its text and optional text size in px. */
    public static class Tab {
        final CharSequence text;
        int textSize;

        public Tab(CharSequence text) {
            this.text = text;
        }

        /**
         * QMUI 2 measures a tab's content from its text, so the 1.x content width is not needed
         * and not used.
         */
        public void setContentWidth(int width) {
        }

        public void setTextSize(int size) {
            this.textSize = size;
        }
    }
}
