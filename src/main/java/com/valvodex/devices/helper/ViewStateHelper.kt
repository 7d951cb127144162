/*
 * Base for helpers that answer per-view questions (enabled, clickable, visible, alpha, mask) from
 * a CameraLiveViewStatus, extending BaseObservable so it can take part in data binding. The
 * companion's two checks split stream types: 1 is special and 0 is normal, and any other value is
 * neither.
 */
package com.valvodex.devices.helper

import androidx.databinding.BaseObservable
import com.valvodex.devices.datamodel.CameraLiveViewStatus
import com.valvodex.modular.widget.VideoMaskView

abstract class ViewStateHelper : BaseObservable() {

    companion object {
        @JvmStatic
        fun isSpecialMode(status: CameraLiveViewStatus): Boolean {
            return status.streamType == 1
        }

        @JvmStatic
        fun isNormalMode(status: CameraLiveViewStatus): Boolean {
            return status.streamType == 0
        }
    }

    abstract fun isEnabled(viewId: Int, status: CameraLiveViewStatus): Boolean

    abstract fun getEnabledAlpha(viewId: Int, status: CameraLiveViewStatus): Float

    abstract fun getMaskState(status: CameraLiveViewStatus): VideoMaskView.MaskState

    abstract fun isClickable(viewId: Int, status: CameraLiveViewStatus): Boolean

    abstract fun getClickableAlpha(viewId: Int, status: CameraLiveViewStatus): Float

    abstract fun getVisibility(viewId: Int, status: CameraLiveViewStatus): Int
}
