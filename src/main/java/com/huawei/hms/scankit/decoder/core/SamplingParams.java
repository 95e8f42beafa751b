package com.huawei.hms.scankit.decoder.core;

/**
 * The four corners of a grid in the sampled image (to) and where they lie in the source image
 * (from), as taken by GridSampler.
 */
public final class SamplingParams {

    final float p1ToX, p1ToY, p2ToX, p2ToY, p3ToX, p3ToY, p4ToX, p4ToY;
    final float p1FromX, p1FromY, p2FromX, p2FromY, p3FromX, p3FromY, p4FromX, p4FromY;

    public SamplingParams(float p1ToX, float p1ToY, float p2ToX, float p2ToY,
                          float p3ToX, float p3ToY, float p4ToX, float p4ToY,
                          float p1FromX, float p1FromY, float p2FromX, float p2FromY,
                          float p3FromX, float p3FromY, float p4FromX, float p4FromY) {
        this.p1ToX = p1ToX;
        this.p1ToY = p1ToY;
        this.p2ToX = p2ToX;
        this.p2ToY = p2ToY;
        this.p3ToX = p3ToX;
        this.p3ToY = p3ToY;
        this.p4ToX = p4ToX;
        this.p4ToY = p4ToY;
        this.p1FromX = p1FromX;
        this.p1FromY = p1FromY;
        this.p2FromX = p2FromX;
        this.p2FromY = p2FromY;
        this.p3FromX = p3FromX;
        this.p3FromY = p3FromY;
        this.p4FromX = p4FromX;
        this.p4FromY = p4FromY;
    }
}
