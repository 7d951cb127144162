/*
 * Wraps an OkHttp Call together with the OkHttp helper that issued it, and each overridden method
 * forwards to the wrapped call when one is present. Cancelling through this wrapper first sets the
 * helper's isFromCancel flag, then clears the helper's callbacks and drops its reference before
 * cancelling the underlying call.
 */
package com.jalvivia.xmapi.impl;

import androidx.annotation.NonNull;

import com.jalvivia.xmapi.http.OkHttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.Timeout;

public class XmCall implements Call {
    private Call mCall;
    private OkHttp mOkHttp;

    public XmCall(OkHttp okHttp, Call call) {
        mCall = call;
        mOkHttp = okHttp;
    }

    @Override
    public void cancel() {
        // The flag is set before cancel(true) nulls mOkHttp, so a second cancel() only reaches the
        // underlying call.
        if(mOkHttp != null) mOkHttp.isFromCancel = true;
        cancel(true);
    }

    @Override
    public void enqueue(@NonNull Callback callback) {
        if(mCall != null) mCall.enqueue(callback);
    }

    @NonNull
    @Override
    public Response execute() throws IOException {
        if(mCall != null) return mCall.execute();
        return null;
    }

    @Override
    public boolean isCanceled() {
        if(mCall != null) return mCall.isCanceled();
        return false;
    }

    @Override
    public boolean isExecuted() {
        if(mCall != null) return mCall.isExecuted();
        return false;
    }

    @NonNull
    @Override
    public Request request() {
        if(mCall != null) return mCall.request();
        return null;
    }


    @NonNull
    @Override
    public Timeout timeout() {
        if(mCall != null) return mCall.timeout();
        return null;
    }

    @NonNull
    @Override
    public Call clone() {
        if(mCall != null) return mCall.clone();
        return null;
    }

    /**
     * When isRelease is false, the helper and its callbacks are kept and only the wrapped call is
     * cancelled.
     */
    public void cancel(boolean isRelease){
        if(isRelease){
            if(mOkHttp != null) mOkHttp.clearCallback();
            mOkHttp = null;
        }
        if(mCall != null) mCall.cancel();
    }
}
