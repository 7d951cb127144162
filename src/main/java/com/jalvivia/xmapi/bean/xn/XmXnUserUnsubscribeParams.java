/*
 * Holds six String values for an unsubscribe request, with no defaults and no password field.
 */
package com.jalvivia.xmapi.bean.xn;

public class XmXnUserUnsubscribeParams {
    /**
     * These fields are public, so code may write them directly without the setters; the getters
     * and setters add no checks, so both routes give the same result.
     */
    public String country_code;
    public String mobile;
    public String type;
    public String security_code;
    /**
     * logon_mode is kept as a String, as in the register and reset-password params.
     */
    public String logon_mode;
    public String email;

    public String getCountry_code() {
        return country_code;
    }
    public String getEmail() {
        return email;
    }
    public String getLogon_mode() {
        return logon_mode;
    }
    public String getMobile() {
        return mobile;
    }
    public String getSecurity_code() {
        return security_code;
    }
    public String getType() {
        return type;
    }
    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setLogon_mode(String logon_mode) {
        this.logon_mode = logon_mode;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public void setSecurity_code(String security_code) {
        this.security_code = security_code;
    }
    public void setType(String type) {
        this.type = type;
    }
}
