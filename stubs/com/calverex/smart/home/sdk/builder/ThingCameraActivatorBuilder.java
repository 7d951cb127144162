// Stand-in for a class of the device-cloud SDK (its core is not part of this app): what a camera's
// QR-code activation needs (the pairing token, the Wi-Fi name and password, its time in seconds)
// and who hears of it.
package com.calverex.smart.home.sdk.builder;

import android.content.Context;
import com.calverex.smart.sdk.api.IThingSmartCameraActivatorListener;

public class ThingCameraActivatorBuilder {
    private String token;
    private String password;
    private long timeOut;
    private Context context;
    private String ssid;
    private IThingSmartCameraActivatorListener listener;

    public ThingCameraActivatorBuilder setToken(String token) { this.token = token; return this; }
    public ThingCameraActivatorBuilder setPassword(String password) { this.password = password; return this; }
    public ThingCameraActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public ThingCameraActivatorBuilder setContext(Context context) { this.context = context; return this; }
    public ThingCameraActivatorBuilder setSsid(String ssid) { this.ssid = ssid; return this; }
    public ThingCameraActivatorBuilder setListener(IThingSmartCameraActivatorListener listener) { this.listener = listener; return this; }

    public String getToken() { return token; }
    public String getPassword() { return password; }
    public long getTimeOut() { return timeOut; }
    public Context getContext() { return context; }
    public String getSsid() { return ssid; }
    public IThingSmartCameraActivatorListener getListener() { return listener; }
}
