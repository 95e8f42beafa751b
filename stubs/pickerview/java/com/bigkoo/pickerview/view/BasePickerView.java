// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any reachable registry):
// the shared frame of both pickers. It is always shown in a full-screen translucent Dialog: a mask
// of the outside colour (a tap on it closes the picker) with, at the bottom, the container holding
// a bar (取消 / title / 确定) above a row of wheels (android.widget.NumberPicker).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    private final Dialog dialog;
    private final LinearLayout container;
    protected final LinearLayout wheels;
    protected final TextView btnSubmit;
    private final TextView title;
    private final int textSize;

    protected BasePickerView(Context context, String titleText, int outsideColor, int textSize) {
        this.context = context;
        this.textSize = textSize;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(outsideColor);
        root.setOnClickListener(v -> dismiss());
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        container.setClickable(true);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView btnCancel = barText("取消");
        btnCancel.setOnClickListener(v -> dismiss());
        title = barText(titleText == null ? "" : titleText);
        title.setGravity(Gravity.CENTER);
        btnSubmit = barText("确定");
        btnSubmit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        bar.addView(btnCancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnSubmit);
        container.addView(bar);

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        container.addView(wheels);

        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
    }

    private TextView barText(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** Confirm was pressed: hand the current choice to the select listener. */
    protected abstract void onSubmit(View v);

    /** A new wheel in the row, turning calls {@code onChange}. */
    protected NumberPicker addWheel(Runnable onChange) {
        NumberPicker np = new NumberPicker(context);
        np.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (textSize > 0 && Build.VERSION.SDK_INT >= 29) {
            np.setTextSize(textSize * context.getResources().getDisplayMetrics().scaledDensity);
        }
        np.setOnValueChangedListener((picker, oldVal, newVal) -> onChange.run());
        wheels.addView(np, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return np;
    }

    /** Puts {@code values} on a wheel and selects {@code index} (clamped). */
    protected static void setValues(NumberPicker np, String[] values, int index) {
        if (values.length == 0) {
            values = new String[]{""};
        }
        np.setDisplayedValues(null);
        np.setMinValue(0);
        np.setMaxValue(values.length - 1);
        np.setDisplayedValues(values);
        np.setValue(Math.max(0, Math.min(index, values.length - 1)));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The bottom panel (bar and wheels); its parent is a FrameLayout filling the dialog. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
