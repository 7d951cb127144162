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

    // Device state that the Tuya view model writes from its data points and the screens read
    @Volatile
    @JvmField
    var isLoading: Boolean = false
    /** The landscape Talk icon's state, which its binding reads: the talk's, muted (as speaking reads it), taken at each change notice. */
    @Volatile
    @JvmField
    var microPhoneOn: Boolean = false
    @Volatile
    @JvmField
    var isStart: Boolean = false
    /** Privacy mode (data point 105): kept in fullscreen and fullscreenData, which the sleep mask and the stream read. */
    var isSleepMode: Boolean
        get() = fullscreen
        set(value) { fullscreen = value }
    @JvmField
    val sleepModeLiveData = fullscreenData
    @JvmField
    val sleeping = sleepModeLiveData
    @JvmField
    val connected = MutableLiveData(false)

    /** Night vision mode (data point 108). */
    @Volatile
    var videoSize: Int = 0
    /** Light brightness (data point 124). */
    @Volatile
    var lightBright: Int = 0
    /** Alarm switch (data point 159). */
    @Volatile
    var motionSwitch: Boolean = false
    /** Siren sound switch (data point 172). */
    @Volatile
    var recordModeEnabled: Boolean = false
    /** SD card state (data point 110): 1 and 3 can play back; kept in pageIndex, which the SD-card message and dialogs read. */
    var sdCardStatus: Int
        get() = pageIndex
        set(value) { pageIndex = value }
    /** The camera reports its battery (data point 145): kept in visible, which the battery and its percent read. */
    var hasEquippedStatus: Boolean
        get() = visible
        set(value) { visible = value }
    @Volatile
    var scheduleEnabled: Boolean = false
    /** The joystick shows: kept in snapshotting, which the joysticks and the Direction buttons read. */
    val joystickShowing: Boolean get() = snapshotting
    /** The alarm (data point 159), which the talk turns off first: kept in motionSwitch. */
    val hostSpeaking: Boolean get() = motionSwitch
    /** The talk runs: kept in muted, which the talk's collector sets from its state (0, running). */
    val speaking: Boolean get() = muted
    @Volatile
    var talkAvailable: Boolean = false
    @Volatile
    var useTalkSession: Boolean = false
    @Volatile
    var isAudioOn: Boolean = false
    /** 0 landscape, 1 portrait (as the playback page writes it): kept in streamType, which the pages' bindings read. */
    var screenMode: Int
        get() = streamType
        set(value) { streamType = value }

    /** A local recording runs: kept in isConnected, which the record buttons and the record time read. */
    var isRecording: Boolean
        get() = isConnected
        set(value) { isConnected = value }
    var isRecorded: Boolean
        get() = isConnected
        set(value) { isConnected = value }
    var microphoneEnabled: Boolean
        get() = microPhoneOn
        set(value) { microPhoneOn = value }
    val nightVisionMode: Int get() = videoSize
    val nightVisionType: Int get() = videoSize
    val alarmEnabled: Boolean get() = motionSwitch
    val audioEnabled: Boolean get() = recordModeEnabled

    override fun notifyChange() {
        microPhoneOn = muted
        super.notifyChange()
    }

    /** The mute state is kept in loading (the Mute buttons' state); muted is the talk's running state. */
    fun updateMute(mute: Boolean) {
        isStart = mute
        setLoading(mute)
    }

    /** An offline device hides the live controls (the masks show it offline); an online one can be connected. */
    fun updateOnline(online: Boolean) {
        controlsVisible = online
    }

    /**
     * Writing the loading field directly notifies no one. Use this method when bound views must
     * refresh.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
        isLoading = loading
        notifyChange()
    }

}
