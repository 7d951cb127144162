// Stand-in for a class of the device-cloud SDK (its core is not part of this app): its deferred
// BLE steps (b, c, d) take no value and no callback; there is no Bluetooth radio on the host, so
// each logs that it did not run.
package com.calverex.sdk.bluetooth;

import android.util.Log;

public class dbqqppp {
    public static void b(dbqqppp target) {
        Log.i("dbqqppp", "no radio: step b not run");
    }

    public static void c(dbqqppp target) {
        Log.i("dbqqppp", "no radio: step c not run");
    }

    public static void d(dbqqppp target) {
        Log.i("dbqqppp", "no radio: step d not run");
    }
}
