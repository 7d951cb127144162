// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.ipc.yuv.monitor.opengl;

public interface ThingMonitorRenderer {
    void registorRenderCallback(Object p0);
    void updateFrameYUVData(java.nio.ByteBuffer p0, java.nio.ByteBuffer p1, java.nio.ByteBuffer p2, int p3, int p4);
    void processTouchEvent(android.view.MotionEvent p0);
    void surfaceDestroyed();
    void setScaleFactor(float p0);
    void setConfig(com.calverex.smart.ipc.yuv.monitor.api.MonitorConfig p0);
    Object getConfig();
    Object getScaleFactor();
    void setRotation(float p0);
    Object getRotation();
    void clearRenderer();
    public static class OnRenderCallback {}
}
