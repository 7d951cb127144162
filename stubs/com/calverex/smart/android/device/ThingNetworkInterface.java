// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the native
// LAN library (TLS channels to a device in AP mode, UDP listening). It is not loaded here, so no
// channel opens (-1), nothing is encrypted (null) and nothing is sent (-1).
package com.calverex.smart.android.device;

public class ThingNetworkInterface {
    private static final ThingNetworkInterface SINGLETON = new ThingNetworkInterface();
    private static final int NO_NATIVE_LIBRARY = -1;

    public static ThingNetworkInterface getInstance() { return SINGLETON; }
    public static void closeTlsChannel() {}
    public static void shutDownUDPListen(int port) {}
    public static int createTlsChannel(String ip, int port, long timeout) { return NO_NATIVE_LIBRARY; }
    public static int createSecurityTlsChannel(String pin, String timeStamp, String ip, int port, long timeout) { return NO_NATIVE_LIBRARY; }
    public static byte[] encryptGcmDataForApConfigWithType(int protocolVersion, byte[] payload, int protocol) { return null; }
    public static int asyncSendOverTlsChannel(byte[] data, int length) { return NO_NATIVE_LIBRARY; }
    public void removeApConfigResultCallback(com.calverex.smart.android.device.callback.ApConfigUDPDataCallback callback) {}

    /** LAN protocol versions. */
    public static final class ProtocolVersion {
        public static final int LAN_PROTOCOL_VERSION_3_5 = 0x35;
    }
}
