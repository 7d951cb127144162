/*
 * Declares the splicer's lifecycle: init paths and options, set a callback, start the worker, feed
 * audio and video frames, then endInput and release.
 */
package com.xm.sdk;

import android.content.Context;

import com.xm.sdk.interfaces.XmDualSplicingCallback;
import com.jalvivia.sdk.frame.FrameAV;
import com.jalvivia.sdk.frame.VideoFrame;

public interface DualSplicerApi {
    void init(Context context, String mp4Path, boolean isBack);

    void release();

    void setCallback(XmDualSplicingCallback callback);

    void addAudioFrame(FrameAV av);

    void addVideoFrame(VideoFrame frame);

    void endInput(boolean requester);

    void start2();

    void setAutoFollowResolution(boolean auto);

    void setParserType(int type);
}
