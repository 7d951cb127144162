package com.valvodex.modular.utils

import android.os.Handler
import android.os.Looper

/**
 * Shared handler bound to the main looper.
 */
val handler = object : Handler(Looper.getMainLooper()) {}

/**
 * Always queues run on the main thread, even when called from it.
 */
fun post(run:() -> Unit) {
    handler.post(run)
}

/**
 * Runs block on the main thread: at once when already there, else posted.
 */
fun runOnMainThread(block: () -> Unit) = com.valvodex.baseuslibrary.extension.runOnMain(block)
