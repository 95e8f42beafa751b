package com.huawei.hms.scankit.decoder.core;

import com.huawei.hms.scankit.decoder.core.common.BinaryBitmap;

import java.util.Map;

/**
 * Reads one barcode from an image; a reader that finds none throws ReaderException.
 */
public interface Reader {

    Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ReaderException;
}
