/*
 * Data bean for the host lookup reply. It has getters only, so nothing in this class sets its
 * fields.
 */
package com.xm.xm_mqtt.bean;

/**
 * Reply of the MQTT host lookup: {"result":true,"code":0,"payload":{"host":"..."}}.
 */
public class HostBean {
    private boolean result;
    private int code;
    private Payload payload;

    public boolean isResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    /**
     * May be null when the reply has no payload object; check it before calling getHost.
     */
    public Payload getPayload() {
        return payload;
    }

    public static class Payload {
        private String host;

        public String getHost() {
            return host;
        }
    }
}
