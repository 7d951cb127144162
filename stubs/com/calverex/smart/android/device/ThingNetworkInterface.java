// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.android.device;

public class ThingNetworkInterface {
    private static final ThingNetworkInterface SINGLETON = new ThingNetworkInterface();
    public static ThingNetworkInterface getInstance() { return SINGLETON; }
    public static void closeTlsChannel() {}
    public static void shutDownUDPListen(int p0) {}
    public static Object createTlsChannel(java.lang.String p0, int p1, long p2) { return null; }
    public static Object createSecurityTlsChannel(java.lang.String p0, java.lang.String p1, java.lang.String p2, int p3, long p4) { return null; }
    public static Object ProtocolVersion;
    public static int asyncSendOverTlsChannel(byte[] p0, int p1) { return 0; }
    public void removeApConfigResultCallback(com.calverex.smart.android.device.callback.ApConfigUDPDataCallback p0) {}
}
