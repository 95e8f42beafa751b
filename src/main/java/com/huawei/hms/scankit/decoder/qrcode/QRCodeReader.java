/*
 * Adapts ZXing's QR code reader to the scankit Reader interface: decode hands the bitmap, the
 * hints and the ZXing reader kept here to ZXingBridge.decode.
 */
package com.huawei.hms.scankit.decoder.qrcode;

import com.huawei.hms.scankit.decoder.core.DecodeHintType;
import com.huawei.hms.scankit.decoder.core.Reader;
import com.huawei.hms.scankit.decoder.core.ReaderException;
import com.huawei.hms.scankit.decoder.core.Result;
import com.huawei.hms.scankit.decoder.core.ZXingBridge;
import com.huawei.hms.scankit.decoder.core.common.BinaryBitmap;

import java.util.Map;

/**
 * Reads QR codes; the reading is ZXing's QRCodeReader.
 */
public final class QRCodeReader implements Reader {

    /**
     * Made once for each adapter and passed to ZXingBridge on every decode call.
     */
    private final com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ReaderException {
        return ZXingBridge.decode(reader, image, hints);
    }
}
