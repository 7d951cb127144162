/*
 * Constant codes for AP-mode Wi-Fi provisioning of a device. They cover command numbers for each
 * request and reply, the result and progress codes the device reports, and enums for socket send
 * state and connection state.
 */
package com.xm.ap;

public class ApConstant {
    /**
     * Requests sent by the app end in 00, and the device's reply is the same value plus one: scan
     * 0x0200 is answered by 0x0201, and bind 0x0300 by 0x0301. The log query is the exception,
     * answered by 0x0710 rather than 0x0701.
     */
    public static class Command {
        /**
         * app 发送给设备扫描指令
         */
        public static final  int COMMAND_APP_SCAN_DEVICE = 0x0200;

        /**
         * 设备响应app扫描指令
         */
        public static final  int COMMAND_DEV_SCAN_DEVICE = 0x0201;

        /**
         * app 发送给设备 绑定设备指令
         */
        public static final  int COMMAND_APP_BIND_DEVICE = 0x0300;

        /**
         * 设备响应app 绑定设备指令
         */
        public static final  int COMMAND_DEV_BIND_DEVICE = 0x0301;

        /**
         * app 发送给设备 扫描wifi列表指令
         */
        public static final  int COMMAND_APP_SCAN_WIFI_LIST = 0x0400;

        /**
         * 设备响应 app 扫描wifi列表指令
         */
        public static final  int COMMAND_DEV_SCAN_WIFI_LIST = 0x0401;

        /**
         *app告知wifi配网 指令
         */
        public static final  int COMMAND_APP_AP_BIND = 0x0500;
        /**
         *设备响应wifi配网 指令
         */
        public static final  int COMMAND_DEV_AP_BIND_RESPONSE = 0x0501;
        /**
         * app 发送给设备查询设备绑定结果
         * */
        public static final  int COMMAND_BIND_RESULT = 0x0600;
        /**
         * 设备响应app查询设备绑定结果
         * */
        public static final  int COMMAND_BIND_RESULT_RESP = 0x0601;
        /**
         * app 发送给设备 查询设备日志指令
         * */
        public static final  int COMMAND_APP_GET_BIND_LOG = 0x0700;
        /**
         * 设备响应 app 查询设备日志指令
         * */
        public static final  int COMMAND_BIND_LOG = 0x0710;

        /**
         * app 发送给设备 查询设备配网进度指令
         * */
        public static final  int COMMAND_BIND_PROGRESS = 0x0800;
        /**
         * 设备响应 app 查询设备配网进度指令
         * */
        public static final  int COMMAND_BIND_PROGRESS_RESP = 0x0801;
    }

    /**
     * Outcome of a bind: 0 means success, and each of 1 to 5 names a stage where the device
     * failed.
     */
    public static class ResultCode {
        /**
         * 配网成功
         * */
        public static final  int RESULT_SUCCESS = 0;
        /**
         * sta密码错误
         * */
        public static final  int RESULT_PWD_ERR = 1;

        /**
         * sta扫描不到指定ssid
         * */
        public static final  int RESULT_SCAN_ERR = 2;
        /**
         * sta连接成功超时
         * */
        public static final  int RESULT_WIFI_CONN_TIMEOUT = 3;
        /**
         * sta连接后台失败
         * */
        public static final  int RESULT_SVR_CONN_ERR = 4;
        /**
         * 设备发送消息到自定义平台失败
         * */
        public static final  int RESULT_SVR_MSG_PUSH_ERR = 5;
    }

    /**
     * Stage the device reports while binding, numbered from 0 for joining Wi-Fi to 2 for pushing a
     * message.
     */
    public static class ProgressCode {
        /**
         *  连接wifi阶段
         * */
        public static final  int PROGRESS_CONN_WIFI = 0;

        /**
         *  连接后台阶段
         * */
        public static final  int PROGRESS_CONN_MQTT = 1;

        /**
         *  推送消息阶段
         * */
        public static final  int PROGRESS_CONN_MQTT_MSG = 2;
    }

    /**
     * The numeric codes are not the ordinals: RECEIVE_SUCCEED has ordinal 2 but code 100, so
     * turning a received number into a constant must match on code.
     */
    public enum MessageState {
        /**
         * socket发送失败
         */
        SEND_FAIL(0),
        /**
         * socket 发送成功
         */
        SEND_SUCCEED(1),
        /**
         * 接收到设备响应
         */
        RECEIVE_SUCCEED(100);
        public int code;

        MessageState(int code) {
            this.code = code;
        }
    }

    /**
     * Here each code equals the ordinal, from 0 to 2.
     */
    public enum  ConnectState {
        CONNECTING(0),CONNECTED(1),DISCONNECT(2);
        public int code;

        ConnectState(int code) {
            this.code = code;
        }
    }
}
