/*
 * Callback that takes a string value and an integer flag.
 */
package com.jalvivia.xmapi.listener;

public interface SdkInteface {
    void toCommit(String val, int flag);
}
