/*
 * Function taking an Int; invoking it always throws NullPointerException.
 */
package com.valvodex.setting.mediacompress

internal class IpcCompressManagerSubmitLambda1 : Function1<Int, Unit>{
    override fun invoke(p1: Int) {
        throw NullPointerException()
    }
}
