// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.android.universal.base;

public class TUNIError {
    public Object getErrorCode() { return null; }
    public Object getErrorMsg() { return null; }
    public int getDesc() { return 0; }
}
