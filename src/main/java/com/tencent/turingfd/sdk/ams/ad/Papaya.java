package com.tencent.turingfd.sdk.ams.ad;

/**
 * A touch-recording session that Vermillion hands its records to.
 */
public interface Papaya {
}
