// Stand-in for the device-cloud SDK's camera alarm messages: this host receives no camera messages, so every list is empty.
package com.calverex.smart.android.camera.sdk.api;

import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import java.util.ArrayList;
import java.util.List;

public class IThingCameraMessage {
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Messages between startTime and endTime (seconds) of the given kinds, one page. */
    public void getAlarmDetectionMessageList(String devId, int startTime, int endTime, String[] msgCodes, int offset, int limit,
                                             IThingResultCallback<List<CameraMessageBean>> callback) {
        main.post(() -> callback.onSuccess(new ArrayList<>()));
    }

    /** The days of the month that hold motion messages. */
    public void queryMotionDaysByMonth(String devId, int year, int month, String timezoneId, IThingResultCallback<List<String>> callback) {
        main.post(() -> callback.onSuccess(new ArrayList<>()));
    }

    /** The kinds the device's messages fall into. */
    public void queryAlarmDetectionClassify(String devId, IThingResultCallback<List<CameraMessageClassifyBean>> callback) {
        main.post(() -> callback.onSuccess(new ArrayList<>()));
    }

    /** Deletes the messages of the given ids; none are held, so none is left to delete. */
    public void deleteMotionMessageList(List<String> ids, IThingResultCallback<Boolean> callback) {
        main.post(() -> callback.onSuccess(Boolean.TRUE));
    }

    public void destroy() { main.removeCallbacksAndMessages(null); }
}
