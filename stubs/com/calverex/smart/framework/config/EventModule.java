// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.framework.config;

public class EventModule {
    public String name;
    public boolean thread;
}
