// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the host that
// starts activities for the container.
package com.calverex.smart.jsbridge.base;

import android.content.Intent;

public interface ActivityLaunchInterceptor {
    void startActivityForResult(Intent intent, int requestCode);
}
