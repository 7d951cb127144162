/*
 * Gathers per-channel video stream statistics and passes them to SDKNodeUtil and an optional
 * SDKStatisticsP2PUtil. onFrame is called once per frame: headers without a sub-header update one
 * set of counters held in fields, while headers with one go to onPayloadFrame, which keeps bytes,
 * last frame number and lost frames per payload key in maps. Each I-frame flushes the byte total
 * and lost count gathered since the previous one, and a frame rate is reported from a window of
 * about four seconds.
 */
package com.xm.sdk;

import android.text.TextUtils;

import com.xm.core.utils.SDKNodeUtil;
import com.xm.core.utils.SDKStatisticsP2PUtil;
import com.xm.sdk.struct.stream.AVStreamHeader;

import java.util.HashMap;
import java.util.Map;

/**
 * 流统计上报（丢帧、码流大小、帧率等）
 */
public class StreamStatsReporter {
    /**
     * Frames counted since lastReportTime; divided by 4 it gives the reported rate.
     */
    private int frameCountWindow;
    private long lastReportTime;
    private int lastFrameNum;
    private long totalBytes;
    private int lostFrameCount;
    private Map<String, Long> bytesByKey;
    private Map<String, Integer> lastFrameNumByKey;
    private Map<String, Integer> lostFrameByKey;
    private int channel;
    private SDKStatisticsP2PUtil statisticsUtil;

    /**
     * 构造函数，指定通道。
     */
    public StreamStatsReporter(int channel) {
        this.channel = channel;
    }

    /**
     * The locals totalBytes, lostFrameCount and lastFrameNum hide the fields of the same names, so
     * this path changes only the maps and the shared rate window.
     */
    private void onPayloadFrame(byte[] frameBuffer, int pduLen, AVStreamHeader avStreamHeader) {
        String payloadKey = avStreamHeader.mSubHead.payload_sn;
        if (TextUtils.isEmpty(payloadKey)) {
            return;
        }
        if (bytesByKey == null) {
            bytesByKey = new HashMap();
            lastFrameNumByKey = new HashMap();
            lostFrameByKey = new HashMap();
        }

        // Keys over five characters are cut to their last four: "ABCDEFGH" becomes "EFGH", while a
        // five-character key stays whole, so keys with the same ending share statistics.
        String statKey = payloadKey.length() > 5 ? payloadKey.substring(payloadKey.length() - 4) : payloadKey;
        long bytes = 0L;
        if (bytesByKey.containsKey(statKey)) {
            bytes = bytesByKey.get(statKey);
        }
        long totalBytes = bytes + pduLen;
        bytesByKey.put(statKey, totalBytes);

        int lostFrameCount = 0;
        if (lostFrameByKey.containsKey(statKey)) {
            lostFrameCount = lostFrameByKey.get(statKey);
        }

        int lastFrameNum = 0;
        if (lastFrameNumByKey.containsKey(statKey)) {
            lastFrameNum = lastFrameNumByKey.get(statKey);
        }
        // 1 为 I 帧
        if (avStreamHeader.m_FrameType == 1) {
            if (statisticsUtil != null) {
                statisticsUtil.putStatistics(5, null);
            }
            SDKNodeUtil.putStaticHashcodeNode(channel, 20000, avStreamHeader.m_stream_type, statKey);
            // The byte total includes this I-frame; toIntExact throws above the int range, and
            // onFrame swallows that, skipping the rest of this frame's work.
            SDKNodeUtil.putStaticHashcodeNode(channel, 20002, Math.toIntExact(bytesByKey.get(statKey)), statKey);
            if (lostFrameCount > 0) {
                SDKNodeUtil.putStaticHashcodeNode(channel, 20003, lostFrameCount, statKey);
                if (statisticsUtil != null) {
                    statisticsUtil.putStatistics(6, (long) lostFrameCount);
                }
            }
            // Removing the entries starts the next group at zero bytes and zero losses, while the
            // last frame number is kept.
            bytesByKey.remove(statKey);
            lostFrameByKey.remove(statKey);
        } else {
            // Any gap above one adds the frames skipped. Going from frame 10 to frame 13 adds 2. A
            // repeated or smaller number adds nothing.
            int lostCount = avStreamHeader.m_FrameNum - lastFrameNum;
            if (lostCount > 1) {
                lostFrameByKey.put(statKey, lostFrameCount + lostCount - 1);
            }
        }
        lastFrameNumByKey.put(statKey, avStreamHeader.m_FrameNum);

        long thisTime = System.currentTimeMillis();
        long reportTime = thisTime - lastReportTime;
        // A report is made only when 4000 to 4999 ms have passed. A gap of 5000 ms or more does not
        // report but starts a new window.
        if (reportTime >= 4000L) {
            if (reportTime < 5000L) {
                // Integer division: 63 frames in the window report 15.
                int fps = frameCountWindow / 4;
                SDKNodeUtil.putStaticHashcodeNode(channel, 20004, fps, statKey);
            }
            lastReportTime = thisTime;
            frameCountWindow = 0;
        }
        frameCountWindow ++;
    }

