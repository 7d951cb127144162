/*
 * Holds the String values for a password change request. Unlike the sign-up params, no field has a
 * default: type, country_code, password, email, mobile, security_code and logon_mode all start
 * null.
 */
package com.jalvivia.xmapi.bean.xn;

/**
 * type has no initializer, so a value such as "changepass" from the sample above appears only if
 * the caller passes it to setType.
 */
public class XmXnUserResetPasswordXnParams {

    /**
     * country_code : 86
     * email :
     * type : changepass
     * logon_mode : 1
     */

    private String type;
    private String country_code;
    private String password;
    private String email;
    private String mobile;
    private String security_code;
    private String logon_mode;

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

    public String getPassword() {
        return password;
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

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSecurity_code(String security_code) {
        this.security_code = security_code;
    }

    public void setType(String type) {
        this.type = type;
    }
}
