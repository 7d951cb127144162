// Stand-in for the device-cloud SDK's share record (who devices are shared with), kept in memory.
package com.calverex.smart.home.sdk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Share record whose device ids live in a final list with no setter, so callers fill it through
 * getDevIds.
 */
public class SharedUserInfoBean {
    private long memeberId;
    private long homeId;
    private String userName;
    private String countryCode;
    private String iconUrl;
    private String remarkName;
    private final List<String> devIds = new ArrayList<>();

    public long getMemeberId() { return memeberId; }
    public void setMemeberId(long memeberId) { this.memeberId = memeberId; }
    public long getHomeId() { return homeId; }
    public void setHomeId(long homeId) { this.homeId = homeId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getRemarkName() { return remarkName; }
    public void setRemarkName(String remarkName) { this.remarkName = remarkName; }
    public List<String> getDevIds() { return devIds; }
}
