/*
 * Reports whether the device has any usable network by asking the connectivity service for every
 * network it knows about.
 */
package com.lanvero.bfqsh.mina.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Without a connectivity service, no network is reported.
        if (cm == null) {
            return false;
        } else {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null)
                for (NetworkInfo aNetInfo : netInfo) {
                    // Returns at the first available network; an empty or null list gives false.
                    if (aNetInfo.isAvailable())
                        return true;
                }
        }
        return false;
    }
}
