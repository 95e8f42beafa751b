/*
 * Holds one single-line TextView per notice and flips between them every three seconds. Each new
 * notice slides up from below while the old one slides out at the top.
 */
package com.lanvero.bfqsh.widget.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Notice bar that shows one notice at a time and rolls up to the next every few seconds.
 */
public class MarqueeTextView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_TIME = 500;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // Values are fractions of the view's own height: the new line enters from one height
        // below, and the old one leaves to one height above.
        setInAnimation(roll(1f, 0f));
        setOutAnimation(roll(0f, -1f));
    }

    private static Animation roll(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_TIME);
        return animation;
    }

    public void startSimpleRoll(List<String> notices) {
        // Earlier notices are stopped and removed first, so repeated calls do not add to the old
        // ones.
        stopFlipping();
        removeAllViews();
        if (notices == null) {
            return;
        }
        for (String notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setText(notice);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single notice stays still, and an empty list leaves the bar blank.
        if (notices.size() > 1) {
            startFlipping();
        }
    }
}
