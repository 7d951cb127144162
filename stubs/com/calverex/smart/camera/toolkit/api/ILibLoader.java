// Stand-in for a class of the device-cloud SDK (its core is not part of this app): loads
// the camera SDK's native libraries.
package com.calverex.smart.camera.toolkit.api;

public interface ILibLoader {
    void loadLibrary(String name);
}
