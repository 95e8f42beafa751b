package com.lanvero.bfqsh.widget.commondialog;

/**
 * Fills and wires a CommonDialog's views once its layout is inflated.
 */
public interface ViewConvertListener {
    void convertView(ViewHolder holder, BaseDialog dialog);
}
