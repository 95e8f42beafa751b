// Stand-in for NewbieGuide (com.app.hubert.guide, not served by any reachable registry): a hint
// layout placed beside a highlighted view, on the side given by a Gravity (LEFT, TOP, RIGHT,
// BOTTOM), {@code padding} px away from it.
package com.app.hubert.guide.model;

import androidx.annotation.LayoutRes;

public class RelativeGuide {
    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(@LayoutRes int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
