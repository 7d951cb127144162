/*
 * Packs each little-endian 16-bit sample into one A-law byte made of sign, a 3-bit segment and a
 * 4-bit step, so the output is half the input's size.
 */
package com.jalvivia.xm_audio;

/**
 * Encodes 16-bit little-endian PCM as G.711 A-law, one byte a sample.
 */
public class AudioBytes {

    public static byte[] toG711(byte[] pcm, int offset, int length) {
        // An odd length drops the last byte; for example, 1001 bytes give 500 samples.
        byte[] out = new byte[length / 2];
        for (int i = 0; i < out.length; i++) {
            int lo = pcm[offset + 2 * i] & 0xff;
            int hi = pcm[offset + 2 * i + 1];
            out[i] = linearToALaw((short) ((hi << 8) | lo));
        }
        return out;
    }

    private static byte linearToALaw(short sample) {
        int pcm = sample;
        int sign = (pcm & 0x8000) >> 8;
        if (sign != 0) {
            // -32768 negates to 32768 and is then clamped like any value over 32635.
            pcm = -pcm;
        }
        if (pcm > 32635) {
            pcm = 32635;
        }
        int exponent = 7;
        for (int mask = 0x4000; (pcm & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = (pcm >> (exponent == 0 ? 4 : exponent + 3)) & 0x0f;
        int alaw = sign | (exponent << 4) | mantissa;
        return (byte) (alaw ^ 0xd5);
    }
}
