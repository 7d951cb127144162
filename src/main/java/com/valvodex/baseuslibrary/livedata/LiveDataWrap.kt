/*
 * Mirrors one value into a SavedStateHandle entry and an UnPeekLiveData. Setting writes the handle
 * at once and posts to the LiveData, so value reads the new value right away while observers
 * receive it later on the main thread. Reading falls back to initValue when the key is absent or
 * holds null.
 */
package com.valvodex.baseuslibrary.livedata

import androidx.lifecycle.SavedStateHandle

class LiveDataWrap<T>  (var stateHandle:SavedStateHandle,
                        var stateKey:String, private var initValue:T){
    /**
     * Built with allowNullValue false, so posting null never reaches observers.
     */
    val liveData = UnPeekLiveData.Builder<T>().build()
    var value:T
        set(value) {
            stateHandle.set(stateKey,value)
            liveData.postValue(value)
        }
        get() {
            // 取值出现ClassCastException时，清除该key下的错误值并返回默认值
            return try {
                stateHandle.get<T>(stateKey)
            }catch (e:ClassCastException){
                stateHandle.remove<T>(stateKey)
                null
            }?:initValue
        }

    /** The same as setting value: saved in the state handle and posted. */
    fun postValue(value: T) {
        this.value = value
    }
}
