/*
 * Immutable width and height for a sample banner; the class exposes no getters.
 */
package com.galtetec.admobsdk.sample;

public class SampleAdSize {
    private final int width;
    private final int height;

    public SampleAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
