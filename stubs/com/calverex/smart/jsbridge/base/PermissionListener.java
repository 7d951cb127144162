// Stand-in for a class of the device-cloud SDK (its core is not part of this app): hears the
// answer to a permission request the container made.
package com.calverex.smart.jsbridge.base;

public interface PermissionListener {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
