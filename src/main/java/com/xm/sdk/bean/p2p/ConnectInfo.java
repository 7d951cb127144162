/*
 * Holds the details of one connection as a mutable bean: identifiers, channel and type, start and
 * end times, elapsed time, a session handle and a nested P2PInfo with the addresses. Each field is
 * set and read only through its plain setter and getter, with no checks, no defaults beyond Java's
 * zero and null, and no synchronization.
 */
package com.xm.sdk.bean.p2p;

public class ConnectInfo {
    private String sn;
    private String did;
    private int channel;
    private int connectType;
    private long startTime;
    private long endTime;
    /**
     * Stored as given; no setter derives it from startTime and endTime, so callers must keep the
     * three consistent themselves.
     */
    private long timeConsume;
    /**
     * Held by reference, so changes made to that P2PInfo after setP2PInfo show up here too; stays
     * null until set.
     */
    private P2PInfo p2PInfo;
    private long session;

    public int getChannel() {
        return channel;
    }

    public int getConnectType() {
        return connectType;
    }

    public String getDid() {
        return did;
    }

    public long getEndTime() {
        return endTime;
    }

    public P2PInfo getP2PInfo() {
        return p2PInfo;
    }

    public long getSession() {
        return session;
    }

    public String getSn() {
        return sn;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTimeConsume() {
        return timeConsume;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setP2PInfo(P2PInfo p2PInfo) {
        this.p2PInfo = p2PInfo;
    }

    public void setSession(long session) {
        this.session = session;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeConsume(long timeConsume) {
        this.timeConsume = timeConsume;
    }

    @Override
    public String toString() {
        // Nests P2PInfo's own toString; a null p2PInfo or a null string field prints as the text
        // null.
        return "ConnectInfo{" +
                "sn='" + sn + '\'' +
                ", did='" + did + '\'' +
                ", channel=" + channel +
                ", connectType=" + connectType +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", timeConsume=" + timeConsume +
                ", p2PInfo=" + p2PInfo +
                ", session=" + session +
                '}';
    }
}
