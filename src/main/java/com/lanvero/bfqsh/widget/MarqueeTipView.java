/*
 * Shows a list of one-line tips as TextView children and rolls to the next every INTERVAL ms, the
 * new tip coming up from below as the old one leaves upward. setTipList rebuilds the children, and
 * flipping starts only when there is more than one tip.
 */
package com.lanvero.bfqsh.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One-line tips that roll up one after another (e.g. "… just invited 3 friends").
 */
public class MarqueeTipView extends ViewFlipper {

    /**
     * Time each tip stays, in milliseconds.
     */
    private static final int INTERVAL = 3000;
    private static final int ANIM_TIME = 500;

    private int textColor = Color.WHITE;

    public MarqueeTipView(Context context) {
        this(context, null);
    }

    public MarqueeTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(roll(1f, 0f));
        setOutAnimation(roll(0f, -1f));
    }

    private static Animation roll(float fromY, float toY) {
        // Offsets are in the view's own height: the incoming tip moves from one height below to
        // place, the outgoing one to one height above.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_TIME);
        return animation;
    }

    /**
     * Colour of the tips, e.g. "#FFEAE6".
     */
    public void setDefaultTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read; the colour
        // applies to current tips and those added later.
        textColor = Color.parseColor(color);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(textColor);
        }
    }

    public void setTipList(List<String> tips) {
        // Stops flipping first, so a shorter list does not keep flipping over removed views.
        stopFlipping();
        removeAllViews();
        if (tips == null) {
            return;
        }
        for (String tip : tips) {
            TextView textView = new TextView(getContext());
            textView.setText(tip);
            textView.setTextColor(textColor);
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single tip stays still, and an empty or null list leaves no children.
        if (tips.size() > 1) {
            startFlipping();
        }
    }
}
