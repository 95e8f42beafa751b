/*
 * Holds one WindowManager and one reusable LayoutParams to add, move and remove a floating view as
 * an application panel window. create fetches the window service. The add methods create the
 * params on first use at the given position, and updateViewPosition later moves the view by
 * rewriting x and y. removeView with hidden false clears the params and recycles ImageViews, so
 * the next add starts from fresh params. A failed update or remove nulls the WindowManager so that
 * the next add fetches it again.
 */
package com.pelnovik.hezisdk.control;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelnovik.hezisdk.core.ActivityBoxManager;
import com.pelnovik.hezisdk.utils.DeviceUtils;

public class FloatWindowController {

	/**
	 * Can be null after a failure in update or remove; the add methods obtain it again lazily.
	 */
	public WindowManager windowManager;
	/**
	 * Shared by all calls: type, format, flags, gravity and position are set only when the params
	 * are first created.
	 */
	public WindowManager.LayoutParams layoutParams;

	public WindowManager initWindowManager(Context context) {
		try {
			this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return windowManager;
	}

	private FloatWindowController(Context context) {
		initWindowManager(context);
	}

	public static FloatWindowController create(Context context) {
		return new FloatWindowController(context);
	}

	/**
	 * left and top take effect only when the params are created; a re-add with existing params
	 * keeps the old x and y and only resets the size to WRAP_CONTENT.
	 */
	public void addView(Context context, View view, int left, int top) {
		if (windowManager == null) {
			initWindowManager(context);
		}
		if (layoutParams == null) {
			layoutParams = new WindowManager.LayoutParams();
			layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
			layoutParams.format = PixelFormat.RGBA_8888;
			// FLAG_NOT_FOCUSABLE keeps the panel from taking input focus.
			layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
			layoutParams.x = left;
			layoutParams.y = top;
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		} else {
			layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		windowManager.addView(view, layoutParams);
	}

	/**
	 * Same as addView, but the window takes the screen width and height reported by
	 * ActivityBoxManager.
	 */
	public void addFullScreenView(Context context, View view, int left, int top) {
		if (windowManager == null) {
			initWindowManager(context);
		}
		if (layoutParams == null) {
			layoutParams = new WindowManager.LayoutParams();
			layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
			layoutParams.format = PixelFormat.RGBA_8888;
			layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
			layoutParams.x = left;
			layoutParams.y = top;
			layoutParams.height =  ActivityBoxManager.getInstance().getScreenHeight(context);
			layoutParams.width =  ActivityBoxManager.getInstance().getScreenWidth(context);
		} else {
			layoutParams.height =  ActivityBoxManager.getInstance().getScreenHeight(context);
			layoutParams.width =  ActivityBoxManager.getInstance().getScreenWidth(context);
		}
		windowManager.addView(view, layoutParams);
	}

	/**
	 * Needs an earlier add, because it writes into the params that add created.
	 */
	public void updateViewPosition(View view, int left, int top) {
		if (view == null || windowManager == null) {
			return;
		}
		try {
			layoutParams.x = left;
			layoutParams.y = top;
			windowManager.updateViewLayout(view, layoutParams);
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing the manager forces the next add to fetch it again.
			this.windowManager = null;
		}
	}

	/**
	 * hidden true only removes the window and keeps the params, so a later add reuses the last
	 * position. hidden false also clears the params and recycles ImageViews.
	 */
	public void removeView(View view, boolean hidden) {
		if (layoutParams == null || view == null) {
			return;
		}
		try {
			if (hidden) {
				windowManager.removeView(view);
			} else {
				if (view.getParent() != null) {
					windowManager.removeView(view);
				}
				layoutParams = null;
				if (view != null) {
					if(view instanceof ViewGroup){
						ViewGroup group = (ViewGroup) view;
						// Only direct children are checked; ImageViews nested deeper are not
						// recycled.
						for(int i = 0 ; i < group.getChildCount();i++){
							View child = group.getChildAt(i);
							if(child instanceof ImageView){
								DeviceUtils.recycleView(child);
							}
						}
					}else if(view instanceof ImageView){
						DeviceUtils.recycleView(view);
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			this.windowManager = null;
		}
	}
}
