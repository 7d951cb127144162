/*
 * Encodes and decodes a versioned binary table of security schedules laid out as one version byte,
 * one count byte, then fixed-size schedule records whose size and per-record parsing come from
 * TuyaSecuritySchedule. parseByteArray peeks at the first byte and dispatches to the version-1
 * parser, turning any exception into a logged null. toByteArray dispatches on the version field
 * the opposite way. Only version 1 is handled; other versions give null results and zero sizes.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable
import android.util.Log

import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.utils.AppLog

import java.nio.ByteBuffer

import kotlinx.parcelize.Parcelize

@Parcelize
data class TuyaSecurityScheduleTable(
    var version: Int,
    var scheduleList: List<TuyaSecuritySchedule>
) : Parcelable {
    companion object {
        fun getHeaderSize(dataVersion: Int = 1): Int {
            // Version 1 header is one version byte plus one schedule-count byte; any other version
            // gets 0.
            return if (dataVersion == 1) 1 + 1 else 0
        }

        fun getMaxScheduleSize(dataVersion: Int = 1): Int {
            // 255 is the largest count the unsigned count byte can hold.
            return if (dataVersion == 1) 255 else 0
        }

        /**
         * Re-reads from offset 0, so the version byte is checked again here. Input holding only
         * the version byte yields an empty table. Records cut short by the end of the buffer are
         * skipped, and records for which parseData returns null are dropped, so the list can be
         * shorter than the count byte: count 3 with bytes for only 2 records gives 2 schedules.
         */
        private fun parseDataVersion1(byteArray: ByteArray): TuyaSecurityScheduleTable {
            val version = 1
            val buffer = ByteBuffer.wrap(byteArray)

            // Read Version
            val readVersion = buffer.get().toUByte().toInt()
            if (readVersion != version) {
                val msg = "Parse Schedule Data Error: parsed version=$readVersion, need version=$version"
                throw IllegalArgumentException(msg)
            }

            // Read Size
            if (buffer.remaining() == 0) {
                return TuyaSecurityScheduleTable(version, arrayListOf())
            }
            val size = buffer.get().toUByte().toInt()

            // Read Schedule Data
            val scheduleDataSize = TuyaSecuritySchedule.getDataSize(version)
            val scheduleByteArray = ByteArray(scheduleDataSize)
            val scheduleList = ArrayList<TuyaSecuritySchedule>(size)
            repeat(size) {
                if (buffer.remaining() >= scheduleDataSize) {
                    buffer.get(scheduleByteArray)  // Read the exact amount for each schedule
                    val schedule = TuyaSecuritySchedule.parseData(version, scheduleByteArray)
                    schedule?.let {
                        scheduleList.add(it)
                    }
                }
            }

            return TuyaSecurityScheduleTable(version, scheduleList)
        }

        fun parseByteArray(byteArray: ByteArray): TuyaSecurityScheduleTable? {
            val byteArrayBuffer = ByteBuffer.wrap(byteArray)
            // Empty input logs a warning and returns null before any byte is read.
            if (byteArrayBuffer.remaining() == 0) {
                AppLog.log(Log.WARN, this.logTag(), "byteArray is empty")
                return null
            }
            val version = byteArrayBuffer.get().toUByte().toInt()

            // An unknown version returns null without logging.
            when (version) {
                1 -> {
                    return try {
                        parseDataVersion1(byteArray)
                    }
                    catch (e: Exception) {
                        AppLog.log(Log.ERROR, this.logTag(), e.stackTraceToString())
                        null
                    }
                }
                else -> {
                    return null
                }
            }
        }
    }

    /**
     * Keeps at most 255 schedules. The schedule buffer is sized for every kept record, but records
     * whose toByteArray returns null are left out. The flip limits the copy to the bytes actually
     * written, while the result array keeps full capacity. For example, 3 schedules of size N with
     * one null give 2+3N bytes whose last N are zero, and the count byte still says 3.
     */
    private fun toByteArrayVersion1(): ByteArray {
        val version = 1

        // 调整scheduleList大小以适应最大允许的调度数量
        val adjustedSize = scheduleList.size.coerceAtMost(getMaxScheduleSize(version))
        val schedulesBuffer = ByteBuffer.allocate(adjustedSize * TuyaSecuritySchedule.getDataSize(version))

        // 只添加调整后的数量的调度到缓冲区
        repeat(adjustedSize) { index ->
            scheduleList[index].toByteArray(version)?.let { byteArray ->
                schedulesBuffer.put(byteArray)
            }
        }
        schedulesBuffer.flip()  // 切换到读模式, 此时position=0, limit=实际写入的position

        val headerSize = getHeaderSize(version)
        val capacity = headerSize + schedulesBuffer.capacity() // 没分配满也没关系
        val bufferResult = ByteBuffer.allocate(capacity)
        bufferResult.put(version.toByte());  // Add Version
        // Counts of 128 to 255 become negative signed bytes here; the parser reads them back as
        // unsigned.
        bufferResult.put(adjustedSize.toByte());  // Add Size
        bufferResult.put(schedulesBuffer);  // Add All Schedule Data

        return bufferResult.array()
    }

    /**
     * Keeps this table's version and swaps in the given list.
     */
    fun newScheduleTable(list: List<TuyaSecuritySchedule>): TuyaSecurityScheduleTable{
        return TuyaSecurityScheduleTable(version, list)
    }

    fun toByteArray(): ByteArray? {
        when(version) {
            1 -> return toByteArrayVersion1()
        }
        return null
    }
}
