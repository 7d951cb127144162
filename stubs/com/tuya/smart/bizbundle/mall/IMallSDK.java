// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the mall module's service.
package com.tuya.smart.bizbundle.mall;

public interface IMallSDK {
}
