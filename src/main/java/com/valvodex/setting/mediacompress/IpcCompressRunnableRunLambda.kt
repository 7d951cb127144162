/*
 * No-argument function whose constructor already throws NullPointerException, so a new instance
 * never reaches invoke, which also ends by throwing.
 */
package com.valvodex.setting.mediacompress

internal class IpcCompressRunnableRunLambda : Function0<Unit> {
    init {
        throw NullPointerException()
    }

    override fun invoke(){
       try {
            throw NullPointerException()
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
            throw NullPointerException()
        }
    }
}
