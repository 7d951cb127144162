package com.xm.sdk.callback;

/**
 * Progress of sending custom data to the device: state, total and current piece.
 */
public interface OnCustomSendCallback {
    void onSendResult(int state, int totalCount, int currentCount);
}
