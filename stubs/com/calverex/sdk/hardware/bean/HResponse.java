// Stand-in for a class of the device-cloud SDK (its core is not part of this app): one frame a LAN
// gateway answers with (frame type, result code, protocol version, payload).
package com.calverex.sdk.hardware.bean;

public class HResponse {
    private int type;
    private int code;
    private String version;
    private byte[] dataBinary;

    public int getType() { return type; }
    public int getCode() { return code; }
    public String getVersion() { return version; }
    public byte[] getDataBinary() { return dataBinary; }
}
