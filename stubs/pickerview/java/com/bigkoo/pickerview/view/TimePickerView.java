// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any reachable registry):
// a date/time picker with one wheel for each of year, month, day, hour, minute, second whose flag in
// setType(boolean[6]) is true; it starts at the current time. Hidden fields keep the current time's.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int MIN_YEAR = 1900, MAX_YEAR = 2100;
    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener selectListener,
                          OnTimeSelectChangeListener changeListener, boolean[] type) {
        super(context, "", 0x60000000, 0);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        for (int i = 0; i < 6; i++) {
            if (type == null || type[i]) {
                final int f = i;
                wheels[i] = addWheel(() -> turned(f));
            }
        }
        refresh();
    }

    private void turned(int i) {
        int v = wheels[i].getValue();
        if (i == 2) {
            calendar.set(Calendar.DAY_OF_MONTH, v);
        } else {
            // Keep the day inside the new month (31 January -> February gives 28/29, not March).
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(FIELDS[i], i == 1 ? v - 1 : v);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        refresh();
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(calendar.getTime());
        }
    }

    /** Each wheel's values are the field's own numbers (months 1-12), shown with their label. */
    private void refresh() {
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int[][] range = {{MIN_YEAR, MAX_YEAR}, {1, 12}, {1, days}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            NumberPicker np = wheels[i];
            if (np == null) {
                continue;
            }
            String[] values = new String[range[i][1] - range[i][0] + 1];
            for (int k = 0; k < values.length; k++) {
                values[k] = (range[i][0] + k) + LABELS[i];
            }
            np.setDisplayedValues(null);
            np.setMinValue(range[i][0]);
            np.setMaxValue(range[i][1]);
            np.setDisplayedValues(values);
            np.setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (selectListener != null) {
            selectListener.onTimeSelect(calendar.getTime(), v);
        }
    }
}
