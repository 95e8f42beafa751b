package com.huawei.hms.scankit.decoder.core;

/**
 * Thrown when no barcode could be read from an image.
 */
public final class ReaderException extends Exception {

    private ReaderException() {
    }

    public static ReaderException getInstance() {
        return new ReaderException();
    }
}
