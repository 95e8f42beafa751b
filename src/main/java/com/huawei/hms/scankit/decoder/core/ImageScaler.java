package com.huawei.hms.scankit.decoder.core;

import com.huawei.hms.scankit.decoder.core.common.Binarizer;
import com.huawei.hms.scankit.decoder.core.common.BinaryBitmap;

/**
 * The scaling and preprocessing steps of MultiFormatReader's passes. A scale factor f divides both
 * sides (f = 2 halves the image; 1 leaves it as it is). Photo and small-code scaling go through
 * ImageTransforms.jniResize, preview-frame scaling through ImageTransforms.bilinearResize.
 * Preprocessing either stretches the contrast to the full 0..255 range (for faint codes) or inverts
 * the image (the alternate passes, for light codes on a dark ground).
 */
public class ImageScaler {

    public BinaryBitmap scaleForPhoto(BinaryBitmap image, float factor) {
        return ImageTransforms.jniResize(false, image, factor);
    }

    public BinaryBitmap scaleForSmallCode(BinaryBitmap image, float factor) {
        return ImageTransforms.jniResize(true, image, factor);
    }

    public BinaryBitmap scaleForDefault(BinaryBitmap image, float factor) {
        return ImageTransforms.bilinearResize(image, factor);
    }

    public BinaryBitmap scaleForFallback(BinaryBitmap image, float factor) {
        return ImageTransforms.bilinearResize(image, factor);
    }

    public BinaryBitmap preprocess(BinaryBitmap image) {
        return stretchContrast(image);
    }

    public BinaryBitmap preprocessAlternate(BinaryBitmap image) {
        return invert(image);
    }

    public BinaryBitmap preprocessRotated(BinaryBitmap image) {
        return stretchContrast(image);
    }

    public BinaryBitmap preprocessPhoto(BinaryBitmap image) {
        return stretchContrast(image);
    }

    public BinaryBitmap preprocessPhotoAlternate(BinaryBitmap image) {
        return invert(image);
    }

    public BinaryBitmap preprocessEnhanced(BinaryBitmap image) {
        return stretchContrast(image);
    }

    /**
     * Maps the darkest pixel to 0 and the lightest to 255, linearly. A flat image is returned as
     * it is.
     */
    private static BinaryBitmap stretchContrast(BinaryBitmap image) {
        byte[] matrix = image.getLuminanceMatrix();
        int min = 255;
        int max = 0;
        for (byte b : matrix) {
            int value = b & 0xff;
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        if (max <= min) {
            return image;
        }
        byte[] stretched = new byte[matrix.length];
        for (int i = 0; i < matrix.length; i++) {
            stretched[i] = (byte) (((matrix[i] & 0xff) - min) * 255 / (max - min));
        }
        return toBitmap(stretched, image.getWidth(), image.getHeight());
    }

    private static BinaryBitmap invert(BinaryBitmap image) {
        byte[] matrix = image.getLuminanceMatrix();
        byte[] inverted = new byte[matrix.length];
        for (int i = 0; i < matrix.length; i++) {
            inverted[i] = (byte) (255 - (matrix[i] & 0xff));
        }
        return toBitmap(inverted, image.getWidth(), image.getHeight());
    }

    private static BinaryBitmap toBitmap(byte[] matrix, int width, int height) {
        return new BinaryBitmap(new Binarizer(new ByteLuminanceSource(matrix, width, height, 0, 0, width, height, false)));
    }
}
