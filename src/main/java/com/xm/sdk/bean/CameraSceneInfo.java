/*
 * Mutable holder for one camera's scene flags, keyed by its serial number: recording, push, and
 * two alarm states, one for the camera and one for the base. All flags default to false, and
 * cameraSn is null until set.
 */
package com.xm.sdk.bean;

public class CameraSceneInfo {

    private String cameraSn;
    private boolean recordState;
    private boolean pushState;
    private boolean cameraAlarmState;
    private boolean baseAlarmState;

    @Override
    public String toString() {
        // Prints every field, so one call logs the whole scene state.
        return "CameraSceneInfo{" +
                "cameraSn='" + cameraSn + '\'' +
                ", recordState=" + recordState +
                ", pushState=" + pushState +
                ", cameraAlarmState=" + cameraAlarmState +
                ", baseAlarmState=" + baseAlarmState +
                '}';
    }

    public String getCameraSn() {
        return cameraSn;
    }

    public boolean isBaseAlarmState() {
        return baseAlarmState;
    }

    public boolean isCameraAlarmState() {
        return cameraAlarmState;
    }

    public boolean isPushState() {
        return pushState;
    }

    public boolean isRecordState() {
        return recordState;
    }

    public void setBaseAlarmState(boolean baseAlarmState) {
        this.baseAlarmState = baseAlarmState;
    }

    public void setCameraAlarmState(boolean cameraAlarmState) {
        this.cameraAlarmState = cameraAlarmState;
    }

    public void setCameraSn(String cameraSn) {
        this.cameraSn = cameraSn;
    }

    public void setPushState(boolean pushState) {
        this.pushState = pushState;
    }

    public void setRecordState(boolean recordState) {
        this.recordState = recordState;
    }
}
