// Plain stand-in for the HMS ScanKit scan UI (com.huawei.hms.hmsscankit / com.huawei.hms.ml.scan;
// Huawei's repository only, not served; it scans with the camera, which is not here).
// A scan result: the text of the code in originalValue.
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan implements Parcelable {

    /**
     * Scan type (a bit of HmsScanAnalyzerOptions' types): QR codes.
     */
    public static final int QRCODE_SCAN_TYPE = 1;

    public String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel source) {
            return new HmsScan(source.readString());
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
