// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the SDK's
// device group plug-in: the groups of the homes kept in memory and a handle on each.
package com.calverex.smart.interior.api;

import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.api.IThingGroupCache;

public interface IThingGroupPlugin {
    IThingGroupCache getGroupCacheInstance();

    IThingGroup newGroupInstance(long groupId);
}
