/*
 * Reassembles audio frames that arrive as numbered sub-packets, tracking one frame in progress per
 * channel. Per-channel progress is kept in parallel arrays sized by channelCount, while the bytes
 * go into primaryBuffer, which all channels share. addPacket is called once per sub-packet and
 * returns the joined frame after its last sub-packet, and resetChannel abandons the work in
 * progress.
 */
package com.xm.sdk;

import com.xm.sdk.log.XMLog;

public class AudioFrameAssembler {
    /**
     * Sum of the len arguments for each channel's current frame; this sum, not the array lengths,
     * is passed to readBytes when the frame completes.
     */
    public int[] accumulatedSizes;
    public int[] lastFrameNo;
    /**
     * Sequence of the frame being assembled per channel, or -1 while the channel waits for a
     * sub-packet 1.
     */
    public long[] frameSeqs;
    public boolean dirty;
    public ByteChunkBuffer primaryBuffer;
    public ByteChunkBuffer secondaryBuffer;
    public int pendingCount;
    public int[] totalFrames;
    public int channelCount = 1; // 分配的媒体通道数量

    /**
     * Field initializers run before this body, so all four arrays get channelCount entries, that
     * is 1.
     */
    public AudioFrameAssembler() {
        allocateChannels();
    }

    /**
     * Besides this channel's counters it resets both shared buffers, pendingCount and dirty, which
     * affects every channel.
     */
    public int resetChannel(int channel) {
        accumulatedSizes[channel] = 0;
        lastFrameNo[channel] = 0;
        totalFrames[channel] = 0;
        frameSeqs[channel] = -1L;
        primaryBuffer.reset();
        secondaryBuffer.reset();
        pendingCount = 0;
        dirty = false;
        return 0;
    }

    /**
     * Creates both buffers with 10240 on the first call and only resets the existing ones on later
     * calls.
     */
    public int initBuffers(int flag) {
        if (primaryBuffer == null) {
            primaryBuffer = new ByteChunkBuffer(10240);
            secondaryBuffer = new ByteChunkBuffer(10240);
        } else {
            primaryBuffer.reset();
            secondaryBuffer.reset();
        }
        return 0;
    }

    /**
     * 分配各通道的状态数组并初始化缓冲区
     */
    private int allocateChannels() {
        accumulatedSizes = new int[channelCount];
        lastFrameNo = new int[channelCount];
        totalFrames = new int[channelCount];
        frameSeqs = new long[channelCount];
        for(int i = 0; i < channelCount; ++i) {
            accumulatedSizes[i] = 0;
            lastFrameNo[i] = 0;
            totalFrames[i] = 0;
            frameSeqs[i] = -1L;
        }
        initBuffers(0);
        return 0;
    }

    /**
     * Returns the completed frame or null, and also null for a gap, a stray packet or any
     * exception, such as a channel index past the arrays. Example with totalSubFrame 3:
     * sub-packets 1, 2 and 3 of sequence 40 with len 100, 200 and 50 return readBytes(350) on the
     * third call and leave the channel idle.
     */
    public byte[] addPacket(byte[] data, int channel, int totalSubFrame, int curSubFrame, long frameSeq, int len) {
        try {
            if (frameSeqs[channel] == -1L) {
                // init logic
                if (curSubFrame == 1) {
                    frameSeqs[channel] = frameSeq;
                    totalFrames[channel] = totalSubFrame;
                    lastFrameNo[channel] = curSubFrame;
                    if (primaryBuffer == null) {
                        primaryBuffer = new ByteChunkBuffer(0x2000);
                        secondaryBuffer = new ByteChunkBuffer(0x2000);
                    }
                    primaryBuffer.reset();
                    primaryBuffer.append(data);
                    int[] accumulateBufferSize4ch = accumulatedSizes;
                    // The count grows by len, not by data.length, and readBytes later takes this
                    // count.
                    accumulateBufferSize4ch[channel] += len;
                    if (lastFrameNo[channel] == totalFrames[channel]) {
                        byte[] buffer = primaryBuffer.readBytes(accumulateBufferSize4ch[channel]);
                        frameSeqs[channel] = -1L;
                        totalFrames[channel] = 0;
                        lastFrameNo[channel] = 0;
                        accumulatedSizes[channel] = 0;
                        return buffer;
                    }
                } else {
                    XMLog.log("AVAudioFilter", "wait first pack, channel= " + channel + ",headCurpack=" + curSubFrame + ",headTolpack=" + totalSubFrame);
                    return null;
                }
            } else if (frameSeq == frameSeqs[channel]) {
                // normal logic
                if (curSubFrame == lastFrameNo[channel] + 1) {
                    int[] lastNo = lastFrameNo;
                    primaryBuffer.append(data);
                    int[] accumulateBufferSize4ch = accumulatedSizes;
                    accumulateBufferSize4ch[channel] += len;
                    lastNo[channel] = curSubFrame;
                    if (curSubFrame == totalFrames[channel]) {
                        byte[] buffer = primaryBuffer.readBytes(accumulateBufferSize4ch[channel]);
                        frameSeqs[channel] = -1L;
                        totalFrames[channel] = 0;
                        lastFrameNo[channel] = 0;
                        accumulatedSizes[channel] = 0;
                        return buffer;
                    }
                } else {
                    XMLog.log("AVAudioFilter", "Package lost, S[" + frameSeqs[channel] + "|" + lastFrameNo[channel] + "], C[" + frameSeq + "|" + curSubFrame + "]frame_num=");
                    frameSeqs[channel] = -1L;
                    totalFrames[channel] = 0;
                    lastFrameNo[channel] = 0;
                    accumulatedSizes[channel] = 0;
                    return null;
                }
            } else {
                XMLog.log("AVAudioFilter", "Frame lost, S[" + frameSeqs[channel] + "], C[" + frameSeq + "|" + curSubFrame + "|" + totalSubFrame + "]");
                // A new sequence replaces the current frame only if this packet is its sub-packet
                // 1; otherwise the channel goes idle and waits.
                if (curSubFrame != 1) {
                    frameSeqs[channel] = -1L;
                    totalFrames[channel] = 0;
                    lastFrameNo[channel] = 0;
                    accumulatedSizes[channel] = 0;
                    return null;
                } else {
                    frameSeqs[channel] = frameSeq;
                    totalFrames[channel] = totalSubFrame;
                    lastFrameNo[channel] = curSubFrame;
                    accumulatedSizes[channel] = 0;
                    primaryBuffer.reset();
                    primaryBuffer.append(data);
                    int[] accumulateBufferSize4ch = accumulatedSizes;
                    accumulateBufferSize4ch[channel] += len;
                    if (lastFrameNo[channel] == totalFrames[channel]) {
                        byte[] buffer = primaryBuffer.readBytes(accumulateBufferSize4ch[channel]);
                        frameSeqs[channel] = -1L;
                        totalFrames[channel] = 0;
                        lastFrameNo[channel] = 0;
                        accumulatedSizes[channel] = 0;
                        return buffer;
                    }
                }
            }
        } catch (Exception e) {
            XMLog.log(e);
        }
        return null;
    }
}
