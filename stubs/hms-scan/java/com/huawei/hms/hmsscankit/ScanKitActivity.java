// Plain stand-in for the HMS ScanKit scan UI (com.huawei.hms.hmsscankit / com.huawei.hms.ml.scan;
// Huawei's repository only, not served; it scans with the camera, which is not here).
// The scan screen: instead of the camera it reads the image file named by the system property
// "bfqsh.scan.image" (a PNG or JPEG path), decodes it with the project's own decoder core
// (com.huawei.hms.scankit.decoder.core.MultiFormatReader, photo mode) and finishes with RESULT_OK
// and an HmsScan under "SCAN_RESULT"; with no property, no readable image or no code in it, it
// finishes with RESULT_CANCELED. Must be declared in the manifest.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.decoder.core.BarcodeFormat;
import com.huawei.hms.scankit.decoder.core.ByteLuminanceSource;
import com.huawei.hms.scankit.decoder.core.DecodeHintType;
import com.huawei.hms.scankit.decoder.core.ImageScaler;
import com.huawei.hms.scankit.decoder.core.MultiFormatReader;
import com.huawei.hms.scankit.decoder.core.ReaderException;
import com.huawei.hms.scankit.decoder.core.common.Binarizer;
import com.huawei.hms.scankit.decoder.core.common.BinaryBitmap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ScanKitActivity extends Activity {

    public static final String IMAGE_PROPERTY = "bfqsh.scan.image";
    static final String EXTRA_SCAN_TYPES = "scanTypes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = scan(System.getProperty(IMAGE_PROPERTY), getIntent().getIntExtra(EXTRA_SCAN_TYPES, 0));
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan(text)));
        }
        finish();
    }

    private static String scan(String path, int scanTypes) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luminance = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            luminance[i] = (byte) ((((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000);
        }
        BinaryBitmap image = new BinaryBitmap(new Binarizer(new ByteLuminanceSource(luminance, width, height, 0, 0, width, height, false)));

        Collection<BarcodeFormat> formats = new ArrayList<>();
        if ((scanTypes & HmsScan.QRCODE_SCAN_TYPE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.PHOTO_MODE, Boolean.TRUE);
        try {
            return new MultiFormatReader().decodeWithPhotoMode(image, image, hints, new ImageScaler()).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
