/*
 * Holds one layout entry for a device: an sn string, a long index and an int master_position, as
 * plain fields with direct accessors and no checks; unlike DeviceInfo it is not Serializable.
 */
package com.jalvivia.xmapi.bean;

public class DeviceLayoutParams {

    /**
     * sn : String
     * index : long
     * master_position : int
     */

    private String sn;
    private long index;
    private int master_position;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public int getMaster_position() {
        return master_position;
    }

    public void setMaster_position(int master_position) {
        this.master_position = master_position;
    }
}
