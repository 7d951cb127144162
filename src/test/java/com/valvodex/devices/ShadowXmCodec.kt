package com.valvodex.devices

import android.view.Surface
import com.jalvivia.codec.XmCodec
import com.jalvivia.codec.XmFrame
import com.jalvivia.codec.YUVCallback
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.ByteArrayInputStream
import java.io.File
import javax.imageio.ImageIO

/**
 * Plain stand-in for the native video decoder under XmCodec (libxm_codec is not shipped): it takes
 * the still pictures the device stand-ins stream (JPEG) and hands the player each as an I420 frame
 * of the picture's size; its MP4 muxer puts a recording's frames into an MP4 file as an H.264 track
 * that carries the JPEG frames, which a pass-through decoder under Media3 plays.
 */
@Implements(XmCodec::class)
class ShadowXmCodec {
    companion object {
        /** The frames decoded so far (a test waits for a recording's frames). */
        @JvmField
        val frames = java.util.concurrent.atomic.AtomicInteger()
    }

    private var width = 0
    private var height = 0
    private var decoded = false

    @Implementation
    fun __constructor__() {
    }

    @Implementation
    fun initDecode(isHevc: Boolean, callback: YUVCallback?, surface: Surface?, frameParallel: Boolean): Long = 1

    @Implementation
    fun decodeH26x(address: Long, data: ByteArray, size: Int): ByteArray? {
        val image = ImageIO.read(ByteArrayInputStream(data, 0, size)) ?: return null
        width = image.width
        height = image.height
        decoded = true
        frames.incrementAndGet()
        val yuv = ByteArray(width * height * 3 / 2)
        for (y in 0 until height) for (x in 0 until width) {
            val rgb = image.getRGB(x, y)
            val r = rgb shr 16 and 255
            val g = rgb shr 8 and 255
            val b = rgb and 255
            yuv[y * width + x] = (((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).toByte()
            if (y % 2 == 0 && x % 2 == 0) {
                val i = width * height + (y / 2) * (width / 2) + x / 2
                yuv[i] = (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).toByte()
                yuv[i + width * height / 4] = (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).toByte()
            }
        }
        return yuv
    }

    @Implementation
    fun getVideoInfo(address: Long, frame: XmFrame): Int {
        if (decoded) {
            frame.width = width
            frame.height = height
            frame.ret = 1
            decoded = false
        }
        return 0
    }

    /**
     * The native muxer: the recorder's stream file (the stream's JPEG frames one after another) becomes the
     * video track of out, an H.264 (avc1) track as Media3 reads one: a Baseline SPS of the picture's size and
     * a minimal PPS, each sample one IDR NAL unit (4-byte length) whose payload is a frame's JPEG bytes, each
     * 1000 / (rate / 1000) ms (the device-cloud P2P stand-in's MP4 writer). The stand-in streams no audio.
     */
    @Implementation
    fun parserMp4(video: String, audio: String, out: String, rate: Int): Int {
        val data = File(video).takeIf { it.isFile }?.readBytes() ?: return -1
        // Each frame runs from its start marker (FF D8) to the next frame's.
        val starts = (0 until data.size - 3).filter { i ->
            data[i] == 0xFF.toByte() && data[i + 1] == 0xD8.toByte() && data[i + 2] == 0xFF.toByte() && (i == 0 || data[i - 1] == 0xD9.toByte())
        }
        val frames = starts.mapIndexed { n, i -> data.copyOfRange(i, starts.getOrElse(n + 1) { data.size }) }
        val first = frames.firstOrNull()?.let { ImageIO.read(ByteArrayInputStream(it)) } ?: return -1
        if (rate < 1000) return -1
        return if (IThingSmartCameraP2P.mp4(File(out), frames, first.width, first.height, 1000_000L / rate) != null) 0 else -1
    }
}
