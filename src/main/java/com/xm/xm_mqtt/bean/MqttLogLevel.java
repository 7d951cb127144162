package com.xm.xm_mqtt.bean;

/**
 * Level the MQTT client logs at.
 */
public enum MqttLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
