/*
 * Options for opening a P2P connection: a mode byte, UDP port, service string, and switches for
 * encryption, I-frame parsing, statistics, UDP skipping and a no-video-stream check. Statistics
 * and the no-video check default to on, encryption and I-frame parsing to off, and skipUDP to 0.
 */
package com.xm.sdk.bean;

public class ParamConnectP2P {
    /**
     * Default mode byte used until setConnectMode is called.
     */
    private byte connectMode = (byte) 0x7E;
    private int udpPort;
    private String serviceString;
    private boolean encryption;
    private boolean parserIFrame;
    private boolean sdkStatistics = true;//默认开启数据统计
    //默认是 0
    private int skipUDP = 0;
    private boolean checkNoVideoStream = true;

    public boolean isCheckNoVideoStream() {
        return checkNoVideoStream;
    }

    public void setCheckNoVideoStream(boolean checkNoVideoStream) {
        this.checkNoVideoStream = checkNoVideoStream;
    }

    @Override
    public String toString() {
        // Covers only the mode, port, service string, encryption and I-frame flags. Statistics,
        // skipUDP and the no-video check are not printed, and the two printed booleans are wrapped
        // in quotes like strings.
        return "ParamConnectP2P{" +
                "connectMode=" + connectMode +
                ", udpPort=" + udpPort +
                ", serviceString='" + serviceString + '\'' +
                ", isEncryption='" + encryption + '\'' +
                ", isParserIFrame='" + parserIFrame + '\'' +
                '}';
    }

    public byte getConnectMode() {
        return connectMode;
    }

    public String getServiceString() {
        return serviceString;
    }

    public int getSkipUDP() {
        return skipUDP;
    }

    public int getUdpPort() {
        return udpPort;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public boolean isParserIFrame() {
        return parserIFrame;
    }

    public boolean isSDKStatistics() {
        return sdkStatistics;
    }

    public void setConnectMode(byte connectMode) {
        this.connectMode = connectMode;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public void setParserIFrame(boolean parserIFrame) {
        this.parserIFrame = parserIFrame;
    }

    public void setSDKStatistics(boolean sdkStatistics) {
        this.sdkStatistics = sdkStatistics;
    }

    public void setServiceString(String serviceString) {
        this.serviceString = serviceString;
    }

    public void setSkipUDP(int skipUDP) {
        this.skipUDP = skipUDP;
    }

    public void setUdpPort(int udpPort) {
        this.udpPort = udpPort;
    }
}
