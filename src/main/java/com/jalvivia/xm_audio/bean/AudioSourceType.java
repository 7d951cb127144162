/*
 * Each constant stores its MediaRecorder.AudioSource number in value, which getValue returns
 * unchanged. AudioParams defaults to MIC.
 */
package com.jalvivia.xm_audio.bean;

import android.media.MediaRecorder;

/**
 * Microphone source to record from, with its MediaRecorder.AudioSource value.
 */
public enum AudioSourceType {
    DEFAULT(MediaRecorder.AudioSource.DEFAULT),
    MIC(MediaRecorder.AudioSource.MIC),
    VOICE_COMMUNICATION(MediaRecorder.AudioSource.VOICE_COMMUNICATION);

    private final int value;

    AudioSourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
