// Stand-in for the device-cloud SDK's device group.
package com.calverex.smart.sdk.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A plain holder of a group's fields. getDeviceNum counts the entries in the devIds list,
 * duplicates included.
 */
public class GroupBean {
    private long id;
    private String name;
    private List<String> devIds = new ArrayList<>();
    private String productId;
    private String productVer;
    private Map<String, Object> dps = new HashMap<>();
    private Map<String, String> dpName = new HashMap<>();

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<String> getDevIds() { return devIds; }
    public void setDevIds(List<String> devIds) { this.devIds = devIds; }
    public int getDeviceNum() { return devIds.size(); }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductVer() { return productVer; }
    public void setProductVer(String productVer) { this.productVer = productVer; }
    public Map<String, Object> getDps() { return dps; }
    public Map<String, String> getDpName() { return dpName; }
}
