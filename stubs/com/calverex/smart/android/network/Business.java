// Stand-in for the device-cloud SDK's API client: there is no cloud here, so every call fails with CLOUD_UNAVAILABLE.
package com.calverex.smart.android.network;

import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.android.network.http.BusinessResponse;
import java.util.ArrayList;

/**
 * Failures are posted to the handler, the main looper's unless one is given, so listeners hear
 * them after the call returns; syncRequest returns its failure at once with a null result.
 */
public class Business {
    public static final String CLOUD_UNAVAILABLE = "CLOUD_UNAVAILABLE";
    private final Handler handler;

    public interface ResultListener<T> {
        void onFailure(BusinessResponse bizResponse, T bizResult, String apiName);
        void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName);
    }

    /** The reply of a blocking call. */
    public static class SyncResponse<T> {
        public final BusinessResponse bizResponse;
        public final T bizResult;

        SyncResponse(BusinessResponse bizResponse, T bizResult) {
            this.bizResponse = bizResponse;
            this.bizResult = bizResult;
        }

        public BusinessResponse getBizResponse() { return bizResponse; }
        public T getBizResult() { return bizResult; }
    }

    public Business() { this(null); }

    public Business(Handler handler) { this.handler = handler != null ? handler : new Handler(Looper.getMainLooper()); }

    private BusinessResponse unavailable(ThingApiParams params) {
        return BusinessResponse.failure(params.getApiName(), CLOUD_UNAVAILABLE, "the device cloud is not available: " + params.getApiName());
    }

    public <T> void asyncRequest(ThingApiParams params, Class<T> type, ResultListener<T> listener) {
        BusinessResponse r = unavailable(params);
        if (listener != null) handler.post(() -> listener.onFailure(r, null, params.getApiName()));
    }

    /** A request whose answer is one field of the reply. */
    public <T> void asyncRequest(ThingApiParams params, Class<T> type, String field, ResultListener<T> listener) {
        // field is ignored here.
        asyncRequest(params, type, listener);
    }

    public void asyncRequest(ThingApiParams params, ResultListener<?> listener) {
        asyncRequest(params, Object.class, (ResultListener<Object>) listener);
    }

    public <T> void asyncArrayList(ThingApiParams params, Class<T> type, ResultListener<ArrayList<T>> listener) {
        BusinessResponse r = unavailable(params);
        if (listener != null) handler.post(() -> listener.onFailure(r, null, params.getApiName()));
    }

    public <T> void asyncHashMap(ThingApiParams params, Class<T> type, ResultListener<java.util.Map<String, T>> listener) {
        BusinessResponse r = unavailable(params);
        if (listener != null) handler.post(() -> listener.onFailure(r, null, params.getApiName()));
    }

    public <T> SyncResponse<T> syncRequest(ThingApiParams params, Class<T> type) {
        return new SyncResponse<>(unavailable(params), null);
    }

    /**
     * Empty, so already posted failures still arrive.
     */
    public void cancelAll() {}

    public void onDestroy() {}
}
