package com.jalvivia.xm_audio.bean;

/**
 * Voice changer presets for talking to the device.
 */
public enum XMVoiceChangerType {
    XMVoiceChangerTypeNone,
    XMVoiceChangerTypeFemale,
    XMVoiceChangerTypeMale,
    XMVoiceChangerTypeCustomize
}
