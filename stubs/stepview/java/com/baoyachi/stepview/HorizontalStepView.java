// Stand-in for StepView (com.baoyachi.stepview, not served by any reachable registry): a row of
// steps, each an icon (complete / attention for the current one / default) on a line joining it to
// its neighbours (completed colour up to the reached steps) above its name. Every setter redraws.
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds a row of child views, one column per step with two line halves, an icon and a name, on
 * every setter call, where the library paints the line and icons on a canvas in a view of its own.
 */
public class HorizontalStepView extends LinearLayout {
    private List<StepBean> steps = new ArrayList<>();
    private int textSize = 14;
    private int completedLineColor = 0xFFFFFFFF, unCompletedLineColor = 0x80FFFFFF;
    private int completedTextColor = 0xFFFFFFFF, unCompletedTextColor = 0x80FFFFFF;
    private Drawable completeIcon, defaultIcon, attentionIcon;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> stepsBeanList) {
        steps = stepsBeanList;
        redraw();
        return this;
    }

    public HorizontalStepView setTextSize(int sp) {
        textSize = sp;
        redraw();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        redraw();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        redraw();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        redraw();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        redraw();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        redraw();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        redraw();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        redraw();
        return this;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void redraw() {
        removeAllViews();
        for (int i = 0; i < steps.size(); i++) {
            StepBean step = steps.get(i);
            boolean reached = step.getState() != StepBean.STEP_UNDO;
            boolean nextReached = i + 1 < steps.size() && steps.get(i + 1).getState() != StepBean.STEP_UNDO;

            FrameLayout marker = new FrameLayout(getContext());
            LinearLayout line = new LinearLayout(getContext());
            line.addView(lineHalf(i > 0, reached), new LayoutParams(0, dp(2), 1));
            line.addView(lineHalf(i + 1 < steps.size(), nextReached), new LayoutParams(0, dp(2), 1));
            marker.addView(line, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(2),
                    Gravity.CENTER_VERTICAL));
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(icon(step.getState()));
            marker.addView(icon, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.CENTER));

            TextView name = new TextView(getContext());
            name.setText(step.getName());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            name.setTextColor(reached ? completedTextColor : unCompletedTextColor);
            name.setGravity(Gravity.CENTER);

            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.addView(marker, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(24)));
            column.addView(name, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(column, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private View lineHalf(boolean shown, boolean completed) {
        View half = new View(getContext());
        half.setBackgroundColor(completed ? completedLineColor : unCompletedLineColor);
        half.setVisibility(shown ? VISIBLE : INVISIBLE);
        return half;
    }

    private Drawable icon(int state) {
        Drawable d = state == StepBean.STEP_COMPLETED ? completeIcon
                : state == StepBean.STEP_CURRENT ? attentionIcon : defaultIcon;
        if (d != null && d.getConstantState() != null) {
            return d.getConstantState().newDrawable().mutate();
        }
        if (d != null) {
            return d;
        }
        // With no icon set for a state, the step gets a plain oval in the line colour, whereas the
        // library falls back on icons bundled with it.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(state == StepBean.STEP_UNDO ? unCompletedLineColor : completedLineColor);
        return dot;
    }
}
