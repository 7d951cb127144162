/*
 * Records one pairing attempt as public string fields: identifiers (pair_id, token, uuid, mac,
 * address, pid), a set of timestamps, the outcome (errorCode, errorMsg), the signal strength and a
 * free-form extension map.
 */
package com.calverex.sdk.config.bean;

import java.util.Map;

public class BatchPairLogBean {

    public String pair_time;
    public  String start_time;
    public String type;
    public String pair_id;
    public String errorCode;
    public String errorMsg;
    /**
     * Free-form extra values; toString leaves this map out, so they appear only when the field is
     * read directly.
     */
    public Map<String,Object> extendsData;

    @Override
    public String toString() {
        // Lists every field except extendsData. The start_time field is printed under the label
        // startTime, and errorCode is the only value printed without quotes, so an error code of 5
        // shows as errorCode=5.
        return "BatchPairLogBean{" +
                "pair_id='" + pair_id + '\'' +
                ", type='" + type + '\'' +
                ", startTime='" + start_time + '\'' +
                ", add_time='" + add_time + '\'' +
                ", pair_time='" + pair_time + '\'' +
                ", rcv_time='" + rcv_time + '\'' +
                ", poll_time='" + poll_time + '\'' +
                ", fail_time='" + fail_time + '\'' +
                ", cancel_time='" + cancel_time + '\'' +
                ", token='" + token + '\'' +
                ", uuid='" + uuid + '\'' +
                ", mac='" + mac + '\'' +
                ", address='" + address + '\'' +
                ", pid='" + pid + '\'' +
                ", errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", bleRSSI='" + bleRSSI + '\'' +
                '}';
    }

    public String add_time;
    public String rcv_time;
    public String poll_time;
    public String fail_time;
    public String cancel_time;

    public String token;

    public String uuid;

    public String mac;

    public String address;

    public String pid;

    public String bleRSSI;
}
