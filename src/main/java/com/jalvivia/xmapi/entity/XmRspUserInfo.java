/*
 * Holds a user's profile: avatar time, region, sex code, avatar string, uuid, user id and two name
 * fields. No method derives a value, so unset strings stay null and numbers stay 0.
 */
package com.jalvivia.xmapi.entity;

public class XmRspUserInfo {

    /**
     * avatar_time : 1634296295
     * region : +86
     * sex : 1
     * user_avatar : xxxxxxxx
     * uuid : xxxxxxxx
     */

    private long avatar_time;
    /**
     * A string because the sample value +86 carries a leading plus sign.
     */
    private String region;
    private int sex;
    private String user_avatar;
    private String uuid;
    /**
     * Separate from nick_name below. Each has its own accessors, so reading one never returns the
     * other.
     */
    private String nice_name;
    private String nick_name; // 添加在该机器注册的用户
    private String user_id; // 当前用户

    public long getAvatar_time() {
        return avatar_time;
    }

    public String getNice_name() {
        return nice_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getRegion() {
        return region;
    }

    public int getSex() {
        return sex;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAvatar_time(long avatar_time) {
        this.avatar_time = avatar_time;
    }

    public void setNice_name(String nice_name) {
        this.nice_name = nice_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
