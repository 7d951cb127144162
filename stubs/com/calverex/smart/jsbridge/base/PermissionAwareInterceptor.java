// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the host that
// asks the user for permissions on the container's behalf.
package com.calverex.smart.jsbridge.base;

public interface PermissionAwareInterceptor {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
