package com.huawei.hms.scankit.decoder.oned;

import com.google.zxing.oned.MultiFormatOneDReader;
import com.huawei.hms.scankit.decoder.core.DecodeHintType;
import com.huawei.hms.scankit.decoder.core.Reader;
import com.huawei.hms.scankit.decoder.core.ReaderException;
import com.huawei.hms.scankit.decoder.core.Result;
import com.huawei.hms.scankit.decoder.core.ZXingBridge;
import com.huawei.hms.scankit.decoder.core.common.BinaryBitmap;

import java.util.Map;

/**
 * Reads the 1D formats named in the hints' POSSIBLE_FORMATS (UPC, EAN, Codabar, Code 39/93/128,
 * ITF); the reading is ZXing's MultiFormatOneDReader.
 */
public final class OneDReader implements Reader {

    private final MultiFormatOneDReader reader;

    public OneDReader(Map<DecodeHintType, ?> hints) {
        reader = new MultiFormatOneDReader(ZXingBridge.toZXingHints(hints));
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ReaderException {
        return ZXingBridge.decode(reader, image, hints);
    }
}
