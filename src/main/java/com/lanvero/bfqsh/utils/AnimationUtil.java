package com.lanvero.bfqsh.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Sliding animations for swapping two panels: the "in" one enters from the left, the "out" one from the right.
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    public static Animation makeInAnimation() {
        return slide(-1f);
    }

    public static Animation makeOutAnimation() {
        return slide(1f);
    }

    private static Animation slide(float fromX) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
