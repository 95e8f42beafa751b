package com.huawei.hms.scankit.decoder.core.common;

import java.util.BitSet;

/**
 * A width x height grid of bits; a set bit is a black module or pixel.
 */
public final class BitMatrix {

    private final int width;
    private final int height;
    private final BitSet bits;

    public BitMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        this.bits = new BitSet(width * height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean get(int x, int y) {
        return bits.get(y * width + x);
    }

    public void set(int x, int y) {
        bits.set(y * width + x);
    }
}
