/*
 * Serializable holder for a machine code response: a uuid string and a verify string, each read
 * and written directly through a getter and setter.
 */
package com.jalvivia.xmapi.xm_bean;

import java.io.Serializable;

public class RspGetMachineCode implements Serializable {

    private String uuid;
    private String verify;

    public String getUuid() {
        return uuid;
    }

    public String getVerify() {
        return verify;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }
}
