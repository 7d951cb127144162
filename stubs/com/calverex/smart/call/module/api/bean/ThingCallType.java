// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the kinds of
// call, each sent under its name.
package com.calverex.smart.call.module.api.bean;

public enum ThingCallType {
    oneToOne;

    public final String value = name();
}
