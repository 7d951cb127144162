// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a camera
// request's response, its message and its code (0 for success).
package com.calverex.smart.camera.callback;

public interface ThingBaseCallback {
    void onResponse(String message, int code);
}
