// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.tab;

public class TabChangeManager {
    public void registerTabChangeListener(com.calverex.smart.api.tab.ITabChangeListener p0) {}
    public void unregisterTabChangeListener(com.calverex.smart.api.tab.ITabChangeListener p0) {}
}
