/*
 * Forces the image view's height to equal its measured width times a ratio read once from the
 * riv_ratio attribute. When either value is not positive, it falls back to normal measuring.
 */
package com.lanvero.bfqsh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanvero.bfqsh.R;

/**
 * ImageView whose height follows its width: height = width * ratio (app:riv_ratio, default 0.5).
 */
public class RatioImageView extends AppCompatImageView {

    private float ratio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray must be recycled after reading, so it is recycled as soon as the single
        // float has been taken.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        ratio = a.getFloat(R.styleable.RatioImageView_riv_ratio, 0.5f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 1080 with ratio 0.5 gives an exact 1080 by 540 view. The float-to-int cast
        // truncates, so 1081 also gives 540. A zero width, as under an unspecified width spec,
        // keeps the parent's own specs.
        if (width > 0 && ratio > 0) {
            int height = (int) (width * ratio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
