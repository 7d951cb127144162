/*
 * Wraps a value as a data-binding ObservableField whose reads and writes go through internalValue,
 * so each assignment also updates a private MutableLiveData and fires notifyChange.
 */
package com.valvodex.modular.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.valvodex.devices.viewmodel.DeviceConnectionBean
import kotlin.properties.Delegates

class BindAbleState<T : Any>(initialValue: T) :
    ObservableField<T>(initialValue) {
    private val skipEqualValues: Boolean = false
    var internalValue: T by Delegates.observable(initialValue) { _, old, new ->
        if (!skipEqualValues || old != new) {
            // Assigning LiveData.value uses setValue, which must run on the main thread.
            liveData.value = new
            notifyChange()
        }
    }
    private val liveData = MutableLiveData<T>(initialValue)

    override fun get(): T {
        return internalValue
    }

    override fun set(value: T) {
        this.internalValue = value
    }

    companion object {
        /**
         * Compares with equals before assigning, so an equal bean triggers no update or
         * notification.
         */
        fun setIfChanged(bindAbleState : BindAbleState<DeviceConnectionBean>, value: DeviceConnectionBean) {
            if (bindAbleState.internalValue != value) {
                bindAbleState.internalValue = value
            }
        }
    }

}
