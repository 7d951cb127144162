// Stand-in for the device-cloud SDK's share request: the devices to share.
package com.calverex.smart.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class ShareIdBean {
    private List<String> devIds = new ArrayList<>();

    public List<String> getDevIds() { return devIds; }
    public void setDevIds(List<String> devIds) { this.devIds = devIds; }
}
