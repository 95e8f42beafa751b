package com.huawei.hms.scankit.decoder.core;

/**
 * One byte of luminance per pixel, row after row (the Y plane of a camera frame, or a grey image).
 * The source is the width x height rectangle at (left, top) of a dataWidth x dataHeight array;
 * reverseHorizontal mirrors each row.
 */
public final class ByteLuminanceSource extends LuminanceSource {

    private final byte[] data;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;
    private final boolean reverseHorizontal;

    public ByteLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top,
                               int width, int height, boolean reverseHorizontal) {
        super(width, height);
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
        this.reverseHorizontal = reverseHorizontal;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        int offset = (top + y) * dataWidth + left;
        for (int x = 0; x < width; x++) {
            row[x] = data[offset + (reverseHorizontal ? width - 1 - x : x)];
        }
        return row;
    }

    /**
     * A source covering the whole array unmirrored returns the array itself, not a copy.
     */
    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        if (!reverseHorizontal && left == 0 && top == 0 && width == dataWidth && height == dataHeight) {
            return data;
        }
        byte[] matrix = new byte[width * height];
        byte[] row = new byte[width];
        for (int y = 0; y < height; y++) {
            System.arraycopy(getRow(y, row), 0, matrix, y * width, width);
        }
        return matrix;
    }
}
