/*
 * Function taking a String; invoking it always throws NullPointerException.
 */
package com.valvodex.setting.mediacompress

internal class IpcCompressManagerSubmitLambda3 :Function1<String,Unit> {
    override fun invoke(p1: String) {
        throw NullPointerException()
    }
}
