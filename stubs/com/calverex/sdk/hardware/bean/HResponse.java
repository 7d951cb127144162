// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.hardware.bean;

public class HResponse {
    public boolean getType() { return false; }
    public boolean getCode() { return false; }
    public Object getVersion() { return null; }
    public Object getDataBinary() { return null; }
}
