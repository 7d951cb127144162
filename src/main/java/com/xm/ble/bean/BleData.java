/*
 * Holds a decoded message made of a command number, a result code, message text and a payload of
 * any shape. getPayload turns that payload into a typed bean by writing it to JSON with Gson and
 * parsing the JSON back into the requested class. Payload is the default target type.
 */
package com.xm.ble.bean;

import com.google.gson.Gson;

public class BleData {

    private int cmd;
    private int code;
    private String msg;
    /**
     * Typed as Object so it can hold whatever form a parse produced, such as a map; typed access
     * goes through getPayload.
     */
    private Object payload;

    public Payload getPayload() {
        return getPayload(Payload.class);
    }

    /**
     * A map {"ssid":"x","rssi":-40} becomes JSON and then a bean with ssid "x" and rssi -40. Any
     * exception is printed and null is returned, so callers must check for null.
     */
    public <T> T getPayload(Class<T> beanClass) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(payload), beanClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public int getCmd() {
        return cmd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Only a Payload can be set here, yet getPayload can still read it back as another class with
     * matching fields.
     */
    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    /**
     * In the Gson round trip, these field names double as the JSON keys.
     */
    public static class Payload {
        private int auth;
        private String bssid;
        private String desc;
        /**
         * With a default Gson, only a JSON key spelled "Process" with a capital P fills this
         * field.
         */
        private int Process;
        private String random;
        private int rssi;
        private String sn;
        private String ssid;
        private String version;

        public int getAuth() {
            return auth;
        }

        public String getBssid() {
            return bssid;
        }

        public String getDesc() {
            return desc;
        }

        public int getProcess() {
            return Process;
        }

        public String getRandom() {
            return random;
        }

        public int getRssi() {
            return rssi;
        }

        public String getSn() {
            return sn;
        }

        public String getSsid() {
            return ssid;
        }

        public String getVersion() {
            return version;
        }

        public void setAuth(int auth) {
             this.auth = auth;
        }

        public void setBssid(String bssid) {
            this.bssid = bssid;
        }

        public void setDesc(String desc) {
             this.desc = desc;
        }

        public void setProcess(int process) {
           Process = process;
        }

        public void setRandom(String random) {
             this.random = random;
        }

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setSsid(String ssid) {
          this.ssid = ssid;
        }

        public void setVersion(String version) {
             this.version = version;
        }
    }
}
