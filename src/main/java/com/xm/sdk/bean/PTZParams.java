/*
 * Builds a PTZ command from a version string that defaults to "1.0", a command id and an
 * attachment map created on the first putAttach.
 */
package com.xm.sdk.bean;

import java.util.HashMap;
import java.util.Map;

public class PTZParams {
    private String version = "1.0";
    private int cmdId;
    /**
     * Declared as a raw Map, but only putAttach assigns it, always with a HashMap of String keys
     * and Object values, which is how getAttach returns it. It is null before the first put.
     */
    private Map attach;

    public Map<String, Object> getAttach() {
        return attach;
    }

    public int getCmdId() {
        return cmdId;
    }

    public String getVersion() {
        return version;
    }

    public void putAttach(String key, Object value) {
        if (attach == null) {
            attach = new HashMap<String, Object>();
        }
        attach.put(key, value);
    }

    public void setCmdId(int cmdId) {
        this.cmdId = cmdId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
