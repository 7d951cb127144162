/*
 * Reports a probe's pass or fail result and its text output separately.
 */
package com.jalvivia.sdk.interfaces;

public interface ProbeCallback {

    void onProbeCall(boolean succees);

    void onOutputInfo(String info);
}
