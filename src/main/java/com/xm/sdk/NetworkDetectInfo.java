/*
 * Holds the results of one network check: several status codes, the NAT type and the local and
 * external addresses. Values go in only through the setters and come out only as text from
 * toString. The status fields and NAT type start at -1 while errorCode starts at 0, so a -1 in the
 * output means that value was never set or was set to -1.
 */
package com.xm.sdk;

public class NetworkDetectInfo {
    /**
     * 错误码
     */
    private int errorCode;
    /**
     * 外网可达状态码，默认 -1
     */
    private int internetStatus = -1;
    /**
     * 域名解析状态码，默认 -1
     */
    private int hostResolvedStatus = -1;
    /**
     *  服务器Ack状态码，默认 -1
     */
    private int serverAckStatus = -1;
    /**
     *  NAT类型
     */
    private int natType = -1;
    /**
     *  本地IP
     */
    private String lanIp;
    /**
     *  外网IP
     */
    private String wanIp;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setHostResolvedStatus(int hostResolvedStatus) {
        this.hostResolvedStatus = hostResolvedStatus;
    }

    public void setInternetStatus(int internetStatus) {
        this.internetStatus = internetStatus;
    }

    public void setServerAckStatus(int serverAckStatus) {
        this.serverAckStatus = serverAckStatus;
    }

    public void setNatType(int natType) {
        this.natType = natType;
    }

    public void setLanIp(String lanIP) {
        this.lanIp = lanIP;
    }

    public void setWanIp(String wanIP) {
        this.wanIp = wanIP;
    }

    @Override
    public String toString() {
        // The addresses are printed inside single quotes, so one never set appears as 'null'.
        return "NetworkDetectInfo{" +
                "errorCode=" + errorCode +
                ", internetStatus=" + internetStatus +
                ", hostResolvedStatus=" + hostResolvedStatus +
                ", serverAckStatus=" + serverAckStatus +
                ", NATType=" + natType +
                ", lanIP='" + lanIp + '\'' +
                ", wanIP='" + wanIp + '\'' +
                '}';
    }
}
