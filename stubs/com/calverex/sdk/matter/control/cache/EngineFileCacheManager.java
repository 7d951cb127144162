// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.control.cache;

public class EngineFileCacheManager {
    public static final EngineFileCacheManager INSTANCE = new EngineFileCacheManager();
    public void clearCache() {}
}
