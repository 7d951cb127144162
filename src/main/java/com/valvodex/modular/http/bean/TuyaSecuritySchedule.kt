/*
 * Encodes and decodes one security schedule entry as a fixed 5-byte record for data version 1.
 * parseData hands version 1 to the private decoder. That decoder reads a flag byte, with week in
 * the low nibble and mode in the high nibble, then a big-endian unsigned 16-bit start and end.
 * Errors are logged and turned into null. toByteArray writes the same layout in the same order, so
 * encoding and then parsing returns the original values when week and mode fit in 4 bits and the
 * times fit in 0 to 65535.
 */
package com.valvodex.modular.http.bean

import android.util.Log
import android.os.Parcelable
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.utils.AppLog
import java.nio.ByteBuffer
import kotlinx.parcelize.Parcelize

/**
 * 涂鸦安防设备的日程
 *
 * @property week 星期
 * @property mode 模式
 * @property startTime 开始的钟点
 * @property endTime 结束的钟点
 */
@Parcelize
data class TuyaSecuritySchedule(
    var week: Int,
    var mode: Int,
    var startTime: Int,
    var endTime: Int,
) : Parcelable {
    companion object {
        /**
         * Version 1 is one flag byte plus two 2-byte shorts, which makes 5. Any other version
         * gives 0.
         */
        fun getDataSize(dataVersion: Int = 1): Int {
            return when (dataVersion) {
                1 -> 5
                else -> 0
            }
        }

        /**
         * 1类型解析
         * @param byteArray 数据
         */
        private fun parseDataVersion1(byteArray: ByteArray): TuyaSecuritySchedule {
            val dataSize = getDataSize(1)
            // Only the first five bytes are read, so any extra bytes are ignored.
            if (byteArray.size < dataSize) {
                throw IllegalArgumentException("Parse schedule data error: byteArray size is less than $dataSize, byteArray size=${byteArray.size}")
            }
            val dataPacket = ByteBuffer.wrap(byteArray)

            val flag = dataPacket.get()
            // toUShort keeps the range 0 to 65535, so the bytes FF FF give 65535 rather than -1.
            val start = dataPacket.getShort().toUShort().toInt()
            val end = dataPacket.getShort().toUShort().toInt()

            val schedule = TuyaSecuritySchedule(
                flag.toInt() and 0xF,
                (flag.toInt() shr 4) and 0xF,
                start,
                end
            )
            return schedule
        }

        /**
         * 解析日程数据
         * @param dataVersion 数据版本
         * @param byteArray 数据
         */
        fun parseData(dataVersion: Int, byteArray: ByteArray): TuyaSecuritySchedule? {
            var schedule: TuyaSecuritySchedule? = null
            // Any other version returns null without logging.
            if (dataVersion == 1) {
                try {
                    schedule = parseDataVersion1(byteArray)
                } catch (e: Exception) {
                    AppLog.log(Log.ERROR, this.logTag(), e.stackTraceToString())
                }
            }
            return schedule
        }
    }

    /**
     * 转字节数组
     */
    private fun toByteArrayVersion1(): ByteArray {
        // For example, week 2 and mode 1 give 0x12 (18). Only the low four bits of each value are
        // kept.
        val flag = (week and 0xF) + ((mode and 0xF) shl 4)
        // The default version 1 allocates 5 bytes, which the put calls fill exactly, in the
        // buffer's default big-endian order that the parser expects.
        val byteBuffer = ByteBuffer.allocate(getDataSize())
        val byteArray = byteBuffer.put(flag.toByte())
            .putShort(startTime.toShort())
            .putShort(endTime.toShort()).array()

        return byteArray
    }

    /**
     * 解析输出字节数据
     * @param dataVersion 数据版本
     * @return 字段数据
     */
    fun toByteArray(dataVersion: Int = 1): ByteArray? {
        var byteArray: ByteArray? = null
        // Any other version yields null.
        if (dataVersion == 1) {
            byteArray = toByteArrayVersion1()
        }
        return byteArray
    }

}
