/*
 * Observes Long values; onNext and onComplete throw NullPointerException through throw null, while
 * onError does nothing.
 */
package com.valvodex.modular.utils;

import io.reactivex.rxjava3.observers.DisposableObserver;

class CountDownObserver extends DisposableObserver<Long> {
    @Override
    public final void onNext(Long times) {
        throw null;
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onComplete() {
        throw null;
    }
}
