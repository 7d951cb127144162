// Stand-in for the native audio processing module (echo cancellation, noise suppression, gain, voice changer): it passes audio through unchanged.
package com.jalvivia.media.sdk;

public class Apm {
    public enum AecmRoutingMode { QuietEarpieceOrHeadset, Earpiece, LoudEarpiece, Speakerphone, LoudSpeakerphone }

    public enum SuppressionLevel { LowSuppression, ModerateSuppression, HighSuppression }

    public enum AgcMode { AdaptiveAnalog, AdaptiveDigital, FixedDigital }

    public enum NsLevel { Low, Moderate, High, VeryHigh }

    private boolean init;
    private short[] pending = new short[0];
    private int analogLevel;

    public Apm(boolean aecExtendFilter, boolean speechIntelligibilityEnhance, boolean delayAgnostic, boolean beamForming,
               boolean nextGenerationAec, boolean experimentalNs, boolean experimentalAgc, boolean sampleRate16k) {
        init = true;
    }

    public boolean getInit() {
        return init;
    }

    public void close() {
        init = false;
    }

    public int AEC(boolean enable) { return 0; }
    public int AECClockDriftCompensation(boolean enable) { return 0; }
    public int AECSetSuppressionLevel(SuppressionLevel level) { return 0; }
    public int AECM(boolean enable) { return 0; }
    public int AECMSetSuppressionLevel(AecmRoutingMode mode) { return 0; }
    public int NS(boolean enable) { return 0; }
    public int NSSetLevel(NsLevel level) { return 0; }
    public int AGC(boolean enable) { return 0; }
    public int AGCEnableLimiter(boolean enable) { return 0; }
    public int AGCSetAnalogLevelLimits(int min, int max) { return 0; }
    public int AGCSetMode(AgcMode mode) { return 0; }
    public int AGCSetTargetLevelDbfs(int level) { return 0; }
    public int AGCSetcompressionGainDb(int gain) { return 0; }
    public int VAD(boolean enable) { return 0; }
    public int VADSetLikeHood(int likelihood) { return 0; }
    public int HighPassFilter(boolean enable) { return 0; }
    public int SetStreamDelay(int delayMs) { return 0; }

    /**
     * The level is only stored and handed back, and nothing here moves it. An adaptive analog gain
     * control gives a new recommended level after processing.
     */
    public int AGCSetStreamAnalogLevel(int level) {
        analogLevel = level;
        return 0;
    }

    public int AGCStreamAnalogLevel() {
        return analogLevel;
    }

    public int ProcessCaptureStream(short[] frame, int offset) { return 0; }
    public int ProcessRenderStream(short[] frame, int offset) { return 0; }

    public void setChannels(int channels) { }
    public void setSampleRate(int sampleRate) { }
    public void setRate(float rate) { }
    public void setTempo(float tempo) { }
    public void setPitchSemiTones(float semiTones) { }
    public void setTempoChange(float change) { }
    public void setRateChange(float change) { }

    /**
     * The voice-changer setters above keep nothing. receiveSamples therefore returns the samples
     * put since its previous call, joined in order, or an empty array when none were put.
     */
    public void putSamples(short[] samples, int length) {
        short[] joined = new short[pending.length + length];
        System.arraycopy(pending, 0, joined, 0, pending.length);
        System.arraycopy(samples, 0, joined, pending.length, length);
        pending = joined;
    }

    public short[] receiveSamples() {
        short[] out = pending;
        pending = new short[0];
        return out;
    }
}
