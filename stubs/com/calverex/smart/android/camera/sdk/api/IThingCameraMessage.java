// Stand-in for the device-cloud SDK's camera alarm messages: the messages the camera stand-ins raise
// (raise), kept in memory by camera with their picture, titled as the device cloud titles their kind, listed by time
// and kind, and deleted by id.
package com.calverex.smart.android.camera.sdk.api;

import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.home.sdk.ThingMessageManager;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class IThingCameraMessage {
    /** The messages the cameras raised, newest first. */
    private static final List<CameraMessageBean> MESSAGES = new CopyOnWriteArrayList<>();
    private static final AtomicLong IDS = new AtomicLong();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** A camera raises an alarm message of a kind ("ipc_motion", ...) with its text and picture (its address) at time (ms). */
    public static void raise(String devId, String kind, String text, long time, String picture) {
        MESSAGES.add(0, new CameraMessageBean(String.valueOf(IDS.incrementAndGet()), time / 1000, ThingMessageManager.title(kind), kind,
                text, devId, picture));
    }

    /** Messages between startTime and endTime (seconds) of the given kinds (all when none is given), one page. */
    public void getAlarmDetectionMessageList(String devId, int startTime, int endTime, String[] msgCodes, int offset, int limit,
                                             IThingResultCallback<List<CameraMessageBean>> callback) {
        List<String> kinds = msgCodes == null ? List.of() : Arrays.asList(msgCodes);
        List<CameraMessageBean> found = new ArrayList<>();
        for (CameraMessageBean message : MESSAGES) {
            if (message.getMsgSrcId().equals(devId) && message.getTime() >= startTime && message.getTime() <= endTime
                    && (kinds.isEmpty() || kinds.contains(message.getMsgCode()))) {
                found.add(message);
            }
        }
        List<CameraMessageBean> page = new ArrayList<>(found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size())));
        main.post(() -> callback.onSuccess(page));
    }

    /** The days ("dd") of the month that hold messages, in that time zone. */
    public void queryMotionDaysByMonth(String devId, int year, int month, String timezoneId, IThingResultCallback<List<String>> callback) {
        TreeSet<String> days = new TreeSet<>();
        for (CameraMessageBean message : MESSAGES) {
            ZonedDateTime time = Instant.ofEpochSecond(message.getTime()).atZone(ZoneId.of(timezoneId));
            if (message.getMsgSrcId().equals(devId) && time.getYear() == year && time.getMonthValue() == month) {
                days.add(String.format("%02d", time.getDayOfMonth()));
            }
        }
        main.post(() -> callback.onSuccess(new ArrayList<>(days)));
    }

    /** The kinds the device's messages fall into. */
    public void queryAlarmDetectionClassify(String devId, IThingResultCallback<List<CameraMessageClassifyBean>> callback) {
        TreeSet<String> kinds = new TreeSet<>();
        for (CameraMessageBean message : MESSAGES) {
            if (message.getMsgSrcId().equals(devId)) {
                kinds.add(message.getMsgCode());
            }
        }
        List<CameraMessageClassifyBean> classes = new ArrayList<>();
        for (String kind : kinds) {
            classes.add(new CameraMessageClassifyBean(kind, List.of(kind)));
        }
        main.post(() -> callback.onSuccess(classes));
    }

    /** Deletes the messages of the given ids. */
    public void deleteMotionMessageList(List<String> ids, IThingResultCallback<Boolean> callback) {
        MESSAGES.removeIf(message -> ids.contains(message.getId()));
        main.post(() -> callback.onSuccess(Boolean.TRUE));
    }

    public void destroy() { main.removeCallbacksAndMessages(null); }
}
