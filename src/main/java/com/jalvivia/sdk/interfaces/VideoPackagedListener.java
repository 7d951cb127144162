/*
 * Start and stop must be implemented; time change is optional and does nothing by default.
 */
package com.jalvivia.sdk.interfaces;

import com.jalvivia.sdk.MP4Info;

public abstract class VideoPackagedListener {

    /** 开始转封装 */
    public abstract void onStartedPackaged();

    public void onVideoTimeChange(int time) {

    }

    /** 停止打包 */
    public abstract void onStopPackaged(MP4Info info);
}
