// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the camera
// engine's native side. The native library is not shipped, so this keeps the engine's settings in
// memory and reports each call as done (0).
package com.calverex.smart.camera.nativeapi;

import java.util.HashSet;
import java.util.Set;

public class ThingCameraEngineNative {
    private static boolean initialized;
    private static String p2pConfig;
    private static boolean softDecode;
    private static String logPath;
    private static int networkType;
    private static final Set<String> onlineRemotes = new HashSet<>();

    public static synchronized int initialize() { initialized = true; return 0; }

    public static synchronized int deInitialize() { initialized = false; return 0; }

    public static synchronized int initP2PModule(String config) { p2pConfig = config; return 0; }

    public static synchronized int deInitP2PModule() { p2pConfig = null; onlineRemotes.clear(); return 0; }

    public static synchronized boolean getCurVideoSoftDecodeStatus() { return softDecode; }

    public static synchronized boolean getSoftDecodeStatus() { return softDecode; }

    public static synchronized void setSoftDecodeStatus(boolean enabled) { softDecode = enabled; }

    public static String getVersion() { return "0"; }

    public static synchronized int setLogPath(String path) { logPath = path; return 0; }

    public static synchronized int setNetWorkType(int type) { networkType = type; return 0; }

    public static synchronized int setRemoteOnline(String remoteId) { onlineRemotes.add(remoteId); return 0; }
}
