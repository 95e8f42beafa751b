/*
 * Samples a dimensionX x dimensionY grid of modules from an image by handing the work to ZXing's
 * sampler. The SamplingParams form unpacks its sixteen coordinates, destination corners before
 * source corners, into the float form. The float form copies the bit matrix into ZXing's type,
 * samples it and copies the result back.
 */
package com.huawei.hms.scankit.decoder.core;

import com.huawei.hms.scankit.decoder.core.common.BitMatrix;

/**
 * The GridSampler of GridSampler.getInstance(): the sampling itself is ZXing's DefaultGridSampler.
 */
public final class DefaultGridSampler extends GridSampler {

    private final com.google.zxing.common.DefaultGridSampler sampler = new com.google.zxing.common.DefaultGridSampler();

    @Override
    public BitMatrix sampleGrid(BitMatrix image, int dimensionX, int dimensionY, SamplingParams p) throws ReaderException {
        return sampleGrid(image, dimensionX, dimensionY,
                p.p1ToX, p.p1ToY, p.p2ToX, p.p2ToY, p.p3ToX, p.p3ToY, p.p4ToX, p.p4ToY,
                p.p1FromX, p.p1FromY, p.p2FromX, p.p2FromY, p.p3FromX, p.p3FromY, p.p4FromX, p.p4FromY);
    }

    @Override
    public BitMatrix sampleGrid(BitMatrix image, int dimensionX, int dimensionY,
                                float p1ToX, float p1ToY, float p2ToX, float p2ToY,
                                float p3ToX, float p3ToY, float p4ToX, float p4ToY,
                                float p1FromX, float p1FromY, float p2FromX, float p2FromY,
                                float p3FromX, float p3FromY, float p4FromX, float p4FromY) throws ReaderException {
        try {
            // Converting both ways copies every bit, so the returned matrix is new and does not
            // share storage with the input image.
            return ZXingBridge.fromZXing(sampler.sampleGrid(ZXingBridge.toZXing(image), dimensionX, dimensionY,
                    p1ToX, p1ToY, p2ToX, p2ToY, p3ToX, p3ToY, p4ToX, p4ToY,
                    p1FromX, p1FromY, p2FromX, p2FromY, p3FromX, p3FromY, p4FromX, p4FromY));
        } catch (com.google.zxing.NotFoundException e) {
            // ZXing's NotFoundException is reported as this package's ReaderException, the only
            // failure these samplers declare.
            throw ReaderException.getInstance();
        }
    }
}
