/*
 * Wraps a single DualSplicer behind the DualSplicerApi interface and forwards each public call to
 * it. The calls cover setup, start, frame input, end of input and release. The helper adds no
 * checks, state or call ordering of its own, so any ordering rule is the splicer's.
 */
package com.xm.sdk.playback_cache.utils;

import android.content.Context;

import com.xm.sdk.interfaces.XmDualSplicingCallback;
import com.xm.sdk.DualSplicer;
import com.xm.sdk.DualSplicerApi;
import com.jalvivia.sdk.frame.FrameAV;
import com.jalvivia.sdk.frame.VideoFrame;

public class XmDualSplicingHelper {

    /**
     * Created once in the constructor and never reassigned here, so every method acts on the same
     * splicer instance.
     */
    private DualSplicerApi splicer;

    public XmDualSplicingHelper() {
        splicer = new DualSplicer();
    }

    @Deprecated
    public void isTakeCodecCache(boolean isTake){ }

    public void setAutoFollowResolution(boolean enable) {
        splicer.setAutoFollowResolution(enable);
    }

    public void setCallback(XmDualSplicingCallback callback) {
        splicer.setCallback(callback);
    }

    public void setParserType(int type) {
        splicer.setParserType(type);
    }

    public void init(Context context, String tmpStorePath, boolean isPlay) {
        splicer.init(context, tmpStorePath, isPlay);
    }

    public void startThread() {
        splicer.start2();
    }

    public void endInput(boolean isForce) {
        splicer.endInput(isForce);
    }

    public void putVideo(VideoFrame videoFrame) {
        splicer.addVideoFrame(videoFrame);
    }

    public void putAudio(FrameAV frameAV) {
        splicer.addAudioFrame(frameAV);
    }

    public void release() {
        splicer.release();
    }
}
