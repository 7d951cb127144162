// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.framework.config;

public class ModuleConfigClazzCache {
    private static final ModuleConfigClazzCache SINGLETON = new ModuleConfigClazzCache();
    public static ModuleConfigClazzCache getInstance() { return SINGLETON; }
    public boolean useClassCache() { return false; }
    public java.util.Map<String, RoutePageModel> getPageRouteMap() { return null; }
    public java.util.Map<String, Class<?>> getRouteInterceptorMap() { return new java.util.HashMap<>(); }
}
