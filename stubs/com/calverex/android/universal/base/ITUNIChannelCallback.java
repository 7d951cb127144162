// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.android.universal.base;

public class ITUNIChannelCallback<T> {
    public void invoke(java.lang.String p0) {}
}
