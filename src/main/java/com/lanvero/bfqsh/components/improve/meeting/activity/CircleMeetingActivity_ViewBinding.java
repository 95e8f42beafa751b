/*
 * Connects CircleMeetingActivity to its views: it fills the title and list fields from the given
 * root view and sends back-button clicks, debounced, to the activity's click method. unbind clears
 * those fields and the listener, and throws if it is called a second time.
 */
package com.lanvero.bfqsh.components.improve.meeting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class CircleMeetingActivity_ViewBinding implements Unbinder
{
	private CircleMeetingActivity target;
	private View rlBackView;

	public CircleMeetingActivity_ViewBinding(CircleMeetingActivity target)
	{
		// Without an explicit root, the activity window's decor view is used, so the lookups
		// search the whole window content.
		this(target, target.getWindow().getDecorView());
	}

	public CircleMeetingActivity_ViewBinding(CircleMeetingActivity target, View source)
	{
		this.target = target;

		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
		target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
		View view;
		// Only the click is bound for this view, so no activity field holds it; rlBackView keeps
		// it so unbind can remove the listener.
		view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
		rlBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.click(p0);
			}
		});
	}

	@Override
	public void unbind()
	{
		CircleMeetingActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.contentLayout = null;

		rlBackView.setOnClickListener(null);
		rlBackView = null;
	}
}
