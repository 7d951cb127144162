/*
 * Reassembles video frames that arrive split into numbered packets, then hands each whole frame to
 * an AVStreamListener, optional encryption, statistics and a lazily built recorder. inputPacket
 * runs a per-channel state machine: a frame opens only with packet 1, later packets must follow in
 * strict order with the same frame id, and any gap drops the partial frame. The arrays are sized
 * from channelCount (1) in the constructor, so channel 0 is the only valid index, and all channels
 * share one frameBuffer. A completed frame passes through scanStartCodes, onVideoData,
 * encryptFrame, resetHeader, dispatchVideo and updateRateStats.
 */
package com.xm.sdk;

import com.xm.core.utils.SDKStatisticsP2PUtil;
import com.xm.ble.AesCipher;
import com.xm.sdk.interfaces.av.AVDataFilter;
import com.xm.sdk.interfaces.av.AVStreamListener;
import com.xm.sdk.log.XMLog;
import com.xm.sdk.struct.stream.AVStreamHeader;
import com.jalvivia.sdk.stat.SDKStatHelper;

import java.io.FileOutputStream;
import java.io.IOException;

public class VideoStreamProcessor {
    public int channelCount = 1;
    private String logTag = "Filter_AV";
    public int[] channelBytes;
    public int[] channelCurPack;
    /**
     * -1 marks a channel with no frame in progress; otherwise it holds the id of the frame being
     * collected.
     */
    public long[] channelFrameId;
    public int[] channelTotalPack;
    private AesCipher encryptor;
    private int encryptedCount;
    public int frameBytes;
    public int frameCount;
    public ByteChunkBuffer frameBuffer;
    /**
     * Counted by updateRateStats for gaps in header frame numbers, not for packets that
     * inputPacket drops; resetChannel sets it back to 0.
     */
    public int frameLossCount;
    public int lastFrameNum;
    public long lastSecond;
    public boolean firstIFrameSeen;
    /**
     * Updated after each kept packet except a one-packet frame arriving while idle, which returns
     * early; it starts at 0, so the first frame's pack_take_time is the whole current epoch time
     * in milliseconds.
     */
    private long lastPackTime;

    private SDKStatisticsP2PUtil statUtil;
    private ResolutionParser dumper;
    public AVStreamListener listener;
    public AVDataFilter af;
    private StreamStatsReporter recorder;
    private int type;
    private final String vendor = "examplevendor";
    private VideoRateInfo videoRateInfo = new VideoRateInfo();
    public FileOutputStream dumpStream;

    public VideoStreamProcessor(AVStreamListener l, int type2) {
        initChannels(l);
        this.type = type2;
    }

