/*
 * Callbacks the camera layer invokes for session status changes, events, recorded audio and
 * decoded audio or video frames. Four methods must be implemented. onEventInfoReceived and
 * onLocalVideoFrameRecved have default bodies that only write to the SDK manager's shared logger,
 * so an implementer may leave them out.
 */
package com.calverex.smart.camera.api;

import androidx.annotation.Keep;

import com.calverex.smart.camera.ThingCameraSDKManager;
import com.calverex.smart.camera.bean.ThingCameraAudioFrame;
import com.calverex.smart.camera.bean.ThingCameraVideoFrame;

import java.nio.ByteBuffer;

@Keep
public interface ThingCameraListener {

    String TAG = "ThingCameraListener";

    default void onEventInfoReceived(int nSessionId, int nEventID, long nEventTime, String strEventInfo) {
        ThingCameraSDKManager.Builder().getILog().i(TAG, "onEventInfoReceived. Default implementation. "
                + "Event: " + nSessionId
                + ", Error Code: " + nEventID
                + ", Reserved: " + nEventTime
                + ", Info: " + strEventInfo);
    }

    void onSessionStatusChanged(int nSessionId, int nSessionStatus);

    void onAudioRecordReceived(ByteBuffer data, int sampleRate, int nChannels);

    void onAudioFrameRecved(int type, ByteBuffer data, ThingCameraAudioFrame frameInfo);

    void onVideoFrameRecved(int type, ByteBuffer yuvFrame, ByteBuffer yuvFrame2, ByteBuffer yuvFrame3, ThingCameraVideoFrame thingCameraVideoFrame);

    /**
     * The default logs at error level with the frame size, so a local frame that reaches an
     * implementation without an override is visible in the logs rather than silently dropped.
     */
    default void onLocalVideoFrameRecved(int type, ByteBuffer yuvFrame, ByteBuffer yuvFrame2, ByteBuffer yuvFrame3, int width, int height) {
        ThingCameraSDKManager.Builder().getILog().e(TAG, "onLocalVideoFrameRecved. And app not rewrite the interface. size:" + width + "x" + height);
    }
}
