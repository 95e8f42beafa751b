// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview, not served by any reachable
// registry): which wheels the dialog shows.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY, YEAR_MONTH
}
