// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.p2p.utils;

public interface IMqttServiceUtils {
    void send302MessageThroughMqtt(boolean p0, java.lang.String p1, java.lang.String p2);
}
