package com.lanvero.bfqsh.utils;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks for runtime permissions; the answer arrives in the activity's onRequestPermissionsResult.
 */
public class PermissionUtil {

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
