// Stand-in for the native G.711 codec used when playing device audio: it keeps the sample rate and holds no codec state.
package com.jalvivia.sdk;

public class G711Codec {
    private final int sampleRate;

    public G711Codec(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void clear() {
    }
}
