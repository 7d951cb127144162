// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the events of a
// call between the app and a device, each sent under its name.
package com.calverex.smart.call.module.api.bean;

public enum ThingCallEvent {
    CALL, ANSWER, BUSY, CANCEL, HANG_UP, HEARTBEAT, NOT_ANSWERED, REJECT, RING, STOP;

    public final String value = name();
}
