// Plain stand-in for the HMS ScanKit scan UI (com.huawei.hms.hmsscankit / com.huawei.hms.ml.scan;
// Huawei's repository only, not served; it scans with the camera, which is not here).
// startScan opens ScanKitActivity for a result (see there for where its image comes from).
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Intent intent = new Intent(activity, ScanKitActivity.class);
        intent.putExtra(ScanKitActivity.EXTRA_SCAN_TYPES, options.scanTypes);
        activity.startActivityForResult(intent, requestCode);
    }
}
