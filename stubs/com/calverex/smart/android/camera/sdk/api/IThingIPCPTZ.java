// Stand-in for the device-cloud SDK's PTZ control of a camera (its core is not part of this app): the collection
// points (PTZ presets) are the camera's own (the device-cloud camera stand-in, device.CloudCamera, once bound and
// online): listed, saved under a name, renamed and turned to there, each answered on the main thread; an unreachable
// camera answers "device unreachable". No data point value is read here.
package com.calverex.smart.android.camera.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.android.camera.sdk.callback.IThingIPCPTZListener;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import device.CloudCamera;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IThingIPCPTZ {
    private final List<IThingIPCPTZListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String devId;

    public IThingIPCPTZ(String devId) { this.devId = devId; }

    public void addPTZListener(IThingIPCPTZListener listener) { listeners.add(listener); }
    public void removePTZListener(IThingIPCPTZListener listener) { listeners.remove(listener); }

    public <T> T getCurrentValue(String dpCode, Class<T> type) { return null; }

    public void requestCollectionPointList(IThingResultCallback<List<CollectionPointBean>> callback) {
        CloudCamera camera = CloudCamera.online(devId);
        main.post(() -> {
            if (callback == null) return;
            if (camera == null) callback.onError("-3", "device unreachable");
            else callback.onSuccess(camera.points());
        });
    }

    /** Saves where the camera looks as a collection point of that name. */
    public void addCollectionPoint(String name, IResultCallback callback) {
        CloudCamera camera = CloudCamera.online(devId);
        if (camera != null) camera.savePoint(name);
        answer(camera == null ? "device unreachable" : null, callback);
    }

    public void modifyCollectionPoint(CollectionPointBean point, String name, IResultCallback callback) {
        CloudCamera camera = CloudCamera.online(devId);
        answer(camera == null ? "device unreachable" : camera.renamePoint(point.getMpId(), name) ? null : "no such collection point", callback);
    }

    /** Turns the camera to one of its collection points. */
    public void viewCollectionPoint(CollectionPointBean point, IResultCallback callback) {
        CloudCamera camera = CloudCamera.online(devId);
        answer(camera == null ? "device unreachable" : camera.turnTo(point.getMpId()) ? null : "no such collection point", callback);
    }

    /** Tells the callback, on the main thread, of success (no failure) or the failure. */
    private void answer(String failure, IResultCallback callback) {
        main.post(() -> {
            if (callback == null) return;
            if (failure == null) callback.onSuccess();
            else callback.onError("-3", failure);
        });
    }
}
