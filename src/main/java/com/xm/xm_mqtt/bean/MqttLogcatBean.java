package com.xm.xm_mqtt.bean;

/**
 * One log line sent to the logcat topic: what happened (type, step, code, message, desc), the
 * action that led to it and the app's OS.
 */
public class MqttLogcatBean {
    private String message;
    private int code;
    private String step;
    private String desc;
    private String type;
    private Integer action;
    private String os = "android";

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
