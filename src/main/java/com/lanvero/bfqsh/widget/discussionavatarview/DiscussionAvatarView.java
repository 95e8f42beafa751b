/*
 * Adds round avatar views to a FrameLayout, each shifted right by two thirds of the avatar size.
 * onMeasure turns a wrap-content width into the exact width the row covers.
 */
package com.lanvero.bfqsh.widget.discussionavatarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A row of round avatars, each overlapping the one before by a third (at most MAX_COUNT shown).
 */
public class DiscussionAvatarView extends FrameLayout {

    /**
     * Once this many avatars are present, further addData calls are dropped.
     */
    private static final int MAX_COUNT = 6;
    private final int size;

    public DiscussionAvatarView(Context context) {
        this(context, null);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 28 dp in pixels: at density 3 this is 84 px, so each avatar starts 56 px after the
        // previous one.
        size = (int) (28 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Appends one avatar by its image URL.
     */
    public void addData(String url) {
        int index = getChildCount();
        if (index >= MAX_COUNT) {
            return;
        }
        CircleImageView avatar = new CircleImageView(getContext());
        avatar.setBorderWidth((int) getResources().getDisplayMetrics().density);
        avatar.setBorderColor(0xFFFFFFFF);
        LayoutParams params = new LayoutParams(size, size);
        // Evaluated left to right, index * size * 2 is divided by 3 last, so truncation happens
        // only once.
        params.leftMargin = index * size * 2 / 3;
        addView(avatar, params);
        Glide.with(getContext()).load(url).placeholder(R.drawable.widget_ic_avatar).into(avatar);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        // The same formula as the last avatar's margin, plus one avatar: six avatars at 84 px give
        // 84 + 5 * 56 = 364. Only a wrap-content width is replaced; any other width keeps the
        // parent's spec.
        int width = count == 0 ? 0 : size + (count - 1) * size * 2 / 3;
        int wSpec = getLayoutParams() != null && getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                ? MeasureSpec.makeMeasureSpec(width + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY)
                : widthMeasureSpec;
        super.onMeasure(wSpec, heightMeasureSpec);
    }
}
