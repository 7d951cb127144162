/*
 * Base class for MQTT event callbacks: every handler is an empty default, so subclasses override
 * only what they need. The three-argument onMessageSendResult forwards to the two-argument one,
 * dropping the JSON object.
 */
package com.xm.xm_mqtt.callback;

import org.json.JSONObject;

public abstract class XmMqttListener {

    private String flag = "XmMqttListener";

    public String getFlag() {
        return flag;
    }

    public void onStatusChange(int status){}

    public void onConnect(boolean isResume){}
    public void onMessageSendComplete(){}

    public void onMessageSendResult(int msgId,int result, JSONObject e){
        onMessageSendResult(msgId,result);
    }

    public void onMessageSendResult(int msgId, int result){

    }
    public void onMessageArrived(int topicType, boolean isCtrlMsg, String topic, JSONObject level){

    }

    public XmMqttListener(String flag) {
        this.flag = flag;
        // A null flag becomes an empty string.
        if (flag==null)this.flag = "";
    }

    public XmMqttListener() {
    }
}
