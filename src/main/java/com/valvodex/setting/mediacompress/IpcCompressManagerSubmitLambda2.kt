/*
 * Function taking an IpcCompressFile; invoking it always throws NullPointerException.
 */
package com.valvodex.setting.mediacompress

internal class IpcCompressManagerSubmitLambda2 :Function1<IpcCompressFile,Unit>{
    override fun invoke(file: IpcCompressFile){
        throw NullPointerException()
    }
}
