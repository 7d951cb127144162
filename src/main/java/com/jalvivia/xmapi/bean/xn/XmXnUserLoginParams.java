/*
 * Bundles the values for a password login request; two fields come pre-filled, while app_id,
 * country_code, account, password and captcha stay null until set.
 */
package com.jalvivia.xmapi.bean.xn;

/**
 * grant_type starts as "password" and scope as "base" on every new instance; their setters can
 * still replace them.
 */
public class XmXnUserLoginParams {

    /**
     * country_code : 86
     * grant_type : password
     * scope : base
     */
    private String grant_type = "password";
    private String scope = "base";
    private String app_id;
    /**
     * Held as a String, so a code such as "86" from the sample above stays text rather than an
     * int.
     */
    private String country_code;
    private String account;
    private String password;
    private String captcha;

    public String getAccount() {
        return account;
    }
    public String getApp_id() {
        return app_id;
    }
    public String getCaptcha() {
        return captcha;
    }
    public String getCountry_code() {
        return country_code;
    }
    public String getGrant_type() {
        return grant_type;
    }
    public String getPassword() {
        return password;
    }
    public String getScope() {
        return scope;
    }
    public void setAccount(String account) {
        this.account = account;
    }
    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }
    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public void setScope(String scope) {
        this.scope = scope;
    }
}
