// Stand-in for the device-cloud SDK's service manager implementation (not part of this app): the
// same registry MicroServiceManager hands out, asked for a service by interface name.
package com.calverex.smart.framework.service;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.api.service.MicroServiceManager;

public class MicroServiceManagerImpl extends MicroServiceManager {
    private static final MicroServiceManagerImpl INSTANCE = new MicroServiceManagerImpl();

    public static MicroServiceManager getInstance() { return INSTANCE; }

    /** The service under that interface name, without asking the redirect service first. */
    public MicroService findServiceByInterface(String name, boolean redirect, boolean log) {
        Object service = MicroServiceManager.getInstance().findServiceByInterface(name);
        return service instanceof MicroService ? (MicroService) service : null;
    }
}
