// Stand-in for a class of the device-cloud SDK (its core is not part of this app), under the
// obfuscated name its callers use: told of each frame a LAN gateway answers with.
package com.calverex.sdk.hardware;

import com.calverex.sdk.hardware.bean.HResponse;

public interface dddddqd {
    void onDevResponse(HResponse response);
}
