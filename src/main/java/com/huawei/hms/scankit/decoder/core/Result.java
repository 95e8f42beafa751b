package com.huawei.hms.scankit.decoder.core;

/**
 * A decoded barcode: its text, the points where it was found and its format.
 */
public final class Result {

    private final String text;
    private final ResultPoint[] resultPoints;
    private final BarcodeFormat format;

    public Result(String text, ResultPoint[] resultPoints, BarcodeFormat format) {
        this.text = text;
        this.resultPoints = resultPoints;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the array itself, so changes to its entries are seen by later readers of it.
     */
    public ResultPoint[] getResultPoints() {
        return resultPoints;
    }

    public BarcodeFormat getBarcodeFormat() {
        return format;
    }
}
