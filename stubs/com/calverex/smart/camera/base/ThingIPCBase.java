// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the camera
// SDK's set-up: logging on, through DefaultLog, and its settings store in SharedPreferences.
package com.calverex.smart.camera.base;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.api.ICameraSp;
import com.calverex.smart.camera.base.api.ILog;
import com.calverex.smart.camera.base.impl.DefaultLog;

public class ThingIPCBase {
    private static final Builder BUILDER = new Builder();

    public static Builder getBuilderInstance() { return BUILDER; }

    public static class Builder {
        private final ILog log = new DefaultLog();
        private ICameraSp sp;

        public boolean isLogEnable() { return true; }

        public ILog getLog() { return log; }

        public synchronized ICameraSp getSp(Context context) {
            if (sp == null) {
                sp = new ICameraSp(context.getApplicationContext().getSharedPreferences("thing_ipc_sdk", Context.MODE_PRIVATE));
            }
            return sp;
        }
    }
}
