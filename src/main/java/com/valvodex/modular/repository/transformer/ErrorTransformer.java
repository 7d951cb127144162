/*
 * Checks every DataResponse of a stream with ResponseChecker and hands any error to
 * RequestErrorHandler, whether the check threw it or it came from upstream. ResponseChecker also
 * signals 401 responses on errorSubject, which the constructor wires to UnauthorizedHandler.
 */
package com.valvodex.modular.repository.transformer;

import com.valvodex.devices.fragment.RequestErrorHandler;
import com.valvodex.modular.data.DataResponse;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableOnErrorNext;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class ErrorTransformer<T> implements FlowableTransformer<DataResponse<T>,DataResponse<T>> {
    /**
     * Filled once by TransformerWrap; volatile for its double-checked locking.
     */
    public static volatile ErrorTransformer instance;

    public PublishSubject<String> errorSubject = PublishSubject.create();

    public ErrorTransformer() {
        // 使用 throttleFirst 防止多个401同时触发处理
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Only the first signal in each 1000 ms window reaches UnauthorizedHandler: 401s at 0, 300
        // and 900 ms cause one call, and one at 1200 ms causes a second.
        errorSubject.throttleFirst(1000L, unit, scheduler)
                .subscribe(new UnauthorizedHandler(this));
    }

    @Override
    public final Publisher<DataResponse<T>> apply(Flowable<DataResponse<T>> upstream) {
        FlowableMap map = new FlowableMap<>(upstream, new ResponseChecker(this));
        return new FlowableOnErrorNext<>(map, new RequestErrorHandler());
    }
}
