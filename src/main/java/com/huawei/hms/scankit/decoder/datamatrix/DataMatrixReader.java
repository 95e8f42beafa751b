/*
 * Adapts ZXing's Data Matrix reader to the scankit Reader interface: each decode hands the image
 * and hints, with the one ZXing reader this object holds, to ZXingBridge.decode.
 */
package com.huawei.hms.scankit.decoder.datamatrix;

import com.huawei.hms.scankit.decoder.core.DecodeHintType;
import com.huawei.hms.scankit.decoder.core.Reader;
import com.huawei.hms.scankit.decoder.core.ReaderException;
import com.huawei.hms.scankit.decoder.core.Result;
import com.huawei.hms.scankit.decoder.core.ZXingBridge;
import com.huawei.hms.scankit.decoder.core.common.BinaryBitmap;

import java.util.Map;

/**
 * Reads Data Matrix codes; the reading is ZXing's DataMatrixReader.
 */
public final class DataMatrixReader implements Reader {

    /**
     * Created once for each DataMatrixReader and passed to ZXingBridge on every decode call.
     */
    private final com.google.zxing.datamatrix.DataMatrixReader reader = new com.google.zxing.datamatrix.DataMatrixReader();

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ReaderException {
        return ZXingBridge.decode(reader, image, hints);
    }
}
