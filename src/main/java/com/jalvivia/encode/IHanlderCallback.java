package com.jalvivia.encode;

import com.ixvetro.util.YuvBean;

/**
 * Receives each encoded frame with the picture it came from, its flags and time, and the
 * encoder's success or failure.
 */
public interface IHanlderCallback {
    void onEncoder(YuvBean yuvBean, byte[] frame, int flag, long presentationTimeUs);

    void onSuccess(Object... objects);

    void onFail(Object... objects);
}
