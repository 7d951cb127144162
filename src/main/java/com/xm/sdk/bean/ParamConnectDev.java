/*
 * Connection parameters for one device: its id, channel, credentials, two serial numbers, a user
 * id and a product string. userName and password start with non-null defaults and product starts
 * empty, while the other strings stay null until set and channel defaults to 0.
 */
package com.xm.sdk.bean;

public class ParamConnectDev {
    private String did;
    private int channel;
    private String userName = "admin", password = "admin";
    private String sn;
    private String userId;
    private String product = "";
    private String cameraSn;

    @Override
    public String toString() {
        // Leaves out password and product, so logging this object does not print the password.
        return "ParamConnectDev{" +
                "did='" + did + '\'' +
                ", channel=" + channel +
                ", sn='" + sn + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", cameraSn='" + cameraSn + '\'' +
                '}';
    }

    public String getCameraSn() {
        return cameraSn;
    }

    public int getChannel() {
        return channel;
    }

    public String getDid() {
        return did;
    }

    public String getPassword() {
        return password;
    }

    public String getProduct() {
        return product;
    }

    public String getSn() {
        return sn;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setCameraSn(String cameraSn) {
        this.cameraSn = cameraSn;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
