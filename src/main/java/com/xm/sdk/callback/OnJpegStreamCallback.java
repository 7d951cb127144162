package com.xm.sdk.callback;

/**
 * Receives JPEG pictures that come over the stream.
 */
public interface OnJpegStreamCallback {
    void onJpeg(byte[] data);
}
