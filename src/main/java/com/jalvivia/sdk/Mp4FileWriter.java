/*
 * Muxes already-encoded video frames and ADTS-framed AAC audio into one MP4 file through a single
 * shared MediaMuxer. initFile must run first: it resets the counters and start times, creates the
 * muxer, adds a video track (and an audio track when recordAudio is set), then starts it.
 * writeVideo and writeAudioData turn each incoming timestamp into a presentation time relative to
 * the first sample of that track, times 1000, and hand the bytes to the muxer. stop finishes the
 * session on a background thread and reports an MP4Info to the VideoPackagedListener. All state
 * lives in one process-wide instance, and the public write, init and stop methods synchronize on
 * it.
 */
package com.jalvivia.sdk;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.xm.xm_log_lib.LogFileManager;
import com.jalvivia.sdk.interfaces.AVFilterListener;
import com.jalvivia.sdk.interfaces.VideoPackagedListener;
import com.jalvivia.sdk.log.LogCodec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class Mp4FileWriter {
    /**
     * Replaced by each initFile call; the stop thread sets it to null only if no newer session has
     * replaced it in the meantime.
     */
    public MediaMuxer muxer;
    /**
     * Stays -1 until initFile adds the track; writeAudio and writeVideo skip writing while their
     * index is negative.
     */
    public int audioTrackIndex = -1;
    public int videoTrackIndex = -1;
    private int bitRate;
    /**
     * Last video presentation time in microseconds, measured from videoStartTime.
     */
    public long videoPresentationTimeUs = 0;
    private String filePath;
    /**
     * First audio timestamp of the session; 0 means none seen yet, so the next sample sets it.
     */
    private long audioStartTime;
    private long audioPresentationTimeUs;
    private int rate;
    /**
     * Prepended only for LogCodec output; the file log gets the bare message.
     */
    private final String logPrefix = "FileSingleton ";
    private boolean loggingEnabled = true;
    private FileOutputStream audioFileStream;
    private FileOutputStream videoFileStream;
    public AVFilterListener filterListener;
    /**
     * Read by initFile, so it must be set before initFile for the audio track to exist.
     */
    private boolean recordAudio;
    private VideoPackagedListener packagedListener;
    /**
     * Set by initFile to the current time in milliseconds as a string, and used by deleteTempFiles
     * to name the intermediate files.
     */
    public String fileBaseName = null;
    private int width = 1280;
    private int height = 720;
    /**
     * Static so buildFilePath can reach the cache directory; must be set through setContext before
     * deleteTempFiles runs.
     */
    public static Context appContext;
    // 日志库状态：-1 未检测、1 可用、0 不可用
    private int logFileState = -1;

    /**
     * First video timestamp of the session; 0 means none seen yet.
     */
    public long videoStartTime = 0;
    /**
     * Created lazily on the first write after initFile has nulled them, then reused for every
     * sample.
     */
    public MediaCodec.BufferInfo audioBufferInfo, videoBufferInfo;
    /**
     * Only read when initFile builds the video format, so later changes affect the next session
     * only.
     */
    public int frameRate = 15;
    /**
     * Static codec configuration bytes; when non-null, buildVideoFormat uses them instead of its
     * built-in arrays, HEVC using csdArr0 alone.
     */
    public static byte[] csdArr0, csdArr1;
    /**音频、视频存入的次数*/
    private int audioCount = 0, videoCount = 0;
    public int stateFlag = 0;

    /**
     * Private so the only instance is the one created by InstanceHolder.
     */
    private Mp4FileWriter() {
    }

    /**
     * The instance is built when this holder class is first initialized, and JVM
     * class-initialization rules run that once.
     */
    public static abstract class InstanceHolder {
        private static Mp4FileWriter instance = new Mp4FileWriter();

        public static Mp4FileWriter getInstance() {
            return instance;
        }
    }

    public static Mp4FileWriter getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Must be called before initFile; the values feed the video format and its maximum input size.
     */
    public void setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
        logMessage("setWidthAndHeight  width:" + width + " height:" + height);
    }

    /**
     * For example, a base name "123cache" becomes the cache directory path followed by
     * "/123cache".
     */
    private String buildFilePath(String fileBaseName) {
        return CacheDirUtil.getCacheDir(appContext) + "/" + fileBaseName;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    /**
     * A failing close is printed and ignored, so callers always go on to clear their reference.
     */
    private void closeStream(FileOutputStream fileStream) {
        if (fileStream != null) {
            try {
                fileStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Always writes to LogCodec when enabled; the optional file log library is looked up by
     * reflection only while logFileState is -1, and the result is cached, so LogFileManager is
     * touched only after the class has been found.
     */
    private void logMessage(String message) {
        if (loggingEnabled) {
            LogCodec.log(logPrefix + message);
        }
        if (logFileState == -1) {
            try {
                Class.forName("com.xm.xm_log_lib.LogFileManager");
                logFileState = 1;
            } catch (ClassNotFoundException e) {
                logFileState = 0;
            }
        }
        if (logFileState == 1) {
            LogFileManager.get().putCodecLog(message);
        }
    }

    /**
     * Starts a new recording session at filePath; AacSampleRate and channelCount are used only
     * when recordAudio is true.
     */
    public synchronized void initFile(String filePath, int rate, int bitRate, String mimeType, int AacSampleRate, int channelCount) {
        this.rate = rate;
        this.bitRate = bitRate;
        // Resetting counts and start times lets the first write of this session set the new zero
        // point.
        audioCount = videoCount = 0;
        audioStartTime = videoStartTime = 0;
        boolean hevc = "".equals(mimeType);
        logMessage("mp4------->initFile rate:" + rate + " mimeType:" + mimeType);
        // Current time in milliseconds, used later as the base for temp file names.
        fileBaseName = (System.currentTimeMillis()) + "";
        audioBufferInfo = null;
        videoBufferInfo = null;
        try {
            this.filePath = filePath;
            // The started callback fires before the muxer is created, so it runs even if muxer
            // creation then fails.
            if (packagedListener != null) packagedListener.onStartedPackaged();
            logMessage("initFile1:succeed");
        } catch (Exception e) {
            logMessage("initFile1:" + e.getMessage());
        }
        try {
            // Format 0 is MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4.
            muxer = new MediaMuxer(filePath, 0);
            MediaFormat videoFormat = buildVideoFormat(hevc, width, height, frameRate);
            // Every track must be added before muxer.start(); MediaMuxer rejects addTrack after
            // start.
            videoTrackIndex = muxer.addTrack(videoFormat);
            if (recordAudio) {
                MediaFormat audioFormat = buildAudioFormat(AacSampleRate, channelCount);
                audioTrackIndex = muxer.addTrack(audioFormat);
            }
            muxer.start();
            logMessage("initFile2:succeed: isRecAudio=" + recordAudio);
        } catch (IOException e) {
            e.printStackTrace();
            logMessage("initFile2:" + e.getMessage());
        }
    }

    /**
     * Chooses codec configuration bytes by codec and resolution, then adds frame rate, key-frame
     * interval, input size, level and a color format the device encoder lists.
     */
    private MediaFormat buildVideoFormat(boolean hevc, int width, int height, int frameRate) {
        logMessage(" getVideoFormat:csdArr0==null:" + (csdArr0 == null) + " csdArr1==null:" + (csdArr1 == null));
        MediaFormat format;
        if (hevc) {
            format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, width, height);
            // Without static configuration bytes, HEVC falls back to arrays picked by resolution.
            byte[] csd = (csdArr0 == null ? defaultCodecConfig(width, height) : csdArr0);
            format.setByteBuffer("", ByteBuffer.wrap(csd));
        } else {
            format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            byte[] sps, pps;
            // Resolutions are matched by pixel count, so 2560x1440 and 1440x2560 both take this
            // branch.
            if ((width * height) == (1440 * 2560)) {
                sps = new byte[]{};
                pps = new byte[]{};
            } else if ((width * height) == (1536 * 1944)) {
                sps = new byte[]{};
                pps = new byte[]{};
            } else {
                sps = (csdArr0 == null ? new byte[]{} : csdArr0);
                pps = (csdArr1 == null ? new byte[]{} : csdArr1);
            }
            format.setByteBuffer("", ByteBuffer.wrap(sps));
            format.setByteBuffer("", ByteBuffer.wrap(pps));
        }
        // 其他视频参数配置
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // Requests one key frame every 2 seconds.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
        // Two bytes per pixel, e.g. 1280x720 gives 1,843,200 bytes.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, width * height * 2);
        format.setInteger("level", MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel51 << 2);
        int colorFormat = findColorFormat(hevc ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        return format;
    }

    /**
     * The first branch needs an exact 640x960 size; the others match on pixel count, so 1080x1920
     * counts as 1920x1080.
     */
    private byte[] defaultCodecConfig(int width, int height) {
        if ((width == 640) && (height == 960)) {
            return new byte[]{};
        } else if ((width * height) == 1920 * 1080) {
            return new byte[]{};
        } else if ((width * height) == 2880 * 1620) {
            return new byte[]{};
        } else {
            return new byte[]{};
        }
    }

    /**
     * Returns the first format in the encoder's capability list that isSupportedColorFormat
     * accepts, or YUV420Planar when no encoder is found or none of its formats is accepted.
     */
    private int findColorFormat(String mimeType) {
        MediaCodecInfo codecInfo = findEncoder(mimeType);
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo == null ? null : codecInfo.getCapabilitiesForType(mimeType);
        if (capabilities != null) {
            for (var colorFormat : capabilities.colorFormats) {
                if (isSupportedColorFormat(colorFormat)) {
                    return colorFormat;
                }
            }
        }
        return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
    }

    private boolean isSupportedColorFormat(int format) {
        switch (format) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV422Planar:
                return true;
            default:
                return false;
        }
    }

    /**
     * Scans every codec in MediaCodecList order and returns the first encoder whose supported
     * types match mimeType ignoring case, or null when none does.
     */
    public MediaCodecInfo findEncoder(String mimeType) {
        MediaCodecInfo selectedEncoder = null;
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] codecInfos = codecList.getCodecInfos();
        for (var i : codecInfos) {
            if (i.isEncoder()) {
                for (String type : i.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        selectedEncoder = i;
                        return selectedEncoder;
                    }
                }
            }
        }
        return selectedEncoder;
    }

    /**
     * Uses a fixed 48000 bit/s bit rate and picks the configuration buffer by whether the sample
     * rate is 16000.
     */
    private MediaFormat buildAudioFormat(int AacSampleRate, int channelCount) {
        // 其他音频参数配置
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, AacSampleRate, channelCount);
        int bitRate = 48000;
        ByteBuffer byteBuffer;
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        if (AacSampleRate == 16000) {
            byteBuffer = ByteBuffer.wrap(new byte[]{});
        } else {
            byteBuffer = ByteBuffer.wrap(new byte[]{});
        }
        format.setByteBuffer("", byteBuffer);
        return format;
    }

    public void setFilterListener(AVFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    public void setPackagedListener(VideoPackagedListener packagedListener) {
        this.packagedListener = packagedListener;
    }

    public void setRecordAudio(boolean isRecordAudio) {
        this.recordAudio = isRecordAudio;
    }

    public VideoPackagedListener getPackagedListener() {
        return packagedListener;
    }

    /**
     * File.delete reports a missing file by returning false, which is ignored here, so a missing
     * file is not an error.
     */
    private void deleteTempFiles() {
        String outputAudioFilePath = buildFilePath(fileBaseName + "cache" + "");
        String outputVideoFilePath = buildFilePath(fileBaseName + "cache" + "");
        try {
            File file = new File(outputAudioFilePath);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File file = new File(outputVideoFilePath);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the side streams, then either finishes the muxer on a background thread or, when no
     * muxer exists, reports failure and deletes the file at filePath.
     */
    public synchronized void stop(boolean isSave) {
        closeStream(audioFileStream);
        audioFileStream = null;
        closeStream(videoFileStream);
        videoFileStream = null;
        logMessage("stop isSave:" + isSave + " voiceCount=" + audioCount + "  videoCount=" + videoCount);
        if (muxer != null) {
            // Snapshots of muxer and filePath keep the thread working on this session even if
            // initFile starts a new one during the delay.
            MediaMuxer sessionMuxer = muxer;
            String sessionFilePath = filePath;
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Waits 500 ms before finishing; calls arriving during the wait still
                        // reach the muxer field.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (audioCount == 0) {
                        byte[] emptyVoice = new byte[0];
                        writeAudio(emptyVoice, 10);
                    }
                    MP4Info mp4Info = new MP4Info();
                    try {
                        synchronized (Mp4FileWriter.this) {
                            // Shared timing is reset only when the field still holds this
                            // session's muxer, so a newer session's start times are left alone.
                            if (muxer == sessionMuxer) {
                                audioPresentationTimeUs = 0;
                                audioStartTime = 0;
                                videoStartTime = videoPresentationTimeUs = 0;
                            }
                            // stop() finalizes the file only when saving; release() always frees
                            // the muxer.
                            if (isSave) {
                                sessionMuxer.stop();
                            }
                            sessionMuxer.release();
                            if (muxer == sessionMuxer) {
                                muxer = null;
                            }
                        }
                        mp4Info.setSave(isSave);
                        // Result is set true only when stop and release threw nothing; on an
                        // exception the MP4Info keeps its defaults.
                        mp4Info.setResult(true);
                        logMessage("stop:succeed");
                    } catch (Exception e) {
                        e.printStackTrace();
                        logMessage("stop:" + e.getMessage());
                    }
                    // The file path is reported whether or not finishing succeeded.
                    mp4Info.setFilePath(sessionFilePath);
                    if (packagedListener != null) {
                        packagedListener.onStopPackaged(mp4Info);
                    }
                    deleteTempFiles();// 删除打包中间文件
                }
            }.start();
        } else {
            logMessage("stop:NotStarted");
            // With no muxer the result is false, and any file already at filePath is deleted.
            MP4Info mp4Info = new MP4Info();
            mp4Info.setSave(isSave);
            mp4Info.setResult(false);
            if (packagedListener != null) {
                packagedListener.onStopPackaged(mp4Info);
            }
            try {
                if (filePath != null) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts every non-null call, including data that writeAudio later drops as too short.
     */
    public synchronized void writeAudioData(byte[] audioData, long rtpTimestamp) {
        if (audioData == null)
            return;
        try {
            audioCount++;
            writeAudio(audioData, rtpTimestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops frames of 7 bytes or less, strips the 7-byte ADTS header and writes the rest as one
     * key-flagged sample.
     */
    private synchronized void writeAudio(byte[] audioData, long rtpTimestamp) {
        if (audioData == null || muxer == null)
            return;
        if (audioData.length <= 7)
            return;
        // Timestamps below 5 are treated as 0.
        if (rtpTimestamp < 5) {
            rtpTimestamp = 0;
        }
        logMessage("writeAudio size:" + audioData.length + "  TimeStamp:" + rtpTimestamp);
        // 跳过 7 字节的 ADTS 头
        byte[] samples = new byte[audioData.length - 7];
        System.arraycopy(audioData, 7, samples, 0, samples.length);
        if (muxer != null) {
            if (audioTrackIndex >= 0) {
                int index = audioTrackIndex;
                if (audioStartTime == 0) {
                    audioStartTime = rtpTimestamp;
                }
                // For example, start 1000 and timestamp 1064 give 64,000 µs.
                audioPresentationTimeUs = (rtpTimestamp - audioStartTime) * 1000;
                if (audioBufferInfo == null)
                    audioBufferInfo = new MediaCodec.BufferInfo();
                ByteBuffer buffer = ByteBuffer.wrap(samples);
                audioBufferInfo.offset = 0;
                audioBufferInfo.size = samples.length;
                audioBufferInfo.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
                audioBufferInfo.presentationTimeUs = audioPresentationTimeUs;
                muxer.writeSampleData(index, buffer, audioBufferInfo);
            }
        }
    }


    /**
     * Writes one frame; frameFlag 1 marks it as a key frame, any other value as a plain frame.
     */
    public synchronized void writeVideo(byte[] videoData, int frameFlag, long rtpTimestamp) {
        if (videoTrackIndex >= 0) {
            videoCount++;
            logMessage(" writeVideo  bufferSize:" + videoData.length + "  frameMode:" + frameFlag + "  frameTimeStamp:" + rtpTimestamp);
            try {
                if (videoBufferInfo == null) videoBufferInfo = new MediaCodec.BufferInfo();
                int mode = MediaCodec.BUFFER_FLAG_KEY_FRAME;
                ByteBuffer buffer = ByteBuffer.wrap(videoData);
                videoBufferInfo.offset = 0;
                videoBufferInfo.size = videoData.length;
                videoBufferInfo.flags = frameFlag == 1 ? mode : 0;
                if (videoStartTime == 0) {
                    videoStartTime = rtpTimestamp;
                }
                // For example, a first timestamp of 5000 gives 0, raised to 1000 just below; a
                // following 5066 gives 66,000 µs.
                videoPresentationTimeUs = (rtpTimestamp - videoStartTime) * 1000;
                if (videoPresentationTimeUs == 0)
                    videoPresentationTimeUs = 1000;
                videoBufferInfo.presentationTimeUs = videoPresentationTimeUs;
                muxer.writeSampleData(videoTrackIndex, buffer, videoBufferInfo);
                if (packagedListener != null) {
                    // The listener gets the raw timestamp cast to int, not the computed
                    // presentation time.
                    packagedListener.onVideoTimeChange((int) rtpTimestamp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
