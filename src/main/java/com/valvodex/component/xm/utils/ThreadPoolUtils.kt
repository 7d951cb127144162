package com.valvodex.component.xm.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Background executors of the player screens: one for file I/O, one for other work. */
object ThreadPoolUtils {
    @JvmField
    val ioExecutor: ExecutorService = Executors.newCachedThreadPool()

    @JvmField
    val threadPool: ExecutorService = Executors.newFixedThreadPool(4)

    @JvmField
    val executor: ExecutorService = threadPool
}
