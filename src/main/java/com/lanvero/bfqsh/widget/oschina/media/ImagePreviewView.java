/*
 * Shows one image through a matrix made of two parts: baseMatrix fits the drawable centred in the
 * view, and drawMatrix holds the user's zoom and pan on top of it. Every touch event goes to the
 * pinch detector first, and to the tap and drag detector only while no pinch is in progress. Each
 * gesture edits drawMatrix and then calls apply, which keeps the image inside the view, sets the
 * combined matrix and leaves the image's on-screen bounds in rect. atBorder reads those bounds
 * after each event to tell the listener whether a swipe at the side edge has been reached.
 */
package com.lanvero.bfqsh.widget.oschina.media;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Full-screen image that can be pinched (1x to 4x), double-tapped (1x / 2x) and dragged when
 * zoomed. It tells its OnReachBorderListener whether the image stands at a side edge, so the pager
 * around it knows when a swipe should turn the page. A single tap is a click.
 */
public class ImagePreviewView extends AppCompatImageView {

    /**
     * Upper zoom limit relative to the fitted size; the lower limit of 1 is applied in zoom.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * Maps the drawable's intrinsic size onto the view; it is rebuilt only in resetMatrix.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Applied after baseMatrix; apply appends its clamping shifts here, so the next gesture starts
     * from the clamped position.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * On-screen bounds of the image as of the last apply; atBorder depends on them.
     */
    private final RectF rect = new RectF();
    /**
     * Total zoom over the fitted size, kept within 1 to MAX_SCALE by zoom; it is kept separately
     * because the matrix is never read back.
     */
    private float scale = 1f;
    private OnReachBorderListener onReachBorderListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImagePreviewView(Context context) {
        this(context, null);
    }

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event, so zoom multiplies scale by
                // it step by step.
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout has passed, so a double tap does not
                // also click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed, factor 1/scale returns to 1x (scale 3 gives factor 1/3); at 1x,
                // factor 2 gives 2x, centred on the tap.
                zoom(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x drags are ignored, because apply would centre the fitted image again
                // anyway.
                if (scale > 1f) {
                    // The distances are the old position minus the new one, so they are negated to
                    // make the image follow the finger.
                    drawMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }
        });
    }

    public void setOnReachBorderListener(OnReachBorderListener onReachBorderListener) {
        this.onReachBorderListener = onReachBorderListener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable may have another size, so the fit is rebuilt and any zoom is dropped.
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size.
        resetMatrix();
    }

    /**
     * Fits the image centred in the view, unzoomed.
     */
    private void resetMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        drawMatrix.reset();
        scale = 1f;
        // Before layout the view size is 0, and a drawable without an intrinsic size reports -1;
        // either way baseMatrix stays the identity.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            // CENTER scales uniformly to fit inside the view and centres the result: a 2000x1000
            // image in a 1000x1000 view becomes 1000x500 with its top at 250.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // Runs even without a drawable, so an earlier image matrix is replaced.
        apply();
    }

    private void zoom(float factor, float focusX, float focusY) {
        // Scale 3.5 with factor 1.5 gives 5.25, which is clamped to 4; the factor then becomes
        // 4/3.5 ≈ 1.14, so the matrix and scale stay in step.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        scale = target;
        // Scaling about the focus keeps the point under the fingers fixed.
        drawMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    /**
     * Keeps the image inside the view (centred when smaller) and shows the combined matrix.
     */
    private void apply() {
        Drawable d = getDrawable();
        // postConcat applies drawMatrix after the fit, so zoom and pan work in view pixels.
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(drawMatrix);
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            m.mapRect(rect);
            float dx = 0, dy = 0;
            // Narrower than the view means centre it: width 800 with left 50 in a 1000 view gives
            // dx = 100 - 50 = 50. Wider means close a gap at one edge: left 100 gives dx = -100.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // rect and m get the same shift, so they match the new drawMatrix without mapping
            // again.
            drawMatrix.postTranslate(dx, dy);
            rect.offset(dx, dy);
            m.postTranslate(dx, dy);
        }
        setImageMatrix(m);
    }

    private boolean atBorder() {
        // Zoomed in, the image counts as at a border when either side edge is within 1 px of the
        // view's edge. The 1 px absorbs float rounding, so rect.left = -0.5 counts as reaching the
        // left edge.
        return scale <= 1f || getDrawable() == null || rect.left >= -1 || rect.right <= getWidth() + 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector is skipped during a pinch, so a two-finger move does not also drag
        // or register a double tap.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if (onReachBorderListener != null) {
            // Evaluated after the detectors, so rect includes this event's change; with two or
            // more fingers down it always reports false.
            onReachBorderListener.onReachBorder(event.getPointerCount() < 2 && atBorder());
        }
        // All events are consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnReachBorderListener {
        void onReachBorder(boolean isBorder);
    }
}
