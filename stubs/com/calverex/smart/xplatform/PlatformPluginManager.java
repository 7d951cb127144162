// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the classes of
// the web container's plugins that the SDK's modules register; no module registers one here, so
// the set is empty.
package com.calverex.smart.xplatform;

import android.app.Application;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class PlatformPluginManager {
    private static PlatformPluginManager instance;
    private final Set<Class> hybridPlugins = new CopyOnWriteArraySet<>();

    public static synchronized PlatformPluginManager instance(Application application) {
        if (instance == null) {
            instance = new PlatformPluginManager();
        }
        return instance;
    }

    public Set<Class> getHybridPlugins() {
        return hybridPlugins;
    }
}
