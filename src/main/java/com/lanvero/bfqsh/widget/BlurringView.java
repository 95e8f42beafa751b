/*
 * On each draw, renders the target view into a bitmap a quarter of this view's size, shifted by
 * the two views' window positions so the part lying under this view lines up, blurs it, stretches
 * it back to full size and paints a translucent white layer over it. The bitmap is reused while
 * the size stays the same.
 */
package com.lanvero.bfqsh.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * Draws a blurred copy of another view (setBlurredView) under its own bounds, e.g. to veil
 * paid content.
 */
public class BlurringView extends View {

    /**
     * Drawing at 1/4 scale cuts the pixels to blur by 16: a 400 x 200 view uses a 100 x 50 bitmap.
     */
    private static final int DOWNSAMPLE = 4;
    private static final int RADIUS = 8;
    private static final int OVERLAY = 0x99FFFFFF;

    private View blurredView;
    private Bitmap bitmap;
    private final Rect dst = new Rect();

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView != null && blurredView.getWidth() > 0 && blurredView.getHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            int w = Math.max(1, getWidth() / DOWNSAMPLE);
            int h = Math.max(1, getHeight() / DOWNSAMPLE);
            if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            // Clears the previous frame, since the reused bitmap still holds it.
            bitmap.eraseColor(0);
            Canvas c = new Canvas(bitmap);
            int[] me = new int[2];
            int[] other = new int[2];
            getLocationInWindow(me);
            blurredView.getLocationInWindow(other);
            c.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
            // Translating after scaling keeps the offset in full-size pixels, so the target's
            // content under this view lands at the bitmap origin.
            c.translate(other[0] - me[0], other[1] - me[1]);
            blurredView.draw(c);
            // The third argument lets FastBlur reuse the input bitmap; when it returns null the
            // unblurred small bitmap is drawn instead.
            Bitmap blurred = FastBlur.blur(bitmap, RADIUS, true);
            if (blurred != null) {
                bitmap = blurred;
            }
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, dst, null);
        }
        // The overlay is drawn even when there is nothing to blur, so the veil is always shown.
        canvas.drawColor(OVERLAY);
    }
}
