package com.jalvivia.xm_audio.listener;

/**
 * Hears a microphone recording start, each recorded buffer, and the stop.
 */
public interface RecordCallback {
    void onStart();

    void onCallbackRecordAudio(byte[] buff);

    void onStop();
}
