/*
 * Keeps key-value settings in one store obtained from the camera SDK, and every instance shares
 * that store through a static field. Each instance appends its own name to keys in the generic get
 * and put methods, so instances with different names keep separate values in the same store. The
 * per-device config and active-time methods build keys from the device id alone, without the name
 * suffix and without the lock.
 */
package com.calverex.smart.camera.utils.chaos;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraSp;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;

public class SDKSharePreferencesUtil {


    private static final String TAG = "SDKSharePreferencesUtil";


    /**
     * The store is fetched only by the first construction that finds an SDK camera instance, using
     * double-checked locking on the class. Later constructions reuse it and only set the name.
     */
    public SDKSharePreferencesUtil(@NonNull Context context, String name ){
        if (cameraSp == null) {
            synchronized (SDKSharePreferencesUtil.class) {
                if (cameraSp == null) {
                    IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
                    if (cameraInstance != null) {
                        cameraSp = cameraInstance.getBuilderInstance().getSp(context);
                    }
                }
            }
        }

        L.i(TAG,"init: " + cameraSp + " name: " + name);
        this.name = name;
    }

    /**
     * Volatile so that the double-checked locking in the constructor hands a fully built store to
     * other threads.
     */
    private static volatile ICameraSp cameraSp;

    private final String name;

    // Scopes a key to this instance's name
    private  String wrapKey(String key){
        // Example: key "mute" with name "Cam1" becomes "muteCam1".
        return key + this.name;
    }
    public boolean getBooleanValue(String key,boolean defValue) {
        // Locks on the shared store object, so accesses from all instances are serialized against
        // each other. The store must be non-null here, because synchronizing on null throws
        // NullPointerException.
        synchronized (cameraSp) {
            return cameraSp.getBoolean(wrapKey(key), defValue);
        }
    }

    public String getConfigInFoByDevice(String mDevId) {
        // Example: device id "d1" reads key "d1_ipc_config" and returns an empty string when the
        // key is absent.
        return  cameraSp.getString(mDevId + "_ipc_config", "");
    }

    public int getIntValue(String key, int defValue) {
        synchronized (cameraSp) {
            return cameraSp.getInt(wrapKey(key), defValue);
        }
    }

    public long getLongValue(String key,long defValue) {
        synchronized (cameraSp) {
            return cameraSp.getLong(wrapKey(key), defValue);
        }
    }

    public long getNetworkActiveTime(String devId) {
        return cameraSp.getLong(devId + "_ipc_active_time", 0L);
    }

    public String getStringValue(String key,String defValue) {
        synchronized (cameraSp) {
            return cameraSp.getString(wrapKey(key), defValue);
        }
    }

    public void putBooleanValue(String key,boolean value) {
        synchronized (cameraSp) {
            cameraSp.putBoolean(wrapKey(key), value);
        }
    }

    public void putIntValue(String key, int value) {
        synchronized (cameraSp) {
            cameraSp.putInt(wrapKey(key), value);
        }
    }

    public void putLongValue(String key,long value) {
        synchronized (cameraSp) {
            cameraSp.putLong(wrapKey(key), value);
        }
    }

    public void putStringValue(String key, String value) {
        synchronized (cameraSp) {
            cameraSp.putString(wrapKey(key), value);
        }
    }

    public void setConfigInfoByDevice(String devId, String configInfo) {
        cameraSp.putString(devId + "_ipc_config", configInfo);
    }

    public void setNetworkActiveTime(String devId,long time) {
        cameraSp.putLong(devId + "_ipc_active_time", time);
    }



    public void clearAll() {
        synchronized (cameraSp) {
            // Clears through the shared store as a whole, with no filtering by this instance's
            // name.
            cameraSp.clear();

        }
    }
}
