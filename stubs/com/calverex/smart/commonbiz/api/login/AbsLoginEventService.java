// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.commonbiz.api.login;

public class AbsLoginEventService {
    public void goLogin(Object p0, android.os.Bundle p1) {}
}
