// Stand-in for a class of the device-cloud SDK (its core is not part of this app), under its
// shortened name): the Matter device cache.
package com.calverex.sdk.matterlib;

import com.calverex.smart.sdk.api.IThingMatterDeviceCacheManager;

public class qpqddqd implements IThingMatterDeviceCacheManager {
    private static final qpqddqd INSTANCE = new qpqddqd();

    /** The cache. */
    public static qpqddqd bdpdqbp() { return INSTANCE; }
}
