// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.jsbridge.utils;

public class DefaultPadStyleAdapter {
    public Object modify(android.content.Context p0, android.view.View p1) { return null; }
}
