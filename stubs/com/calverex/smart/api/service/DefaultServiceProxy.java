// Stand-in for a class of the device-cloud SDK (its core is not part of this app): a service that
// stands in front of another and is handed the default one it replaces.
package com.calverex.smart.api.service;

public class DefaultServiceProxy extends MicroService {
    private MicroService defaultService;

    public void setDefaultService(MicroService defaultService) { this.defaultService = defaultService; }
}
