// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview): called with the chosen time in
// milliseconds; the flag is true when the "至今" (up to now) button was used instead of the wheels.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds, boolean showNow);
}
