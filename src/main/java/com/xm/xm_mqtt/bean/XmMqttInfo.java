/*
 * Holds the reply to the MQTT connection info request: a result flag and a code, and a Payload
 * with the broker host and port, the client id, the user name and password, and the publish and
 * subscribe topics.
 */
package com.xm.xm_mqtt.bean;

/**
 * Reply of the MQTT connection info request: the broker and the account this app connects with.
 */
public class XmMqttInfo {
    private boolean result;
    private int code;
    private Payload payload;

    public boolean isResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public Payload getPayload() {
        return payload;
    }

    public static class Payload {
        private String host;
        private int port;
        private String client_id;
        private String username;
        private String password;
        private String publish;
        private String subscribe;

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }

        public String getClient_id() {
            return client_id;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        /**
         * This is the only setter in the class, so the password is the one value that can be
         * replaced after the reply is read.
         */
        public void setPassword(String password) {
            this.password = password;
        }

        public String getPublish() {
            return publish;
        }

        public String getSubscribe() {
            return subscribe;
        }
    }
}
