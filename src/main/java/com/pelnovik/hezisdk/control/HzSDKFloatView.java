/*
 * Creates the floating icon views, tracks them, and opens icon actions as web pages. The
 * window-level show builds a small layout for iconSize 0 or a big layout otherwise; the ViewGroup
 * show places a view inside that group. Both turn iconTop (1/86 of screen height) and iconRight
 * (1/84 of width minus margin) into pixels. Weak references to the views are kept in static lists,
 * so stop on any instance dismisses views made by any instance. The big layout, however, is held
 * per instance.
 */
package com.pelnovik.hezisdk.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.core.ActivityBoxManager;
import com.pelnovik.hezisdk.utils.DeviceUtils;
import com.pelnovik.hezisdk.utils.Logger;
import com.pelnovik.hezisdk.views.HzSDKBigFloatViewLayout;
import com.pelnovik.hezisdk.views.HzSDKFloatViewLayout;
import com.pelnovik.hezisdk.views.HzSDKViewFloat;
import com.pelnovik.hezisdk.web.H5;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HzSDKFloatView {
	public WeakReference<HzSDKViewFloat> mViewFloatWeakReferences;
	public WeakReference<HzSDKFloatViewLayout> mFloatViewLayoutWeakReferences;
	public HzSDKBigFloatViewLayout bigFloatViewLayout;
	/**
	 * Static and appended to on every show; entries are not removed here, and collected views stay
	 * in the list as empty references.
	 */
	private static ArrayList<WeakReference<HzSDKViewFloat>> weakReferenceArrayList = new ArrayList<WeakReference<HzSDKViewFloat>>();
	private static ArrayList<WeakReference<HzSDKFloatViewLayout>> weakReferencViewList = new ArrayList<WeakReference<HzSDKFloatViewLayout>>();

	private static final HzSDKFloatView instance = new HzSDKFloatView();

	HzSDKFloatView() {
	}

	public static synchronized HzSDKFloatView getInstance() {
		return instance;
	}

	/**
	 * Reused by the window-level show for each position it computes.
	 */
	PointF currentP = new PointF();

	public void show(Context context, FloatIconConfig config,
			HzSDKListener hzSDKListener) {
		if (config == null)
			return;
		int margin = 0;
		// The margin is a quarter of the bitmap width passed through dp2px, or 40 dp when there is
		// no bitmap.
		if (config.iconSize == 0) {
			if (config.iconBitmap != null) {
				margin = DeviceUtils.dp2px(config.iconBitmap.get().getWidth()
						/ 4);
			} else {
				margin = DeviceUtils.dp2px(40);
			}

			int sreenWidth = ActivityBoxManager.getInstance().getScreenWidth(
					context)
					- margin;
			// Integer division runs first: a screen height of 1720 gives 20 per unit, so iconTop
			// 43 gives y = 860 + margin.
			currentP.y = (config.iconTop * (ActivityBoxManager.getInstance()
					.getScreenHeight(context) / 86)) + margin;
			// Example: screen width 1080, margin 120 gives 960; iconRight 21 gives x = 63 * 960 /
			// 84 = 720, in integer arithmetic.
			currentP.x = ((84 - config.iconRight) * sreenWidth / 84);
			HzSDKFloatViewLayout floatBall = new HzSDKFloatViewLayout(context);
			floatBall.init(hzSDKListener,
					config.iconBitmap != null ? config.iconBitmap.get() : null,
					config);

			floatBall.setPosition(currentP);
			mFloatViewLayoutWeakReferences = new WeakReference<HzSDKFloatViewLayout>(
					floatBall);
			weakReferencViewList.add(mFloatViewLayoutWeakReferences);
		} else {
			bigFloatViewLayout = new HzSDKBigFloatViewLayout(context);
			bigFloatViewLayout.init(
					config.iconBitmap != null ? config.iconBitmap.get() : null,
					hzSDKListener, config);
		}

	}

	public void show(Context context, ViewGroup viewGroup, FloatIconConfig windowConfig,
			HzSDKListener listener) {
		if (windowConfig == null || context == null || viewGroup == null)
			return;
		int margin = 0;
		if (windowConfig.iconBitmap != null) {
			// The margin is half the larger bitmap side through dp2px, plus 8; a 100x60 bitmap
			// gives dp2px(50) + 8.
			if (windowConfig.iconBitmap.get().getHeight() >= windowConfig.iconBitmap
					.get().getWidth()) {
				margin = DeviceUtils.dp2px(windowConfig.iconBitmap.get()
						.getHeight() / 2);
			} else {
				margin = DeviceUtils.dp2px(windowConfig.iconBitmap.get()
						.getWidth() / 2);
			}
			margin += 8;
		}

		// With no bitmap the margin falls back to 80 dp.
		if (margin == 0)
			margin = DeviceUtils.dp2px(80);

		int sreenWidth = ActivityBoxManager.getInstance().getScreenWidth(context) - margin;
		HzSDKViewFloat view = new HzSDKViewFloat(context);
		view.setup(viewGroup,
				listener,
				windowConfig.iconBitmap != null ? windowConfig.iconBitmap.get()
						: null, windowConfig);

		PointF currentP = new PointF();
		// Unlike the window variant, y gets no margin added and x uses float division.
		currentP.y = (windowConfig.iconTop * (ActivityBoxManager.getInstance()
				.getScreenHeight(context) / 86));
		currentP.x = ((84 - windowConfig.iconRight) / 84f * sreenWidth);
		view.showAt(currentP);
		mViewFloatWeakReferences = new WeakReference<HzSDKViewFloat>(view);
		weakReferenceArrayList.add(mViewFloatWeakReferences);

	}

	public void showH5(Context context, String url, HzSDKListener listener) {
		if (context == null) {
			Logger.log("HZSDK show webview", "the activity has finish");
			return;
		}
		if (!TextUtils.isEmpty(url)) {
			boolean isShow = true;
			if (listener != null) {
				// The listener can stop the page from opening by returning false.
				isShow = listener.onWebViewOpen(context, url);
			}

			if (isShow) {
				Intent intent = new Intent(context, H5.class);
				intent.putExtra("url", url);
				// The listener reaches H5 through a static field, which each call replaces.
				H5.listener = listener;
				context.startActivity(intent);
			} else {
				Logger.log(
						"HZSDK show webview",
						"the open action has been stop,if you want to open,please make HzSDKListener's onWebViewOpen method return true");
			}
		} else {
			Toast.makeText(context, "the url is not found", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * The big layout is removed only when it is shown and its controller still has a window
	 * manager; then onDismiss is called on each tracked view that has not been collected.
	 */
	public void stop(int gravity) {
		if (bigFloatViewLayout != null) {
			if (bigFloatViewLayout.isShown()) {
				if (bigFloatViewLayout.windowController.windowManager != null) {
					bigFloatViewLayout.windowController.windowManager
							.removeView(bigFloatViewLayout);
					DeviceUtils.recycleView(bigFloatViewLayout);
					bigFloatViewLayout.windowController.windowManager = null;
					bigFloatViewLayout = null;
				}
			}
		}

		if (weakReferenceArrayList != null && weakReferenceArrayList.size() > 0) {
			for (WeakReference<HzSDKViewFloat> weakReference : weakReferenceArrayList) {
				if (weakReference != null) {
					HzSDKViewFloat hzSDKViewFloat = weakReference.get();
					if (hzSDKViewFloat != null)
						hzSDKViewFloat.onDismiss();
				}
			}
		}

		if (weakReferencViewList != null && weakReferencViewList.size() > 0) {
			for (WeakReference<HzSDKFloatViewLayout> weakReference : weakReferencViewList) {
				if (weakReference != null) {
					HzSDKFloatViewLayout floatViewLayout = weakReference.get();
					if (floatViewLayout != null)
						floatViewLayout.onDismiss();
				}
			}
		}
	}
}
