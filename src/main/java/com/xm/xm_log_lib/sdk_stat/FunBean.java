/*
 * Plain data bean for one traced step. Every field is set and read as it stands; the only derived
 * value is the duration.
 */
package com.xm.xm_log_lib.sdk_stat;

/**
 * One step of a traced exchange (BLE, P2P or LAN): the control code, what was sent and received,
 * both statuses, when it started and ended, and how often it repeated.
 */
public class FunBean {
    /**
     * The step's control code, written into the report under the control key.
     */
    private int control;
    /**
     * request and count are kept here but are not among the fields StatRecorder writes into its
     * BLE report.
     */
    private boolean request;
    /**
     * Both times default to 0 until set, which the duration below depends on.
     */
    private long start_time;
    private long end_time;
    private String send_body;
    private String receive_body;
    /**
     * Send and receive statuses are separate ints, and each is reported under its own key.
     */
    private int send_status;
    private int receive_status;
    private String describe;
    private int count;

    public int getControl() {
        return control;
    }

    public void setControl(int control) {
        this.control = control;
    }

    public boolean isRequest() {
        return request;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     * Milliseconds from start to end.
     */
    public long getDuration() {
        // A start of 2000 and an end of 2350 give 350; if the end was never set, the result is
        // -2000.
        return end_time - start_time;
    }

    public String getSend_body() {
        return send_body;
    }

    public void setSend_body(String send_body) {
        this.send_body = send_body;
    }

    public String getReceive_body() {
        return receive_body;
    }

    public void setReceive_body(String receive_body) {
        this.receive_body = receive_body;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public int getReceive_status() {
        return receive_status;
    }

    public void setReceive_status(int receive_status) {
        this.receive_status = receive_status;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
