// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean;

public class BWAdvData {
    public String getMac() { return null; }
    public String getRandom() { return null; }
    public String getSign() { return null; }
    public String getAddress() { return null; }
}
