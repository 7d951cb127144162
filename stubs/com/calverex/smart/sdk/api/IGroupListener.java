// Stand-in for a class of the device-cloud SDK (its core is not part of this app): what a device
// group reports while it is watched.
package com.calverex.smart.sdk.api;

import java.util.Map;

public interface IGroupListener {
    void onDpUpdate(long groupId, String dps);
    void onGroupInfoUpdate(long groupId);
    void onGroupRemoved(long groupId);
    void onDpCodeUpdate(long groupId, Map<String, Object> dpCodeMap);
}
