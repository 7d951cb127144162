/*
 * Holds a single count, system_num, which stays 0 unless set.
 */
package com.jalvivia.xmapi.entity;

public class XMRspMessageNumber {
    private int system_num;

    public int getSystem_num() {
        return system_num;
    }

    public void setSystem_num(int system_num) {
        this.system_num = system_num;
    }
}
