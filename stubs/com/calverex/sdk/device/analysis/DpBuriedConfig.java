// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the limits of
// the data-point event checks (LAN times, repeat interval and count).
package com.calverex.sdk.device.analysis;

public class DpBuriedConfig {
    private boolean checkLan;
    private long l_a_time;
    private long l_w_time;
    private boolean checkDps;
    private long r_i_time;
    private long r_cnt;

    public boolean isCheckLan() { return checkLan; }
    public void setCheckLan(boolean checkLan) { this.checkLan = checkLan; }
    public long getL_a_time() { return l_a_time; }
    public void setL_a_time(long l_a_time) { this.l_a_time = l_a_time; }
    public long getL_w_time() { return l_w_time; }
    public void setL_w_time(long l_w_time) { this.l_w_time = l_w_time; }
    public boolean isCheckDps() { return checkDps; }
    public void setCheckDps(boolean checkDps) { this.checkDps = checkDps; }
    public long getR_i_time() { return r_i_time; }
    public void setR_i_time(long r_i_time) { this.r_i_time = r_i_time; }
    public long getR_cnt() { return r_cnt; }
    public void setR_cnt(long r_cnt) { this.r_cnt = r_cnt; }
}
