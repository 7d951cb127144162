// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.framework.config;

public class ModuleConfigLoader {
    private static final ModuleConfigLoader SINGLETON = new ModuleConfigLoader();
    public static ModuleConfigLoader getInstance() { return SINGLETON; }
    public java.util.Map<String, PageRouteModel> getPageRouteMap() { return null; }
    public java.util.Map<String, java.util.List<String>> getRouteInterceptors() { return null; }
}
