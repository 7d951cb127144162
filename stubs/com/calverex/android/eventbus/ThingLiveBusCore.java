// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the live event
// bus's channels by name; a channel left without observers is removed.
package com.calverex.android.eventbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThingLiveBusCore {
    private static final ThingLiveBusCore DEFAULT = new ThingLiveBusCore();
    private final Map<String, ThingLiveData<?>> channels = new ConcurrentHashMap<>();

    public static ThingLiveBusCore getDefault() { return DEFAULT; }

    public void remove(ThingLiveData<?> liveData) {
        channels.values().remove(liveData);
    }
}
