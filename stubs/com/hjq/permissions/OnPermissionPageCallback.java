// Stand-in for com.hjq.permissions (XXPermissions, served only from jitpack): the answer after the app's settings
// page (minified: a onGranted, b onDenied).
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void a();

    default void b() {
    }
}
