/*
 * Mutable holder for a map of data point values and a map of Long timestamps, both keyed by
 * string, plus the two ints r_sn and flag, all set through the constructor or the setters.
 */
package com.calverex.sdk.ble.core.protocol.entity;

import java.util.Map;

public class StructBleDps {

    private Map<String, Object> dps;
    private Map<String, Long> timestamp;
    private int r_sn;
    private int flag;

    /**
     * Keeps the maps it is given as references, so later changes the caller makes to them show
     * through the getters.
     */
    public StructBleDps(Map<String, Object> dps, Map<String, Long> timestamp, int r_sn, int flag) {
        this.dps = dps;
        this.timestamp = timestamp;
        this.r_sn = r_sn;
        this.flag = flag;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public Map<String, Long> getTimestamp() {
        return timestamp;
    }

    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }

    public void setTimestamp(Map<String, Long> timestamp) {
        this.timestamp = timestamp;
    }

    public int getR_sn() {
        return r_sn;
    }

    public void setR_sn(int r_sn) {
        this.r_sn = r_sn;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        // The dps map is wrapped in single quotes and timestamp is printed bare; an unset map
        // prints as null.
        return "StructBleDps{" +
                "dps='" + dps + '\'' +
                ", timestamp=" + timestamp +
                ", r_sn=" + r_sn +
                ", flag=" + flag +
                "}";
    }
}
