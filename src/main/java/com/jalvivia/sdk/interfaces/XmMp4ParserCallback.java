/*
 * Reports start, success, or failure along with the causing exception.
 */
package com.jalvivia.sdk.interfaces;

public interface XmMp4ParserCallback {
    void onStart();

    void onSucceed();

    void onFail(Exception e);
}
