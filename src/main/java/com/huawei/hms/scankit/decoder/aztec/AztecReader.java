/*
 * Adapts ZXing's Aztec reader to this package's Reader interface. Each object keeps one ZXing
 * reader and reuses it for every call. ZXingBridge converts the image and hints on the way in and
 * the result on the way out, and turns ZXing's failure into ReaderException.
 */
package com.huawei.hms.scankit.decoder.aztec;

import com.huawei.hms.scankit.decoder.core.DecodeHintType;
import com.huawei.hms.scankit.decoder.core.Reader;
import com.huawei.hms.scankit.decoder.core.ReaderException;
import com.huawei.hms.scankit.decoder.core.Result;
import com.huawei.hms.scankit.decoder.core.ZXingBridge;
import com.huawei.hms.scankit.decoder.core.common.BinaryBitmap;

import java.util.Map;

/**
 * Reads Aztec codes; the reading is ZXing's AztecReader.
 */
public final class AztecReader implements Reader {

    private final com.google.zxing.aztec.AztecReader reader = new com.google.zxing.aztec.AztecReader();

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ReaderException {
        return ZXingBridge.decode(reader, image, hints);
    }
}
