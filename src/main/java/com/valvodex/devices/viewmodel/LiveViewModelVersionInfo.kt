/*
 * A shared factory that creates a new UnPeekLiveData permitting null values on every call.
 */
package com.valvodex.devices.viewmodel

import com.valvodex.baseuslibrary.livedata.UnPeekLiveData

class LiveViewModelVersionInfo  : () -> UnPeekLiveData<Any?> {
    companion object {
        val instance = LiveViewModelVersionInfo()
    }

    override fun invoke(): UnPeekLiveData<Any?> = UnPeekLiveData.Builder<Any?>().setAllowNullValue(true).create()
}
