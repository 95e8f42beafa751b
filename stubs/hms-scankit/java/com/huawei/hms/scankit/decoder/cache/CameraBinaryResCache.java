// Stand-in for HMS ScanKit's camera result cache (com.huawei.hms.scankit, Huawei's repository only;
// not served), as the in-tree decoder core (com.huawei.hms.scankit.decoder.core) calls it. There is
// no camera here: the preview size and the expected code size stay 0, so MultiFormatReader takes an
// aspect of 1 and flags no small or tiny code from them. The results handed in are kept.
package com.huawei.hms.scankit.decoder.cache;

import com.huawei.hms.scankit.decoder.core.Result;
import com.huawei.hms.scankit.decoder.core.ResultPoint;
import com.huawei.hms.scankit.decoder.core.common.BitMatrix;

public class CameraBinaryResCache {

    private static boolean smallCode;
    private static BitMatrix lastMatrix;
    private static ResultPoint[] lastResultPoints;
    private static float lastFactor;

    public static float getPreviewWidth() {
        return 0;
    }

    public static float getPreviewHeight() {
        return 0;
    }

    /**
     * Expected size of the code in the unscaled frame, in pixels (0: no preview to measure it in).
     */
    public static float getCodeSize() {
        return 0;
    }

    public static void setSmallCode(boolean small) {
        smallCode = small;
    }

    /**
     * The black matrix and the result of the pass that read a code, with the scale factor it used.
     */
    public static void recordResult(BitMatrix matrix, Result result, float factor) {
        lastMatrix = matrix;
        lastResultPoints = result.getResultPoints();
        lastFactor = factor;
    }

    public static void recordResultPoints(ResultPoint[] resultPoints, float factor) {
        lastResultPoints = resultPoints;
        lastFactor = factor;
    }
}
