/*
 * Parameters for renaming a lock key: the device sn, the key, a value name and a value number. The
 * fields are public as well as exposed through getters and setters, so direct writes bypass the
 * setters; value_number defaults to 0.
 */
package com.jalvivia.xmapi.bean;

public class UpdateLockKeyNameParams {
    public String sn;
    public String key;
    public String value_name;
    public int value_number;

    public String getKey() {
        return key;
    }

    public String getSn() {
        return sn;
    }

    public String getValue_name() {
        return value_name;
    }

    public int getValue_number() {
        return value_number;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setValue_name(String value_name) {
        this.value_name = value_name;
    }

    public void setValue_number(int value_number) {
        this.value_number = value_number;
    }
}
