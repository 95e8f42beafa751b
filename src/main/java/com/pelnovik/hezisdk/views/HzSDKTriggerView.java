/*
 * A RelativeLayout with only a context constructor and an onDismiss hook whose body is empty.
 */
package com.pelnovik.hezisdk.views;

import android.content.Context;
import android.widget.RelativeLayout;

public class HzSDKTriggerView extends RelativeLayout {
    public HzSDKTriggerView(Context context) {
        super(context);
    }
    public void onDismiss(){
    }
}
