/*
 * Connects LiveVideoFragment to its layout: the constructor finds the list container and the
 * floating button in the given root view, stores them in the fragment's fields and sends button
 * clicks to the fragment's click method. unbind undoes this and may run only once.
 */
package com.lanvero.bfqsh.components.improve.livevideo.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.lanvero.bfqsh.R;

public class LiveVideoFragment_ViewBinding implements Unbinder
{
	private LiveVideoFragment target;
	private View floatBtnView;

	public LiveVideoFragment_ViewBinding(LiveVideoFragment target, View source)
	{
		this.target = target;

		target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", XRecyclerContentLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.float_btn_car, "field 'floatBtn' and method 'click'");
		target.floatBtn = Utils.castView(view, R.id.float_btn_car, "field 'floatBtn'", ImageView.class);
		floatBtnView = view;
		// Butter Knife's debouncing listener drops a click that follows another too quickly, so a
		// fast double tap calls click once.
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
		LiveVideoFragment target = this.target;
		// A second unbind call fails here, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.contentLayout = null;
		target.floatBtn = null;

		floatBtnView.setOnClickListener(null);
		floatBtnView = null;
	}
}
