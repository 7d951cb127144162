/*
 * Records one clip by appending raw audio bytes and raw video bytes to two files, then muxes them
 * into an MP4 when recording stops and reports the outcome to a VideoPackagedListener as an
 * MP4Info. Calls run in this order: init sets the paths and deletes leftovers, startParser reopens
 * intake and zeroes the counters, putAudio and putVideo feed data, and stopParser ends the clip.
 * The isParser flag is the shared gate, and puts are ignored while it is true. Muxing writes the
 * cache file through the native XmCodec or through mp4parser, and that file is then copied, or
 * rewritten with a rotation matrix, into the final path.
 */
package com.jalvivia.sdk.bean;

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
import com.jalvivia.sdk.MP4Info;
import com.jalvivia.sdk.h264TrackT;
import com.jalvivia.sdk.interfaces.VideoPackagedListener;
import com.jalvivia.sdk.log.LogCodec;
import com.jalvivia.sdk.SelectedTimeListener;
import com.jalvivia.sdk.RetimedTrack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class FileMp4 {
    private String TAG = "FileMp4 ";
    private String file_mp4;
    private String cache_temp_mp4;
    private String file_h264;
    private String file_aac;
    private FileOutputStream osAac, osH264;
    /**
     * isIFrame opens video intake at the first frame of type 1 and is reset only by init; isParser
     * starts false and is set by stopParser to block further writes.
     */
    private boolean isIFrame, isParser;
    private VideoPackagedListener listener;
    private int count_video;
    private int frame_rote;
    private long video_time;
    private int count_audio;
    /**
     * Deputy instances skip the onStartedPackaged callback and mark the MP4Info they report.
     */
    private boolean isDeputy;
    private boolean isH265;
    private boolean isFFmpeg = true;
    /**
     * Defaults to no rotation; init overwrites it, possibly with null, which stopParser treats
     * like ROTATE_0.
     */
    private VideoRotate rotate = VideoRotate.ROTATE_0;
    private boolean isLog = true;

    public void init(String file_mp4, String cache_temp_mp4, String file_h264, String file_aac, VideoRotate rotate) {
        this.file_mp4 = file_mp4;
        this.file_h264 = file_h264;
        this.file_aac = file_aac;
        this.rotate = rotate;
        this.cache_temp_mp4 = cache_temp_mp4;
        // releaseFile runs after the paths are stored, so it deletes this clip's files, and
        // isIFrame is cleared so the video waits for a fresh key frame.
        releaseFile();
        isIFrame = false;
        log(LogMessageBuilder.joinThree("init:\n", file_mp4, "\n")
                .append(file_h264).append("\n")
                .append(file_aac).toString());
    }

    public boolean isDeputy() {
        return isDeputy;
    }

    public void putAudio(byte[] bytes) {
        try {
            // A null array throws at this log call and the catch swallows it, so nothing is
            // counted.
            log("putAudio size:" + bytes.length + " isParser:" + isParser + " count:" + count_audio);
            // Bytes arriving after stopParser and before the next startParser are dropped without
            // being counted.
            if (isParser) return;
            count_audio++;
            // The stream opens on first use, replacing any existing file; if opening throws, the
            // count has already been raised.
            if (osAac == null) {
                osAac = new FileOutputStream(file_aac);
            }
            osAac.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putVideo(byte[] bytes, int flag, int frameType) {
        // Frames before the first type-1 frame are dropped. The gate opens before the isParser
        // check, so a key frame arriving while stopped still opens it, and it stays open across
        // stop and start until init.
        if (!isIFrame && frameType != 1) return;
        isIFrame = true;
        try {
            log("putVideo size:" + bytes.length + " isParser:" + isParser + " count:" + count_video + " flag:" + flag + " frameType:" + frameType);
            if (isParser) return;
            count_video++;
            if (osH264 == null) {
                osH264 = new FileOutputStream(file_h264);
            }
            osH264.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDeputy(boolean deputy) {
        isDeputy = deputy;
    }

    public void setFrameRote(int frameRote) {
        this.frame_rote = frameRote;
    }

    public void setH265(boolean h265) {
        isH265 = h265;
    }

    public void setListener(VideoPackagedListener listener) {
        this.listener = listener;
    }

    /**
     * video_time feeds both muxers; the FFmpeg path reads it as milliseconds.
     */
    public void setVideoTime_FrameRote(long videoTime, int frameRote) {
        this.video_time = videoTime;
        this.frame_rote = frameRote;
        log("setVideoTime_FrameRote:" + videoTime + " frame_rote:" + frame_rote);
    }

    public void startParser() {
        log("startParser");
        // Reopens intake and zeroes both counters; isDeputy only decides whether the listener
        // hears about the start.
        isParser = false;
        count_audio = count_video = 0;
        if (listener != null && !isDeputy) listener.onStartedPackaged();
    }

    public void stopParser(boolean isSave) {
        log(LogMessageBuilder.startBuilder("stopParser isParser：").append(isParser)
                .append(" count_video:").append(count_video)
                .append(" count_audio:").append(count_audio)
                .append(" isSave:").append(isSave)
                .append(" isH265:").append(isH265).toString());
        // isParser is set before the streams are closed, so a later put cannot reopen them.
        isParser = true;
        try {
            if (osH264 != null) osH264.close();
            osH264 = null;
            if (osAac != null) osAac.close();
            osAac = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The MP4Info carries the deputy mark and target path whatever happens; its result is set
        // true only after the final file is written.
        MP4Info mp4Info = new MP4Info();
        mp4Info.setDeputy(isDeputy);
        mp4Info.setFilePath(file_mp4);
        if (isSave) {
            try {
                long beginTime = System.currentTimeMillis();
                log("stopParser 1 isFFmpeg:" + isFFmpeg + " isDeputy:" + isDeputy);
                // The ternary runs the chosen muxer and negates its result, so this branch runs
                // when that muxer fails; the listener then gets result false, and the method
                // returns early.
                if (isFFmpeg ? !toFFmpegParser() : !toParserMP4()) {
                    log("startParser fail");
                    if (listener != null) {
                        mp4Info.setResult(false);
                        mp4Info.setFilePath(file_mp4);
                        listener.onStopPackaged(mp4Info);
                    }
                    return;
                }
                try {
                    log("stopParser succeed time:" + (System.currentTimeMillis() - beginTime));
                    // Null rotation or ROTATE_0 copies the cache file as it is; errors opening or
                    // closing the files are rethrown to the Throwable catch, which skips
                    // setResult(true).
                    if (rotate == null || rotate == VideoRotate.ROTATE_0) {
                        try {
                            FileInputStream in = new FileInputStream(cache_temp_mp4);
                            try {
                                FileOutputStream out = new FileOutputStream(file_mp4);
                                copyFile(in, out);
                                out.close();
                            } finally {
                                in.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw e;
                        }
                    } else {
                        // Otherwise the header of the cache file's first track gets a rotation
                        // matrix; any other angle leaves the matrix unchanged, and the file is
                        // written to file_mp4 either way.
                        IsoFile isoFile = new IsoFile(cache_temp_mp4);
                        //add rotation matrix
                        TrackBox trackBox = isoFile.getMovieBox().getBoxes(TrackBox.class).get(0);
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
                        FileChannel fcc = new FileOutputStream(file_mp4).getChannel();
                        try {
                            isoFile.writeContainer(fcc);
                        } finally {
                            // The channel is closed before the IsoFile, both even when writing
                            // throws.
                            fcc.close();
                            isoFile.close();
                        }
                    }
                    mp4Info.setFilePath(file_mp4);
                    mp4Info.setResult(true);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                log(RequestErrorHandler.buildExceptionMessage(e, new StringBuilder().append("stopParser error:")));
            }
        }
        // With isSave false nothing is muxed, and the MP4Info carries only the save flag, the
        // deputy mark and the path.
        mp4Info.setSave(isSave);
        if (listener != null) listener.onStopPackaged(mp4Info);
    }

    private boolean toParserMP4() {
        // Tracks
        AbstractH26XTrack h264Track = null;
        AACTrackImpl aacTrack = null;
        // A failure to open the video file is only logged, and h264Track stays null.
        try {
            // 支持H265
            if (isH265) {
                h264Track = new H265TrackImpl(new FileDataSourceImpl(file_h264));
            } else {
                h264Track = new h264TrackT(new FileDataSourceImpl(file_h264));
            }
        } catch (Exception e) {
            e.printStackTrace();
            log("Parser error:" + e.getLocalizedMessage());
        }
        try {
            // Audio is optional: a null path or a parse failure leaves aacTrack null, giving a
            // video-only movie.
            if (file_aac != null) {
                aacTrack = new AACTrackImpl(new FileDataSourceImpl(file_aac));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Movie m = new Movie();
            log("video_time:" + video_time + " frame_rote:" + frame_rote + " count_video:" + count_video);
            // Example: video_time 8000 and frame_rote 30 predict 8 * 30 = 240 frames; with
            // count_video 100 the gap of 140 exceeds 90, so the track is wrapped in RetimedTrack,
            // while 200 frames (gap 40) keep the plain track.
            if (frame_rote > 0
                    && video_time > 0
                    && ((int) (video_time) / 1000) * frame_rote - count_video > frame_rote * 3) {
                m.addTrack(new RetimedTrack(h264Track, frame_rote, video_time));
                log("use MyH264DurationTarck");
            } else {
                m.addTrack(h264Track);
            }
            if (aacTrack != null) {
                m.addTrack(aacTrack);
            }
            log("startParser 2: aacTrack null:" + (aacTrack == null));
            SelectedTimeListener builder = new SelectedTimeListener();
            Container out = builder.build(m);
            log("startParser 3");
            //Creating the mp4 file
            FileChannel fc = new FileOutputStream(cache_temp_mp4).getChannel();
            // The finally closes the channel even when writing throws; the catch then returns
            // false.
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

    private boolean toFFmpegParser() {
        XmCodec codec = new XmCodec();
        int frameRate = frame_rote * 1000;
        // The long literal below keeps count_video * 1000000 from overflowing int; 3000 frames,
        // for example, would give 3,000,000,000.
        if (video_time > 0 && count_video > 0) {
            // Example: 50 frames in video_time 10000 ms give 50 * 1000000 / 10000 = 5000. With no
            // duration or no frames the value stays frame_rote * 1000.
            frameRate = (int) (count_video * 1000000L / video_time);
        }
        // A negative return from the native muxer counts as failure.
        int ret = codec.startParserMp4(file_h264, file_aac, cache_temp_mp4, frameRate);
        log(LogMessageBuilder.formatInt("toFFmpegParser ret:", ret));
        return ret >= 0;
    }

    /**
     * Read and write errors are printed here and never reach stopParser, so only errors in opening
     * or closing the files count there as copy failures.
     */
    private void copyFile(InputStream is, OutputStream os) {
        int body = 0;
        byte[] buffer = new byte[1024 * 10];
        try {
            while ((body = is.read(buffer)) > 0) {
                os.write(buffer, 0, body);
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void log(String logStr) {
        if (isLog) {
            LogCodec.log(TAG + logStr);
        }
    }

    /**
     * Deletes the raw audio, raw video and cache files; a null path makes the File constructor
     * throw, which skips the deletes after it.
     */
    private void releaseFile() {
        try {
            log("releaseFile");
            new File(file_aac).delete();
            new File(file_h264).delete();
            new File(cache_temp_mp4).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Muxes a raw video file alone into file_mp4 through mp4parser, using RetimedTrack when
     * frameRate is positive. A zero-duration track adds no track, and the empty movie is still
     * built and written. Returns true when writing finished and false on any exception.
     */
    public static boolean testSaveMp4(String file_h264, String file_mp4, int frameRate, long videoTime) {
        try {
            h264TrackT h264Track = new h264TrackT(new FileDataSourceImpl(file_h264));
            Movie m = new Movie();
            if (h264Track.getDuration() != 0) {
                if (frameRate > 0) {
                    m.addTrack(new RetimedTrack(h264Track, frameRate, videoTime));
                } else {
                    m.addTrack(h264Track);
                }
            }
            SelectedTimeListener builder = new SelectedTimeListener();
            Container out = builder.build(m);
            FileChannel fc = new FileOutputStream(file_mp4).getChannel();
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
}
