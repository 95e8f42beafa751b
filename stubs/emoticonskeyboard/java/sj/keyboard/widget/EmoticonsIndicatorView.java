// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, not served by any reachable registry): a row of
// dots, one per page of the current emoticon set, the current page's dot dark.
package sj.keyboard.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import sj.keyboard.data.PageSetEntity;

public class EmoticonsIndicatorView extends LinearLayout {

    public EmoticonsIndicatorView(Context context) {
        this(context, null);
    }

    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void playTo(int position, PageSetEntity pageSetEntity) {
        removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageSetEntity.getPageCount(); i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, lp);
        }
        select(position);
    }

    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        if (getChildCount() != pageSetEntity.getPageCount()) {
            playTo(newPosition, pageSetEntity);
        } else {
            select(newPosition);
        }
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? 0xFF666666 : 0xFFCCCCCC);
            getChildAt(i).setBackground(d);
        }
    }
}
