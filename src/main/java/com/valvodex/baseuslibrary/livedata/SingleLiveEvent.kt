/*
 * Marks a pending flag on every setValue and wraps each lifecycle observer in an OnceObserver that
 * is given this event.
 */
package com.valvodex.baseuslibrary.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import observers.OnceObserver
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * This is public, and setValue sets it before calling super, so it is already true when
     * dispatch happens.
     */
    val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, OnceObserver<T>(this,observer))
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }


    companion object{
        const val initialValue = 0
    }
}
