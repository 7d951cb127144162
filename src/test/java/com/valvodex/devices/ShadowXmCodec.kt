package com.valvodex.devices

import android.view.Surface
import com.jalvivia.codec.XmCodec
import com.jalvivia.codec.XmFrame
import com.jalvivia.codec.YUVCallback
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO

/**
 * Plain stand-in for the native video decoder under XmCodec (libxm_codec is not shipped): it takes
 * the still pictures the device stand-ins stream (JPEG) and hands the player each as an I420 frame
 * of the picture's size.
 */
@Implements(XmCodec::class)
class ShadowXmCodec {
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
}
