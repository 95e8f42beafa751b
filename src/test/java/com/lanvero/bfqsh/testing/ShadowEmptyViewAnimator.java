package com.lanvero.bfqsh.testing;

import android.view.ViewGroup;
import android.widget.ViewAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewAnimator;

/**
 * ViewAnimator (ViewFlipper's base) as Android has it for one without children: showNext() shows nothing (the
 * first child, of none) where the host's shadow divides by the child count. Registered in robolectric.properties.
 */
@Implements(ViewAnimator.class)
public class ShadowEmptyViewAnimator extends ShadowViewAnimator {
    @Implementation
    @Override
    protected void showNext() {
        if (((ViewGroup) realView).getChildCount() == 0) {
            setDisplayedChild(0);
        } else {
            super.showNext();
        }
    }
}
