// Stand-in for the native P2P (PPCS) library: no native code here, so every call reports that no session is open.
package com.p2p.pppp_api;

public class PPCS_APIs {
    public static final int ERROR_PPCS_NOT_INITIALIZED = -1;
    public static final int ERROR_PPCS_INVALID_SESSION_HANDLE = -11;

    private static boolean initialized;

    public static int PPCS_Initialize(byte[] parameter) {
        initialized = true;
        return 0;
    }

    public static int PPCS_DeInitialize() {
        initialized = false;
        return 0;
    }

    public static int PPCS_Check_Buffer(int handle, byte channel, int[] writeSize, int[] readSize) {
        return initialized ? ERROR_PPCS_INVALID_SESSION_HANDLE : ERROR_PPCS_NOT_INITIALIZED;
    }

    public static int PPCS_Read(int handle, byte channel, byte[] data, int[] size, int timeoutMs) {
        size[0] = 0;
        return initialized ? ERROR_PPCS_INVALID_SESSION_HANDLE : ERROR_PPCS_NOT_INITIALIZED;
    }
}
