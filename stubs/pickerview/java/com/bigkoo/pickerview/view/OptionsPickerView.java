// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any reachable registry):
// a picker of one list, or of two linked lists (the second column shows the sub-list of the item
// chosen in the first). Items are shown by their getPickerViewText() when they have one, else by
// toString(), each followed by its column's label.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final String[] labels;
    private final boolean restoreItem;
    private final int select1, select2;
    private List<T> items1;
    private List<List<T>> items2;
    private NumberPicker wheel1, wheel2;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener, String titleText, int textSize,
                             int outsideColor, String[] labels, boolean restoreItem, int select1, int select2) {
        super(context, titleText, outsideColor, textSize);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.labels = labels;
        this.restoreItem = restoreItem;
        this.select1 = select1;
        this.select2 = select2;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
        if (wheel1 == null) {
            wheel1 = addWheel(() -> {
                fillSecond(restoreItem ? 0 : wheel2 == null ? 0 : wheel2.getValue());
                changed();
            });
        }
        if (options2Items != null && wheel2 == null) {
            wheel2 = addWheel(this::changed);
        }
        setValues(wheel1, texts(options1Items, 0), select1);
        fillSecond(select2);
    }

    private void fillSecond(int index) {
        if (wheel2 == null) {
            return;
        }
        int i = wheel1.getValue();
        List<T> sub = items2 != null && i < items2.size() ? items2.get(i) : null;
        setValues(wheel2, texts(sub, 1), index);
    }

    private void changed() {
        if (changeListener != null) {
            changeListener.onOptionsSelectChanged(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(), 0);
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (selectListener != null && items1 != null && !items1.isEmpty()) {
            selectListener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(), 0, v);
        }
    }

    private String[] texts(List<?> items, int column) {
        int n = items == null ? 0 : items.size();
        String label = labels != null && labels[column] != null ? labels[column] : "";
        String[] out = new String[n];
        for (int i = 0; i < n; i++) {
            out[i] = text(items.get(i)) + label;
        }
        return out;
    }

    static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}
