/*
 * Renders text as a black-and-white QR code bitmap with ZXing, one pixel per module, and returns
 * null if encoding fails.
 */
package com.valvodex.modular.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object QRCodeUtil {

    fun createQrCode(size: Int, text: String): Bitmap? {
        return try {
            val hints = HashMap<EncodeHintType, Any>().apply {
                // The size argument sets the quiet-zone margin in modules, not the pixel size.
                // With width and height 0, the writer emits its minimum matrix, so version 1 (21
                // modules) with size 4 gives a 29 by 29 bitmap.
                this[EncodeHintType.MARGIN] = size
                //容错级别
                this[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L
                this[EncodeHintType.CHARACTER_SET] = "UTF-8"
            }

            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints)
            val width = matrix.width
            val height = matrix.height

            val pixels = IntArray(width * height)

            for (y in 0 until height) {
                // Pixels are stored row by row, so index y * width + x matches setPixels with
                // stride width.
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            bitmap
        }catch (e: WriterException){
            e.printStackTrace()
            null
        }
    }
}
