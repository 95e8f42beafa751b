// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any reachable registry):
// called with the chosen index of each column when the options picker's confirm button is pressed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
