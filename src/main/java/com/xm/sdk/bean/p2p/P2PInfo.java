/*
 * Carries the addressing details of a P2P link: a mode number plus local, remote and WAN
 * addresses, each held as a host string with a separate int port. ConnectInfo holds one of these,
 * and its toString embeds this one's output.
 */
package com.xm.sdk.bean.p2p;

public class P2PInfo {
    /**
     * A bare int with no named values in this class; any number is accepted.
     */
    private int mode;
    private String localAddress;
    /**
     * Ports are plain ints left at 0 until set; the setters accept any value, including ones
     * outside 0 to 65535.
     */
    private int localAddressPort;
    private String remoteAddress;
    private int remoteAddressPort;
    private String wanAddress;
    private int wanAddressPort;

    public String getLocalAddress() {
        return localAddress;
    }

    public int getLocalAddressPort() {
        return localAddressPort;
    }

    public int getMode() {
        return mode;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }

    public int getRemoteAddressPort() {
        return remoteAddressPort;
    }

    public String getWanAddress() {
        return wanAddress;
    }

    public int getWanAddressPort() {
        return wanAddressPort;
    }

    public void setLocalAddress(String localAddress) {
        this.localAddress = localAddress;
    }

    public void setLocalAddressPort(int localAddressPort) {
        this.localAddressPort = localAddressPort;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRemoteAddress(String remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    public void setRemoteAddressPort(int remoteAddressPort) {
        this.remoteAddressPort = remoteAddressPort;
    }

    public void setWanAddress(String wanAddress) {
        this.wanAddress = wanAddress;
    }

    public void setWanAddressPort(int wanAddressPort) {
        this.wanAddressPort = wanAddressPort;
    }

    @Override
    public String toString() {
        // Wraps each address in single quotes, so an unset address appears as 'null'.
        return "P2PInfo{" +
                "mode=" + mode +
                ", localAddress='" + localAddress + '\'' +
                ", localAddressPort=" + localAddressPort +
                ", remoteAddress='" + remoteAddress + '\'' +
                ", remoteAddressPort=" + remoteAddressPort +
                ", wanAddress='" + wanAddress + '\'' +
                ", wanAddressPort=" + wanAddressPort +
                '}';
    }
}
