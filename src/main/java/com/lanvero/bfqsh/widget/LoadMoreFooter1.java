/*
 * Footer for a paged list that shows a spinner with a loading message while the next page is
 * fetched. When the fetch ends it hides the spinner and shows one message if more pages remain or
 * another if none do. The list calls onLoading and onLoadFinish in that order for each page.
 */
package com.lanvero.bfqsh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvero.bfqsh.R;

import cn.droidlover.xrecyclerview.LoadMoreUIHandler;

/**
 * Load-more footer of an XRecyclerView (loadMoreFooterView): a spinner with "loading" while the
 * next page is asked for, then either nothing more to do or "no more data".
 */
public class LoadMoreFooter1 extends LinearLayout implements LoadMoreUIHandler {

    private ProgressBar progressBar;
    private TextView tvMsg;

    public LoadMoreFooter1(Context context) {
        this(context, null);
    }

    public LoadMoreFooter1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.widget_load_more_footer1, this, true);
        progressBar = findViewById(R.id.pb_load_more);
        tvMsg = findViewById(R.id.tv_load_more);
    }

    @Override
    public void onLoading() {
        // The spinner is shown again for each page, because onLoadFinish hides it.
        progressBar.setVisibility(View.VISIBLE);
        tvMsg.setText(R.string.widget_load_more_loading);
    }

    @Override
    public void onLoadFinish(boolean hasMore) {
        progressBar.setVisibility(View.GONE);
        // hasMore picks the message; the footer itself fetches nothing.
        tvMsg.setText(hasMore ? R.string.widget_load_more_more : R.string.widget_load_more_none);
    }
}
