// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the Amazon and Google binding module's service.
package com.tuya.smart.bizbundle.amazon_google_bind;

public interface IAmazon_google_bindSDK {
}
