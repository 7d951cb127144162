// Stand-in for a class of the device-cloud SDK (its core is not part of this app): loads a
// native library by name; the camera SDK's libraries are not shipped, so one that is missing is
// logged and not loaded.
package com.calverex.smart.camera.v2;

import android.util.Log;

import com.calverex.smart.camera.toolkit.api.ILibLoader;

public class DefaultLibLoader implements ILibLoader {
    @Override
    public void loadLibrary(String name) {
        try {
            System.loadLibrary(name);
        } catch (UnsatisfiedLinkError e) {
            Log.w("DefaultLibLoader", "native library " + name + " not loaded: " + e.getMessage());
        }
    }
}
