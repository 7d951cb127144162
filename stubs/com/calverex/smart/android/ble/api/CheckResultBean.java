// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.ble.api;

public class CheckResultBean {
    public void setBusinessCode(int p0) {}
    public void setEncryptedKey(java.lang.String p0) {}
    public void setRandom(java.lang.String p0) {}
}
