// Stand-in for a class of the device-cloud SDK (its core is not part of this app): keeps the
// listeners of the home tab bar's tab changes.
package com.calverex.smart.tab;

import com.calverex.smart.api.tab.ITabChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TabChangeManager implements ITabChangeListener {
    private final List<ITabChangeListener> listeners = new CopyOnWriteArrayList<>();

    public void registerTabChangeListener(ITabChangeListener p0) { if (!listeners.contains(p0)) listeners.add(p0); }
    public void unregisterTabChangeListener(ITabChangeListener p0) { listeners.remove(p0); }
}
