/*
 * Collects the values for a sign-up request as twelve String fields. Only type has a default;
 * every other field, including both email and mobile, stays null until its setter runs, and
 * nothing here decides which of them a request needs or checks their format.
 */
package com.jalvivia.xmapi.bean.xn;

/**
 * type is pre-set to "signup" on each new instance; setType can still replace it.
 */
public class XmXnUserRegisterParams {

    /**
     * country_code : 86
     * email :
     * type : signup
     * region : CN
     * logon_mode : 1
     */
    private String type = "signup";
    private String last_name;
    /**
     * code and security_code are separate fields; nothing in this class relates or compares them.
     */
    private String code;
    /**
     * Held as text, so a leading zero or plus sign survives as written.
     */
    private String country_code;
    private String password;
    private String email;
    private String mobile;
    private String region;
    private String real_name;
    private String nick_name;
    private String security_code;
    /**
     * A String, not an int, so a value such as "1" in the sample above stays a string.
     */
    private String logon_mode;
    public String getCode() {
        return code;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getEmail() {
        return email;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getLogon_mode() {
        return logon_mode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPassword() {
        return password;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getRegion() {
        return region;
    }

    public String getSecurity_code() {
        return security_code;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setLogon_mode(String logon_mode) {
        this.logon_mode = logon_mode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSecurity_code(String security_code) {
        this.security_code = security_code;
    }

    public void setType(String type) {
        this.type = type;
    }
}
