/*
 * Draws its text by hand as a marquee. init captures the paint, colour, text, text width, a view
 * width and a baseline. startScroll sets a flag, and each onDraw draws at the current offset,
 * advances it by two pixels and schedules the next frame 16 ms later while the flag stays set.
 * Until init runs, the view draws like a plain TextView, and text set after init is not picked up
 * until init runs again.
 */
package com.lanvero.bfqsh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line notice that runs from right to left across the view, over and over. Set the text and
 * colour, call init(..) with the window's manager (for the width when the view is not laid out
 * yet), then startScroll().
 */
public class ScrollTextView extends AppCompatTextView {

    private static final float STEP = 2f;
    private static final long FRAME = 16;

    private Paint paint;
    private String text = "";
    private float textLength;
    private float viewWidth;
    private float step;
    private float y;
    private boolean initialized = false;
    private boolean isStarting = false;

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(WindowManager windowManager) {
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        text = getText() == null ? "" : getText().toString();
        textLength = paint.measureText(text);
        viewWidth = getWidth();
        // Before layout the width is 0, so the screen width stands in until onDraw sees a real
        // width.
        if (viewWidth == 0 && windowManager != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            viewWidth = metrics.widthPixels;
        }
        step = 0;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float height = getHeight() > 0 ? getHeight() : getTextSize() + getPaddingTop() + getPaddingBottom();
        // The font's top is negative and its bottom positive, so this baseline centres the glyphs:
        // height 60 with top -40 and bottom 10 gives (60 - 10 + 40) / 2 = 45.
        y = (height - fm.bottom - fm.top) / 2;
        initialized = true;
        invalidate();
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    public void stopScroll() {
        // step is left as it is, so the text freezes in place and the next startScroll continues
        // from there.
        isStarting = false;
        invalidate();
    }

    public boolean isScrolling() {
        return isStarting;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!initialized) {
            super.onDraw(canvas);
            return;
        }
        if (getWidth() > 0) {
            viewWidth = getWidth();
            Paint.FontMetrics fm = paint.getFontMetrics();
            y = (getHeight() - fm.bottom - fm.top) / 2;
        }
        // x starts at the right edge and moves left as step grows.
        canvas.drawText(text, viewWidth - step, y, paint);
        if (isStarting) {
            step += STEP;
            // The run restarts once the end of the text has passed the left edge. With a width of
            // 1080 and text 200 wide, step wraps after passing 1280, which takes about 641 frames
            // or roughly 10 seconds.
            if (step > viewWidth + textLength) {
                step = 0;
            }
            postInvalidateDelayed(FRAME);
        }
    }
}
