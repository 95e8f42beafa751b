/*
 * Holds a luminance source and produces its black matrix on request. Each getBlackMatrix call
 * passes the source's full luminance array to ZXing's HybridBinarizer and copies the result back.
 * Nothing is cached, so every call repeats the work. ZXing's NotFoundException becomes
 * ReaderException.
 */
package com.huawei.hms.scankit.decoder.core.common;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.scankit.decoder.core.LuminanceSource;
import com.huawei.hms.scankit.decoder.core.ReaderException;
import com.huawei.hms.scankit.decoder.core.ZXingBridge;

/**
 * Turns a luminance source into black and white, with ZXing's HybridBinarizer (a threshold per
 * block from its neighbourhood).
 */
public class Binarizer {

    private final LuminanceSource source;

    public Binarizer(LuminanceSource source) {
        this.source = source;
    }

    public LuminanceSource getLuminanceSource() {
        return source;
    }

    public BitMatrix getBlackMatrix() throws ReaderException {
        try {
            return ZXingBridge.fromZXing(new HybridBinarizer(
                    ZXingBridge.toZXing(source.getMatrix(), source.getWidth(), source.getHeight())).getBlackMatrix());
        } catch (NotFoundException e) {
            throw ReaderException.getInstance();
        }
    }
}
