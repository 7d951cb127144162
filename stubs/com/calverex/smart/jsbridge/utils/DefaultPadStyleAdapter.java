// Stand-in for a class of the device-cloud SDK (its core is not part of this app): lays a page
// out for a tablet. The SDK narrows it to the tablet's page width; here the page keeps its view.
package com.calverex.smart.jsbridge.utils;

public class DefaultPadStyleAdapter {
    public android.view.View modify(android.content.Context p0, android.view.View p1) { return p1; }
}
