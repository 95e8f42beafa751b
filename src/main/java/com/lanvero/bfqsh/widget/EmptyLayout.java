package com.lanvero.bfqsh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvero.bfqsh.R;

/**
 * Empty state of a list: an icon over a message. Handed to XRecyclerContentLayout.emptyView(..)
 * and shown by its showEmpty().
 */
public class EmptyLayout extends LinearLayout {

    private ImageView ivEmpty;
    private TextView tvMsg;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.widget_empty_layout, this, true);
        ivEmpty = findViewById(R.id.iv_empty);
        tvMsg = findViewById(R.id.tv_empty_msg);
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    /**
     * Shows or hides the empty icon (View.VISIBLE, View.INVISIBLE or View.GONE).
     */
    public void setEemptyVisible(int visibility) {
        ivEmpty.setVisibility(visibility);
    }
}
