// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.framework.app;

public class ModuleAppManager {
    private static final ModuleAppManager SINGLETON = new ModuleAppManager();
    public static ModuleAppManager getInstance() { return SINGLETON; }
    public java.util.List<com.calverex.smart.framework.config.EventModule> getEventApps(java.lang.String p0) { return null; }
    public java.util.List<com.calverex.smart.framework.config.EventModuleModel> getEventClazzApps(java.lang.String p0) { return null; }
    public com.calverex.smart.api.module.ModuleApp getModuleAppByTarget(java.lang.String p0) { return null; }
    public String getModuleClassByTarget(java.lang.String p0) { return null; }
    public com.calverex.smart.api.module.ModuleApp getModuleAppByClass(java.lang.String p0) { return null; }
    public com.calverex.smart.api.module.ModuleApp getModuleAppByClazz(java.lang.Class<?> p0) { return null; }
}
