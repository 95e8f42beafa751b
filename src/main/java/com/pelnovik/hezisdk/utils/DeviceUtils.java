/*
 * Stateless static helpers the SDK uses to read facts about the current process, the app package
 * and the device, and for small view chores such as dp conversion, colour selectors and freeing
 * bitmaps. Lookups that find nothing return an empty string, except the process name, which can be
 * null.
 */
package com.pelnovik.hezisdk.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceUtils {
    /** Manifest meta-data that may carry the appkey: {@code <meta-data android:name="HZSDK_APPKEY" android:value="…"/>}. */
    public static final String APPKEY_META = "HZSDK_APPKEY";

    public static String getProcessName(Context context) {
        // Matches this process's pid against the running processes. If the list is null or lacks
        // it, Android P and later still name the process directly, and older versions give null.
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                // Read as Object because the manifest parser stores number-like values as numbers,
                // not strings; String.valueOf turns either kind into text.
                Object value = meta.get(APPKEY_META);
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing entry and an unknown package both end here with "".
        return "";
    }

    /**
     * Class name of the app's launcher activity, where H5 returns to when it was opened from a
     * push while the app was not running.
     */
    public static String getPushIndex(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null && launch.getComponent() != null) {
            return launch.getComponent().getClassName();
        }
        return "";
    }

    /**
     * An id derived from the device's build fields: the same on every run of one device.
     */
    public static String generateDeviceId() {
        String fields = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        // nameUUIDFromBytes derives an MD5-based, version 3 UUID, so equal field text always gives
        // the same id, and devices with identical build fields share it.
        return UUID.nameUUIDFromBytes(fields.getBytes()).toString();
    }

    /**
     * First non-loopback IPv4 address of this device, or "".
     */
    public static String getInsideIp() {
        try {
            // Interfaces are walked in the order the system lists them; the first IPv4 address
            // that is not loopback wins and IPv6 ones are skipped. Any exception gives "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String encodeUrl(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Form encoding: null gives "", and "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static int dp2px(float dp) {
        // Uses the system display density, not a context's. Adding 0.5 rounds positive values: 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dip) {
        return dp2px(dip);
    }

    public static StateListDrawable createPressedSelector(String colorNormal, String colorPressed) {
        StateListDrawable drawable = new StateListDrawable();
        // The pressed entry is added first because StateListDrawable takes the first match, and
        // the empty state set matches every state. Color.parseColor throws
        // IllegalArgumentException on strings it cannot read.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor(colorPressed)));
        drawable.addState(new int[]{}, new ColorDrawable(Color.parseColor(colorNormal)));
        return drawable;
    }

    /**
     * Drops the view's images and recycles their bitmaps (children of a ViewGroup too).
     */
    public static void recycleView(View view) {
        if (view == null) {
            return;
        }
        // Depth-first: children are handled before this view's own image and background.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycleView(group.getChildAt(i));
            }
        }
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            ((ImageView) view).setImageDrawable(null);
            // The image is cleared from the view before its bitmap is recycled, so the view never
            // draws a recycled bitmap.
            recycle(drawable);
        }
        Drawable background = view.getBackground();
        view.setBackgroundDrawable(null);
        recycle(background);
    }

    private static void recycle(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Skips a bitmap that is already recycled, such as one shared by two views of the same
            // tree.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
