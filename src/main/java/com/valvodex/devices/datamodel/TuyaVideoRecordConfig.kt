/*
 * Holds a video recording configuration in which every setting silently ignores writes outside its
 * allowed range. The constructor arguments go through those same setters in init, and copy builds
 * its result through the constructor, so every instance stays within range. equals, hashCode and
 * toString are written out by hand over all five fields. The companion holds three named constants
 * with the values 0, 1 and 2.
 */
package com.valvodex.devices.datamodel

import androidx.annotation.Keep

@Keep
class TuyaVideoRecordConfig(
    mode: Int = 0,
    stream: Int = 0,
    audio: Int = 1,
    interval: Int = 20,
    duration: Int = 5
) {
    companion object {
        // 续航优先
        const val OPTIMAL_BATTERY_LIFE = 0

        // 监控优先
        const val OPTIMAL_SURVEILLANCE = 1

        // 自定义
        const val OPTIMAL_CUSTOMIZE = 2
    }

    /**
     * 取值 0-2
     */
    var m: Int = 0
        set(value) {
            // An out-of-range write is dropped, so setting m = 3 keeps the previous value.
            if (value in 0..2) {
                field = value
            }
        }

    /**
     * 取值 0-1
     */
    var s: Int = 0
        set(value) {
            if (value in 0..1) {
                field = value
            }
        }

    /**
     * 取值 0-1
     */
    var a: Int = 1
        set(value) {
            if (value in 0..1) {
                field = value
            }
        }

    /**
     * 录制间隔 5-120
     */
    var r: Int = 20
        set(value) {
            if (value in 5..120) {
                field = value
            }
        }

    /**
     * 录制时长 5-300
     */
    var t: Int = 5
        set(value) {
            if (value in 5..300) {
                field = value
            }
        }

    /**
     * Field initializers run before this block, so a rejected argument such as interval = 3 leaves
     * r at 20.
     */
    init {
        this.m = mode
        this.s = stream
        this.a = audio
        this.r = interval
        this.t = duration
    }

    /**
     * Copies this instance while modifying provided values.
     */
    fun copy(
        mode: Int = this.m,
        stream: Int = this.s,
        audio: Int = this.a,
        interval: Int = this.r,
        duration: Int = this.t
    ): TuyaVideoRecordConfig {
        // The range checks run again here, so copy(duration = 400) gives t = 5, the default, not
        // this.t.
        return TuyaVideoRecordConfig(mode, stream, audio, interval, duration)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null javaClass, so the result is false.
        if (javaClass != other?.javaClass) return false
        other as TuyaVideoRecordConfig
        if (m != other.m) return false
        if (s != other.s) return false
        if (a != other.a) return false
        if (r != other.r) return false
        if (t != other.t) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same five fields that equals compares, so equal objects hash alike.
        var result = m
        result = 31 * result + s
        result = 31 * result + a
        result = 31 * result + r
        result = 31 * result + t
        return result
    }

    override fun toString(): String {
        return "TuyaVideoRecordConfig(m=$m, s=$s, a=$a, r=$r, t=$t)"
    }


}
