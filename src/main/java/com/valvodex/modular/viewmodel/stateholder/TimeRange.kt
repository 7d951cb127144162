/*
 * Mutable start and end pair of any two types; setStartTime logs each new start before storing it.
 */
package com.valvodex.modular.viewmodel.stateholder

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag

// 时间范围的状态类
open class TimeRange<A, B>(@JvmField var startTime: A, @JvmField var endTime: B) {
    fun setStartTime(arg: A) {
        Log.i(this@TimeRange.logTag(), "setStartTime: $arg")
        this.startTime = arg
    }
}
