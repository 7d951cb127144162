/*
 * Holds a running flag, a single-thread executor with an unbounded queue, and a list of pending
 * runnables, all private to this object.
 */
package com.valvodex.setting.mediacompress

import java.util.LinkedList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object IpcCompressManager {

    private val mRunning = AtomicBoolean(false)
    /**
     * One core and one maximum thread run queued tasks one at a time in order; DiscardPolicy drops
     * a rejected task silently, which with an unbounded queue happens only after shutdown.
     */
    private var mExecutor: ThreadPoolExecutor = ThreadPoolExecutor(1,
        1,
        0,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue<Runnable>()).apply {
        rejectedExecutionHandler = ThreadPoolExecutor.DiscardPolicy()
    }
    /**
     * LinkedList is not synchronized, so access from more than one thread needs outside locking.
     */
    private val mPendingTasks = LinkedList<Runnable>()

}
