// Stand-in for a class of the device-cloud SDK (its core is not part of this app): watches for
// the replies to Matter commands, by key.
package com.calverex.sdk.matterlib;

import com.calverex.smart.sdk.api.IThingDataCallback;

public interface IMatterCommandMonitor {
    void registerCommandListener(String key, IThingDataCallback<String> dataCallback);

    void unRegisterCommandListener(String key, IThingDataCallback<String> dataCallback);
}
