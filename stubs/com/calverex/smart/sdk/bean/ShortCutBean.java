// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.sdk.bean;

import java.util.List;
import java.util.Map;

/** A product's quick-operation panel: its switch, shown and operable data points. */
public class ShortCutBean {
    public int switchDp;
    public List<Integer> switchDps;
    public List<String> displayDps;
    public List<String> quickOpDps;
    public Map<String, String> displayMsgs;

    public List<Integer> getSwitchDps() { return switchDps; }
    public void setSwitchDp(int switchDp) { this.switchDp = switchDp; }
}
