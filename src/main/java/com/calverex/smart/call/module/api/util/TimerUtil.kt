/*
 * Runs timed callbacks in the caller's coroutine scope: countdown reports elapsed time as HH:MM:SS
 * on each tick of an endless flow, and executeDelay runs a block once after a wait. Both return
 * the launched Job, which can be used to cancel them.
 */
package com.calverex.smart.call.module.api.util

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Emits the whole seconds elapsed since [startTime], repeating every [delayMillis].
 */
private fun timerFlow(startTime: Long, delayMillis: Long) = flow {
    // Never ends by itself; it stops only when the collecting coroutine is cancelled.
    while (true) {
        val time = SystemClock.elapsedRealtime() - startTime
        val timeSec = time / 1000
        emit(timeSec)
        delay(delayMillis)
    }
}

fun CoroutineScope.countdown(delayMillis: Long, block: (String) -> Unit) = launch {
    timerFlow(SystemClock.elapsedRealtime(), delayMillis).collect {
        val hour = it / 3600
        val min = (it % 3600) / 60
        // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
        val sec = it % 60
        val timeString = String.format("%02d:%02d:%02d", hour, min, sec)
        block(timeString)
    }
}

private fun delayFlow(delayMillis: Long) = flow {
    delay(delayMillis)
    emit(Unit)
}

fun CoroutineScope.executeDelay(delayMillis: Long, block: () -> Unit) = launch {
    delayFlow(delayMillis).collect {
        block()
    }
}
