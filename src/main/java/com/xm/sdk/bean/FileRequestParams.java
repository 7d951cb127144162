/*
 * Pairs a command id with a map of extra attributes for a file request.
 */
package com.xm.sdk.bean;

import java.util.HashMap;
import java.util.Map;

public class FileRequestParams {

    private int cmdId;
    private Map<String, Object> mAttach;

    /**
     * Returns null until putAttach has been called once, and a later put with an existing key
     * replaces its value.
     */
    public Map<String, Object> getAttach() {
        return mAttach;
    }

    public int getCmdId() {
        return cmdId;
    }

    public void putAttach(String key, Object value) {
        if (mAttach == null) {
            mAttach = new HashMap<String, Object>();
        }
        mAttach.put(key, value);
    }

    public void setCmdId(int cmdId) {
        this.cmdId = cmdId;
    }
}
