// Stand-in for a class of the device-cloud SDK (its core is not part of this app): hands a
// request's result to the wrapped listener on the given executor.
package com.calverex.smart.p2p;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;

import java.util.concurrent.Executor;

public class ExecutorResultListener<T> implements Business.ResultListener<T> {
    private final Business business;
    private final Executor executor;
    private final Business.ResultListener<T> listener;

    public ExecutorResultListener(Business business, Executor executor, Business.ResultListener<T> listener) {
        this.business = business;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, T bizResult, String apiName) {
        executor.execute(() -> listener.onFailure(bizResponse, bizResult, apiName));
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName) {
        executor.execute(() -> listener.onSuccess(bizResponse, bizResult, apiName));
    }
}
