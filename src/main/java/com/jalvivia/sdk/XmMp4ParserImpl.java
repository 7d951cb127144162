/*
 * Collects a recording as two raw stream files, audio frames from inputFrameAV and video frames
 * from inputVideoFrame, then muxes them into an MP4 when startConvert runs. The caller calls init
 * first to set the paths and the rotation, may pass timing through setVideoTime_FrameRote and pick
 * the muxer with setParserType, then feeds frames and ends with startConvert. Muxing goes through
 * the native XmCodec or through mp4parser into a temporary file. That file is then copied, or
 * rewritten with a rotation matrix, into the output path. The stopped flag ends frame intake, and
 * cleanup deletes the temporary file and drops the listener and all paths.
 */
package com.jalvivia.sdk;

import android.util.Log;

import util.LogMessageBuilder;

import com.valvodex.devices.fragment.RequestErrorHandler;
import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.Container;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.TrackHeaderBox;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.AbstractH26XTrack;
import com.googlecode.mp4parser.authoring.tracks.h265.H265TrackImpl;
import com.googlecode.mp4parser.util.Matrix;
import com.jalvivia.codec.VideoRotate;
import com.jalvivia.codec.XmCodec;
import com.jalvivia.sdk.frame.FrameAV;
import com.jalvivia.sdk.frame.VideoFrame;
import com.jalvivia.sdk.interfaces.XmMp4Parser;
import com.jalvivia.sdk.interfaces.XmMp4ParserCallback;
import com.jalvivia.sdk.log.LogCodec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

/**
 * <p>
 * 封装Mp4文件
 * </p>
 */
public class XmMp4ParserImpl implements XmMp4Parser {

    /**
     * Prefix put before every message that log hands to LogCodec.
     */
    private final String tag = "XmMp4Parser ";
    /**
     * 保存的mp4文件
     */
    private String outputPath;
    /**
     * 缓存的临时mp4文件
     */
    private String tempPath;
    /**
     * aac文件
     */
    private String aacPath;
    /**
     * h264文件
     */
    private String h264Path;
    /**
     * 封装监听
     */
    private XmMp4ParserCallback listener;
    /**
     * Opened on the first written frame and closed by closeStreams; it stays null if its path is
     * null or the open fails, and then frames are counted but not written.
     */
    private FileOutputStream aacStream;
    private FileOutputStream h264Stream;
    /**
     * 视频时长
     */
    private long videoTime;
    /**
     * 视频帧数
     */
    private int videoCount;
    /**
     * 音频帧数
     */
    private int audioCount;
    /**
     * 视频真实帧率
     */
    private int frameRate;
    private int flag;
    /**
     * True by default; setParserType changes it, and startConvert uses it to choose
     * startFfmpegParser over startMp4Parser.
     */
    private boolean isFFmpeg = true;
    /**
     * ffmpeg 中的帧率
     */
    private int ffmpegRate = 0;
    /**
     * 视频旋转角度
     */
    private VideoRotate rotate;
    /**
     * Set by the first video frame of type 1 and never cleared, so the raw video file always
     * begins at that frame.
     */
    private boolean hasKeyFrame;
    /**
     * 是否停止写入
     */
    private boolean stopped;
    /**
     * Time stamp of the first frame kept in the video file; -1 means no frame has been kept yet.
     */
    private long firstTimestamp = -1;
    private boolean isH265 = false;
    private boolean logEnabled = true;
    /**
     * 设置新的帧率
     */
    private int newRate = 15;

