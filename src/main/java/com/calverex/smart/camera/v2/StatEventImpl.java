/*
 * Implements the stat-event interface by writing each event as a line to the SDK manager's logger
 * rather than sending it anywhere. Events are logged at info level, except the connect full-link
 * log, which uses debug. The two trace-id methods build identifiers from a fixed prefix, the given
 * id and the current time in milliseconds.
 */
package com.calverex.smart.camera.v2;

import android.annotation.SuppressLint;

import com.calverex.smart.camera.ThingCameraSDKManager;
import com.calverex.smart.camera.toolkit.api.IStatEvent;

import java.util.Map;

@SuppressLint("all")
public class StatEventImpl implements IStatEvent {


    @Override
    public String getClientTraceId(String id) {
        // The id follows the prefix with no separator. The char '_' is appended as text because
        // the left side is already a String. Example: id "42" at 1700000000000 ms gives
        // "ipc_p2p_android_sdk42_1700000000000". Two calls in the same millisecond with the same
        // id give the same value.
        return "ipc_p2p_android_sdk"+ id+ '_'+ System.currentTimeMillis();
    }

    @Override
    public String getConnectTraceId(String id) {
        return "ipc_p2p_android_sdk_connect"+ id+ '_'+ System.currentTimeMillis();
    }

    @Override
    public void sendAPMLog(String eventId, String value) {
        ThingCameraSDKManager.Builder().getILog().i("ThingIPCSdk_StatEvent", "eventId: " + eventId + ", value: " + value);
    }

    @Override
    public void sendAPMLog(String eventId, Map map) {
        // A null map is logged as an empty value instead of the text "null".
        ThingCameraSDKManager.Builder().getILog().i("ThingIPCSdk_StatEvent", "eventId: " + eventId + ", value: " + (map == null ? "" : map.toString()));
    }

    @Override
    public void sendCameraLog(String eventId, Map<String, Object> map) {

        ThingCameraSDKManager.Builder().getILog().i("ThingIPCSdk_StatEvent",  "camera log, eventId: " + eventId + ", value: " + (map == null ? "" : map.toString()));
    }

    @Override
    public void sendConnectFullLinkLog(String eventName, String trackType, Object traceId, String step, String sessionTraceId) {
        // Only trackType, step and sessionTraceId are logged; eventName and traceId are left out.
        ThingCameraSDKManager.Builder().getILog().d("ConnectFullLinkLog","trackType：" + trackType + " step :" + step + " sessionTraceId:" + sessionTraceId );
    }

    @Override
    public void sendFullLinkLog(String eventName, String trackType, Object traceId, String jsonPublic, String jsonPrivate, long timeout) {
        ThingCameraSDKManager.Builder().getILog().i("ThingIPCSdk_StatEvent",  "full link log, eventName: " + eventName + ", trackType: " + trackType + ", traceId: " + traceId + ", jsonPublic: " + jsonPublic + ", jsonPrivate: " + jsonPrivate + ", timeout: " + timeout);
    }

    @Override
    public void sendFullLinkStartLog(String devId, Object clientTraceId) {

        ThingCameraSDKManager.Builder().getILog().i("ThingIPCSdk_StatEvent", "full link start log, devId: " + devId + ", clientTraceId: " + clientTraceId);
    }

    @Override
    public void sendIPCExtraDataLog(Map<String, Object> map) {

        ThingCameraSDKManager.Builder().getILog().i("ThingIPCSdk_StatEvent",  "maps: " + (map == null ? "" : map.toString()));
    }

    @Override
    public void sendIPCSDKVisionLog(String version) {
        ThingCameraSDKManager.Builder().getILog().i("ThingIPCSdk_StatEvent",  "IPC SDK version: " + version);
    }

    @Override
    public void sendLog(String eventId) {
        ThingCameraSDKManager.Builder().getILog().i("ThingIPCSdk_StatEvent",  "log, eventId: " + eventId);
    }

    @Override
    public void sendNativeLog(String log) {
        ThingCameraSDKManager.Builder().getILog().i("ThingIPCSdk_StatEvent",  "nativeLog: " + log);

    }

    @Override
    public void uploadCameraLog(int errCode, String fun) {

        // Only logs the code and function name; this method performs no upload.
        ThingCameraSDKManager.Builder().getILog().i("ThingIPCSdk_StatEvent",  "upload camera log, errCode: " + errCode + ", fun: " + fun);
    }
}
