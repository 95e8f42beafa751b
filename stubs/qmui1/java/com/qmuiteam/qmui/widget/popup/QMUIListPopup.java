// Stand-in for QMUI 1.x's com.qmuiteam.qmui.widget.popup.QMUIListPopup (missing from the served
// QMUI 2.0.1): a popup list of the adapter's rows, handed on to QMUI 2's list popup
// (QMUIPopups.listPopup) with the direction and animation set (QMUIPopup's DIRECTION_* and ANIM_*
// values).
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;

public class QMUIListPopup {
    private final Context context;
    private final BaseAdapter adapter;
    private int direction;
    private int animStyle = QMUIPopup.ANIM_AUTO;
    private PopupWindow.OnDismissListener onDismissListener;
    private QMUIPopup popup;

    public QMUIListPopup(Context context, int direction, BaseAdapter adapter) {
        this.context = context;
        this.direction = direction;
        this.adapter = adapter;
    }

    /** Builds the popup list, {@code width} x {@code maxHeight} px; taps on rows go to the listener. */
    public void create(int width, int maxHeight, AdapterView.OnItemClickListener onItemClickListener) {
        if (popup != null) {
            popup.dismiss();
        }
        popup = QMUIPopups.listPopup(context, width, maxHeight, adapter, onItemClickListener);
    }

    public void setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
    }

    public void setPreferredDirection(int direction) {
        this.direction = direction;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void show(View anchor) {
        popup.animStyle(animStyle).preferredDirection(direction);
        if (onDismissListener != null) {
            popup.onDismiss(onDismissListener);
        }
        popup.show(anchor);
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
