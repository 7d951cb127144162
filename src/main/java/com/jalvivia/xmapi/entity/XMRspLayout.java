/*
 * Holds one layout slot: an index, a master position and the sn of the device placed there. index
 * is a long while master_position is an int.
 */
package com.jalvivia.xmapi.entity;

public class XMRspLayout {

    /**
     * index : 0
     * master_position : 0
     * sn : xxxxxxxx
     */

    private long index;
    private int master_position;
    private String sn;

    public long getIndex() {
        return index;
    }

    public int getMaster_position() {
        return master_position;
    }

    public String getSn() {
        return sn;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setMaster_position(int master_position) {
        this.master_position = master_position;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
