package com.huawei.hms.scankit.decoder.core;

/**
 * A point of a found barcode, in pixels of the image it was read from.
 */
public class ResultPoint {

    private final float x;
    private final float y;

    public ResultPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }
}
