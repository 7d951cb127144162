/*
 * Holds one family entry: its id, display name, an int type and a position, all read and written
 * through plain accessors with no checks.
 */
package com.jalvivia.xmapi.entity;

public class XMRspFamilies {
    /**
     * family_id : d1f1b956107740f3adf8fcld21031b9t
     * family_name : 家庭1
     * type : 1  // 1 创建 2加入
     */

    private String family_id;
    private String family_name;
    private int type;
    /**
     * A long with no key in the sample, so it stays 0 unless set.
     */
    private long position;

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public String getFamily_id() {
        return family_id;
    }

    public String getFamily_name() {
        return family_name;
    }

    public int getType() {
        return type;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
