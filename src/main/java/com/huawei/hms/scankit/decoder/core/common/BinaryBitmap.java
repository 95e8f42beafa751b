package com.huawei.hms.scankit.decoder.core.common;

import com.huawei.hms.scankit.decoder.core.ReaderException;

/**
 * An image for the readers: its luminance (through the binarizer's source) and its black matrix.
 */
public final class BinaryBitmap {

    private final Binarizer binarizer;

    public BinaryBitmap(Binarizer binarizer) {
        this.binarizer = binarizer;
    }

    public int getWidth() {
        return binarizer.getLuminanceSource().getWidth();
    }

    public int getHeight() {
        return binarizer.getLuminanceSource().getHeight();
    }

    public Binarizer getBinarizer() {
        return binarizer;
    }

    public BitMatrix getBlackMatrix() throws ReaderException {
        return binarizer.getBlackMatrix();
    }

    /**
     * One byte per pixel, row after row, width x height.
     */
    public byte[] getLuminanceMatrix() {
        return binarizer.getLuminanceSource().getMatrix();
    }
}
