// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.interior.api;

public class IThingUserListenerPlugin {
    public Object registerLogoutListener(com.calverex.smart.interior.callback.ILogoutSuccessListener p0) { return null; }
    public Object registerLoginSuccessListener(com.calverex.smart.interior.callback.ILoginSuccessListener p0) { return null; }
    public Object registerCancelAccountListener(com.calverex.smart.interior.callback.ICancelAccountListener p0) { return null; }
}
