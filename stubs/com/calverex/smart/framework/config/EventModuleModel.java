// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.framework.config;

public class EventModuleModel {
    public Class<?> name;
    public boolean thread;
}
