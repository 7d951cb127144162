// Stand-in for the device-cloud SDK's session-loss listener.
package com.calverex.smart.sdk.api;

import android.content.Context;

public interface INeedLoginListener {
    void onNeedLogin(Context context);
}
