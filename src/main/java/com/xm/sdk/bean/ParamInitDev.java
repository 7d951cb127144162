package com.xm.sdk.bean;

/**
 * What a new device connection opens at once: video and microphone (1 on, 0 off).
 */
public class ParamInitDev {
    private int enableVideo;
    private int enableMic;

    public int getEnableVideo() {
        return enableVideo;
    }

    public void setEnableVideo(int enableVideo) {
        this.enableVideo = enableVideo;
    }

    public int getEnableMic() {
        return enableMic;
    }

    public void setEnableMic(int enableMic) {
        this.enableMic = enableMic;
    }
}