    /**
     * Returns the channel to idle and also clears state shared by all channels: the frame buffer,
     * frameLossCount, the first-frame flag and any open dumpStream, which is dropped even if close
     * fails.
     */
    public int resetChannel(int channel) {
        this.channelBytes[channel] = 0;
        this.channelCurPack[channel] = 0;
        this.channelTotalPack[channel] = 0;
        this.channelFrameId[channel] = -1;
        this.frameBuffer.clear();
        this.frameLossCount = 0;
        this.firstIFrameSeen = false;
        FileOutputStream fileOutputStream = this.dumpStream;
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.dumpStream = null;
        }
        return 0;
    }

    public int initBuffer(int channel) {
        ByteChunkBuffer byteChunkBuffer = this.frameBuffer;
        if (byteChunkBuffer == null) {
            this.frameBuffer = new ByteChunkBuffer(5242880);
            return 0;
        }
        byteChunkBuffer.clear();
        return 0;
    }

    public int initChannels(AVStreamListener l) {
        if (l != null) {
            this.listener = l;
        }
        int size = this.channelCount;
        this.channelBytes = new int[size];
        this.channelCurPack = new int[size];
        this.channelTotalPack = new int[size];
        this.channelFrameId = new long[size];
        for (int i = 0; i < this.channelCount; i++) {
            this.channelBytes[i] = 0;
            this.channelCurPack[i] = 0;
            this.channelTotalPack[i] = 0;
            this.channelFrameId[i] = -1;
        }
        initBuffer(0);
        return 0;
    }

    /**
     * Collects the packets of one frame per channel and hands the frame on once its last packet arrived.
     */
    public int inputPacket(byte[] data, int channel, int dataLen, int offset, int frameType, int streamType, int totalBytes, int currentBytes, int packTolPack, int packCurPack, long frameId, int packLen, AVStreamHeader avStreamHeader) {
        // Returns 0 when a packet is kept or a gap resets the channel, -1 when a non-first packet
        // comes with no frame in progress, and -999 when anything throws, such as a channel
        // outside the arrays or no listener when a frame completes.
        try {
            if (this.channelFrameId[channel] == -1) {
                // Only packet 1 can open a frame: with packTolPack 3, packets 1, 2, 3 in order
                // complete it, while a stray packet 2 here is logged and refused with -1.
                if (packCurPack == 1) {
                    this.channelFrameId[channel] = frameId;
                    this.channelTotalPack[channel] = packTolPack;
                    this.channelCurPack[channel] = packCurPack;
                    if (this.frameBuffer == null) {
                        this.frameBuffer = new ByteChunkBuffer(5242880);
                    }
                    this.frameBuffer.append(data);
                    // channelBytes sums packLen rather than data.length, and that sum is what is
                    // read back from the buffer and reported as the frame length.
                    this.channelBytes[channel] = packLen;
                    // A one-packet frame completes at once.
                    if (this.channelCurPack[channel] == this.channelTotalPack[channel]) {
                        byte[] frame = this.frameBuffer.read(this.channelBytes[channel]);
                        this.channelFrameId[channel] = -1;
                        byte[] videoFrame = scanStartCodes(frame, avStreamHeader.m_VideoType, frameType);
                        this.listener.onVideoData(videoFrame, this.channelBytes[channel], frameType, streamType, totalBytes, currentBytes, channel, frameId);
                        // encryptFrame reads only m_EnType, which resetHeader leaves alone, so
                        // calling it before resetHeader here and after it in the other branches
                        // gives the same result.
                        byte[] encryptedFrame = encryptFrame(videoFrame, avStreamHeader);
                        AVStreamHeader header = resetHeader(avStreamHeader);
                        header.pack_take_time = System.currentTimeMillis() - this.lastPackTime;
                        dispatchVideo(encryptedFrame, this.channelBytes[channel], header);
                        updateRateStats(header, this.channelBytes[channel]);
                        this.channelTotalPack[channel] = 0;
                        this.channelCurPack[channel] = 0;
                        this.channelBytes[channel] = 0;
                        return 0;
                    }
                } else {
                    XMLog.log(this.logTag, new StringBuilder().append("wait first pack, channel= ").append(channel).append(",headCurpack=").append(packCurPack).append(",headTolpack=").append(packTolPack).append("frame_num=").append(avStreamHeader.m_FrameNum).toString());
                    return -1;
                }
            } else if (frameId != this.channelFrameId[channel]) {
                XMLog.log(this.logTag, new StringBuilder().append("Frame lost, S[").append(this.channelFrameId[channel]).append("], C[").append(frameId).append("|").append(packCurPack).append("|").append(packTolPack).append("]frame_num=").append(avStreamHeader.m_FrameNum).toString());
                if (packCurPack != 1) {
                    this.channelFrameId[channel] = -1;
                    this.frameBuffer.clear();
                    this.channelTotalPack[channel] = 0;
                    this.channelCurPack[channel] = 0;
                    this.channelBytes[channel] = 0;
                } else {
                    this.channelFrameId[channel] = frameId;
                    this.channelTotalPack[channel] = packTolPack;
                    this.channelCurPack[channel] = packCurPack;
                    this.channelBytes[channel] = 0;
                    this.frameBuffer.clear();
                    this.frameBuffer.append(data);
                    this.channelBytes[channel] += packLen;
                    if (this.channelCurPack[channel] == this.channelTotalPack[channel]) {
                        byte[] frame = this.frameBuffer.read(this.channelBytes[channel]);
                        this.channelFrameId[channel] = -1;
                        byte[] videoFrame = scanStartCodes(frame, avStreamHeader.m_VideoType, frameType);
                        this.listener.onVideoData(videoFrame, this.channelBytes[channel], frameType, streamType, totalBytes, currentBytes, channel, frameId);
                        AVStreamHeader header = resetHeader(avStreamHeader);
                        byte[] encryptedFrame2 = encryptFrame(videoFrame, header);
                        header.pack_take_time = System.currentTimeMillis() - this.lastPackTime;
                        dispatchVideo(encryptedFrame2, this.channelBytes[channel], header);
                        updateRateStats(header, this.channelBytes[channel]);
                        this.channelTotalPack[channel] = 0;
                        this.channelCurPack[channel] = 0;
                        this.channelBytes[channel] = 0;
                    }
                    this.lastPackTime = System.currentTimeMillis();
                }
                return 0;
            } else if (packCurPack != this.channelCurPack[channel] + 1) {
                String tag = this.logTag;
                XMLog.log(tag, "Package lost, S[" + this.channelFrameId[channel] + "|" + this.channelCurPack[channel] + "], C[" + frameId + "|" + packCurPack + "]frame_num=" + avStreamHeader.m_FrameNum);
                this.channelFrameId[channel] = -1;
                this.frameBuffer.clear();
                this.channelTotalPack[channel] = 0;
                this.channelCurPack[channel] = 0;
                this.channelBytes[channel] = 0;
                return 0;
            } else {
                this.frameBuffer.append(data);
                this.channelBytes[channel] += packLen;
                this.channelCurPack[channel] = packCurPack;
                if (packCurPack == this.channelTotalPack[channel]) {
                    byte[] frame = this.frameBuffer.read(this.channelBytes[channel]);
                    this.channelFrameId[channel] = -1;
                    byte[] videoFrame = scanStartCodes(frame, avStreamHeader.m_VideoType, frameType);
                    this.listener.onVideoData(videoFrame, this.channelBytes[channel], frameType, streamType, totalBytes, currentBytes, channel, frameId);
                    AVStreamHeader header = resetHeader(avStreamHeader);
                    byte[] encryptedFrame3 = encryptFrame(videoFrame, header);
                    header.pack_take_time = System.currentTimeMillis() - this.lastPackTime;
                    dispatchVideo(encryptedFrame3, this.channelBytes[channel], header);
                    updateRateStats(header, this.channelBytes[channel]);
                    this.channelTotalPack[channel] = 0;
                    this.channelCurPack[channel] = 0;
                    this.channelBytes[channel] = 0;
                }
            }
            this.lastPackTime = System.currentTimeMillis();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            XMLog.log("100010 err: " + e.getLocalizedMessage());
            return -999;
        }
    }

    /**
     * Zeroes m_Cmd and m_Sign on the caller's own header object and returns that same object, so
     * the header inputPacket received is changed too.
     */
    private AVStreamHeader resetHeader(AVStreamHeader oldHeader) {
        AVStreamHeader avStreamHeader = oldHeader;
        oldHeader.m_Cmd = 0;
        avStreamHeader.m_Sign = 0;
        return avStreamHeader;
    }

    public void flushRecorder() {
        StreamStatsReporter streamStatsReporter = this.recorder;
        if (streamStatsReporter != null) {
            streamStatsReporter.reset();
        }
    }

    private byte[] scanStartCodes(byte[] data, int videoType, int frameType) {
        // When ValueHolder.value is 8, a frame shorter than 64 bytes gives a negative array size,
        // and the NegativeArraySizeException makes inputPacket return -999.
        if (ValueHolder.value == 8) {
            // the shortened copy is discarded; the frame is returned unchanged
            int length = data.length - 64;
            System.arraycopy(data, 0, new byte[length], 0, length);
        }
        if (frameType == 1) {
            for (int i = 0; i < data.length - 6; i++) {
                if (data[i] == 0 && data[i + 1] == 0 && data[i + 2] == 0) {
                    byte next = data[i + 3];
                }
            }
        }
        return data;
    }

    public void setDataFilter(AVDataFilter avDataFilter) {
        this.af = avDataFilter;
    }

    /**
     * The vendor suffix is appended to the key before it reaches AesCipher, and null turns
     * encryption off; because this is synchronized like encryptFrame, a key change waits for an
     * encryption in progress.
     */
    public synchronized void setEncryptKey(String key) {
        if (key != null) {
            this.encryptor = new AesCipher(key + "examplevendor");
        } else {
            this.encryptor = null;
        }
    }

    /**
     * Runs only when a data filter is set. Frames are grouped by whole seconds of m_TimeStamp:
     * with 1000, 1500 and 2100 ms the first two fall in second 1, and the third publishes
     * avgFrameRate 2 and the byte sum / 1024 before starting second 2 with count 1.
     */
    private void updateRateStats(AVStreamHeader hdr, int rawSize) {
        if (this.af != null) {
            // The first frame with m_FrameType 1 after creation or resetChannel sets firstTime;
            // the flag stops later ones from changing it.
            if (!this.firstIFrameSeen && hdr.m_FrameType == 1) {
                this.firstIFrameSeen = true;
                this.videoRateInfo.setFirstTime(System.currentTimeMillis());
            }
            // 0 doubles as not started, so timestamps below 1000 ms keep landing in this branch
            // and are summed without being published.
            if (this.lastSecond == 0) {
                this.lastSecond = hdr.m_TimeStamp / 1000L;
                this.frameBytes += rawSize;
                this.frameCount++;
            } else {
                long currentSecond = hdr.m_TimeStamp / 1000L;
                if (this.lastSecond != currentSecond) {
                    this.lastSecond = currentSecond;
                    this.videoRateInfo.setAvgVideoSpeed((long) (this.frameBytes / 1024));
                    this.videoRateInfo.setAvgFrameRate(this.frameCount);
                    this.videoRateInfo.setVideoPacketLoss(this.frameLossCount);
                    // A mixFrameRate of 0 means nothing is recorded yet, so the first published
                    // second sets both mix and max.
                    if (this.videoRateInfo.getMixFrameRate() == 0) {
                        this.videoRateInfo.setMixFrameRate(this.videoRateInfo.getAvgFrameRate());
                        this.videoRateInfo.setMaxFrameRate(this.videoRateInfo.getAvgFrameRate());
                    } else {
                        if (this.videoRateInfo.getAvgFrameRate() < this.videoRateInfo.getMixFrameRate()) {
                            this.videoRateInfo.setMixFrameRate(this.videoRateInfo.getAvgFrameRate());
                        }
                        if (this.videoRateInfo.getAvgFrameRate() > this.videoRateInfo.getMaxFrameRate()) {
                            this.videoRateInfo.setMaxFrameRate(this.videoRateInfo.getAvgFrameRate());
                        }
                    }
                    this.frameBytes = rawSize;
                    this.frameCount = 1;
                } else {
                    this.frameBytes += rawSize;
                    this.frameCount++;
                }
            }
            // Tracks the next expected header frame number, with 0 meaning unset. For frames 5, 6,
            // 8 the expectation goes 6, then 7; 8 differs, so frameLossCount rises by 1 and the
            // expectation moves to 9. A gap of any size counts once.
            if (this.lastFrameNum == 0) {
                this.lastFrameNum = hdr.m_FrameNum + 1;
            } else {
                int frameNum = hdr.m_FrameNum;
                int expected = this.lastFrameNum;
                if (expected != frameNum) {
                    this.lastFrameNum = frameNum + 1;
                    this.frameLossCount++;
                } else {
                    this.lastFrameNum = expected + 1;
                }
            }
        }
    }

    /**
     * Encrypts only when m_EnType is 1 and a key is set, and otherwise returns the frame as is; a
     * null from the cipher is passed on as null to dispatchVideo.
     */
    public synchronized byte[] encryptFrame(byte[] frame, AVStreamHeader hdr) {
        if (hdr.m_EnType == 1 && this.encryptor != null) {
            this.encryptedCount++;
            byte[] enc = this.encryptor.encrypt(frame);
            if (enc != null) {
                return enc;
            }
            return null;
        }
        return frame;
    }

    /**
     * Frames go to SDKStatHelper before the start check when isSportStat is on, so rejected frames
     * still reach it; updateRateStats also still counts them, since inputPacket calls it after
     * this returns.
     */
    private void dispatchVideo(byte[] frame, int frameLen, AVStreamHeader hdr) {
        if (SDKStatHelper.get().isSportStat()) {
            SDKStatHelper.get().inputVideo(frame);
        }
        // Frames must begin with two zero bytes; a frame encrypted by encryptFrame is not checked.
        // A frame shorter than 2 bytes throws, and inputPacket then returns -999.
        if ((hdr.m_EnType != 1 || this.encryptor == null) && (frame[0] != 0 || frame[1] != 0)) {
            XMLog.log("------ Bad video frame -----");
            return;
        }
        if (XMStreamConstant.enabled) {
            if (this.dumper == null) {
                this.dumper = new ResolutionParser();
            }
            this.dumper.parseResolution(frame, frameLen, hdr);
        }
        // The listener gets the possibly encrypted frame here, after onVideoData already got the
        // plain one; the recorder is built once with type and is given statUtil again on every
        // frame.
        if (this.listener != null && hdr != null) {
            this.listener.onVideoDataAVStreamHeader(frame, frameLen, hdr);
            if (this.recorder == null) {
                this.recorder = new StreamStatsReporter(this.type);
            }
            this.recorder.setStatisticsUtil(this.statUtil);
            this.recorder.onFrame(frame, frameLen, hdr);
        }
    }
}
