// Stand-in for the device-cloud SDK's API request parameters.
package com.calverex.smart.android.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class ThingApiParams {
    private final String apiName;
    private final String apiVersion;
    private Map<String, Object> postData = new LinkedHashMap<>();
    private boolean sessionRequire;
    private long gid;

    public ThingApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public String getApiName() { return apiName; }
    public String getApiVersion() { return apiVersion; }
    public ThingApiParams putPostData(String key, Object value) { postData.put(key, value); return this; }
    /**
     * Keeps the given map itself, not a copy; a null map makes putPostData throw.
     */
    public void setPostData(Map<String, Object> postData) { this.postData = postData; }
    public Map<String, Object> getPostData() { return postData; }
    public void setSessionRequire(boolean sessionRequire) { this.sessionRequire = sessionRequire; }
    public boolean isSessionRequire() { return sessionRequire; }
    public void setGid(long gid) { this.gid = gid; }
    public long getGid() { return gid; }
}
