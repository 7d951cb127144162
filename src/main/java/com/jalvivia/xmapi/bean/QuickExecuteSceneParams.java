/*
 * Parameters for quickly running a scene: an int mode plus a list of DeviceParams, added to the
 * CustomParams fields; the list stays null until set.
 */
package com.jalvivia.xmapi.bean;

import java.util.List;

public class QuickExecuteSceneParams extends CustomParams {
    private int mode;
    private List<DeviceParams> list;

    public List<DeviceParams> getList() {
        return list;
    }

    public int getMode() {
        return mode;
    }

    public void setList(List<DeviceParams> list) {
        this.list = list;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}
