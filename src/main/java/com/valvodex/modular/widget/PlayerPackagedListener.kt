/*
 * Packaging listener whose start and stop callbacks are both empty, so packaging events trigger
 * nothing.
 */
package com.valvodex.modular.widget

import android.annotation.SuppressLint
import com.jalvivia.sdk.MP4Info
import com.jalvivia.sdk.interfaces.VideoPackagedListener

class PlayerPackagedListener : VideoPackagedListener() {
    @SuppressLint
    override fun onStopPackaged(mp4Info: MP4Info) {
    }

    override fun onStartedPackaged() {
    }

}
