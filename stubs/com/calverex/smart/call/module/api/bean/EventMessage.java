// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one call event
// as sent to or received from the cloud.
package com.calverex.smart.call.module.api.bean;

public class EventMessage {
    public ThingCallEvent event;
    public ThingCallType callType;
    public String extra;
    public String curId;
    public String targetId;
    public String sessionId;
    public long timeout;
    public String appDeviceId;
}
