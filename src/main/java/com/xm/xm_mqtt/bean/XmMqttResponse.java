/*
 * Models one incoming MQTT message as Gson fills it: routing fields (seq, method, notifyId),
 * result fields (code, msg, result), an expands block with timestamp, command and serial number,
 * and a payload kept untyped. Callers first classify a message with the is... predicates, which
 * compare notifyId or method against fixed names. They then convert the payload to the class they
 * expect with getPayload, which re-serializes the stored object through the Gson returned by
 * GsonHolder, so the payload type can be chosen after parsing rather than when the message is
 * read.
 */
package com.xm.xm_mqtt.bean;

import com.xm.xm_mqtt.GsonHolder;

public class XmMqttResponse {

    private String seq;
    private String method;
    private ExpandsDTO expands;
    private int code;
    private String msg;
    private boolean result;
    /**
     * Declared as Object so Gson can keep whatever JSON shape arrives here. Inside this class it
     * is read only by getPayload.
     */
    private Object payload;
    private String notifyId;

    /**
     * Covers the fields of several payload kinds (status, P2P, OTA progress). Any field absent
     * from a given payload keeps its default, so missing ints read 0 and missing strings read
     * null.
     */
    public static class PayloadDTO {
        private int code;
        private int status;
        private int online_status;
        private String msg;
        private String p2p_product;
        private String p2p_name;
        private String master_name;
        private String master_product;
        private String url;

        private String cur_ota_type;
        private int cur_position;

        private String xp2p_info;

        private int update_state;

        private int update_total;

        public int getCode() {
            return code;
        }

        public int getStatus() {
            return status;
        }

        public int getOnline_status() {
            return online_status;
        }

        public String getMsg() {
            return msg;
        }

        public String getP2p_product() {
            return p2p_product;
        }

        public String getP2p_name() {
            return p2p_name;
        }

        public String getMaster_name() {
            return master_name;
        }

        public String getMaster_product() {
            return master_product;
        }

        public String getUrl() {
            return url;
        }

        public String getCur_ota_type() {
            return cur_ota_type;
        }

        public int getCur_position() {
            return cur_position;
        }

        public String getXp2p_info() {
            return xp2p_info;
        }

        public int getUpdate_state() {
            return update_state;
        }

        public int getUpdate_total() {
            return update_total;
        }


        public void setCode(int code) {
            this.code = code;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setOnline_status(int online_status) {
            this.online_status = online_status;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setP2p_product(String p2p_product) {
            this.p2p_product = p2p_product;
        }

        public void setP2p_name(String p2p_name) {
            this.p2p_name = p2p_name;
        }

        public void setMaster_name(String master_name) {
            this.master_name = master_name;
        }

        public void setMaster_product(String master_product) {
            this.master_product = master_product;
        }

        public void setCur_ota_type(String cur_ota_type) {
            this.cur_ota_type = cur_ota_type;
        }

        public void setCur_position(int cur_position) {
            this.cur_position = cur_position;
        }

        public void setXp2p_info(String xp2p_info) {
            this.xp2p_info = xp2p_info;
        }

        public void setUpdate_state(int update_state) {
            this.update_state = update_state;
        }

        public void setUpdate_total(int update_total) {
            this.update_total = update_total;
        }
    }

    /**
     * Filled by Gson from the expands object. Any field missing there keeps its default: 0 for
     * timestamp and cmd, null for sn and from.
     */
    public static class ExpandsDTO {
        private long timestamp;
        private int cmd;
        private String sn;
        private String from;

        public long getTimestamp() {
            return timestamp;
        }

        public int getCmd() {
            return cmd;
        }

        public String getSn() {
            return sn;
        }

        public String getFrom() {
            return from;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setCmd(int cmd) {
            this.cmd = cmd;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setFrom(String from) {
            this.from = from;
        }
    }

    public String getSeq() {
        return seq;
    }

    public String getMethod() {
        return method;
    }

    public ExpandsDTO getExpands() {
        return expands;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isResult() {
        return result;
    }

    public String getNotifyId() {
        return notifyId;
    }

    /**
     * A shortcut for getPayload(PayloadDTO.class). Each call converts again, so repeated calls
     * return new objects rather than one cached copy.
     */
    public PayloadDTO getPayload() {
        return getPayload(PayloadDTO.class);
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setExpands(ExpandsDTO expands) {
        this.expands = expands;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    /**
     * Each predicate puts the literal first, so a null notifyId or method yields false instead of
     * throwing. The notifyId checks exclude one another, as do the method checks, but one message
     * can match one of each kind.
     */
    public boolean isDeviceProperty() {
        return "DeviceProperty".equals(this.getNotifyId());
    }

    public boolean isOnlineStatus() {
        return "OnlineStatus".equals(this.getNotifyId());
    }

    public boolean isUpgradeStatus() {
        return "UpgradeStatus".equals(this.getNotifyId());
    }

    public boolean isDoorbellNotify() {
        return "Doorbell".equals(this.getNotifyId());
    }

    public boolean isAlarmMessage() {
        return "AlarmMessage".equals(this.getNotifyId());
    }

    public boolean isP2PStatus() {
        return "P2PStatus".equals(this.getNotifyId());
    }

    public boolean isUpdateComplete() {
        return "UpdateComplete".equals(this.getNotifyId());
    }

    public boolean isDeviceNotify() {
        return "DeviceNotify".equals(this.getMethod());
    }

    public boolean isEventNotify() {
        return "EventNotify".equals(this.getMethod());
    }

    public boolean isLogcatNotify() {
        return "LogcatNotify".equals(this.getMethod());
    }

    /**
     * Turns the stored payload into payloadClass by writing it to JSON and reading it back, e.g. a
     * parsed JSON object with code 0 and a url becomes a PayloadDTO with those values. Returns
     * null when payloadClass or the payload is null, or when either step throws. The exception is
     * only printed, so callers must check for null rather than catch.
     */
    public <T> T getPayload(Class<T> payloadClass) {
        T payload = null;
        if (payloadClass != null && this.payload != null) {
            try {
                String json = GsonHolder.getGson().toJson(this.payload);
                payload = GsonHolder.getGson().fromJson(json, payloadClass);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return payload;
    }
}
