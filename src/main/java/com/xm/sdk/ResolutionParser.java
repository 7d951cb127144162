/*
 * Attaches resolution details to I-frame headers when the static XMStreamConstant.enabled flag is
 * on, creating the decoder helper on first use and reusing it for later frames.
 */
package com.xm.sdk;

import com.xm.sdk.struct.stream.AVStreamHeader;
import com.xm.sdk.struct.stream.IFrameInfo;
import com.jalvivia.codec.XmFFmpegUtil;

/**
 * I 帧分辨率解析
 */
public class ResolutionParser {
    private XmFFmpegUtil ffmpegUtil;

    /**
     * 解析 I 帧的分辨率信息
     */
    public void parseResolution(byte[] frameBuffer, int pduLen, AVStreamHeader avStreamHeader) {
        boolean enable = XMStreamConstant.enabled;// 是否开启解析 I 帧分辨率的代码
        if (enable) {
            // 1 为 I 帧
            if (frameBuffer != null && avStreamHeader != null && avStreamHeader.m_FrameType == 1) {
                try {
                    if (ffmpegUtil == null) {
                        ffmpegUtil = new XmFFmpegUtil();
                    }
                    IFrameInfo iFrameInfo = new IFrameInfo();
                    // The info object is attached before decoding, so the header carries one even
                    // when getResolutionFromNalu throws and only the stack trace is printed.
                    avStreamHeader.mIFrameInfo = iFrameInfo;
                    iFrameInfo.videoType = ffmpegUtil.getResolutionFromNalu(frameBuffer, iFrameInfo.resolution);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
