// Stand-in for HMS ScanKit's native (JNI, OpenCV) image resize (com.huawei.hms.scankit, Huawei's
// repository only; not served; native code cannot load on the JVM). Both routines resize a grey
// image with the in-tree decoder core's ImageTransforms.bilinearResize.
package com.huawei.hms.scankit.util;

import com.huawei.hms.scankit.decoder.core.ByteLuminanceSource;
import com.huawei.hms.scankit.decoder.core.ImageTransforms;
import com.huawei.hms.scankit.decoder.core.common.Binarizer;
import com.huawei.hms.scankit.decoder.core.common.BinaryBitmap;

public class LoadOpencvJNIUtil {

    /**
     * Resizes a srcW x srcH camera (Y plane) image to dstW x dstH.
     */
    public static byte[] imageResizeLiteSo(byte[] src, int srcH, int srcW, int dstH, int dstW) {
        return resize(src, srcH, srcW, dstH, dstW);
    }

    /**
     * Resizes a srcW x srcH grey image to dstW x dstH.
     */
    public static byte[] opencvImageResize(byte[] src, int srcH, int srcW, int dstH, int dstW) {
        return resize(src, srcH, srcW, dstH, dstW);
    }

    /**
     * bilinearResize divides both sides by one factor and truncates, so its result can be a pixel
     * off the asked size on one side; the edge row or column is then repeated or dropped.
     */
    private static byte[] resize(byte[] src, int srcH, int srcW, int dstH, int dstW) {
        BinaryBitmap image = new BinaryBitmap(new Binarizer(new ByteLuminanceSource(src, srcW, srcH, 0, 0, srcW, srcH, false)));
        BinaryBitmap resized = ImageTransforms.bilinearResize(image, (float) srcW / dstW);
        int width = resized.getWidth();
        int height = resized.getHeight();
        byte[] matrix = resized.getLuminanceMatrix();
        if (width == dstW && height == dstH) {
            return matrix;
        }
        byte[] dst = new byte[dstW * dstH];
        for (int y = 0; y < dstH; y++) {
            for (int x = 0; x < dstW; x++) {
                dst[y * dstW + x] = matrix[ImageTransforms.clamp(y, height - 1, 0) * width + ImageTransforms.clamp(x, width - 1, 0)];
            }
        }
        return dst;
    }
}
