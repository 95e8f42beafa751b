/*
 * Turns a JSON event reply into a floating-icon configuration and runs the request that produces
 * one. requestIcon sends the bean's event on a new thread and parses the reply with parse. It
 * reports success or error to the bean's listener and turns each three-way mode (0 off, 1 on, 2
 * SDK setting) into a boolean. It can then download the icon bitmap and posts the config to a
 * main-looper handler. The handler opens the action as a web page (what 4) or shows a float view
 * inside the given ViewGroup or at window level (what 2).
 */
package com.pelnovik.hezisdk.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.httpClient.HzSDKHttpRequest;
import com.pelnovik.hezisdk.utils.HzSDKFileUtils;
import com.pelnovik.hezisdk.utils.ImageLoader;
import com.pelnovik.hezisdk.utils.Logger;
import com.pelnovik.hezisdk.utils.PreferenceUtils;

import java.io.InputStream;
import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatIconConfig {
	private final int defaultWidthFactor = 4;
	private final int defaultAutoFlag = 2;
	private final int defaultHiddenFlag = 1;
	public String action;
	public String icon;
	public int iconSize = 0;// 0：图标按比例缩放；1：图标按原图大小加载；2：无图标时打开网页
    public int hiddenMode = 2;//0：手动隐藏 1：自动隐藏 2：使用SDK配置
	public int transparentMode = 2;//0：手动半透 1：自动半透 2：使用SDK配置
	public int besideMode = 2;//0：手动切边 1：自动切边 2：使用SDK配置
	public int iconStay;//--- 图标的停留时间
	public int iconTop;// --- 图标距离页面顶部的距离，单位为屏幕高度的 1/86
	public int iconRight;// --- 图标距离右侧的距离，单位为可用宽度的 1/84
	public String screen;
	public int width;
	public int height;
	public String extension;// --- 图标文件的扩展名，如 gif
	/**
	 * These three flags are filled only by requestIcon from besideMode, transparentMode and
	 * hiddenMode: 0 gives false, 1 gives true, and any other value takes the matching isIcon...
	 * value from the bean.
	 */
	public boolean autoPullOver;
	public boolean autoTransparent;
	public boolean autoHidden;

	/**
	 * Returns null for empty text or malformed JSON, and callers treat null as a failed request.
	 * Missing keys become "" or 0 through optString/optInt, except the three modes, which fall
	 * back to 2.
	 */
	public static FloatIconConfig parse(String value) {
		try {
			if(!TextUtils.isEmpty(value)){
				JSONObject jsonObject = new JSONObject(value);
				FloatIconConfig iconConfig = new FloatIconConfig();
				iconConfig.action = jsonObject.optString("action");
				iconConfig.icon = jsonObject.optString("icon");
				iconConfig.iconStay = jsonObject.optInt("icon_stay");
				iconConfig.iconTop = jsonObject.optInt("icon_top");
				iconConfig.iconRight = jsonObject.optInt("icon_right");
				iconConfig.screen = jsonObject.optString("screen");
				iconConfig.iconSize = jsonObject.optInt("icon_size");
				iconConfig.width = jsonObject.optInt("width");
				iconConfig.height = jsonObject.optInt("height");

                //0：关闭 1：开启 2：使用SDK配置
				iconConfig.besideMode = jsonObject.optInt("beside", 2);
				iconConfig.transparentMode = jsonObject.optInt("transparent", 2);
				iconConfig.hiddenMode = jsonObject.optInt("hidden", 2);
				// The extension is the text after the last dot, so "icon.gif" gives "gif";
				// requestIcon compares it with "gif" case-sensitively, so "GIF" takes the non-gif
				// path.
				if (!TextUtils.isEmpty(iconConfig.icon) && iconConfig.icon.contains(".")) {
					iconConfig.extension = iconConfig.icon.substring(
							iconConfig.icon.lastIndexOf(".") + 1, iconConfig.icon.length());
				}
				// content is only logged and is not stored on the config.
				String content = jsonObject.optString("content");
				if(!TextUtils.isEmpty(content)){
					Logger.log("HdhzSDK_trigger match rules==>", content);
				}


				return iconConfig;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.log("HdhzSDK_trigger parseError", " "+e);
		}
		return null;
	}


	/**
	 * A SoftReference lets the garbage collector reclaim the bitmap under memory pressure, so
	 * get() can return null after it is set.
	 */
	public SoftReference<Bitmap> iconBitmap;
	/**
	 * Returns at once: the network call, parsing and image loading run on a new thread, and only
	 * the UI work is posted back to the main looper.
	 */
	public void requestIcon(final Context context, final ViewGroup viewGroup,
			boolean fullScreen,final HzSDKBean bean) {
		if (context == null) {
			Logger.log("hdhzSdk", "activity is destroy!");
		}

		final HzSDKHttpRequest request = new HzSDKHttpRequest(context);
		// Bound to the main looper, so view creation and activity start run on the UI thread even
		// though the message is sent from the worker thread.
		final Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Object obj = msg.obj;
				if (obj != null && obj instanceof FloatIconConfig) {
					FloatIconConfig floatIconConfig = (FloatIconConfig) obj;
					// what 4 is posted only when the icon is empty and iconSize is 2, so action is
					// then opened as a web page.
					if (msg.what == 4) {
						HzSDKFloatView.getInstance().showH5(context, floatIconConfig.action,bean.getListener());
					} else if (msg.what == 2) {
						// Only iconSize 0 with a ViewGroup goes into the group; every other case
						// uses the window-level show, which splits again by iconSize.
						if (viewGroup != null && floatIconConfig.iconSize == 0) {
							HzSDKFloatView floatView = new HzSDKFloatView();
							floatView.show(context,viewGroup, floatIconConfig,bean.getListener());
							if (bean.getListener() != null) {
								bean.getListener().returnFloatView(floatView);
							}
						} else {
							HzSDKFloatView floatView = new HzSDKFloatView();
							floatView.show(context, floatIconConfig,bean.getListener());
							if (bean.getListener() != null) {
								bean.getListener().returnFloatView(floatView);
							}
						}
					}
				}
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					// Blocking network call, which is why this runs off the main thread.
					String str = request.sendEvent(bean);
					FloatIconConfig config = FloatIconConfig.parse(str);

					// On a null parse nothing is shown: the listener gets a fixed message if the
					// reply was empty, or otherwise the raw reply text.
					if (config == null) {
						if (bean.getListener() != null){
							if (TextUtils.isEmpty(str)) {
								bean.getListener().requestError("服务器请求超时,请稍后再试!");
							}else {
								bean.getListener().requestError(str);
							}
						}

						return;
					}
					if (bean.getListener() != null){
						bean.getListener().requestSuccess(str);
					}


					// User name and mobile are saved only after a reply parsed successfully.
					PreferenceUtils.putString(context,"uid",bean.getUserName());
					PreferenceUtils.putString(context,"mobile",bean.getMobile());

					// Example: besideMode 2 with bean.isIconAutoPullOver() true gives autoPullOver
					// true; besideMode 0 forces false whatever the bean says.
					if(config.besideMode == 0){
						config.autoPullOver = false ;
					}else if(config.besideMode == 1){
						config.autoPullOver = true ;
					}else {
						config.autoPullOver = bean.isIconAutoPullOver();
					}

					if(config.transparentMode == 0){
						config.autoTransparent = false;
					}else if(config.transparentMode == 1){
						config.autoTransparent = true;
					}else {
						config.autoTransparent = bean.isIconAutoTransparent();
					}

					if(config.hiddenMode == 0){
						config.autoHidden = false;
					}else if(config.hiddenMode == 1){
						config.autoHidden = true ;
					}else {
						config.autoHidden = bean.isIconAutoHidden();
					}



					Message msg = new Message();
					msg.obj = config;
					if (!TextUtils.isEmpty(config.icon)) {
						// A GIF is first saved to a file through HzSDKFileUtils together with the
						// config, and a bitmap is decoded only for iconSize 1, so for iconSize 0
						// iconBitmap stays null.
						if (!TextUtils.isEmpty(config.extension)
								&& config.extension.equals("gif")) {
							InputStream inputStream = ImageLoader
									.getInstance(context).openStream(
											config.icon);
							try {
								new HzSDKFileUtils(context).saveDownloadedFile(
										inputStream, config);
							} finally {
								// The stream is closed in finally, so it is closed even when
								// saving throws.
								inputStream.close();
							}
							Bitmap bitmap = null;
							if (config.iconSize == 1) {
								bitmap = ImageLoader.getInstance(context)
										.loadBitmap(config.icon, 0, 0);
							}
							if (bitmap != null)
								config.iconBitmap = new SoftReference<Bitmap>(
										bitmap);
							msg.what = 2;
							handler.sendMessage(msg);
						} else {
							Bitmap bitmap = null;
							// iconSize 1 passes 0, 0 and iconSize 0 passes 100, 100 to loadBitmap;
							// any other size gets no bitmap, yet a what-2 message is still sent.
							if (config.iconSize == 1) {
								bitmap = ImageLoader.getInstance(context)
										.loadBitmap(config.icon, 0, 0);
							} else if (config.iconSize == 0) {
								bitmap = ImageLoader.getInstance(context)
										.loadBitmap(config.icon, 100, 100);
							}

							if (bitmap != null)
								config.iconBitmap = new SoftReference<Bitmap>(
										bitmap);
							msg.what = 2;
							handler.sendMessage(msg);
						}
					} else {
						// With no icon and iconSize other than 2, no message is posted and nothing
						// appears, although requestSuccess was already called.
						if (config.iconSize == 2) {
							msg.what = 4;
							handler.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	/**
	 * Goes through the shared singleton, whose stop dismisses every float view held in its static
	 * lists.
	 */
	public void dismiss() {
		HzSDKFloatView.getInstance().stop(0);
	}

}
