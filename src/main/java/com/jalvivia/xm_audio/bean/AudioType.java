package com.jalvivia.xm_audio.bean;

/**
 * Format the recorded audio is handed on in.
 */
public enum AudioType {
    PCM,
    AAC,
    G711
}
