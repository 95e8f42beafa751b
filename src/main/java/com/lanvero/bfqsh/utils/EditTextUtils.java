package com.lanvero.bfqsh.utils;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Input rules for edit texts.
 */
public class EditTextUtils {

    /**
     * Drops spaces and line breaks from whatever is typed or pasted (added to the filters already set).
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            String kept = text.replaceAll("\\s", "");
            return kept.equals(text) ? null : kept;
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
