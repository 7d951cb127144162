// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the SDK's MQTT
// connection: its state, its status listeners, its message parsers and its topic subscriptions.
package com.calverex.smart.interior.mqtt;

public interface IMqttServer {
    boolean isRealConnect();

    boolean isSubscribe(String topic);

    void registerMqttCallback(IMqttServerStatusCallback callback);

    void registerMqttMessageParserListener(MqttMessageRespParseListener listener);

    void unRegisterMqttMessageParserListener(MqttMessageRespParseListener listener);

    void subscribe(String topic, IMqttSubscribeCallback callback);

    void unSubscribe(String topic, IMqttSubscribeCallback callback);
}
