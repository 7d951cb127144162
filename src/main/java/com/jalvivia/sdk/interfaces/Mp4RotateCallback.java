/*
 * Reports one pass or fail result as a boolean.
 */
package com.jalvivia.sdk.interfaces;

public interface Mp4RotateCallback {
    void onResult(boolean result);
}
