/*
 * Wraps a single XmMp4ParserImpl so callers can configure it and then start conversion on a
 * background thread. Each setter forwards its argument unchanged to the wrapped parser.
 * startParser hands the work to a new thread, so the caller returns before conversion finishes,
 * and any setter called afterwards runs while that thread may be reading the parser.
 */
package com.jalvivia.sdk.bean;

import com.jalvivia.codec.VideoRotate;
import com.jalvivia.sdk.XmMp4ParserImpl;
import com.jalvivia.sdk.frame.FrameAV;
import com.jalvivia.sdk.frame.VideoFrame;
import com.jalvivia.sdk.interfaces.XmMp4Parser;
import com.jalvivia.sdk.interfaces.XmMp4ParserCallback;

public class XmMp4ParserHelper {

    /**
     * Created with the helper, so each helper owns one parser for its whole life.
     */
    private XmMp4Parser parser = new XmMp4ParserImpl();

    /**
     * Gives the anonymous thread in startParser the same instance that the setters configured.
     */
    public static XmMp4Parser getParser(XmMp4ParserHelper helper) {
        return helper.parser;
    }

    /**
     * Arguments go through in the same order; the interface names these parameters differently.
     */
    public void init(String mp4Path, String audioPath, String filePath, VideoRotate rotate) {
        parser.init(mp4Path, audioPath, filePath, rotate);
    }

    public void setVideoPackagedListener(XmMp4ParserCallback floderUrl) {
        parser.setVideoPackagedListener(floderUrl);
    }

    public void setParserType(int type) {
        parser.setParserType(type);
    }

    public void setFlag(int flag) {
        parser.setFlag(flag);
    }

    public void inputFrameAV(FrameAV frameAV) {
        parser.inputFrameAV(frameAV);
    }

    public void inputVideoFrame(VideoFrame videoFrame) {
        parser.inputVideoFrame(videoFrame);
    }

    public void setRateFfmpeg(int rate_ffmpeg) {
        parser.setRate_ffmpeg(rate_ffmpeg);
    }

    public void setVideoTime_FrameRote(long videoStartTime, int videoEndTime, int rate) {
        parser.setVideoTime_FrameRote(videoStartTime, videoEndTime, rate);
    }

    /**
     * Each call starts a fresh thread, so two calls run startConvert twice at once on the same
     * parser.
     */
    public void startParser(final boolean isRequest) {
        new Thread() {
            @Override
            public void run() {
                // XmMp4ParserHelper.this is the enclosing helper, whose parser the thread
                // converts.
                XmMp4ParserHelper.getParser(XmMp4ParserHelper.this).startConvert(isRequest);
            }
        }.start();
    }

}
