/*
 * Describes one device found by a search: its id, IP, device type, version, online state, type and
 * serial number. String fields start as empty strings rather than null, so their getters return
 * non-null values unless a setter is given null.
 */
package com.xm.sdk.bean;

public class DevSearchInfo {
    private String did = "";
    private String ip = "";
    private String devType = "";
    private String version = "";
    private int onLine;
    private int type;
    private String sn = "";

    @Override
    public String toString() {
        // Labels use names that differ from the fields, for example did appears as mDID and onLine
        // as mOLine.
        return "DevSearchInfo{" +
                "mDID='" + did + '\'' +
                ", mIP='" + ip + '\'' +
                ", mDevType='" + devType + '\'' +
                ", mVersion='" + version + '\'' +
                ", mOLine=" + onLine +
                ", type=" + type +
                ", sn='" + sn + '\'' +
                '}';
    }

    public String getDID() {
        return did;
    }

    public String getDevType() {
        return devType;
    }

    public String getIP() {
        return ip;
    }

    /**
     * Returns the same onLine field as getOnLine.
     */
    public int getOline() {
        return onLine;
    }

    public int getOnLine() {
        return onLine;
    }

    public String getSn() {
        return sn;
    }

    public int getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setDID(String mDID) {
        this.did = mDID;
    }

    public void setDevType(String mDevType) {
        this.devType = mDevType;
    }

    public void setIP(String mIP) {
        this.ip = mIP;
    }

    public void setOnLine(int onLine) {
        this.onLine = onLine;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setType(int Type) {
        this.type = Type;
    }

    public void setVersion(String Version) {
        this.version = Version;
    }
}
