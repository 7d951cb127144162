/*
 * Holds the header values of one packet of a stream frame, such as frame number, packet count and
 * position, timestamp and command, plus an optional SubHead and IFrameInfo. Beyond toString,
 * isLastPack tests the packet's position and setResolution fills m_VideoResolution from a small
 * code.
 */
package com.xm.sdk.struct.stream;

import java.util.Arrays;

public class AVStreamHeader {
    public int m_Sign;
    public int m_Ver;
    public int m_EnType;
    public int m_FrameType;
    public int m_FrameNum;
    public int m_PacketCnt;
    public int m_CurPacketNum;
    public int m_PacketDataSize;
    public int m_VideoFrameModel;
    /**
     * Filled only by setResolution, with the larger number in index 0 and the smaller in index 1;
     * it starts as {0, 0}.
     */
    public int[] m_VideoResolution  = new int[2];
    public int m_AVFrameRate;
    public long m_TimeStamp;
    public int m_VideoType;
    public int m_Cmd;
    public boolean isFast;
    public int m_stream_type;
    public String test;
    public long pack_take_time;

    public SubHead mSubHead;
    public IFrameInfo mIFrameInfo;

    @Override
    public String toString() {
        // Prints only the fields from m_Sign to m_Cmd; isFast, m_stream_type, test, pack_take_time
        // and the two attached objects are left out.
        return "AVStreamHeader{" +
                "m_Sign=" + m_Sign +
                ", m_Ver=" + m_Ver +
                ", m_EnType=" + m_EnType +
                ", m_FrameType=" + m_FrameType +
                ", m_FrameNum=" + m_FrameNum +
                ", m_PacketCnt=" + m_PacketCnt +
                ", m_CurPacketNum=" + m_CurPacketNum +
                ", m_PacketDataSize=" + m_PacketDataSize +
                ", m_VideoFrameModel=" + m_VideoFrameModel +
                ", m_VideoResolution=" + Arrays.toString(m_VideoResolution) +
                ", m_AVFrameRate=" + m_AVFrameRate +
                ", m_TimeStamp=" + m_TimeStamp +
                ", m_VideoType=" + m_VideoType +
                ", m_Cmd=" + m_Cmd +
                '}';
    }

    /**
     * True only when the two values are equal, e.g. a count of 3 and current packet 3; a fresh
     * object with both at 0 also returns true.
     */
    public boolean isLastPack() {
        return m_PacketCnt == m_CurPacketNum;
    }

    /**
     * Codes 0 to 7 map onto fixed pairs, e.g. 2 gives {1280, 720} and 0 gives {1920, 1080}; any
     * other code leaves the earlier values in place.
     */
    public void setResolution(int rate) {
        switch (rate) {
            case 7:
                m_VideoResolution[0] = 360;
                m_VideoResolution[1] = 240;
                break;
            case 6:
                m_VideoResolution[0] = 352;
                m_VideoResolution[1] = 288;
                break;
            case 5:
                m_VideoResolution[0] = 640;
                m_VideoResolution[1] = 360;
                break;
            case 4:
                m_VideoResolution[0] = 720;
                m_VideoResolution[1] = 480;
                break;
            case 3:
                m_VideoResolution[0] = 720;
                m_VideoResolution[1] = 576;
                break;
            case 2:
                m_VideoResolution[0] = 1280;
                m_VideoResolution[1] = 720;
                break;
            case 1:
                m_VideoResolution[0] = 1280;
                m_VideoResolution[1] = 960;
                break;
            case 0:
                m_VideoResolution[0] = 1920;
                m_VideoResolution[1] = 1080;
                break;
            default:
                break;
        }
    }
}
