/*
 * Wraps an Android MediaCodec AAC decoder that turns ADTS-framed AAC packets into PCM delivered to
 * a listener. setSampleRate must run first: it builds, configures and starts the codec and creates
 * the BufferInfo that decode reuses. Until then, decode only logs and returns. Each decode call
 * feeds one packet, then hands every output buffer that is ready at that moment to the listener. A
 * failure during decode rebuilds the codec at the last configured rate, and stop releases the
 * codec so decode again returns early.
 */
package com.jalvivia.sdk.utlis;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.jalvivia.sdk.log.LogCodec;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AacDecoder {
    private MediaCodec codec;
    public PcmOutputListener outputListener;
    public MediaCodec.BufferInfo bufferInfo;
    /**
     * Static, so every instance shares it; startCodec overwrites it, and the restart in decode
     * uses whichever rate was configured last by any instance.
     */
    private static int sampleRate =8000;

    public synchronized void decode(byte[] encoded, int offset, int length) {
        if (codec == null) {
            LogCodec.log("aac codec ------>");
            return;
        }

        try {
            ByteBuffer[] codecOutputBuffers = codec.getOutputBuffers();//获取输出队列
            ByteBuffer[] codecInputBuffers = codec.getInputBuffers();//获取输入队列

            //输入队列
            int inputBufferIndex = codec.dequeueInputBuffer(-1);
            // The dequeue above waits with timeout -1, that is indefinitely, so a slow codec holds
            // the caller there; the packet is then queued whole with presentation time 0 and no
            // flags.
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = codecInputBuffers[inputBufferIndex];
                inputBuffer.clear();
                inputBuffer.put(encoded, offset, length);
                codec.queueInputBuffer(inputBufferIndex, 0, length, 0, 0);
            }

            //输出队列
            int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
            // The output dequeue uses timeout 0, so the loop takes only buffers already decoded
            // and stops at the first negative result, which includes the codec's format-changed
            // and buffers-changed signals; PCM not yet ready is picked up on a later call.
            while (outputBufferIndex >= 0) {
                ByteBuffer outputBuffer = codecOutputBuffers[outputBufferIndex];
                // A fresh array per buffer, so the listener may keep the reference after the
                // buffer goes back to the codec.
                byte[] outData = new byte[bufferInfo.size];
                outputBuffer.get(outData);
                outputBuffer.clear();
                if (outputListener != null)
                    outputListener.onPcmData(outData, 0, bufferInfo.size);
                codec.releaseOutputBuffer(outputBufferIndex, false);
                outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a codec left in an error state, rebuilds the decoder with the
            // shared sampleRate; the packet that failed is dropped.
            startCodec(sampleRate);

        }
    }

    /**
     * Returns false only when the codec cannot be created; exceptions thrown by configure or start
     * are not caught here and reach the caller.
     */
    private synchronized boolean startCodec(int sampleRate) {
        try {
            String MME = "audio/mp4a-latm";
            LogCodec.log("AacDecode  ----> start ");
            // A previous codec is released first, so calling setSampleRate again replaces it
            // instead of keeping two.
            if (codec != null) {
                LogCodec.log("AacDecode  ----> mDecoder!=null ");
                codec.release();
                codec = null;
            }
            AacDecoder.sampleRate = sampleRate;
            LogCodec.log("sampleRate--->" + sampleRate);
            codec  = MediaCodec.createDecoderByType(MME);
            MediaFormat format = MediaFormat.createAudioFormat(MME, sampleRate, 1);
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
            format.setInteger(MediaFormat.KEY_BIT_RATE, AacDecoder.sampleRate);
            format.setInteger(MediaFormat.KEY_IS_ADTS, 1);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            byte[] data = new byte[2];
            int i = 8;
            if (AacDecoder.sampleRate == 16000) {
                i = 8;//11:8k,8:16k
            } else {
                i = 11;//11:8k,8:16k
            }
            // Builds the two-byte csd-0 config with the sampling index split across the bytes: its
            // upper three bits go into the low bits of byte 0 and its lowest bit into the top bit
            // of byte 1. For 16000, i=8 gives 0x14 0x08; any other rate uses i=11 and gives 0x15
            // 0x88.
            data[0] = (byte) (0x10 | i >> 1);
            data[1] = (byte) (((i & 1) << 7) | 8);

            ByteBuffer csd0 = ByteBuffer.allocate(data.length);
            csd0.put(data, 0, data.length);
            // flip sets the position back to 0 so the codec reads both bytes.
            csd0.flip();
            format.setByteBuffer("csd-0", csd0); // add csd-0
            codec .configure(format, null, null, 0);
            // decode depends on this BufferInfo, which exists only after configure has succeeded.
            bufferInfo = new MediaCodec.BufferInfo();
        } catch (IOException e) {
            return false;
        }
        if (codec == null) {
            return false;
        }
        codec .start();
        return true;
    }

    public void setOutputListener(PcmOutputListener outputListener) {
        this.outputListener = outputListener;
    }

    /**
     * After this, decode does nothing until setSampleRate builds a new codec.
     */
    public synchronized void stop() {
        try {
            LogCodec.log("AacDecode  ----> stop ");
            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSampleRate(int sampleRate) {
        startCodec(sampleRate);
    }

    public interface PcmOutputListener {
        void onPcmData(byte[] pcm, int offset, int length);
    }

}
