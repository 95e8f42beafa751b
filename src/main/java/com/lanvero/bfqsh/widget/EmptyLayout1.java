package com.lanvero.bfqsh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvero.bfqsh.R;

/**
 * Empty state placed in a layout beside a RecyclerRefreshLayout (id error_layout); the screen
 * switches it with setVisibility and sets its text with setMsg.
 */
public class EmptyLayout1 extends LinearLayout {

    private TextView tvMsg;

    public EmptyLayout1(Context context) {
        this(context, null);
    }

    public EmptyLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.widget_empty_layout1, this, true);
        tvMsg = findViewById(R.id.tv_empty_msg);
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }
}
