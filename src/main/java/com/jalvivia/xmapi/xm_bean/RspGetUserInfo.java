/*
 * Serializable holder for a user profile response with identity, display and account fields, each
 * a plain getter and setter pair with no validation.
 */
package com.jalvivia.xmapi.xm_bean;

import java.io.Serializable;

/**
 * 用户信息获取返回json
 **/
public class RspGetUserInfo implements Serializable {

    private String avatar_url;
    /**
     * first_cloud_storage, sex and subscribe are ints, so a value that is absent reads as 0; what
     * each number means is not defined here.
     */
    private int first_cloud_storage;
    private String nickname;
    private String region;
    private int sex;
    private int subscribe;
    private String totp_secret;
    /**
     * user_id and uuid are separate string fields; nothing here links them or checks one against
     * the other.
     */
    private String user_id;
    private String uuid;

    public String getAvatar_url() {
        return avatar_url;
    }

    public int getFirst_cloud_storage() {
        return first_cloud_storage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegion() {
        return region;
    }

    public int getSex() {
        return sex;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public String getTotp_secret() {
        return totp_secret;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setFirst_cloud_storage(int first_cloud_storage) {
        this.first_cloud_storage = first_cloud_storage;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public void setTotp_secret(String totp_secret) {
        this.totp_secret = totp_secret;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
