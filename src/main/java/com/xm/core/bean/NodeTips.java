/*
 * Holds one node event's code, optional time and info text, and serializes them to a compact JSON
 * object under the keys c, t and i.
 */
package com.xm.core.bean;

import org.json.JSONObject;

public class NodeTips {
    
    private Integer code;
    private Integer time;
    private String  info;
    private String  info2;
    
    public NodeTips(int code, String info) {
        this.code = code;
        this.info = info;
    }

    public String getInfo2() {
        return info2;
    }
    
    /**
     * Call only after setTime has stored a value: time starts as a null Integer, and unboxing null
     * throws.
     */
    public int getTime() {
        return time;
    }
    
    public void setInfo2(String info2) {
        this.info2 = info2;
    }
    
    /**
     * Negative values are ignored and the previous time is kept, which is null if none was ever
     * set.
     */
    public void setTime(int time) {
        if (time < 0) {
            return;
        }
        this.time = time;
    }
    
    public JSONObject toJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("c", code);
            // While time is null, JSONObject.put removes the key, so "t" is left out.
            jo.put("t", time);
            // A set info2 is appended in parentheses; for example, info "connect" with info2 "p2p"
            // gives "connect(p2p)".
            jo.put("i", info2 == null ? info : info + "(" + info2 + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jo;
    }
}
