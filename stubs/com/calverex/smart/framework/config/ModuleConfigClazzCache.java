// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.framework.config;

public class ModuleConfigClazzCache {
    public static ModuleConfigClazzCache getInstance() { return null; }
    public boolean useClassCache() { return false; }
    public java.util.Map<String, RoutePageModel> getPageRouteMap() { return null; }
    public Object getRouteInterceptorMap() { return null; }
}
