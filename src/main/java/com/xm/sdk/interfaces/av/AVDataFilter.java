package com.xm.sdk.interfaces.av;

/**
 * Set on the stream to turn on its rate statistics for the frames that pass.
 */
public interface AVDataFilter {
}
