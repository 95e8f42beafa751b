// Stand-in for NewbieGuide (com.app.hubert.guide, not served by any reachable registry): shows the
// guide over the activity's content: a dark mask with a hole over each highlighted view and its hint
// layout beside it. A tap moves to the next page; after the last the guide goes away. The times
// shown are counted per label in SharedPreferences "NewbieGuide"; once setShowCounts is reached
// (unless alwaysShow) show() does nothing.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;

public class Controller {
    private final Builder builder;
    private final SharedPreferences prefs;
    private GuideLayout current;
    private int pageIndex;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    public void show() {
        if (current != null || builder.pages.isEmpty()) {
            return;
        }
        // The label is never checked here, so an unset label is used as-is as the key for the show
        // count. The real Builder.build throws an IllegalArgumentException when the label is
        // empty.
        int shown = prefs.getInt(builder.label, 0);
        if (!builder.alwaysShow && shown >= builder.showCounts) {
            return;
        }
        prefs.edit().putInt(builder.label, shown + 1).apply();
        pageIndex = 0;
        showPage();
    }

    private void showPage() {
        FrameLayout content = builder.activity.findViewById(android.R.id.content);
        current = new GuideLayout(builder.activity, builder.pages.get(pageIndex));
        current.setOnClickListener(v -> {
            content.removeView(current);
            current = null;
            if (++pageIndex < builder.pages.size()) {
                showPage();
            }
        });
        content.addView(current, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            for (RelativeGuide guide : page.guides) {
                addView(LayoutInflater.from(context).inflate(guide.layout, this, false));
            }
        }

        /** Where highlighted view {@code i} lies, in this layout's coordinates. */
        private Rect rect(int i) {
            View view = page.highLights.get(i);
            int[] at = new int[2], me = new int[2];
            view.getLocationInWindow(at);
            getLocationInWindow(me);
            int x = at[0] - me[0], y = at[1] - me[1];
            return new Rect(x, y, x + view.getWidth(), y + view.getHeight());
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            for (int i = 0; i < page.guides.size(); i++) {
                View hint = getChildAt(i);
                RelativeGuide guide = page.guides.get(i);
                Rect r = rect(i);
                int w = hint.getMeasuredWidth(), h = hint.getMeasuredHeight();
                int x = r.left, y = r.top;
                switch (guide.gravity) {
                    case Gravity.TOP:
                        y = r.top - guide.padding - h;
                        break;
                    case Gravity.BOTTOM:
                        y = r.bottom + guide.padding;
                        break;
                    case Gravity.LEFT:
                        x = r.left - guide.padding - w;
                        break;
                    case Gravity.RIGHT:
                        x = r.right + guide.padding;
                        break;
                }
                hint.layout(x, y, x + w, y + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(0xB0, 0, 0, 0));
            for (int i = 0; i < page.highLights.size(); i++) {
                canvas.drawRect(rect(i), clear);
            }
        }
    }
}
