// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.jsbridge.view;

public class ThingWebview {
    public void setLayerType(int p0, Object p1) {}
    public void clearHistory() {}
    public void removeAllViews() {}
    public void destroy() {}
    public void onPause() {}
    public void onResume() {}
}
