// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.home.sdk.bean;

public class MessageHasNew {
    private boolean isFamily;

    public boolean isFamily() { return isFamily; }
}
