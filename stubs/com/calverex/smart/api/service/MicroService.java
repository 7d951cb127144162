// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a service of
// the SDK's service registry; it is told when it is destroyed.
package com.calverex.smart.api.service;

public class MicroService {
    public void onDestroy() {}
}
