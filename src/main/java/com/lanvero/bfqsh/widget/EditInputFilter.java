/*
 * Accepts an edit in a money field only if the resulting text is empty, or digits with at most two
 * decimals, not starting with a point, and not above MAX_VALUE; otherwise the edit is dropped.
 */
package com.lanvero.bfqsh.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for money: digits with at most two decimals and a value not above MAX_VALUE.
 */
public class EditInputFilter implements InputFilter {

    private static final double MAX_VALUE = 99999999.99;
    private static final int POINTER_LENGTH = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit; for example, typing "5" at the end of
        // "12.34" gives "12.345", which fails the pattern and is refused.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            // Returning null keeps the edit as typed, while returning "" discards it, so clearing
            // the field is always allowed.
            return null;
        }
        if (!result.matches("\\d*(\\.\\d{0," + POINTER_LENGTH + "})?")) {
            return "";
        }
        if (result.startsWith(".")) {
            return "";
        }
        if (Double.parseDouble(result) > MAX_VALUE) {
            return "";
        }
        return null;
    }
}
