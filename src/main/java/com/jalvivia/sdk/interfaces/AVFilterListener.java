/*
 * Callback set for codec events, recorded audio, frames the SDK has finished with, and decoder
 * resets. Only getFlag has a body.
 */
package com.jalvivia.sdk.interfaces;

import com.jalvivia.sdk.frame.AudioFrame;
import com.jalvivia.sdk.frame.FrameAV;
import com.jalvivia.sdk.frame.VideoFrame;

/**
 * 音视频过滤监听器
 */
public interface AVFilterListener {

    /**
     * Uses the hash code as text, so hash 42 gives "42"; two listeners with equal hash codes get
     * the same flag.
     */
    default String getFlag() {
        return String.valueOf(hashCode());
    }

    void onCodecNotify(int what, Object o);

    void onAudioRecordData(AudioFrame frame);

    void onAudioFrameUsed(FrameAV frameAV);

    void onVideoFrameUsed(VideoFrame frameAV);

    /**
     * @param rgba                 图片
     * @param width                 宽
     * @param height                高
     * @param needReleaseLastFrame 是否需要主动释放该内次回调的数据
     */
    @Deprecated
    void onLastFrameRgbData(int[] rgba, int width, int height, boolean needReleaseLastFrame);

    void onResetDecode(int flag);
}
