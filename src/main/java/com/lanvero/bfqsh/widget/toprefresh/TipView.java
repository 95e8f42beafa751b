package com.lanvero.bfqsh.widget.toprefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanvero.bfqsh.R;

/**
 * A bar at the top of a feed that shows a short notice ("n条更新", an error, or no network) and
 * hides itself again after a while.
 */
public class TipView extends AppCompatTextView {

    private static final long SHOW_TIME = 2000;

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
    }

    /**
     * Shows the no-network notice.
     */
    public void show() {
        show(getContext().getString(R.string.widget_tip_no_network));
    }

    public void show(String content) {
        removeCallbacks(hideTask);
        setText(content);
        setVisibility(View.VISIBLE);
        postDelayed(hideTask, SHOW_TIME);
    }
}