    /**
     * 重置统计数据
     */
    public void reset() {
        // The channel and statisticsUtil are kept, and the maps stay allocated but empty.
        lastFrameNum = 0;
        lostFrameCount = 0;
        lastReportTime = 0L;
        totalBytes = 0L;
        frameCountWindow = 0;
        if (lastFrameNumByKey != null) {
            lastFrameNumByKey.clear();
        }
        if (lostFrameByKey != null) {
            lostFrameByKey.clear();
        }
        if (bytesByKey != null) {
            bytesByKey.clear();
        }
    }

    /**
     * 设置统计工具回调
     */
    public void setStatisticsUtil(SDKStatisticsP2PUtil statisticsUtil) {
        this.statisticsUtil = statisticsUtil;
    }

    /**
     * 根据帧数统计上报数据
     */
    public void onFrame(byte[] frameBuffer, int pduLen, AVStreamHeader avStreamHeader) {
        // Any exception below, such as one from a null header, is caught and ignored, leaving that
        // frame's updates partly done.
        try {
            if (avStreamHeader.mSubHead == null) {
                long currTime = System.currentTimeMillis();
                if (currTime - lastReportTime >= 4000L) {
                    // The first call finds lastReportTime 0 and only opens a window; after that a
                    // rate is reported whenever 4000 ms or more have passed, with no 5000 ms limit
                    // as on the payload path.
                    if (lastReportTime != 0L) {
                        int fps = frameCountWindow / 4;
                        SDKNodeUtil.putStaticHashcodeNode(channel, 20004, fps, null);
                    }
                    lastReportTime = currTime;
                    frameCountWindow = 0;
                }
                frameCountWindow ++;
                totalBytes += pduLen;
                // 1 为 I 帧
                if (avStreamHeader.m_FrameType == 1) {
                    if (statisticsUtil != null) {
                        statisticsUtil.putStatistics(5, null);
                    }
                    SDKNodeUtil.putStaticHashcodeNode(channel, 20000, avStreamHeader.m_stream_type, null);
                    SDKNodeUtil.putStaticHashcodeNode(channel, 20002, (int) totalBytes, null);
                    if (lostFrameCount > 0) {
                        SDKNodeUtil.putStaticHashcodeNode(channel, 20003, lostFrameCount, null);
                        if (statisticsUtil != null) {
                            statisticsUtil.putStatistics(6, (long) lostFrameCount);
                        }
                    }
                    lostFrameCount = 0;
                    totalBytes = 0L;
                    // Gaps are measured from the I-frame's number: after I-frame 30, a frame 33
                    // adds 2 to the lost count.
                    lastFrameNum = avStreamHeader.m_FrameNum;
                } else {
                    int lostCount = avStreamHeader.m_FrameNum - lastFrameNum;
                    if (lostCount > 1) {
                        lostFrameCount += lostCount - 1;
                    }
                    lastFrameNum = avStreamHeader.m_FrameNum;
                }
            } else {
                onPayloadFrame(frameBuffer, pduLen, avStreamHeader);
            }
        } catch (Exception e) {
        }
    }
}
