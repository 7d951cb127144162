package com.valvodex.baseuslibrary.extension

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs block; an exception from it is logged under the receiver's tag and goes no further.
 */
inline fun <T> T.runBlock(block: T.() -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        Log.e(tagOf(this), e.stackTraceToString())
    }
}

inline fun <T> T.runSafely(block: T.() -> Unit) = runBlock(block)

inline fun <T> T.safeRun(block: T.() -> Unit) = runBlock(block)

inline fun <T> T.tryRun(block: T.() -> Unit) = runBlock(block)

inline fun <T> T.safeCall(block: T.() -> Unit) = runBlock(block)

private val taskExecutor by lazy { Executors.newSingleThreadExecutor() }

/**
 * Queues task on one background thread: tasks run one after another in the order they were added,
 * and an exception from one is logged under the owner's tag.
 */
fun addTask(owner: Any, task: () -> Unit) {
    taskExecutor.execute { owner.runBlock { task() } }
}

/**
 * Runs block on the main thread: at once when already there, else posted.
 */
fun runOnMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

fun runOnMainThread(block: () -> Unit) = runOnMain(block)

fun Any.runDelayed(delayMillis: Long = 500L, block: () -> Unit) {
    mainHandler.postDelayed(block, delayMillis)
}

/**
 * Hands block to the main thread.
 */
fun runAction(block: () -> Unit) = runOnMain(block)

fun CoroutineScope.runAction(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

fun ViewModel.runAsync(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.IO, block = block)

/**
 * Runs block on the view model's scope (the main thread).
 */
fun ViewModel.launchAsync(block: () -> Unit): Job = viewModelScope.launch { block() }

/**
 * Runs block in a new coroutine of this scope.
 */
fun CoroutineScope.runInScope(block: () -> Unit): Job = launch { block() }

/**
 * Runs block off the main thread.
 */
fun Any.runInBackground(block: () -> Unit): Job = CoroutineScope(Dispatchers.IO).launch { block() }

/**
 * Clicks closer than 500 ms to the last one that fired are dropped.
 */
fun <T : View> T.singleClick(block: (T) -> Unit) = clickWithTrigger(500L, block)

fun <T : View> T.clickWithInterval(time: Long, block: (T) -> Unit) = clickWithTimer(time, block)
