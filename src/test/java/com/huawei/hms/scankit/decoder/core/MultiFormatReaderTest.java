package com.huawei.hms.scankit.decoder.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.scankit.config.ScanConfig;
import com.huawei.hms.scankit.decoder.core.common.Binarizer;
import com.huawei.hms.scankit.decoder.core.common.BinaryBitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * SCAN-1: a QR code made here with ZXing's QRCodeWriter, read by MultiFormatReader directly and
 * through the photo-mode and fallback passes. Dark-on-light codes are read by the first pass, faint
 * ones after contrast stretching, light-on-dark ones only by the alternate (inverting) passes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the decoder needs no app
public class MultiFormatReaderTest {

    private static final String TEXT = "https://www.sign.example/meeting?id=42";

    private final MultiFormatReader reader = new MultiFormatReader();
    private final ImageScaler scaler = new ImageScaler();

    @After
    public void resetConfig() {
        ScanConfig.enhancedMode = false;
    }

    @Test
    public void decode_readsQrCode() throws Exception {
        assertEquals(TEXT, reader.decode(qr(0, 255), qrHints()).getText());
    }

    // Photo mode (a photo is given): the first pass reads the photo scaled to a short side of 500.
    @Test
    public void photoMode_readsPhotoInFirstPass() throws Exception {
        BinaryBitmap photo = qr(0, 255);
        assertEquals(TEXT, reader.decodeWithPhotoMode(photo, photo, qrHints(), scaler).getText());
    }

    // A faint photo fails the first pass and is read by the preprocessPhoto pass.
    @Test
    public void photoMode_readsFaintPhotoAfterContrastStretch() throws Exception {
        Map<DecodeHintType, Object> hints = qrHints();
        BinaryBitmap photo = qr(100, 115);
        assertEquals(TEXT, reader.decodeWithPhotoMode(photo, photo, hints, scaler).getText());
        assertEquals(2, hints.get(DecodeHintType.PHOTO_MODE_NUM));
    }

    // A light-on-dark photo is read only by the last, preprocessPhotoAlternate pass.
    @Test
    public void photoMode_readsInvertedPhotoInAlternatePass() throws Exception {
        Map<DecodeHintType, Object> hints = qrHints();
        BinaryBitmap photo = qr(255, 0);
        assertEquals(TEXT, reader.decodeWithPhotoMode(photo, photo, hints, scaler).getText());
        assertEquals(1, hints.get(DecodeHintType.PHOTO_MODE_NUM));
    }

    // Photo mode without a photo (a preview frame): a light-on-dark frame is read by preprocessAlternate.
    @Test
    public void photoMode_readsInvertedFrameInAlternatePass() throws Exception {
        Map<DecodeHintType, Object> hints = qrHints();
        assertEquals(TEXT, reader.decodeWithPhotoMode(qr(255, 0), null, hints, scaler).getText());
        assertEquals(1, hints.get(DecodeHintType.PHOTO_MODE_NUM));
    }

    // Fallback with an upgrade image: that image is read, the others are not looked at.
    @Test
    public void fallback_readsUpgradeImage() throws Exception {
        assertEquals(TEXT, reader.decodeWithFallback(null, null, qr(0, 255), qrHints(), scaler).getText());
    }

    // Fallback without one: the default image is read (after preprocessing).
    @Test
    public void fallback_readsDefaultImage() throws Exception {
        assertEquals(TEXT, reader.decodeWithFallback(qr(0, 255), null, null, qrHints(), scaler).getText());
    }

    // In enhanced mode an unreadable default image passes on to the ultra image.
    @Test
    public void fallback_readsUltraImageInEnhancedMode() throws Exception {
        ScanConfig.enhancedMode = true;
        assertEquals(TEXT, reader.decodeWithFallback(qr(255, 0), qr(0, 255), null, qrHints(), scaler).getText());
    }

    // A frame whose 1D code runs vertically is read only after the quarter turn; its points come
    // back in the scaled frame's coordinates (1800 x 4000 scaled by 1800 / 1080 to 1080 x 2400).
    @Test
    public void photoMode_mapsRotatedPointsIntoScaledFrame() throws Exception {
        com.google.zxing.common.BitMatrix code = new com.google.zxing.oned.Code128Writer()
                .encode("SCAN-128", com.google.zxing.BarcodeFormat.CODE_128, 2000, 1);
        int width = 1800;
        int height = 4000;
        byte[] pixels = new byte[width * height];
        java.util.Arrays.fill(pixels, (byte) 255);
        for (int y = 0; y < 2000; y++) {
            for (int x = 0; x < width; x++) {
                if (code.get(y, 0)) {
                    pixels[y * width + x] = 0;
                }
            }
        }
        BinaryBitmap frame = new BinaryBitmap(new Binarizer(new ByteLuminanceSource(pixels, width, height, 0, 0, width, height, false)));
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singleton(BarcodeFormat.CODE_128));
        Result result = reader.decodeWithPhotoMode(frame, null, hints, scaler);
        assertEquals("SCAN-128", result.getText());
        // the code covers the top 1200 rows of the scaled frame
        for (ResultPoint p : result.getResultPoints()) {
            assertTrue(p.getY() >= 0 && p.getY() < 1200);
        }
    }

    // A result whose first two points are missing is neither small nor tiny, and is judged without throwing.
    @Test
    public void codeSize_resultWithoutFirstPoints() {
        Result result = new Result(TEXT, new ResultPoint[]{null, null, new ResultPoint(10, 10)}, BarcodeFormat.PDF_417);
        assertEquals(false, MultiFormatReader.isSmallCode(result, 100, 1));
        assertEquals(false, MultiFormatReader.isTinyCode(result, 100, 1));
    }

    private static Map<DecodeHintType, Object> qrHints() {
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singleton(BarcodeFormat.QR_CODE));
        return hints;
    }

    /**
     * A 1000 x 1000 grey image of the QR code for TEXT, with the given grey for dark modules and for
     * the rest.
     */
    private static BinaryBitmap qr(int dark, int light) throws Exception {
        com.google.zxing.common.BitMatrix code = new QRCodeWriter().encode(TEXT, com.google.zxing.BarcodeFormat.QR_CODE, 1000, 1000);
        int width = code.getWidth();
        int height = code.getHeight();
        byte[] pixels = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = (byte) (code.get(x, y) ? dark : light);
            }
        }
        return new BinaryBitmap(new Binarizer(new ByteLuminanceSource(pixels, width, height, 0, 0, width, height, false)));
    }
}
