/*
 * Encodes an area of an NV21 YuvImage as JPEG on the host. Each pixel of the rectangle is turned
 * from YUV into RGB in fixed point and set in a BufferedImage, and ImageIO writes that image and
 * returns its result.
 */
package com.valvodex.devices

import android.graphics.Rect
import android.graphics.YuvImage
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.awt.image.BufferedImage
import java.io.OutputStream
import javax.imageio.ImageIO

/**
 * The host's JPEG encoder of an NV21 picture, which Robolectric's legacy graphics leave out
 * (YuvImage's native side): the picture's area as a JPEG.
 */
@Implements(YuvImage::class)
class ShadowYuvImage {
    @RealObject
    private lateinit var image: YuvImage

    @Implementation
    fun compressToJpeg(rectangle: Rect, quality: Int, stream: OutputStream): Boolean {
        val yuv = image.yuvData
        val width = image.width
        val size = width * image.height
        val picture = BufferedImage(rectangle.width(), rectangle.height(), BufferedImage.TYPE_INT_RGB)
        for (y in 0 until rectangle.height()) for (x in 0 until rectangle.width()) {
            val row = rectangle.top + y
            val column = rectangle.left + x
            val luma = (yuv[row * width + column].toInt() and 255) - 16
            // NV21 keeps one interleaved V, U pair per 2x2 block after the luma plane: with width
            // 4 and height 2, pixel (row 1, column 3) reads V at 8 + 0 + 2 = 10 and U at 11.
            val chroma = size + (row / 2) * width + (column / 2) * 2
            val v = (yuv[chroma].toInt() and 255) - 128
            val u = (yuv[chroma + 1].toInt() and 255) - 128
            fun clamp(value: Int) = value.coerceIn(0, 255)
            // The coefficients are scaled by 256, rounded with +128 and shifted back by 8, and
            // clamp then keeps each channel within 0..255.
            val r = clamp((298 * luma + 409 * v + 128) shr 8)
            val g = clamp((298 * luma - 100 * u - 208 * v + 128) shr 8)
            val b = clamp((298 * luma + 516 * u + 128) shr 8)
            picture.setRGB(x, y, (r shl 16) or (g shl 8) or b)
        }
        return ImageIO.write(picture, "jpg", stream)
    }
}
