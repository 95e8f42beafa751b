/*
 * Converts images, hints, bit matrices and results between this package's types and ZXing's, so
 * the wrapper readers, the binarizer and the grid sampler can pass their work to ZXing. An image
 * crosses as its luminance byte array wrapped in a PlanarYUVLuminanceSource. Bit matrices are
 * copied bit by bit in each direction. Hints are rebuilt into a new map, and a result is rebuilt
 * with its points copied and its format matched by enum name.
 */
package com.huawei.hms.scankit.decoder.core;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.scankit.decoder.core.common.BinaryBitmap;
import com.huawei.hms.scankit.decoder.core.common.BitMatrix;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Hands the reading on to ZXing (com.google.zxing:core): converts images, hints, bit matrices and
 * results between this package's types and ZXing's.
 */
public final class ZXingBridge {

    private ZXingBridge() {
    }

    /**
     * Reads the image's luminance with the given ZXing reader, binarized by ZXing's HybridBinarizer.
     * Any ZXing failure becomes a ReaderException.
     */
    public static Result decode(com.google.zxing.Reader reader, BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ReaderException {
        // The image's own binarizer is not used: ZXing binarizes the raw luminance again with
        // HybridBinarizer.
        com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(new HybridBinarizer(
                toZXing(image.getLuminanceMatrix(), image.getWidth(), image.getHeight())));
        com.google.zxing.Result result;
        // Every ZXing ReaderException subtype, such as not found, checksum or format, becomes the
        // same ReaderException, without the original as its cause.
        try {
            result = reader.decode(bitmap, toZXingHints(hints));
        } catch (com.google.zxing.ReaderException e) {
            throw ReaderException.getInstance();
        }
        com.google.zxing.ResultPoint[] points = result.getResultPoints();
        // A null point array stays null, and null entries stay null in the copy, so callers must
        // check for both.
        ResultPoint[] resultPoints = null;
        if (points != null) {
            resultPoints = new ResultPoint[points.length];
            for (int i = 0; i < points.length; i++) {
                if (points[i] != null) {
                    resultPoints[i] = new ResultPoint(points[i].getX(), points[i].getY());
                }
            }
        }
        // The format is matched by name, so valueOf throws IllegalArgumentException for any ZXing
        // format that BarcodeFormat does not declare.
        return new Result(result.getText(), resultPoints, BarcodeFormat.valueOf(result.getBarcodeFormat().name()));
    }

    /**
     * TRY_HARDER and POSSIBLE_FORMATS carry over; the photo-mode hints have no ZXing counterpart.
     */
    public static Map<com.google.zxing.DecodeHintType, Object> toZXingHints(Map<DecodeHintType, ?> hints) {
        // For null hints this returns an empty map, not null, so ZXing runs with no hints.
        Map<com.google.zxing.DecodeHintType, Object> zxingHints = new EnumMap<>(com.google.zxing.DecodeHintType.class);
        if (hints == null) {
            return zxingHints;
        }
        // TRY_HARDER is passed on whenever the key is present, whatever its value, even
        // Boolean.FALSE.
        if (hints.containsKey(DecodeHintType.TRY_HARDER)) {
            zxingHints.put(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        Object formats = hints.get(DecodeHintType.POSSIBLE_FORMATS);
        // A non-Collection value is ignored. Each element must be a BarcodeFormat, which is
        // matched by name; any other element type throws ClassCastException.
        if (formats instanceof Collection) {
            Collection<com.google.zxing.BarcodeFormat> zxingFormats = new ArrayList<>();
            for (Object format : (Collection<?>) formats) {
                zxingFormats.add(com.google.zxing.BarcodeFormat.valueOf(((BarcodeFormat) format).name()));
            }
            zxingHints.put(com.google.zxing.DecodeHintType.POSSIBLE_FORMATS, zxingFormats);
        }
        return zxingHints;
    }

    public static com.google.zxing.LuminanceSource toZXing(byte[] matrix, int width, int height) {
        // The array is taken as the whole width x height Y plane, with no crop and no mirroring.
        return new PlanarYUVLuminanceSource(matrix, width, height, 0, 0, width, height, false);
    }

    /**
     * A new matrix starts with every bit clear, so only the set bits are copied; the cost is one
     * get call per pixel.
     */
    public static BitMatrix fromZXing(com.google.zxing.common.BitMatrix zxingMatrix) {
        BitMatrix matrix = new BitMatrix(zxingMatrix.getWidth(), zxingMatrix.getHeight());
        for (int y = 0; y < zxingMatrix.getHeight(); y++) {
            for (int x = 0; x < zxingMatrix.getWidth(); x++) {
                if (zxingMatrix.get(x, y)) {
                    matrix.set(x, y);
                }
            }
        }
        return matrix;
    }

    /**
     * Same per-bit copy in the other direction, again writing only the set bits.
     */
    public static com.google.zxing.common.BitMatrix toZXing(BitMatrix matrix) {
        com.google.zxing.common.BitMatrix zxingMatrix = new com.google.zxing.common.BitMatrix(matrix.getWidth(), matrix.getHeight());
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    zxingMatrix.set(x, y);
                }
            }
        }
        return zxingMatrix;
    }
}
