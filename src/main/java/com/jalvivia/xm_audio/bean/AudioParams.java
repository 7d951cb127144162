package com.jalvivia.xm_audio.bean;

/**
 * How the microphone is recorded and cleaned up: the source, the audio processing (echo
 * cancellation aec/aecm, noise suppression, gain control, voice detection) and debug dumps.
 */
public class AudioParams {
    public AudioSourceType audioSource = AudioSourceType.MIC;
    public boolean isApm;
    public boolean aec;
    public boolean aecm;
    public boolean NS;
    public boolean AGC;
    public boolean VAD;
    public int vadLevel;
    public int delay;
    public int lv_target_dbfs = 8;
    public int lv_compression_gain_db = 50;
    /**
     * Milliseconds at the start of a recording that are sent as silence.
     */
    public long lose_start_time;
    public boolean isHarmonyOs;
    public boolean isLog;
    public boolean is_save_file_test;
    public String audio_save_file_dir;

    @Override
    public String toString() {
        return "AudioParams{audioSource=" + audioSource + ", isApm=" + isApm + ", aec=" + aec + ", aecm=" + aecm
                + ", NS=" + NS + ", AGC=" + AGC + ", VAD=" + VAD + ", vadLevel=" + vadLevel + ", delay=" + delay
                + ", lv_target_dbfs=" + lv_target_dbfs + ", lv_compression_gain_db=" + lv_compression_gain_db
                + ", lose_start_time=" + lose_start_time + '}';
    }
}
