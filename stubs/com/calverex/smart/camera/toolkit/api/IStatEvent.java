// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the
// camera SDK's statistics and trace events.
package com.calverex.smart.camera.toolkit.api;

import java.util.Map;

public interface IStatEvent {
    String getClientTraceId(String id);
    String getConnectTraceId(String id);
    void sendAPMLog(String eventId, String value);
    void sendAPMLog(String eventId, Map map);
    void sendCameraLog(String eventId, Map<String, Object> map);
    void sendConnectFullLinkLog(String eventName, String trackType, Object traceId, String step, String sessionTraceId);
    void sendFullLinkLog(String eventName, String trackType, Object traceId, String jsonPublic, String jsonPrivate, long timeout);
    void sendFullLinkStartLog(String devId, Object clientTraceId);
    void sendIPCExtraDataLog(Map<String, Object> map);
    void sendIPCSDKVisionLog(String version);
    void sendLog(String eventId);
    void sendNativeLog(String log);
    void uploadCameraLog(int errCode, String fun);
}
