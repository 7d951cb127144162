/*
 * Tracks resources per camera object and frees them after that object has been garbage collected.
 * obtainCameraResInfo keys a record by the object's identity hash and stores a weak reference to
 * the object. A single-thread timer checks those references every 60 seconds and hands each record
 * whose camera is gone to recycleCamera. recycleCamera destroys the camera, stops its executor and
 * removes the record from the device registry, the weak map and the list.
 */
package com.calverex.smart.camera.middleware;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.utils.chaos.L;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 摄像机回收
 */
public final class CameraRecycler {

    /**
     * Set once by getInstance under the class lock; volatile so other threads see the fully built
     * instance.
     */
    public static volatile CameraRecycler instance;
    public final ConcurrentHashMap<Integer, WeakReference<ICameraP2P>> cameraP2pHolderMap = new ConcurrentHashMap<>();
    public final CopyOnWriteArrayList<CameraResInfo> cameraResInfoList = new CopyOnWriteArrayList<>();

    public ScheduledThreadPoolExecutor recycleExecutor;

    //定时回收摄像机
    public CameraRecycler() {
        startRecycleTimer();
    }

    public static CameraRecycler getInstance() {
        if (instance == null) {
            synchronized (CameraRecycler.class) {
                if (instance == null) {
                    instance = new CameraRecycler();
                }
            }

        }
        return instance;
    }


    public final void startRecycleTimer() {
        // A new executor is built only when none exists or the old one was shut down, so repeated
        // calls do not schedule the task twice.
        if (recycleExecutor == null || recycleExecutor.isShutdown()) {
            recycleExecutor = new ScheduledThreadPoolExecutor(1);
            recycleExecutor.setKeepAliveTime(10, TimeUnit.MILLISECONDS);
            // With a 10 ms keep-alive and core timeout, the worker thread can end between runs and
            // is recreated for the next one.
            recycleExecutor.allowCoreThreadTimeOut(true);
            recycleExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public final void run() {
                    L.d("CameraRecycler", "cameraResInfoList size=" + cameraResInfoList.size() + " cameraP2pHolderMap size=" + cameraP2pHolderMap.size());
                    // Exceptions are caught here because a periodic task that throws is not run
                    // again.
                    try {
                        CameraSdkProvider.SdkHolder.instance.refresh();
                        if (ThingIPCSdk.getCameraInstance() != null && cameraResInfoList.size() > 0) {
                            // The list iterator works on a snapshot, so removals made by
                            // recycleCamera during the loop do not disturb it.
                            for (CameraResInfo ref : cameraResInfoList) {
                                WeakReference<ICameraP2P> weakReference = cameraP2pHolderMap.get(ref.identityHash);
                                // Only records that have a weak reference whose camera was
                                // collected are recycled; a record whose reference could not be
                                // saved is skipped.
                                if (weakReference != null && weakReference.get() == null) {
                                    recycleCamera(CameraRecycler.this, ref);
                                }
                            }
                        }

                    } catch (Exception e) {
                    }
                }
            }, 60, 60, TimeUnit.SECONDS);

        }

    }

    public static void recycleCamera(CameraRecycler recycler, CameraResInfo cameraResInfo) {
        L.i("CameraRecycler", "recycleCamera, hashCode=" + cameraResInfo.identityHash + ", devId=" + cameraResInfo.devId);

        if (cameraResInfo.camera != null) {
            cameraResInfo.camera.destroy();
        }
        if (cameraResInfo.executor != null) {
            cameraResInfo.executor.quite();
        }


        //清理结构
        CameraDeviceRegistry.Holder.instance.cameraMap.remove(cameraResInfo.identityHash);

        recycler.cameraP2pHolderMap.remove(cameraResInfo.identityHash);
        recycler.cameraResInfoList.remove(cameraResInfo);


    }

    public final CameraResInfo obtainCameraResInfo(Object object) {
        for (CameraResInfo cameraResInfo : cameraResInfoList) {
            if (cameraResInfo.identityHash == System.identityHashCode(object)) {
                return cameraResInfo;
            }
        }

        CameraResInfo cameraResInfo = new CameraResInfo(System.identityHashCode(object));
        cameraResInfoList.addIfAbsent(cameraResInfo);
        try {
            // The cast throws if the object is not an ICameraP2P; the record then stays in the
            // list with no weak reference.
            cameraP2pHolderMap.put(System.identityHashCode(object), new WeakReference<ICameraP2P>((ICameraP2P) object));
        } catch (Exception e) {
            L.e("CameraRecycler", "save camera weak ref error: " + e.toString());
        }

        return cameraResInfo;
    }


}
