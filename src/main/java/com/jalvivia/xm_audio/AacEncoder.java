/*
 * Wraps an Android MediaCodec AAC-LC encoder for mono PCM. The constructor configures and starts
 * the codec. Each encode call feeds in one PCM chunk and drains whatever encoded frames are ready,
 * putting a 7-byte ADTS header from writeAdtsHeader in front of each frame. Input and output
 * buffer arrays are fetched once after start and indexed by the ids the codec hands back, and
 * release frees the codec.
 */
package com.jalvivia.xm_audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AacEncoder {
    private MediaCodec encoder;
    private MediaCodec.BufferInfo bufferInfo;
    private ByteBuffer[] outputBuffers;
    private ByteBuffer[] inputBuffers;
    private String mimeType = MediaFormat.MIMETYPE_AUDIO_AAC;

    public long presentationTimeUs = 0;
    private int sampleRate;
    public AacEncoder(int sampleRate) {
        this.sampleRate = sampleRate;
        // maxInputSize is static, so this value is shared by every instance; it must be set before
        // initEncoder reads it for KEY_MAX_INPUT_SIZE.
        maxInputSize = sampleRate;
        initEncoder();
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        Log.e("bufferSizeInBytes*****",""+bufferSizeInBytes);
    }


    private void initEncoder() {
        try {
            MediaFormat format = MediaFormat.createAudioFormat(mimeType, sampleRate, 1);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 44100);
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
            format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
            encoder = MediaCodec.createEncoderByType(mimeType);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (IOException e) {
        }
        // If codec creation threw IOException, encoder is still null here, and the method returns
        // before start, leaving the buffer arrays and bufferInfo unset.
        if (encoder == null) {
            Log.e("AudioRecorder", "create mediaEncode failed");
            return;
        }
        encoder.start();
        inputBuffers = encoder.getInputBuffers();
        outputBuffers = encoder.getOutputBuffers();
        bufferInfo = new MediaCodec.BufferInfo();
    }


    private byte[] emptyBytes = new byte[]{};

    // 要开辟的空间大小
    private static int maxInputSize = 1024 * 1024;


    public byte[] encode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        byte[] chunkAudio = null;

        // A timeout of -1 blocks until the codec frees an input buffer, so encode can stall the
        // calling thread.
        int inputBufferId = encoder.dequeueInputBuffer(-1);
        if (inputBufferId >= 0) {
            // move data from mInputBuffer to codec
            // 拿到输入buffer并清零
            ByteBuffer inputBuffer = inputBuffers[inputBufferId];
            inputBuffer.clear();
            // Setting a limit larger than the buffer's capacity throws IllegalArgumentException,
            // so a chunk longer than the codec's input buffer fails here.
            inputBuffer.limit(bytes.length);
            //将数据拷贝给 MediaCodec
            inputBuffer.put(bytes);
            // 将容器交给encoder
            encoder.queueInputBuffer(inputBufferId, 0, bytes.length, 0, 0);
        }

        //------------获取数据------------------
        int encodeOutputBufIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
        // Draining uses a zero timeout, so the loop ends at the first negative status (nothing
        // ready, format change, buffers changed). Frames the codec finishes later come out of a
        // later encode call, and a call can return null when nothing is ready.
        while (encodeOutputBufIndex >= 0) {
            // Codec-config buffers are released without being returned, since every ADTS header
            // carries the stream format itself.
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                encoder.releaseOutputBuffer(encodeOutputBufIndex, false);
                encodeOutputBufIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
                continue;
            }
            //得到有数据的总长度
            int outBitsSize = bufferInfo.size;
            //加上7字节ADTS头部，得到输出包长度
            int outPacketSize = outBitsSize + 7;

            //拿到输出buffer
            ByteBuffer outPutBuffer = outputBuffers[encodeOutputBufIndex];

            // The packet is the encoded payload with the 7 header bytes in front: a 200-byte frame
            // gives a 207-byte packet with its payload starting at index 7.
            byte[] packet = new byte[outPacketSize];
            //position设置到开始位置
            outPutBuffer.position(bufferInfo.offset);
            //limite设置到数据位置
            outPutBuffer.limit(bufferInfo.offset + outBitsSize);
            //添加头部信息
            writeAdtsHeader(packet, outPacketSize);
            // 给每个包添加头部数据，每次拷贝之后，这里跳过头部所占的位置
            outPutBuffer.get(packet, 7, outBitsSize);
            // Frames drained in one call are concatenated, so frames of 200 and 180 bytes come
            // back as 207 + 187 = 394 bytes.
            if (chunkAudio == null) {
                chunkAudio = packet;
            } else {
                byte[] joined = new byte[chunkAudio.length + outPacketSize];
                System.arraycopy(chunkAudio, 0, joined, 0, chunkAudio.length);
                System.arraycopy(packet, 0, joined, chunkAudio.length, outPacketSize);
                chunkAudio = joined;
            }
            //重新标记buffer起始位置
            outPutBuffer.position(bufferInfo.offset);

            //释放输出buffer
            encoder.releaseOutputBuffer(encodeOutputBufIndex, false);
            encodeOutputBufIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
        }
        return chunkAudio;

    }

    /**
     * Frees the codec; encode must not be called afterwards.
     */
    public void release() {
        if (encoder != null) {
            encoder.release();
            // Nulling the field makes a second release call do nothing.
            encoder = null;
        }
    }

    private void writeAdtsHeader(byte[] packet, int packetLen) {
        // 采样率索引：8000Hz为11，否则为8
        int SAMPLE_RATE_INDEX = sampleRate ==8000?11:8;
        int profile = 2; // AAC LC
        int channelCfg = 1; // 单声道

        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF1;
        // Byte 2 holds profile minus one in its top two bits, the sample-rate index in the next
        // four and the high bit of the channel configuration; for mono LC that is 64 + (index <<
        // 2).
        packet[2] = (byte) (((profile - 1) << 6) + (SAMPLE_RATE_INDEX << 2) + (channelCfg >> 2));
        // The 13-bit frame length, header included, is spread over bytes 3 to 5: its top two bits
        // go here, the next eight fill byte 4 and the lowest three sit at the top of byte 5. For
        // 371 that adds 0 here, puts 46 in byte 4 and (3 << 5) + 31 = 127 in byte 5.
        packet[3] = (byte) (((channelCfg & 3) << 6) + (packetLen >> 11));
        packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
        packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;

    }

}
