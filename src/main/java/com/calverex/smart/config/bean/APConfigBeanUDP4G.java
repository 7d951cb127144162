/*
 * Holds six configuration values that fastjson maps to and from JSON, through plain getters and
 * setters with no validation.
 */
package com.calverex.smart.config.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class APConfigBeanUDP4G {

    /**
     * fastjson maps this property to the upper-case JSON key APN rather than to the field name.
     */
    @JSONField(name = "APN")
    private String apn;

    /**
     * The JSON key is Operator, while the Java property is oper.
     */
    @JSONField(name = "Operator")
    private String oper;
    private String password;
    /**
     * Typed as Object, so fastjson keeps whatever JSON value arrives here, such as a nested object
     * or array.
     */
    private Object reg;
    public String token;
    private String username;

    public String getApn() {
        return this.apn;
    }

    public String getOper() {
        return this.oper;
    }

    public String getPassword() {
        return this.password;
    }

    public Object getReg() {
        return this.reg;
    }

    public String getToken() {
        return this.token;
    }

    public String getUsername() {
        return this.username;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReg(Object reg) {
        this.reg = reg;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Builds a debug string of all six fields in the order token, oper, apn, username,
        // password, reg; null values print as null.
        StringBuilder u = new StringBuilder("APConfigBeanUDP4G{token='");
        u.append(this.token).append('\'').append(", oper='");
        u.append(this.oper).append('\'').append(", apn='");
        u.append(this.apn).append('\'').append(", username='");
        u.append(this.username).append('\'').append(", password='");
        u.append(this.password).append('\'').append(", reg='");
        u.append(this.reg);
        u.append('\'');
        u.append('}');
        return u.toString();
    }
}
