/*
 * Plain holder with no checks: each setter stores the value as given, and toString lists all seven
 * fields.
 */
package com.jalvivia.xm_audio.bean;

/**
 * Sound-touch settings of the voice changer: rate, tempo and pitch, absolute and as changes.
 */
public class XMSoundTouchParameters {
    /**
     * rate, tempo and pitch start at 1, and the four change fields start at 0.
     */
    private float rate = 1;
    private float tempo = 1;
    private float pitch = 1;
    /**
     * Kept apart from pitch: setting pitch leaves pitchOctaves and pitchSemiTones as they were,
     * and the reverse.
     */
    private float pitchOctaves;
    private float pitchSemiTones;
    /**
     * Likewise, tempoChange and rateChange are not derived from tempo and rate, nor they from
     * these.
     */
    private float tempoChange;
    private float rateChange;

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getTempo() {
        return tempo;
    }

    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public float getPitchOctaves() {
        return pitchOctaves;
    }

    public void setPitchOctaves(float pitchOctaves) {
        this.pitchOctaves = pitchOctaves;
    }

    public float getPitchSemiTones() {
        return pitchSemiTones;
    }

    public void setPitchSemiTones(float pitchSemiTones) {
        this.pitchSemiTones = pitchSemiTones;
    }

    public float getTempoChange() {
        return tempoChange;
    }

    public void setTempoChange(float tempoChange) {
        this.tempoChange = tempoChange;
    }

    public float getRateChange() {
        return rateChange;
    }

    public void setRateChange(float rateChange) {
        this.rateChange = rateChange;
    }

    @Override
    public String toString() {
        // Floats print in Java's default form, so a rate of 1 shows as 1.0.
        return "XMSoundTouchParameters{rate=" + rate + ", tempo=" + tempo + ", pitch=" + pitch
                + ", pitchOctaves=" + pitchOctaves + ", pitchSemiTones=" + pitchSemiTones
                + ", tempoChange=" + tempoChange + ", rateChange=" + rateChange + '}';
    }
}
