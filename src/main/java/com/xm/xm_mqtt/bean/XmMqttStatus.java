package com.xm.xm_mqtt.bean;

/**
 * Codes are grouped by hundreds: 10xx for connection, 11xx for configuration, 12xx for account and
 * 13xx for the app moving to or from the background.
 */
public interface XmMqttStatus {

    /**
     * 已连接上xm_mqtt
     */
    int Status_Connected = 1000;
    /**
     * 连接断开
     */
    int Status_Disconnect = 1001;
    /**
     * 停止MQTT服务
     */
    int Status_Stop_MQTT = 1002;
    // Config Result
    /**
     * 配置成功
     */
    int Status_Config_Succeed = 1101;
    /**
     * 参数有问题
     */
    int Status_Config_Fail = 1100;
    /**
     * HOST URL IS WRONG
     */
    int Status_Config_Fail_Host = 1102;

    /**
     * APP切换到后台/回到前台
     */
    int Status_APP_Auto_Paused = 1300;
    int Status_APP_Auto_Resumed = 1301;

    /**
     * 账号相关状态
     */
    int Status_Illegal_Error = 1200;
    int Status_Unauthorized_Error = 1201;

}
