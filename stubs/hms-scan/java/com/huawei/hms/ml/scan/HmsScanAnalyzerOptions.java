// Plain stand-in for the HMS ScanKit scan UI (com.huawei.hms.hmsscankit / com.huawei.hms.ml.scan;
// Huawei's repository only, not served; it scans with the camera, which is not here).
// What to scan for: HmsScan scan types, as bits.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    public final int scanTypes;

    private HmsScanAnalyzerOptions(int scanTypes) {
        this.scanTypes = scanTypes;
    }

    public static class Creator {

        private int scanTypes;

        public Creator setHmsScanTypes(int type) {
            scanTypes = type;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes);
        }
    }
}
