/*
 * Declares the sampler contract for producing a BitMatrix from an image, with a process-wide
 * instance created at class load as a DefaultGridSampler and handed out by getInstance.
 */
package com.huawei.hms.scankit.decoder.core;

import com.huawei.hms.scankit.decoder.core.common.BitMatrix;

public abstract class GridSampler {
    private static GridSampler gridSampler = new DefaultGridSampler();

    public static GridSampler getInstance() {
        return gridSampler;
    }

    /**
     * One variant takes its mapping as a SamplingParams object, the other as explicit coordinates;
     * both may throw ReaderException.
     */
    public abstract BitMatrix sampleGrid(BitMatrix image, int dimensionX, int dimensionY, SamplingParams samplingParams) throws ReaderException;

    /**
     * Takes four "to" and four "from" coordinate pairs as separate floats.
     */
    public abstract BitMatrix sampleGrid(BitMatrix image, int dimensionX, int dimensionY, float p1ToX, float p1ToY, float p2ToX, float p2ToY, float p3ToX, float p3ToY, float p4ToX, float p4ToY, float p1FromX, float p1FromY, float p2FromX, float p2FromY, float p3FromX, float p3FromY, float p4FromX, float p4FromY) throws ReaderException;
}
