// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the zoom and
// double-click settings of a YUV monitor view.
package com.calverex.smart.ipc.yuv.monitor.api;

public class MonitorConfig {
    private float maxScaleFactor = 4.0f;
    private float minScaleFactor = 1.0f;
    private boolean scalable;
    private boolean supportDoubleClick;

    public float getMaxScaleFactor() { return maxScaleFactor; }

    public void setMaxScaleFactor(float maxScaleFactor) { this.maxScaleFactor = maxScaleFactor; }

    public float getMinScaleFactor() { return minScaleFactor; }

    public void setMinScaleFactor(float minScaleFactor) { this.minScaleFactor = minScaleFactor; }

    public boolean isScalable() { return scalable; }

    public void setScalable(boolean scalable) { this.scalable = scalable; }

    public boolean isSupportDoubleClick() { return supportDoubleClick; }

    public void setSupportDoubleClick(boolean supportDoubleClick) { this.supportDoubleClick = supportDoubleClick; }
}
