/*
 * Applies shared threading and error handling to a DataResponse stream. Upstream is subscribed on
 * the io scheduler, and results are delivered on the Android main thread with the default buffer
 * size. The shared ErrorTransformer is composed last.
 */
package com.valvodex.modular.repository.transformer;

import com.valvodex.modular.data.DataResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableCreate;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import org.reactivestreams.Publisher;

public class TransformerWrap<T> implements FlowableTransformer<DataResponse<T>, DataResponse<T>> {

    @Override
    public final Publisher<DataResponse<T>> apply(Flowable<DataResponse<T>> upstream) {
        Scheduler subscribeScheduler = Schedulers.io();
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        // Matches Flowable.subscribeOn: for a stream built with Flowable.create, requests are not
        // moved to the io thread.
        boolean requestOn = !(upstream instanceof FlowableCreate);
        FlowableSubscribeOn subscribeOn = new FlowableSubscribeOn<>(upstream, subscribeScheduler, requestOn);
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // With delayError false, an error is passed on as soon as it arrives instead of after the
        // buffered items.
        Flowable observeOn = new FlowableObserveOn<>(subscribeOn, observeScheduler, false, bufferSize);
        // 懒加载单例
        if (ErrorTransformer.instance == null) {
            // One ErrorTransformer serves every stream, so all streams share one errorSubject and
            // one 1000 ms throttle.
            synchronized (ErrorTransformer.class) {
                if (ErrorTransformer.instance == null) {
                    ErrorTransformer.instance = new ErrorTransformer<>();
                }
            }
        }
        // Composed after observeOn, so ResponseChecker and RequestErrorHandler run on the main
        // thread.
        return observeOn.compose(ErrorTransformer.instance);
    }
}
