package com.jalvivia.sdk.interfaces;

import com.jalvivia.codec.VideoRotate;
import com.jalvivia.sdk.frame.FrameAV;
import com.jalvivia.sdk.frame.VideoFrame;

/**
 * 转封装
 */
public interface XmMp4Parser {

    /**
     * The listener receives start, success and failure events through XmMp4ParserCallback.
     */
    void setVideoPackagedListener(XmMp4ParserCallback listener);

    /**
     * Arguments are positional: XmMp4ParserHelper.init forwards its four arguments in this same
     * order.
     */
    void init(String floderUrl, String mp4Url, String createTime, VideoRotate rotate);

    /**
     * XmMp4ParserHelper calls this on a new background thread, so implementations run off the
     * caller's thread.
     */
    void startConvert(boolean state);

    /**
     * 输入数据-->来自回看或点播
     *
     * @param avVideoFrame
     */
    void inputFrameAV(FrameAV avVideoFrame);

    /**
     * 输入数据-->来自实时监控
     *
     * @param avVideoFrame
     */
    void inputVideoFrame(VideoFrame avVideoFrame);

    /**
     * 设置转封装类型
     *
     * @param type 1代表来自于回看或者点播 2 代表实时监控
     */
    void setParserType(int type);

    // 是否添加图片水印
    void setFlag(int isAdds);

    /**
     * 针对移动侦测回看视频时间片段
     *
     * @param videoStartTime 视频时间戳
     * @param videoEndTime
     * @param rate
     */
    void setVideoTime_FrameRote(long videoStartTime, int videoEndTime, int rate);

    /**
     * 设置ffmpeg编码帧率
     *
     * @param rate_ffmpeg
     */
    void setRate_ffmpeg(int rate_ffmpeg);

    /**
     * （视频新帧率）
     *
     * @param newRate
     */
    void setVideoNewRate(int newRate);
}
