// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.camera.nativeapi;

public class ThingCameraEngineNative {
    public static Object deInitP2PModule() { return null; }
    public static Object deInitialize() { return null; }
    public static Object getCurVideoSoftDecodeStatus() { return null; }
    public static Object getSoftDecodeStatus() { return null; }
    public static Object getVersion() { return null; }
    public static Object initP2PModule(java.lang.String p0) { return null; }
    public static Object initialize() { return null; }
    public static Object setLogPath(java.lang.String p0) { return null; }
    public static Object setRemoteOnline(java.lang.String p0) { return null; }
    public static void setSoftDecodeStatus(boolean p0) {}
}
