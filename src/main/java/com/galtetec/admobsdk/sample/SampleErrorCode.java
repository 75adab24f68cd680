/*
 * Four failure reasons passed to SampleAdListener.onAdFetchFailed.
 */
package com.galtetec.admobsdk.sample;

public enum SampleErrorCode {
    UNKNOWN,
    BAD_REQUEST,
    NETWORK_ERROR,
    NO_INVENTORY;

    private SampleErrorCode() {
    }
}
