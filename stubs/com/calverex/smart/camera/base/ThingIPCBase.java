// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the camera
// SDK's set-up: logging on, to the platform log, and its settings store in SharedPreferences.
package com.calverex.smart.camera.base;

import android.content.Context;
import android.util.Log;

import com.calverex.smart.android.camera.sdk.api.ICameraSp;
import com.calverex.smart.camera.base.api.ILog;

public class ThingIPCBase {
    private static final Builder BUILDER = new Builder();

    public static Builder getBuilderInstance() { return BUILDER; }

    public static class Builder {
        private final ILog log = new ILog() {
            @Override public void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
            @Override public void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
            @Override public void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
        };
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
