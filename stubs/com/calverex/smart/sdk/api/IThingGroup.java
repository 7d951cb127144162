// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the handle on
// one device group. A dp command goes into the group's record and each member device's record,
// and is reported back to the group's listeners.
package com.calverex.smart.sdk.api;

import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class IThingGroup {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final long groupId;
    private final List<IGroupListener> listeners = new CopyOnWriteArrayList<>();

    public IThingGroup(long groupId) {
        this.groupId = groupId;
    }

    public void registerGroupListener(IGroupListener listener) {
        listeners.add(listener);
    }

    public void unRegisterGroupListener() {
        listeners.clear();
    }

    public void publishDps(String dps, IResultCallback callback) {
        GroupBean group = new IThingGroupCache().getGroupBean(groupId);
        if (group == null) {
            MAIN.post(() -> callback.onError("GROUP_NOT_EXIST", "group " + groupId + " not found"));
            return;
        }
        try {
            JSONObject json = new JSONObject(dps);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                group.getDps().put(key, json.get(key));
                for (String devId : group.getDevIds()) {
                    DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
                    if (device != null) device.dps.put(key, json.get(key));
                }
            }
        } catch (JSONException e) {
            MAIN.post(() -> callback.onError("11001", "dps is not a JSON object: " + dps));
            return;
        }
        MAIN.post(() -> {
            callback.onSuccess();
            for (IGroupListener listener : listeners) {
                listener.onDpUpdate(groupId, dps);
            }
        });
    }
}
