package com.valvodex.component.net.subscriber

import com.valvodex.component.net.exception.ResponseThrowable
import io.reactivex.rxjava3.subscribers.DisposableSubscriber

/** A subscriber that hands every failure on as a ResponseThrowable (code 1000 when it was none). */
abstract class ErrorSubscriber<T> : DisposableSubscriber<T>() {
    abstract fun handleError(error: ResponseThrowable?)

    override fun onError(t: Throwable) {
        handleError(t as? ResponseThrowable ?: ResponseThrowable("1000", t))
    }
}
