// Stand-in for the device-cloud SDK's handle on one device: a dp command goes into the device's
// record (ThingHomeSdk's data cache, with the time of each dp) and is handed to the device's own side
// where a device stand-in is connected (connect), else reported back to the registered listeners and
// to the device plug-in's listeners for all devices; what a device reports (deviceReports) goes into its
// record and to the listeners of every handle on it.
package com.calverex.smart.sdk.api;

import android.os.Handler;
import android.os.Looper;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.IsSupportOffLineBean;
import com.calverex.smart.sdk.enums.ThingDevicePublishModeEnum;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class IThingDevice {
    private static final Map<String, Boolean> offlineReminders = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The devices' own side by device id: a device stand-in that takes the dp commands sent to it. */
    private static final Map<String, java.util.function.Consumer<JSONObject>> DEVICES = new ConcurrentHashMap<>();
    /** The handles made, so that a device's report reaches the listeners of each. */
    private static final java.util.Set<IThingDevice> HANDLES = java.util.Collections.synchronizedSet(
            java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>()));
    private final String devId;
    private final List<IDevListener> listeners = new CopyOnWriteArrayList<>();

    public IThingDevice(String devId) {
        this.devId = devId;
        HANDLES.add(this);
    }

    /** A device stand-in comes online: it gets each dp command published to its device id. */
    public static void connect(String devId, java.util.function.Consumer<JSONObject> device) {
        DEVICES.put(devId, device);
    }

    /** A device reports dps: they go into its record, then to the listeners of each handle on it and of the plug-in. */
    public static void deviceReports(String devId, JSONObject dps) {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) {
            return;
        }
        for (Iterator<String> keys = dps.keys(); keys.hasNext(); ) {
            String key = keys.next();
            bean.dps.put(key, dps.opt(key));
            bean.dpsTime.put(key, System.currentTimeMillis());
        }
        MAIN.post(() -> {
            List<IThingDevice> handles;
            synchronized (HANDLES) {
                handles = new java.util.ArrayList<>(HANDLES);
            }
            for (IThingDevice handle : handles) {
                if (handle.devId.equals(devId)) {
                    for (IDevListener listener : handle.listeners) {
                        listener.onDpUpdate(devId, dps.toString());
                    }
                }
            }
            for (IDevListener listener : PluginManager.service(IThingDevicePlugin.class).getEventCenter().getGlobalDevListeners()) {
                listener.onDpUpdate(devId, dps.toString());
            }
        });
    }

    public void registerDevListener(IDevListener listener) {
        listeners.add(listener);
    }

    public void onDestroy() {
        listeners.clear();
    }

    public void unRegisterDevListener() {
        listeners.clear();
    }

    public void publishDps(String dps, ThingDevicePublishModeEnum mode, IResultCallback callback) {
        publishDps(dps, callback);
    }

    /** Stores each dp of the JSON object in the device's record, answers, then reports the dps. */
    public void publishDps(String dps, IResultCallback callback) {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) {
            MAIN.post(() -> callback.onError("DEVICE_NOT_EXIST", "device " + devId + " not found"));
            return;
        }
        try {
            JSONObject json = new JSONObject(dps);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                bean.dps.put(key, json.get(key));
                bean.dpsTime.put(key, System.currentTimeMillis());
            }
        } catch (JSONException e) {
            MAIN.post(() -> callback.onError("11001", "dps is not a JSON object: " + dps));
            return;
        }
        // A connected device stand-in reports what it applied itself (a command such as dp 178's answers
        // with its result); without one, the record's new dps are reported as the device's.
        java.util.function.Consumer<JSONObject> device = DEVICES.get(devId);
        MAIN.post(() -> {
            callback.onSuccess();
            if (device == null) {
                report(dps);
            }
        });
        if (device != null) {
            try {
                device.accept(new JSONObject(dps));
            } catch (JSONException ignored) {
                // Read above.
            }
        }
    }

    /** An infrared command through this gateway: the sub-device's record takes the dps it reports. */
    public void infraredPublishDps(String subDevId, String actionDps, String reportDps, IResultCallback callback) {
        if (ThingHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
            MAIN.post(() -> callback.onError("DEVICE_NOT_EXIST", "device " + devId + " not found"));
            return;
        }
        new IThingDevice(subDevId).publishDps(reportDps, callback);
    }

    /** Asks the device for one dp: it is reported to the listeners when the record holds it. */
    public void getDp(String dpId, IResultCallback callback) {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) {
            MAIN.post(() -> callback.onError("DEVICE_NOT_EXIST", "device " + devId + " not found"));
            return;
        }
        MAIN.post(() -> {
            callback.onSuccess();
            if (bean.dps.containsKey(dpId)) {
                try {
                    report(new JSONObject().put(dpId, bean.dps.get(dpId)).toString());
                } catch (JSONException ignored) {
                }
            }
        });
    }

    /** Asks an online device for its Wi-Fi signal: a device-cloud camera stand-in reports its own; no other device answers. */
    public void requestWifiSignal(WifiSignalListener listener) {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        device.CloudCamera camera = device.CloudCamera.online(devId);
        if (bean == null) {
            MAIN.post(() -> listener.onError("DEVICE_NOT_EXIST", "device " + devId + " not found"));
        } else if (!Boolean.TRUE.equals(bean.isOnline)) {
            MAIN.post(() -> listener.onError("DEVICE_OFFLINE", "device " + devId + " is offline"));
        } else if (camera != null) {
            MAIN.post(() -> listener.onSignalValueFind(String.valueOf(camera.wifiSignal)));
        } else {
            MAIN.post(() -> listener.onError("NO_SIGNAL", "device " + devId + " reports no signal"));
        }
    }

    public void getOfflineReminderStatus(String devId, IThingResultCallback<Boolean> callback) {
        MAIN.post(() -> callback.onSuccess(Boolean.TRUE.equals(offlineReminders.get(devId))));
    }

    public void setOfflineReminderStatus(String devId, boolean status, IResultCallback callback) {
        offlineReminders.put(devId, status);
        MAIN.post(callback::onSuccess);
    }

    public void getOfflineReminderSupportStatus(String devId, IThingResultCallback<IsSupportOffLineBean> callback) {
        MAIN.post(() -> callback.onSuccess(new IsSupportOffLineBean()));
    }

    /** Renames the device in its record, answers, then tells the listeners its info changed. */
    public void renameDevice(String name, IResultCallback callback) {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null) {
            MAIN.post(() -> callback.onError("DEVICE_NOT_EXIST", "device " + devId + " not found"));
            return;
        }
        bean.name = name;
        MAIN.post(() -> {
            callback.onSuccess();
            for (IDevListener listener : listeners) {
                listener.onDevInfoUpdate(devId);
            }
        });
    }

    /** Drops the device from its home's lists, answers, then tells the listeners it is gone. */
    public void removeDevice(IResultCallback callback) {
        if (!ThingHomeSdk.getDataInstance().removeDeviceBean(devId)) {
            MAIN.post(() -> callback.onError("DEVICE_NOT_EXIST", "device " + devId + " not found"));
            return;
        }
        MAIN.post(() -> {
            callback.onSuccess();
            for (IDevListener listener : listeners) {
                listener.onRemoved(devId);
            }
        });
    }

    /** Tells this handle's listeners and the device plug-in's listeners for all devices. */
    private void report(String dps) {
        for (IDevListener listener : listeners) {
            listener.onDpUpdate(devId, dps);
        }
        for (IDevListener listener : PluginManager.service(IThingDevicePlugin.class).getEventCenter().getGlobalDevListeners()) {
            listener.onDpUpdate(devId, dps);
        }
    }
}
