package com.valvodex.devices.datamodel

import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData

class CameraLiveViewStatus : BaseObservable() {

    @Volatile
    @JvmField
    var isConnected: Boolean = false
    @Volatile
    @JvmField
    var loading: Boolean = false
    @Volatile
    @JvmField
    var muted: Boolean = false
    @Volatile
    @JvmField
    var recording: Boolean = false
    @Volatile
    @JvmField
    var snapshotting: Boolean = false
    @Volatile
    @JvmField
    var playing: Boolean = false
    @Volatile
    @JvmField
    var fullscreen: Boolean = false
    @Volatile
    @JvmField
    var zoomLevel: Int = 0
    @Volatile
    @JvmField
    var held: Boolean = false

    @Volatile
    @JvmField
    var visible: Boolean = false
    @Volatile
    @JvmField
    var active: Boolean = false
    @Volatile
    @JvmField
    var selectedIndex: Int = -1

    @Volatile
    @JvmField
    var streamType: Int = 1

    @Volatile
    @JvmField
    var width: Int = "0".toInt()

    @Volatile
    @JvmField
    var height: Int = "0".toInt()

    /**
     * Each write notifies data-binding observers and posts to controlsVisibleData. postValue
     * delivers later on the main thread, and quick successive writes may reach LiveData observers
     * only as the last value.
     */
    @Volatile
    var controlsVisible: Boolean = true
        set(value) {
            field = value
            notifyChange()
            controlsVisibleData.postValue(value)
        }

    /**
     * Seeded from controlsVisible, which is declared above and so is already true here.
     * controlsVisibleLiveData is the same instance.
     */
    @JvmField
    val controlsVisibleData = MutableLiveData(controlsVisible)
    @JvmField
    val controlsVisibleLiveData = controlsVisibleData

    /**
     * Only seeded with fullscreen's initial value. Later writes to fullscreen do not reach this
     * LiveData.
     */
    @JvmField
    val fullscreenData = MutableLiveData(fullscreen)
    @JvmField
    val fullscreenLiveData = fullscreenData

    @Volatile
    @JvmField
    var orientation = -1

    @Volatile
    @JvmField
    var videoQuality = -1

    @Volatile
    @JvmField
    var audioMode = -1

    @Volatile
    @JvmField
    var pageIndex = 1

    @Volatile
    @JvmField
    var enabled = true

    /**
     * Writing the loading field directly notifies no one. Use this method when bound views must
     * refresh.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyChange()
    }

}
