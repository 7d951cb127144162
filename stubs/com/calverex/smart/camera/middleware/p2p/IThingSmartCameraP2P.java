// Stand-in for the device-cloud SDK's P2P camera session: no camera is reachable here, so every
// operation reports failure through its callback and the session never connects.
package com.calverex.smart.camera.middleware.p2p;

import android.content.Context;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;

public class IThingSmartCameraP2P<T> {
    /** The error code every operation reports: the device can't be reached. */
    public static final int ERR_DEVICE_UNREACHABLE = -3;

    private static void fail(OperationDelegateCallBack callBack) {
        if (callBack != null) callBack.onFailure(0, 0, ERR_DEVICE_UNREACHABLE);
    }

    public void connect(String devId, OperationDelegateCallBack callBack) { fail(callBack); }
    public void disconnect(OperationDelegateCallBack callBack) { fail(callBack); }
    public boolean isConnecting() { return false; }
    public void destroyP2P() { }
    public void registerP2PCameraListener(AbsP2pCameraListener listener) { }
    public void removeOnP2PCameraListener(AbsP2pCameraListener listener) { }
    public void generateCameraView(Object view) { }
    public void startPreview(int clarity, OperationDelegateCallBack callBack) { fail(callBack); }
    public void stopPreview(OperationDelegateCallBack callBack) { fail(callBack); }
    public void setVideoClarity(int clarity, OperationDelegateCallBack callBack) { fail(callBack); }
    public void setMute(int mute, OperationDelegateCallBack callBack) { fail(callBack); }
    public void startAudioTalk(OperationDelegateCallBack callBack) { fail(callBack); }
    public void stopAudioTalk(OperationDelegateCallBack callBack) { fail(callBack); }
    public void startPlayBack(int startTime, int stopTime, int playTime, OperationDelegateCallBack callBack,
                              OperationDelegateCallBack finishCallBack) { fail(callBack); }
    public void stopPlayBack(OperationDelegateCallBack callBack) { fail(callBack); }
    public void pausePlayBack(OperationDelegateCallBack callBack) { fail(callBack); }
    public void resumePlayBack(OperationDelegateCallBack callBack) { fail(callBack); }
    public void setPlayBackSpeed(int speed, OperationDelegateCallBack callBack) { fail(callBack); }
    public void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack) { fail(callBack); }
    public void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack) { fail(callBack); }
    public void deletePlaybackDataByDay(String day, OperationDelegateCallBack callBack,
                                        OperationDelegateCallBack finishCallBack) { fail(callBack); }
    public void startRecordLocalMp4(String dirPath, Context context, OperationDelegateCallBack callBack) { fail(callBack); }
    public void startRecordLocalMp4(String dirPath, String fileName, Context context, OperationDelegateCallBack callBack) { fail(callBack); }
    public void stopRecordLocalMp4(OperationDelegateCallBack callBack) { fail(callBack); }
    public void snapshot(String dirPath, String fileName, Context context, OperationDelegateCallBack callBack) { fail(callBack); }
    public void startPlayBackDownload(int startTime, int stopTime, String dirPath, String fileName,
                                      OperationDelegateCallBack callBack, ProgressCallBack progressCallBack,
                                      OperationDelegateCallBack finishCallBack) { fail(callBack); }
    public void stopPlayBackDownload(OperationDelegateCallBack callBack) { fail(callBack); }
    public int sendAudioTalkData(byte[] data, int length) { return ERR_DEVICE_UNREACHABLE; }
    public double getVideoBitRateKbps() { return 0.0; }
}
