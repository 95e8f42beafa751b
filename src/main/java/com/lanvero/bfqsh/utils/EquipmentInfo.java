package com.lanvero.bfqsh.utils;

import android.os.Build;

/**
 * The device record the app reports after login (sent as its Gson JSON under "installationInfo").
 */
public class EquipmentInfo {
    private String brand;
    private String model;
    private String manufacturer;
    private String osVersion;
    private int sdkInt;
    private String platform;

    public EquipmentInfo() {
        brand = Build.BRAND;
        model = Build.MODEL;
        manufacturer = Build.MANUFACTURER;
        osVersion = Build.VERSION.RELEASE;
        sdkInt = Build.VERSION.SDK_INT;
        platform = "Android";
    }
}
