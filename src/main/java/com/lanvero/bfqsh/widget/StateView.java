package com.lanvero.bfqsh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvero.bfqsh.R;

/**
 * Error state of a list: an icon over the error text. Handed to XRecyclerContentLayout.errorView(..)
 * and shown by its showError().
 */
public class StateView extends LinearLayout {

    private TextView tvMsg;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.widget_state_view, this, true);
        tvMsg = findViewById(R.id.tv_state_msg);
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }
}
