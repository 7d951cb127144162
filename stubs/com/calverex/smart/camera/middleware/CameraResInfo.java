// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the native
// resources held for one camera object, keyed by its identity hash.
package com.calverex.smart.camera.middleware;

public class CameraResInfo {
    /** The native camera of the entry. */
    public interface NativeCamera {
        void destroy();
    }

    /** The executor that runs the entry's camera calls. */
    public interface CameraExecutor {
        void quite();
    }

    public final int identityHash;
    public String devId;
    public NativeCamera camera;
    public CameraExecutor executor;

    public CameraResInfo(int identityHash) {
        this.identityHash = identityHash;
    }
}