    /**
     * 关闭文件流
     */
    private void closeStreams() {
        // Each stream has its own try, so a failing close of one still lets the other close, and
        // the field is nulled either way.
        if (h264Stream != null) {
            try {
                h264Stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            h264Stream = null;
        }

        if (aacStream != null) {
            try {
                aacStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            aacStream = null;
        }
    }

    /**
     * 初始化写入aac文件流
     */
    private void openAacStream() {
        // Opens only once and only when a path was given; a FileNotFoundException is printed and
        // leaves the field null, so the next writeAac tries to open it again.
        if (aacStream == null && aacPath != null) {
            try {
                aacStream = new FileOutputStream(aacPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化写入h264文件流
     */
    private void openH264Stream() {
        // Same lazy open as openAacStream, for the video path.
        if (h264Stream == null && h264Path != null) {
            try {
                h264Stream = new FileOutputStream(h264Path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs at the end of every startConvert path after the stopped check. A null tempPath makes
     * the File constructor throw NullPointerException, which the catch absorbs, so the fields
     * below are still cleared.
     */
    private void cleanup() {
        // 清理缓存文件
        try {
            File cacheFile = new File(tempPath);
            cacheFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 清理相关变量
        listener = null;
        tempPath = null;
        aacPath = null;
        h264Path = null;
        outputPath = null;
    }

    private boolean startFfmpegParser() {
        // Without usable timing the native muxer gets newRate * 1000, e.g. 15000 for the default
        // of 15.
        int frameRate = newRate * 1000;
        // Otherwise the reported rate times 1000 is divided by the whole-number ratio of expected
        // to counted frames, clamped to at least 1. Example: videoTime 10000 and frameRate 25 give
        // 250 expected frames; with videoCount 100 the ratio is 2 and the result 25000 / 2 =
        // 12500, while 200 or 300 frames give a ratio of 1 or 0, clamped to 1, so 25000.
        if (videoTime > 0 && videoCount > 0 && this.frameRate > 0) {
            frameRate = (this.frameRate * 1000) / Math.max(1, ((int) (videoTime * this.frameRate / 1000)) / videoCount);
        }
        // startParserMp4 is given both raw files and tempPath, which startConvert then reads as
        // the muxed result; a negative return counts as failure.
        int ret = new XmCodec().startParserMp4(h264Path, aacPath, tempPath, frameRate);
        log(LogMessageBuilder.formatInt("toFFmpegParser ret:", ret));
        return ret >= 0;
    }

    private boolean startMp4Parser() {
        // Tracks
        AbstractH26XTrack h264Track = null;
        AACTrackImpl aacTrack = null;
        // A failure to open the video file is only printed and logged, and h264Track stays null;
        // the Movie step below still runs.
        try {
            // 支持H265
            if (isH265) {
                h264Track = new H265TrackImpl(new FileDataSourceImpl(h264Path));
            } else {
                h264Track = new h264TrackT(new FileDataSourceImpl(h264Path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            log("Parser error:" + e.getLocalizedMessage());
        }
        try {
            // Audio is optional: a null path or a parse failure leaves aacTrack null, and the
            // movie is built with video only.
            if (aacPath != null) {
                aacTrack = new AACTrackImpl(new FileDataSourceImpl(aacPath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Movie m = new Movie();
            log("video_time:" + videoTime + " frame_rote:" + frameRate + " count_video:" + videoCount);
            // The video track is retimed when the counted frames fall more than three seconds'
            // worth short of what duration and rate predict. Example: videoTime 10000 and
            // frameRate 25 predict 10 * 25 = 250; with videoCount 150 the gap of 100 exceeds 75,
            // so RetimedTrack is used, while 200 frames (gap 50) keep the plain track. The
            // division drops partial seconds, so 10999 ms counts as 10.
            if (frameRate > 0 && videoTime > 0
                    && ((int)(videoTime) / 1000) * frameRate - videoCount > frameRate * 3) {
                m.addTrack(new RetimedTrack(h264Track, frameRate, videoTime));
                log("use MyH264DurationTarck");
            } else {
                m.addTrack(h264Track);
            }
            if (aacTrack != null) {
                m.addTrack(aacTrack);
            }
            log("startParser 2: aacTrack null:" + (aacTrack == null));
            SelectedTimeListener builder = new SelectedTimeListener();
            // SelectedTimeListener builds the box container from the movie, and writeContainer
            // then streams it into tempPath.
            Container out = builder.build(m);
            log("startParser 3");
            //Creating the mp4 file
            FileChannel fc = new FileOutputStream(tempPath).getChannel();
            // The finally closes the channel even when writing throws, and the catch below turns
            // that failure into false.
            try {
                out.writeContainer(fc);
            } finally {
                fc.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void init(String outputPath, String videoPath, String audioPath, VideoRotate rotate) {
        // The temporary path swaps the last four characters of outputPath for "_temp.mp4", so
        // "/v/clip.mp4" becomes "/v/clip_temp.mp4". A null path or one shorter than four
        // characters throws before any field is assigned, so all of them keep their old values and
        // only an error is logged.
        try {
            // 缓存文件路径
            this.tempPath = outputPath.substring(0, outputPath.length() - 4);
            tempPath = tempPath + "_temp.mp4";

            this.outputPath = outputPath;
            this.h264Path = videoPath;
            this.aacPath = audioPath;
            this.rotate = rotate;
        } catch (Exception e) {
            Log.e("error", "mp4 path error:" + outputPath);
        }
    }

    @Override
    public void inputFrameAV(FrameAV frame) {
        if (frame == null) {
            return;
        }
        if (stopped) {
            // 停止了写
            return;
        }
        // Audio data is appended as raw bytes in arrival order; once startConvert has set stopped,
        // nothing more is written.
        writeAac(frame.getFrameData());
    }

    @Override
    public void inputVideoFrame(VideoFrame frame) {
        if (frame == null) {
            return;
        }
        if (stopped) {
            // 停止了写
            return;
        }
        // 先舍弃掉第一个I帧之前的数据
        if (!hasKeyFrame && frame.getFrameType() == 1) {
            hasKeyFrame = true;
        }
        if (hasKeyFrame) {
            // Only the first kept frame sets firstTimestamp, because every later frame finds it no
            // longer negative.
            if (firstTimestamp < 0) {
                firstTimestamp = frame.getFrameTimeStamp();
            }
            writeH264(frame.getBuff());
        }
    }

    @Override
    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public void setParserType(int type) {
        // Type 0 selects the native FFmpeg path; any other value selects mp4parser.
        isFFmpeg = type == 0;
    }

    @Override
    public void setRate_ffmpeg(int frameRate) {
        this.ffmpegRate = frameRate;
    }

    @Override
    public void setVideoNewRate(int newRate) {
        // Read only by startFfmpegParser, and only when timing values are missing.
        this.newRate = newRate;
    }

    @Override
    public void setVideoPackagedListener(XmMp4ParserCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setVideoTime_FrameRote(long videoTime, int frameRate, int videoCount) {
        // This overwrites videoCount, so calling it after frames were fed replaces the running
        // count, and frames fed afterwards add to the stored value.
        this.videoTime = videoTime;
        this.frameRate = frameRate;
        this.videoCount = videoCount;
        log(" setVideoTime_FrameRote:" + videoTime + " frame_rote:" + frameRate + " count_video:" + videoCount);
    }

    @Override
    public void startConvert(boolean isCancel) {
        // stopped is never reset, so only the first call does any work and each instance converts
        // at most once.
        if (stopped) {
            // 避免重复调用
            return;
        }
        // Setting stopped first ends further frame writes, and the streams are closed before
        // muxing so the muxer reads finished, closed files.
        stopped = true;
        closeStreams();
        // A cancel skips muxing and reports onSucceed; cleanup then deletes only the temporary
        // file, and the raw files are left in place.
        if (!isCancel) {
            if (listener != null) {
                listener.onStart();
            }
            try {
                long beginTime = System.currentTimeMillis();
                log("startParser type:" + (isFFmpeg ? 0 : 1));
                boolean result = false;
                if (isFFmpeg) {
                    result = startFfmpegParser();
                } else {
                    result = startMp4Parser();
                }
                // On failure the listener gets onFail and cleanup runs here, because the return
                // skips the cleanup call at the end.
                if (!result) {
                    log("startParser fail");
                    if (listener != null) {
                        listener.onFail(new Exception("startParser fail"));
                    }
                    cleanup();
                    return;
                }
                try {
                    log("startParser succeed time:" + (System.currentTimeMillis() - beginTime));
                    // With no rotation the temporary file is copied byte for byte; a copy error
                    // reports onFail, cleans up and returns.
                    if (rotate == null || rotate == VideoRotate.ROTATE_0) {
                        try {
                            // The nested try/finally blocks close the output before the input,
                            // each one even if the copy throws.
                            FileInputStream in = new FileInputStream(tempPath);
                            try {
                                FileOutputStream out = new FileOutputStream(outputPath);
                                try {
                                    copyStream(in, out);
                                } finally {
                                    out.close();
                                }
                            } finally {
                                in.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onFail(new Exception(e.getMessage()));
                            }
                            cleanup();
                            return;
                        }
                    } else {
                        // With a rotation the temporary file is loaded as an IsoFile and the
                        // header of its first track gets a rotation matrix. Angles other than 90,
                        // 180 and 270 leave the matrix as it is, and the file is written to
                        // outputPath either way.
                        IsoFile isoFile = new IsoFile(tempPath);
                        try {
                            //add rotation matrix
                            TrackBox trackBox = isoFile.getMovieBox().getBoxes(TrackBox.class).get(0);
                            // Logs the type of each box inside the first track.
                            for (int i = 0; i < trackBox.getBoxes().size(); i++) {
                                log("---->" + trackBox.getBoxes().get(i).getType());
                            }
                            TrackHeaderBox trackHeaderBox = trackBox.getTrackHeaderBox();
                            trackHeaderBox.getWidth();
                            trackHeaderBox.getHeight();
                            Matrix m;
                            log("rotate:" + rotate.getValue());
                            switch (rotate.getValue()) {
                                case 90:
                                    m = Matrix.ROTATE_90;
                                    trackHeaderBox.setMatrix(m);
                                    break;
                                case 180:
                                    m = Matrix.ROTATE_180;
                                    trackHeaderBox.setMatrix(m);
                                    break;
                                case 270:
                                    m = Matrix.ROTATE_270;
                                    trackHeaderBox.setMatrix(m);
                                    break;
                            }
                            //Creating the mp4 file
                            FileChannel fcc = new FileOutputStream(outputPath).getChannel();
                            try {
                                isoFile.writeContainer(fcc);
                            } finally {
                                fcc.close();
                            }
                        } finally {
                            // isoFile is closed after the output channel, even when writing
                            // throws.
                            isoFile.close();
                        }
                    }
                    // onSucceed fires only when the copy or rewrite finished; the catch below
                    // reports any throwable, errors included, through onFail.
                    if (listener != null) {
                        listener.onSucceed();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFail(new Exception(e.getMessage()));
                    }
                }
            } catch (Exception e) {
                // Exceptions raised outside the inner block, such as from onStart or the parser
                // calls, land here; control then falls through to the cleanup at the end.
                e.printStackTrace();
                log(RequestErrorHandler.buildExceptionMessage(e, new StringBuilder().append("startParser error:")));
                if (listener != null) {
                    listener.onFail(e);
                }
            }
        } else {
            // 不转换,直接回调成功
            if (listener != null) {
                listener.onSucceed();
            }
        }
        // 清理一下
        cleanup();
    }

    /**
     * Read and write errors reach the caller's catch, which prints and reports them. read returns -1
     * at end of stream, which ends the loop.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        int read;
        // A 10 KB buffer.
        byte[] buffer = new byte[1024 * 10];
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    private void writeH264(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        // The video file is created only when the first video frame arrives.
        openH264Stream();
        try {
            // Every non-null buffer is counted, whether or not the stream opened, on top of any
            // value stored by setVideoTime_FrameRote; both parsers read this count.
            videoCount++;
            if (h264Stream != null) {
                h264Stream.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void log(String value) {
        if (logEnabled) {
            LogCodec.log(tag + value);
        }
    }

    private void writeAac(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        // Mirrors writeH264 for audio, counting into audioCount.
        openAacStream();
        try {
            audioCount++;
            if (aacStream != null) {
                aacStream.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
