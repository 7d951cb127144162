/*
 * Runnable whose constructor and run method both throw NullPointerException.
 */
package com.valvodex.setting.mediacompress

class IpcCompressRunnableRunTask : Runnable {
    init {
        throw NullPointerException()
    }

    override fun run() {
        throw NullPointerException()
    }
}
