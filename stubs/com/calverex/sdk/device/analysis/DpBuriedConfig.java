// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.device.analysis;

public class DpBuriedConfig {
    public boolean isCheckLan() { return false; }
    public long getL_a_time() { return 0L; }
    public long getL_w_time() { return 0L; }
    public boolean isCheckDps() { return false; }
    public long getR_i_time() { return 0L; }
    public long getR_cnt() { return 0L; }
}
