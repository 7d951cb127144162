// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.framework.config;

public class ModuleConfigLoader {
    public static ModuleConfigLoader getInstance() { return null; }
    public java.util.Map<String, PageRouteModel> getPageRouteMap() { return null; }
    public java.util.Map<String, java.util.List<String>> getRouteInterceptors() { return null; }
}
