/*
 * Base class for stream connection events, video and audio data, and command, image and photo
 * results. Every callback except onConnectfailed has an empty default, so a subclass overrides
 * only what it consumes.
 */
package com.xm.sdk.interfaces.av;

import com.xm.sdk.struct.stream.AVStreamHeader;

import org.json.JSONObject;

public abstract class AVStreamListener {
    public void onConnectSucceed() {
    }

    public void onReconnectSuccessful() {
    }

    /**
     * The one abstract method, so every concrete subclass must handle a failed connection and its
     * error code.
     */
    public abstract void onConnectfailed(int conErrCode);

    public void onStartConnect(JSONObject obj) {
    }

    public void onVideoData(byte[] data, int offset, int length, int flags, int width, int height, int channel, long timestamp) {
    }

    public void onVideoDataAVStreamHeader(byte[] data, int length, AVStreamHeader header) {
    }

    public void onAudioDataAVStreamHeader(byte[] data, int length, AVStreamHeader header) {
    }

    public void onAudioData(byte[] data, int length, long timeTick) {
    }

    public void onPushCmdRet(int code, JSONObject object) {
    }

    public void onImageDataRet(int code, byte[] data, int width, int height) {
    }

    public void onPhotoDataRet(int code, int channel, int index, byte[] data, int length, String createTime, String id) {

    }
}
