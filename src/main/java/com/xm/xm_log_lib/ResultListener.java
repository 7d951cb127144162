/*
 * Callback pair: onError receives a failure's exception, onResult a result string.
 */
package com.xm.xm_log_lib;

public interface ResultListener {
    void onError(Exception e);

    void onResult(String result);
}
