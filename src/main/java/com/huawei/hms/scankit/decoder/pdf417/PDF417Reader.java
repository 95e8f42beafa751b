/*
 * Adapts ZXing's PDF417 reader to the scankit Reader interface: decode passes the image, the hints
 * and the ZXing reader held here to ZXingBridge.decode.
 */
package com.huawei.hms.scankit.decoder.pdf417;

import com.huawei.hms.scankit.decoder.core.DecodeHintType;
import com.huawei.hms.scankit.decoder.core.Reader;
import com.huawei.hms.scankit.decoder.core.ReaderException;
import com.huawei.hms.scankit.decoder.core.Result;
import com.huawei.hms.scankit.decoder.core.ZXingBridge;
import com.huawei.hms.scankit.decoder.core.common.BinaryBitmap;

import java.util.Map;

/**
 * Reads PDF417 codes; the reading is ZXing's PDF417Reader.
 */
public final class PDF417Reader implements Reader {

    /**
     * Built with the adapter and passed to ZXingBridge on every decode call.
     */
    private final com.google.zxing.pdf417.PDF417Reader reader = new com.google.zxing.pdf417.PDF417Reader();

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ReaderException {
        return ZXingBridge.decode(reader, image, hints);
    }
}
