// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.api.tab;

public class ITabItemProvider {
    public Object makeItem(android.content.Context p0) { return null; }
    public void setIconTabStyle(java.lang.String p0) {}
    public void skipConfig(com.calverex.smart.appshell.config.TabConfig p0) {}
}
