// Stand-in for com.hjq.permissions (XXPermissions, served only from jitpack): the answer to a request
// (minified: a onDenied, b onGranted).
package com.hjq.permissions;

import java.util.ArrayList;

public interface OnPermissionCallback {
    /** onGranted: the permissions granted, and whether that is all of them. */
    void b(ArrayList<String> permissions, boolean allGranted);

    /** onDenied: the permissions refused, and whether the user asked not to be asked again. */
    default void a(ArrayList<String> permissions, boolean doNotAskAgain) {
    }
}
