/*
 * Routes live video and audio frames into one or two FileMp4 writers: a main file and an optional
 * deputy file. initMain and initDeputy create and configure the writers, and startParsers starts
 * them and resets timing. putVideoFrame and putAudioFrame then feed data, and stopParsers or
 * releaseParsers stop the writers and drop the references. Audio is held back until the first
 * video frame of type 1 arrives. After that it is released only while it stays within 200
 * timestamp units of the latest video frame.
 */
package com.jalvivia.sdk;

import com.jalvivia.codec.VideoRotate;
import com.jalvivia.sdk.bean.FileMp4;
import com.jalvivia.sdk.frame.FrameAV;
import com.jalvivia.sdk.frame.VideoFrame;
import com.jalvivia.sdk.log.LogCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StreamRecorder {
    private FileMp4 mainFile, deputyFile;
    /**
     * Audio frames waiting for video to catch up, oldest first.
     */
    private List pendingAudio = new ArrayList();
    /**
     * Timestamp of the first type-1 video frame since startParsers. Zero means no such frame yet,
     * so a real timestamp of zero leaves it unset.
     */
    private long firstKeyFrameTime;
    private long lastTimeStamp;

    public void putVideoFrame(VideoFrame frame) {
        log("putVideoFrame:" + frame.getFrameNumber() + " type:" + frame.getFrameType());
        lastTimeStamp = frame.getFrameTimeStamp();
        if ( firstKeyFrameTime==0 && frame.getFrameType()==1 )
            firstKeyFrameTime = lastTimeStamp;
        // With no deputy, every frame goes to main tagged 1. With a deputy, stream type 0 goes to
        // main tagged 2, and any other stream type goes to the deputy tagged 3.
        if ( deputyFile==null ) {
            if ( mainFile==null )
                return;
            mainFile.putVideo(frame.getBuff(), 1, frame.getFrameType());
            mainFile.setFrameRote(frame.getFrameRate());
        } else {
            if ( frame.getStreamType()!=0 ) {
                if ( deputyFile==null )
                    return;
                deputyFile.putVideo(frame.getBuff(), 3, frame.getFrameType());
                deputyFile.setFrameRote(frame.getFrameRate());
            } else {
                if ( mainFile==null )
                    return;
                mainFile.putVideo(frame.getBuff(), 2, frame.getFrameType());
                mainFile.setFrameRote(frame.getFrameRate());
            }
        }
    }

    /**
     * Does nothing for a null name; otherwise it reuses any existing deputy writer. Its temp files
     * are named differently from the main writer's, so both can record at once.
     */
    public void initDeputy(String fileName, VideoRotate videoRotate, boolean h265) {
        log("initDeputy:"+fileName);
        if ( fileName==null )return;
        if (deputyFile == null)
            deputyFile = new FileMp4();
        File TempPath = XmMovieViewController.getContext().getExternalCacheDir();
        if ( !TempPath.exists() )
            TempPath.mkdirs();
        String temp_audio = TempPath.toString() + "/audio_deputy.cache";
        String temp_video =TempPath.toString() + "/video_deputy.cache";
        String temp_mp4 =TempPath.toString() + "/temp_deputy.mp4";
        deputyFile.init(fileName, temp_mp4, temp_video, temp_audio, videoRotate);
        deputyFile.setH265(h265);
        deputyFile.setListener(Mp4FileWriter.getInstance().getPackagedListener());
        deputyFile.setDeputy(true);
    }

    /**
     * Unlike initDeputy, this method doesn't check fileName for null.
     */
    public void initMain(String fileName, VideoRotate videoRotate, boolean h265) {
        if (mainFile == null)
            mainFile = new FileMp4();
        File TempPath = XmMovieViewController.getContext().getExternalCacheDir();
        if ( !TempPath.exists() )
            TempPath.mkdirs();
        String temp_audio =  TempPath.toString() + "/audio.cache";
        String temp_video =  TempPath.toString() + "/video.cache";
        String temp_mp4 =  TempPath.toString() + "/temp.mp4";
        mainFile.init(fileName, temp_mp4, temp_video,temp_audio, videoRotate);
        mainFile.setH265(h265);
        mainFile.setListener(Mp4FileWriter.getInstance().getPackagedListener());
    }
    private void log(String message) {
        LogCodec.log(""+message);
    }

    /**
     * Stops both writers with false and drops them, so later frames are ignored until the writers
     * are initialised again.
     */
    public void releaseParsers() {
        log("loseParser");
        pendingAudio.clear();
        if (mainFile != null) {
            mainFile.stopParser(false);
        }

        if (deputyFile != null) {
            deputyFile.stopParser(false);
        }

        mainFile = null;
        deputyFile = null;
    }

    public void startParsers() {
        log("startParser");
        // Resetting timing makes audio wait for this session's own first type-1 video frame.
        lastTimeStamp = firstKeyFrameTime = 0;
        pendingAudio.clear();
        if (mainFile != null) {
            mainFile.startParser();
        }

        if (deputyFile != null) {
            deputyFile.startParser();
        }
    }

    public void putAudioFrame(FrameAV frameData) {
        if ( frameData == null )return;
        pendingAudio.add(frameData);
        if ( firstKeyFrameTime==0 )
            return;
        // Drains in order. Example with a first type-1 time of 10000 and latest video at 10500:
        // audio at 9700 is discarded, audio at 9900 is written to both files, and audio at 10800
        // stops the loop and stays queued until video catches up.
        while( pendingAudio.isEmpty()==false ) {
            FrameAV frame = (FrameAV)pendingAudio.get(0);
            if ( frame.getFrameTimeStamp()>=(firstKeyFrameTime-200) ) {
                long diffTime = frame.getFrameTimeStamp()-lastTimeStamp;
                if (diffTime>200)
                    return;
                if ( mainFile != null ) {
                    mainFile.putAudio(frame.getFrameData());
                }
                if ( deputyFile != null ) {
                    deputyFile.putAudio(frame.getFrameData());
                }
            }
            pendingAudio.remove(0);
        }
    }

    /**
     * Shuts down like releaseParsers, but forwards haveLandmark to both writers.
     */
    public void stopParsers(boolean haveLandmark) {
        log(""+haveLandmark);
        if (mainFile != null) {
            mainFile.stopParser(haveLandmark);
        }

        if (deputyFile != null) {
            deputyFile.stopParser(haveLandmark);
        }
        mainFile = null;
        deputyFile = null;
        pendingAudio.clear();
    }
}
