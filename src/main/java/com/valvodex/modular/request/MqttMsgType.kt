/*
 * Extends the library's XmMqttMsgType, adding nothing but an empty companion object.
 */
package com.valvodex.modular.request

import com.xm.xm_mqtt.bean.XmMqttMsgType

class MqttMsgType : XmMqttMsgType() {

    companion object
}
