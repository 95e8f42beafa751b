// Stand-in for HMS ScanKit's scan settings (com.huawei.hms.scankit, Huawei's repository only; not
// served): the two switches the in-tree decoder core (com.huawei.hms.scankit.decoder.core) reads.
package com.huawei.hms.scankit.config;

public class ScanConfig {

    /**
     * Enhanced mode: preview frames are always scaled, need the PHOTO_MODE hint in
     * decodeWithPhotoMode, and decodeWithFallback may go on to its photo and ultra passes.
     */
    public static boolean enhancedMode = false;

    /**
     * With enhanced mode on and this off, frames are read without preprocessing.
     */
    public static boolean preprocessEnabled = true;
}
