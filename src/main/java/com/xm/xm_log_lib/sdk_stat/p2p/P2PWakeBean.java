package com.xm.xm_log_lib.sdk_stat.p2p;

/**
 * How the last wake-up of a device went: its product, the wake status the device reported
 * (-1 sent and unanswered, -2 given up), when the wake was sent and when the device woke.
 */
public class P2PWakeBean {
    private String product;
    private int wake_status;
    private long flag_send_time;
    private long wake_up_time;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public int getWake_status() {
        return wake_status;
    }

    public void setWake_status(int wake_status) {
        this.wake_status = wake_status;
    }

    public long getFlag_send_time() {
        return flag_send_time;
    }

    public void setFlag_send_time(long flag_send_time) {
        this.flag_send_time = flag_send_time;
    }

    public long getWake_up_time() {
        return wake_up_time;
    }

    public void setWake_up_time(long wake_up_time) {
        this.wake_up_time = wake_up_time;
    }
}
