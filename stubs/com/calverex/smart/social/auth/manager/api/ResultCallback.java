// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.social.auth.manager.api;

/** Answers a social-auth request. */
public interface ResultCallback<T> {
    void onSuccess(T t);
    void onFailure(String errCode, String errMsg);
}
