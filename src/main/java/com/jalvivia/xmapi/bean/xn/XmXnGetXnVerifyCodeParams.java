package com.jalvivia.xmapi.bean.xn;

/**
 * Asks for a verification code by mobile or email. Field names are the serialized keys; null fields are left out of the request.
 */
public class XmXnGetXnVerifyCodeParams {
    private String mobile;
    private String email;
    private String country_code;
    private String type;
    private String logon_mode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLogon_mode() {
        return logon_mode;
    }

    public void setLogon_mode(String logon_mode) {
        this.logon_mode = logon_mode;
    }
}
