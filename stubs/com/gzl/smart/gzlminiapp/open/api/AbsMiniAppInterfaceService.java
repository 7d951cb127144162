// Stand-in for the mini-app container's service (part of the device-cloud SDK, not of this app):
// whether a mini app is running, and closing one.
package com.gzl.smart.gzlminiapp.open.api;

import android.app.Activity;
import com.calverex.smart.api.service.MicroService;

public abstract class AbsMiniAppInterfaceService extends MicroService {
    public abstract boolean isMiniAppRunning(String appId, String version, Object extra);

    public abstract void exitMiniApp(Activity activity, String appId, Object extra);
}
