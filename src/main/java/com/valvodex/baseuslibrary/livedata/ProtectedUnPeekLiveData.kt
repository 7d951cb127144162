/*
 * Extends LiveData with a version counter so that wrapped observers skip the value current when
 * they subscribed. observe and observeForever wrap each observer with the version at that moment.
 * setValue bumps the version before dispatch, and the wrapper forwards only when its version is
 * lower and the value passes the null filter. Wrappers compare by the wrapped observer, which lets
 * removeObserver find a registration from the raw observer.
 */
package com.valvodex.baseuslibrary.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

/**
 * 带版本号的LiveData：观察者只接收注册之后设置的数据，可选择是否分发null
 */
open class ProtectedUnPeekLiveData<T>:LiveData<T>(){
    /**
     * Starting at -1, the first setValue makes it 0, so an observer registered before any value
     * (lastVersion -1) still receives it.
     */
    private val version = AtomicInteger(-1)
    var allowNullValue = false

    inner class ObserverWrapper(val observer:Observer<in T>, var lastVersion:Int):Observer<T>{
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ProtectedUnPeekLiveData<*>.ObserverWrapper

            if (observer != other.observer) return false

            return true
        }

        override fun hashCode(): Int {
            return Objects.hash(observer)
        }

        override fun onChanged(value: T) {
            // lastVersion is never updated, so once one newer value arrives, every later value
            // passes too. For example, registered at version 2, a dispatch at 2 is blocked and one
            // at 3 is forwarded.
            if (lastVersion < version.get() && (value != null || allowNullValue)) {
                observer.onChanged(value)
            }
        }



    }


    /**
     * 每次设值时版本号加一
     */
    public override fun setValue(value: T?) {
        // LiveData's postValue ends in setValue on the main thread, so posted values bump the
        // version as well.
        version.getAndIncrement()
        super.setValue(value)
    }
    public final override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, ObserverWrapper(observer,version.get()))
    }
    public final override fun observeForever(observer: Observer<in T>) {
        super.observeForever(ObserverWrapper(observer,version.get()))
    }
    public final override fun removeObserver(observer: Observer<in T>) {
        // 防止嵌套两次wrap
        if (observer.javaClass.isAssignableFrom(ObserverWrapper::class.java)){
            super.removeObserver(observer)
        }else{
            super.removeObserver(ObserverWrapper(observer,-1))
        }
    }

    public fun clear() {
        // This calls LiveData.setValue directly, so the version is not bumped. Null reaches only
        // observers already past their registration version, and only when allowNullValue is true.
        super.setValue(null)
    }

    // Declared after the inner class: declared before it, Kotlin 2.1 does not resolve T inside it.
    companion object
}
