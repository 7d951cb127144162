/*
 * Every method has an empty body, so a subclass overrides only the events it needs.
 */
package com.jalvivia.sdk.interfaces;

public abstract class OnDecodeCallback {

    public void onClearCache() {

    }

    public void onDecode(byte[] data, long time) {

    }

    public void onDecodeFrameTime(long decodeFrameTime) {

    }

}
