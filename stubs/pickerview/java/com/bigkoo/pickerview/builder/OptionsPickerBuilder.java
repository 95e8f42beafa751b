// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any reachable registry):
// collects the options picker's settings and builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private OnOptionsSelectChangeListener changeListener;
    private String title;
    private int textSize;
    private int outsideColor;
    private String[] labels;
    private boolean restoreItem;
    private int select1, select2;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int sp) {
        this.textSize = sp;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        this.select1 = option1;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        this.select1 = option1;
        this.select2 = option2;
        return this;
    }

    /** true: turning the first column puts the second back on its first item. */
    public OptionsPickerBuilder isRestoreItem(boolean restoreItem) {
        this.restoreItem = restoreItem;
        return this;
    }

    /** Only false is used: every item carries its column's label, which is what this picker does. */
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    /** Colour of the mask around the picker. */
    public OptionsPickerBuilder setBackgroundId(int color) {
        this.outsideColor = color;
        return this;
    }

    public OptionsPickerBuilder setOutSideColor(int color) {
        this.outsideColor = color;
        return this;
    }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        this.labels = new String[]{label1, label2, label3};
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, changeListener, title, textSize, outsideColor, labels,
                restoreItem, select1, select2);
    }
}
