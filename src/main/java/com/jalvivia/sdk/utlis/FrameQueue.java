/*
 * Abstract holder of buffered video and audio frames. A video frame of type 1 empties both lists
 * before it is added, so buffering restarts at that frame; null frames are ignored.
 */
package com.jalvivia.sdk.utlis;

import com.jalvivia.sdk.frame.FrameAV;
import com.jalvivia.sdk.frame.VideoFrame;

import java.util.ArrayList;
import java.util.List;

public abstract  class FrameQueue {
    public List videoFrames= new ArrayList();
    public List avFrames= new ArrayList();
    public void addVideoFrame(VideoFrame videoFrame) {
        if (videoFrame==null){
            return;
        }
        synchronized (videoFrames){
            // 关键帧到来时清空已有缓存
            if(videoFrame.getFrameType()== 1){
                videoFrames.clear();
                avFrames.clear();
            }
            videoFrames.add(videoFrame);
        }
    }

    public void addAudioFrame(FrameAV frameAV) {
        if (frameAV==null){
            return;
        }
        // Locks videoFrames rather than avFrames, so adding audio cannot interleave with the clear
        // in addVideoFrame.
        synchronized (videoFrames){
            avFrames.add(frameAV);
        }
    }
}
