/*
 * Subclass of DynamicBeautyOscFragment whose initData only delegates to the superclass.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;

public class ttf extends DynamicBeautyOscFragment {
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }
}
