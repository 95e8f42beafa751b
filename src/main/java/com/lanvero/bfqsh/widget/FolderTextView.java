/*
 * Keeps the full text apart from what is shown, and redraws it in render whenever the text, width
 * or a setting changes. render measures the full text at the view's content width and, past
 * foldLine lines, shows either a cut version ending in ELLIPSIS and the tappable unFoldText or,
 * when unfolded with canFoldAgain, the whole text plus foldText. A tap on either tail flips folded
 * and calls render again.
 */
package com.lanvero.bfqsh.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that folds long text to foldLine lines ending in "…" and a coloured tail (unFoldText);
 * a tap on the tail unfolds the text, and, when canFoldAgain is set, the unfolded text ends in
 * foldText to fold it again. A tap that only folded or unfolded sets isexclick, so the view's own
 * click listener can tell it apart from a plain tap.
 */
public class FolderTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "…";

    /**
     * Source text for every render; only setText replaces it, never the folded or unfolded form
     * shown.
     */
    private CharSequence fullText;
    private String foldText = "收起";
    private String unFoldText = "全文";
    private int foldLine = 3;
    private int tailColor = 0xFF4A6FA5;
    private boolean canFoldAgain = false;
    private boolean folded = true;
    /**
     * Set by a tail tap and never cleared here; callers reset it through setIsexclick.
     */
    private boolean isexclick = false;
    /**
     * True only while render passes its result to the TextView, so that setText then just shows
     * the text and leaves fullText and folded alone.
     */
    private boolean inner = false;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without a movement method the ClickableSpan tails would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        // Stops the tapped tail being drawn with a highlight.
        setHighlightColor(0);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (inner) {
            super.setText(text, type);
            return;
        }
        fullText = text == null ? "" : text;
        // New text always starts folded.
        folded = true;
        // The full text is shown first; render replaces it once the view has a width.
        super.setText(fullText, type);
        render();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The line count depends on the width, so a new width needs a fresh fold; posting lets the
        // layout pass finish first.
        if (w != oldw) {
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before the first layout the width is 0, and onSizeChanged calls render again later.
        if (width <= 0 || fullText == null) {
            return;
        }
        CharSequence shown = fullText;
        StaticLayout layout = new StaticLayout(fullText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // Text of foldLine lines or fewer is shown whole, with no tail.
        if (layout.getLineCount() > foldLine) {
            if (folded) {
                shown = foldedText(layout, width);
            } else if (canFoldAgain) {
                shown = new SpannableStringBuilder(fullText).append(tail(foldText));
            }
        }
        inner = true;
        super.setText(shown, BufferType.SPANNABLE);
        inner = false;
    }

    private CharSequence foldedText(StaticLayout layout, int width) {
        int start = layout.getLineStart(foldLine - 1);
        int end = layout.getLineEnd(foldLine - 1);
        TextPaint paint = getPaint();
        float tailWidth = paint.measureText(ELLIPSIS + unFoldText);
        // Drops characters from the end of the last kept line until it and the tail fit the width,
        // and drops a trailing newline so the ellipsis stays on that line; for example, width 300
        // and tail 40 leave at most 260 for the line.
        while (end > start && (fullText.charAt(end - 1) == '\n'
                || paint.measureText(fullText, start, end) + tailWidth > width)) {
            end--;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText.subSequence(0, end));
        builder.append(ELLIPSIS);
        builder.append(tail(unFoldText));
        return builder;
    }

    private CharSequence tail(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                isexclick = true;
                folded = !folded;
                render();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(tailColor);
                ds.setUnderlineText(false);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public boolean isIsexclick() {
        return isexclick;
    }

    public void setIsexclick(boolean isexclick) {
        this.isexclick = isexclick;
    }

    public void setCanFoldAgain(boolean canFoldAgain) {
        this.canFoldAgain = canFoldAgain;
        render();
    }

    public void setFoldText(String foldText) {
        this.foldText = foldText;
        render();
    }

    public void setUnFoldText(String unFoldText) {
        this.unFoldText = unFoldText;
        render();
    }

    public void setFoldLine(int foldLine) {
        // Clamped to 1 or more, so foldedText's index foldLine - 1 is never negative.
        this.foldLine = Math.max(1, foldLine);
        render();
    }

    public void setTailColor(int tailColor) {
        this.tailColor = tailColor;
        render();
    }
}
