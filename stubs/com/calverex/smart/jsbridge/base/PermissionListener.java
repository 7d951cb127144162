// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.jsbridge.base;

public class PermissionListener {
    public void onRequestPermissionsResult(int p0, java.lang.String[] p1, int[] p2) {}
}
