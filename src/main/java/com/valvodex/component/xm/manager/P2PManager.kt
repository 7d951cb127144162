package com.valvodex.component.xm.manager

import com.jalvivia.sdk.XmMovieViewController
import com.xm.sdk.apis.XMStreamComCtrl

/** The one P2P session the player shows: the stream control that connects to a camera and the movie controller that plays its stream. */
object P2PManager {

    /** What a connection needs: the camera's platform data and its codecs. */
    class P2PConfig {
        var platform: PlatformConfig? = null
        var cameraCodec: CodecConfig? = null
    }

    @JvmStatic
    val streamCtrl: XMStreamComCtrl? by lazy { XMStreamComCtrl() }

    @JvmStatic
    val movieController: XmMovieViewController? by lazy { XmMovieViewController() }

    /** Connects to the camera of config, trying up to retry times; true when a try succeeded. */
    @JvmStatic
    fun connectWithRetry(retry: Int, config: P2PConfig): Boolean {
        val platform = config.platform ?: return false
        val initString = platform.serviceString ?: ""
        repeat(retry.coerceAtLeast(1)) {
            val ret = streamCtrl?.startConnectDevice(
                initString, initString.length, (platform.p2pConnect ?: 1).toByte(),
                platform.deviceDid ?: "", platform.p2pPassword ?: ""
            ) ?: return false
            if (ret >= 0) return true
        }
        return false
    }

    @JvmStatic
    fun disconnect() {
        streamCtrl?.stopConnectDevice()
    }
}
