// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean;

public class BWFlashPackage {
    public void setBWAdvData(com.calverex.smart.sdk.bean.BWAdvData p0) {}
    public void setBWFlashData(com.calverex.smart.sdk.bean.BWFlashData p0) {}
}
