package com.huawei.hms.scankit.decoder.core;

/**
 * Hints for the readers. TRY_HARDER and POSSIBLE_FORMATS (a Collection of BarcodeFormat) are passed
 * on to ZXing; PHOTO_MODE marks a photo rather than a preview frame, and MultiFormatReader records
 * the pass it is in under PHOTO_MODE_NUM.
 */
public enum DecodeHintType {
    TRY_HARDER,
    POSSIBLE_FORMATS,
    PHOTO_MODE,
    PHOTO_MODE_NUM
}
