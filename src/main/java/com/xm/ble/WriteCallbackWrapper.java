/*
 * Wraps a write callback so each write's outcome is also recorded as a statistics step under its
 * request id.
 */
package com.xm.ble;

import com.xm.ble.callback.XMWriteCallback;
import com.xm.ble.exception.BleException;

public class WriteCallbackWrapper extends XMWriteCallback {
    private XMWriteCallback callback;
    private int requestId;

    public WriteCallbackWrapper(int requestId, XMWriteCallback callback) {
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void onWriteFailure(BleException exception) {
        if (this.callback != null) {
            this.callback.onWriteFailure(exception);
        }
        try {
            // The wrapped callback hears the failure first; if the exception is null or
            // getDescription throws, the fallback records the text onWriteFailure.
            SdkStatHelper.getInstance().updateStepState(Integer.valueOf(this.requestId), -1, exception.getDescription());
        } catch (Exception ex) {
            ex.printStackTrace();
            SdkStatHelper.getInstance().updateStepState(Integer.valueOf(this.requestId), -1, "onWriteFailure");
        }
    }

    @Override
    public void onWriteSuccess(int current, int total) {
        if (this.callback != null) {
            this.callback.onWriteSuccess(current, total);
        }
        // Only the final chunk marks success: (3, 3) records status 1, while (1, 3) and (2, 3) are
        // just forwarded.
        if (current == total) {
            SdkStatHelper.getInstance().updateStepState(Integer.valueOf(this.requestId), 1, null);
        }
    }
}
