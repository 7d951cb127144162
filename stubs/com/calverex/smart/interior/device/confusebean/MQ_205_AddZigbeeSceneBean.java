// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.interior.device.confusebean;

public class MQ_205_AddZigbeeSceneBean {
}
