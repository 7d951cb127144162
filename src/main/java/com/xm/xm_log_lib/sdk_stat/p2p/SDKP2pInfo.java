/*
 * Counters for one media channel of a P2P session: frames, plus bytes in each direction. All are
 * longs starting at 0, and callers set them whole; nothing here adds to them.
 */
package com.xm.xm_log_lib.sdk_stat.p2p;

/**
 * Traffic of one P2P media channel (video or audio) in a session.
 */
public class SDKP2pInfo {
    /**
     * Kept as long so the byte totals of a long session do not overflow an int.
     */
    private long frame_total;
    private long receive_bytes;
    private long send_bytes;

    public long getFrame_total() {
        return frame_total;
    }

    public void setFrame_total(long frame_total) {
        this.frame_total = frame_total;
    }

    public long getReceive_bytes() {
        return receive_bytes;
    }

    public void setReceive_bytes(long receive_bytes) {
        this.receive_bytes = receive_bytes;
    }

    public long getSend_bytes() {
        return send_bytes;
    }

    public void setSend_bytes(long send_bytes) {
        this.send_bytes = send_bytes;
    }
}
