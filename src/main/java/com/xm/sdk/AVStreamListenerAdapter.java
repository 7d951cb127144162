package com.xm.sdk;

import com.xm.sdk.interfaces.av.AVStreamListener;

import org.json.JSONObject;

/**
 * Every callback here is empty, so subclasses override only the results they handle. Results that
 * are not overridden are ignored.
 */
public abstract class AVStreamListenerAdapter extends AVStreamListener {

    //设置视频分辨率结果返回
    public void onSetVideoResolutionProcResult(JSONObject jsonObject) {

    }

    //启动视频或音频流 video audio
    public void onStartVideoStreamProcResult(JSONObject jsonObject) {

    }

    public void onStartAudioStreamProcResult(JSONObject jsonObject) {

    }

    public void onStopVideoStreamProcResult(JSONObject jsonObject) {

    }


    public void onStopAudioStreamProcResult(JSONObject jsonObject) {

    }

    //启动/停止对讲
    public void onStartTalkbackProcResult(JSONObject jsonObject) {

    }

    public void onStopTalkbackProcResult(JSONObject jsonObject) {

    }


    public void onSetCameraAiFilterProcResult(JSONObject jsonObject) {

    }


    public void onGetCameraAiFilterWithChannelProcResult(JSONObject jsonObject) {

    }


    public void onxMP2P_CMD_SET_OPT_CHANNEL(JSONObject jsonObject) {

    }

    //重新连接成功
    @Override
    public void onReconnectSuccessful() {

    }
}
