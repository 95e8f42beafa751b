package com.huawei.hms.scankit.decoder.core;

/**
 * The formats MultiFormatReader can be asked for; the names match ZXing's, which does the reading.
 */
public enum BarcodeFormat {
    AZTEC,
    CODABAR,
    CODE_39,
    CODE_93,
    CODE_128,
    DATA_MATRIX,
    EAN_8,
    EAN_13,
    ITF,
    PDF_417,
    QR_CODE,
    UPC_A,
    UPC_E
}
