// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the SDK core module's service.
package com.calverex.smart.home.sdk;

public interface IOptimus {
}
