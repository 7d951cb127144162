// Stand-in for the device-cloud SDK's PTZ control of a camera: no camera is reachable here, so
// requests report an error and no data point has a value.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.android.camera.sdk.callback.IThingIPCPTZListener;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IThingIPCPTZ {
    private final List<IThingIPCPTZListener> listeners = new CopyOnWriteArrayList<>();

    public void addPTZListener(IThingIPCPTZListener listener) { listeners.add(listener); }
    public void removePTZListener(IThingIPCPTZListener listener) { listeners.remove(listener); }

    public <T> T getCurrentValue(String dpCode, Class<T> type) { return null; }

    public void requestCollectionPointList(IThingResultCallback<List<CollectionPointBean>> callback) {
        if (callback != null) callback.onError("-3", "device unreachable");
    }

    public void modifyCollectionPoint(CollectionPointBean point, String name, IResultCallback callback) {
        if (callback != null) callback.onError("-3", "device unreachable");
    }
}
