package com.lanvero.bfqsh.utils;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.lanvero.bfqsh.app.App;

/**
 * Whether the app holds permissions.
 */
public class PermissionUtils {

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(App.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
