// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a parser the
// MQTT connection hands each received message to, with its protocol number.
package com.calverex.smart.interior.mqtt;

import com.alibaba.fastjson.JSONObject;

public interface MqttMessageRespParseListener {
    String getLocalKey(String topicId);

    boolean isDataUpdated(String devId, int oldVersion, int newVersion);

    void onMqttDpReceivedError(String topicId, String errorCode, String errorMsg);

    void onMqttDpReceivedSuccess(String topicId, int protocol, JSONObject receiveData);

    String[] getTopicSuffix();
}
