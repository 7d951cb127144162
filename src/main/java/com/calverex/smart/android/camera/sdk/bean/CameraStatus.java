/*
 * Tracks four separate flags for a camera session: connecting in progress, connected, preview
 * requested and preview active. All start false and change only through their setters. Nothing
 * here ties one flag to another, so setting one leaves the others as they were.
 */
package com.calverex.smart.android.camera.sdk.bean;

/**
 * 摄像机连接状态
 */
public class CameraStatus {

    private boolean isDoingConnect;

    private boolean isConnected;

    private boolean isRequestPreview;

    private boolean isPreview;

    public boolean isConnected() {
        return this.isConnected;
    }

    public boolean isDoingConnect() {
        return this.isDoingConnect;
    }

    /**
     * 当前是否处于直播/预览状态
     * Is it currently in live broadcast/preview status
     */
    public boolean isPreview() {
        return this.isPreview;
    }

    public boolean isRequestPreview() {
        return this.isRequestPreview;
    }

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public void setDoingConnect(boolean isDoingConnect) {
        this.isDoingConnect = isDoingConnect;
    }

    public void setPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    public void setRequestPreview(boolean isRequestPreview) {
        this.isRequestPreview = isRequestPreview;
    }

    @Override
    public String toString() {
        // Prints all four flags, useful for logging the whole state at once.
        return "CameraStatus{isDoingConnect=" + this.isDoingConnect + ", isConnected=" + this.isConnected + ", isRequestPreview=" + this.isRequestPreview + ", isPreview=" + this.isPreview + '}';
    }

}
