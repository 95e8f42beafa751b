// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview, not served by any reachable
// registry): an androidx DialogFragment at the bottom of the screen with a bar in the theme colour
// (cancel / title / sure, plus "至今" when setShowNow(true)) over year, month (and day) wheels
// (android.widget.NumberPicker) limited to the min..max range. Sure reports the chosen date.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Builder b = new Builder();
    private final Calendar calendar = Calendar.getInstance();
    private NumberPicker year, month, day;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        calendar.setTimeInMillis(clamp(b.current == 0 ? System.currentTimeMillis() : b.current));
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(b.themeColor);
        TextView cancel = barText(b.cancel);
        cancel.setOnClickListener(v -> dismiss());
        bar.addView(cancel);
        TextView title = barText(b.title);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (b.showNow) {
            TextView now = barText("至今");
            now.setOnClickListener(v -> report(System.currentTimeMillis(), true));
            bar.addView(now);
        }
        TextView sure = barText(b.sure);
        sure.setOnClickListener(v -> report(clamp(calendar.getTimeInMillis()), false));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(getContext());
        year = wheel(wheels);
        month = wheel(wheels);
        if (b.type != Type.YEAR_MONTH) {
            day = wheel(wheels);
        }
        root.addView(wheels);
        refresh();
        return root;
    }

    private TextView barText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private NumberPicker wheel(LinearLayout row) {
        NumberPicker np = new NumberPicker(getContext());
        np.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        np.setWrapSelectorWheel(b.cyclic);
        // NumberPicker has setTextColor and setTextSize only from API 29, so below that the
        // Builder's selector colour and text size are ignored. The library draws its own wheels
        // and applies them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            np.setTextColor(b.selectorColor);
            if (b.textSize > 0) {
                np.setTextSize(b.textSize * getResources().getDisplayMetrics().scaledDensity);
            }
        }
        np.setOnValueChangedListener((picker, oldVal, newVal) -> turned(picker, newVal));
        row.addView(np, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return np;
    }

    private void turned(NumberPicker picker, int v) {
        if (picker == day) {
            calendar.set(Calendar.DAY_OF_MONTH, v);
        } else {
            int d = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(picker == year ? Calendar.YEAR : Calendar.MONTH, picker == year ? v : v - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(d, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        calendar.setTimeInMillis(clamp(calendar.getTimeInMillis()));
        refresh();
    }

    /** Sets each wheel's range (narrowed to min..max in the first and last year/month) and value. */
    private void refresh() {
        Calendar min = Calendar.getInstance(), max = Calendar.getInstance();
        min.setTimeInMillis(b.min == 0 ? calendar.getTimeInMillis() - 100L * 365 * 86400000L : b.min);
        max.setTimeInMillis(b.max == 0 ? calendar.getTimeInMillis() + 100L * 365 * 86400000L : b.max);
        int y = calendar.get(Calendar.YEAR), m = calendar.get(Calendar.MONTH) + 1;
        boolean minY = y == min.get(Calendar.YEAR), maxY = y == max.get(Calendar.YEAR);
        set(year, min.get(Calendar.YEAR), max.get(Calendar.YEAR), y, b.yearText);
        set(month, minY ? min.get(Calendar.MONTH) + 1 : 1, maxY ? max.get(Calendar.MONTH) + 1 : 12, m, b.monthText);
        boolean minM = minY && m == min.get(Calendar.MONTH) + 1, maxM = maxY && m == max.get(Calendar.MONTH) + 1;
        set(day, minM ? min.get(Calendar.DAY_OF_MONTH) : 1,
                maxM ? max.get(Calendar.DAY_OF_MONTH) : calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), b.dayText);
    }

    private static void set(NumberPicker np, int from, int to, int value, String label) {
        if (np == null) {
            return;
        }
        String[] values = new String[to - from + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = (from + i) + (label == null ? "" : label);
        }
        np.setDisplayedValues(null);
        np.setMinValue(from);
        np.setMaxValue(to);
        np.setDisplayedValues(values);
        np.setValue(value);
    }

    private long clamp(long millis) {
        if (b.min != 0 && millis < b.min) {
            return b.min;
        }
        if (b.max != 0 && millis > b.max) {
            return b.max;
        }
        return millis;
    }

    private void report(long millis, boolean showNow) {
        if (b.callback != null) {
            b.callback.onDateSet(this, millis, showNow);
        }
        dismiss();
    }

    public static class Builder {
        private OnDateSetListener callback;
        private String cancel = "取消", sure = "确定", title = "";
        private String yearText, monthText, dayText;
        private boolean cyclic, showNow;
        private long min, max, current;
        private int themeColor = 0xFF333333;
        private Type type = Type.YEAR_MONTH_DAY;
        private int selectorColor = Color.BLACK, textSize;

        public Builder setCallBack(OnDateSetListener callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCancelStringId(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setSureStringId(String sure) {
            this.sure = sure;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setYearText(String yearText) {
            this.yearText = yearText;
            return this;
        }

        public Builder setMonthText(String monthText) {
            this.monthText = monthText;
            return this;
        }

        public Builder setDayText(String dayText) {
            this.dayText = dayText;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setShowNow(boolean showNow) {
            this.showNow = showNow;
            return this;
        }

        public Builder setMinMillseconds(long min) {
            this.min = min;
            return this;
        }

        public Builder setMaxMillseconds(long max) {
            this.max = max;
            return this;
        }

        public Builder setCurrentMillseconds(long current) {
            this.current = current;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /** NumberPicker draws all its items in one colour, the selected one's, so this is not used. */
        public Builder setWheelItemTextNormalColor(int normalColor) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int selectorColor) {
            this.selectorColor = selectorColor;
            return this;
        }

        public Builder setWheelItemTextSize(int sp) {
            this.textSize = sp;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.b = this;
            return dialog;
        }
    }
}
