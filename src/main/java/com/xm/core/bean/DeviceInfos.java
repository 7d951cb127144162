/*
 * Mutable device identity attached to reports; only child_product starts non-null, as an empty
 * string.
 */
package com.xm.core.bean;

import java.util.List;

public class DeviceInfos {
    public String sn;
    public String product;
    public String child_sn;
    public String child_product = "";
    public String did;
    public List<String> devices;
}
