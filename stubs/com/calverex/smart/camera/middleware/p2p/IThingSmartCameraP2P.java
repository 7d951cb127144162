// Stand-in for the device-cloud SDK's P2P camera session: a connect opens a session to the bound,
// online device-cloud camera stand-in of that id (device.CloudCamera.online); the preview then hands
// the registered listeners the camera's picture as YUV frames (10 a second); mute, clarity, talk and
// snapshots reach that camera, which keeps what they change (a snapshot is written where the caller
// names); while the talk is on, the phone's microphone (AudioRecord) is read and each buffer handed to the
// listeners' onReceiveSpeakerEchoData, until stopAudioTalk or the session's end; the month's record days and
// the day's recordings are the camera's (CloudCamera.recordDays, recordSlices), and a day's delete drops that
// day's (CloudCamera.deleteDay): accepted, then reported to the finish callback; playing back plays the
// recording that holds the asked time as the preview plays: its
// frames, 10 a second, each stamped with its time on the recording (seconds), at the set speed, paused and
// resumed as asked, up to its end, which the finish callback reports. The view the caller generates shows
// the frames (their colour). A snapshot is taken from the last frame decoded, a local picture that a disconnect,
// which ends the session, leaves until destroyP2P. A local recording keeps the frames handed out from its start's answer
// (each the picture it shows, a JPEG); its stop writes them as an MP4 (an H.264 track, 10 frames a second) where asked and
// answers its path. A download takes the recorded seconds of the asked span, 10 frames each as playback hands them out, a
// second each 100 ms with its progress, writes them as such an MP4 to the file asked and tells the finish callback; its stop
// ends it. Without a session (a snapshot: without a frame; a recording's stop: without a recording; a download: without a
// recording in the span), an operation reports ERR_DEVICE_UNREACHABLE. The camera does each call and answers it as over
// the network: after the call has returned and a reply's time, in the order asked, from the SDK's thread of its own. A snapshot,
// taken on the phone from the last frame decoded, answers at once.
package com.calverex.smart.camera.middleware.p2p;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.view.View;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;

import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.SampleImpl;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.mp4parser.iso14496.part15.AvcConfigurationBox;

import device.CloudCamera;
import device.XmDevice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class IThingSmartCameraP2P<T> {
    /** The error code an operation without a session reports: the device can't be reached. */
    public static final int ERR_DEVICE_UNREACHABLE = -3;
    private static final int WIDTH = 640;
    private static final int HEIGHT = 360;
    /** A reply's time (ms), and the thread the camera's answers come from. */
    private static final long REPLY_MS = 300;
    private static final ScheduledExecutorService ANSWERS = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "p2p-answers");
        thread.setDaemon(true);
        return thread;
    });

    private final CopyOnWriteArrayList<AbsP2pCameraListener> listeners = new CopyOnWriteArrayList<>();
    /** The playback speeds by the SDK's number (0: half, 1: normal ... 10: 32 times). */
    private static final double[] SPEEDS = {0.5, 1, 1.5, 2, 2.5, 3, 3.5, 4, 8, 16, 32};
    private volatile CloudCamera camera;
    private Thread preview;
    /** The recording played back: its end (s), where it stands (tenths of a second), its finish callback. */
    private long[] played;
    private double playedAt;
    private OperationDelegateCallBack playedEnd;
    private volatile double speed = 1;
    /** The view the frames are shown on (generateCameraView). */
    private volatile View view;
    /** The last frame decoded (a JPEG of the camera's picture, which every frame shows) and its camera, for a snapshot. */
    private volatile byte[] frame;
    private volatile CloudCamera frameFrom;
    /** The local recording running (startRecordLocalMp4), a listener of the frames. */
    private volatile Recording recording;
    /** The download running (startPlayBackDownload). */
    private volatile Thread download;
    /** The talk's sample rate (Hz), and the thread that reads the phone's microphone while the talk is on. */
    private static final int TALK_RATE = 8000;
    private volatile Thread talk;

    /** Runs what the camera does for a call, and its answer, a reply's time after the call. */
    private static void later(Runnable answer) {
        ANSWERS.schedule(answer, REPLY_MS, TimeUnit.MILLISECONDS);
    }

    private static void fail(OperationDelegateCallBack callBack) {
        if (callBack != null) later(() -> callBack.onFailure(0, 0, ERR_DEVICE_UNREACHABLE));
    }

    /** Runs one command on the session open by then and reports its answer, or fails without a session. */
    private void run(OperationDelegateCallBack callBack, Function<CloudCamera, String> command) {
        later(() -> run(camera, callBack, command));
    }

    /** Runs one command on that camera (none: fails). */
    private static void run(CloudCamera to, OperationDelegateCallBack callBack, Function<CloudCamera, String> command) {
        if (to == null) {
            if (callBack != null) callBack.onFailure(0, 0, ERR_DEVICE_UNREACHABLE);
            return;
        }
        String answer = command.apply(to);
        if (callBack != null) {
            if (answer == null) callBack.onFailure(1, 0, ERR_DEVICE_UNREACHABLE);
            else callBack.onSuccess(1, 0, answer);
        }
    }

    public void connect(String devId, OperationDelegateCallBack callBack) {
        later(() -> {
            camera = CloudCamera.online(devId);
            run(camera, callBack, to -> to.devId);
        });
    }

    public void disconnect(OperationDelegateCallBack callBack) {
        run(callBack, to -> {
            stopFrames();
            stopTalk();
            camera = null;
            return to.devId;
        });
    }

    /** Whether a session is open. */
    public boolean isConnecting() { return camera != null; }

    public void destroyP2P() {
        stopFrames();
        stopTalk();
        camera = null;
        frameFrom = null;
        frame = null;
    }

    public void registerP2PCameraListener(AbsP2pCameraListener listener) { listeners.addIfAbsent(listener); }
    public void removeOnP2PCameraListener(AbsP2pCameraListener listener) { listeners.remove(listener); }
    public void generateCameraView(Object view) {
        if (view instanceof View) this.view = (View) view;
    }

    public void startPreview(int clarity, OperationDelegateCallBack callBack) {
        run(callBack, to -> {
            to.session("clarity", clarity, false);
            synchronized (this) {
                played = null;
                startFrames(to);
            }
            return String.valueOf(clarity);
        });
    }

    public void stopPreview(OperationDelegateCallBack callBack) {
        run(callBack, to -> {
            stopFrames();
            return to.devId;
        });
    }

    public void setVideoClarity(int clarity, OperationDelegateCallBack callBack) {
        run(callBack, to -> String.valueOf(to.session("clarity", clarity, false)));
    }

    public void setMute(int mute, OperationDelegateCallBack callBack) {
        run(callBack, to -> String.valueOf(to.session("mute", mute, false)));
    }

    public void startAudioTalk(OperationDelegateCallBack callBack) {
        run(callBack, to -> {
            startTalk();
            return String.valueOf(to.session("talk", 1, false));
        });
    }

    public void stopAudioTalk(OperationDelegateCallBack callBack) {
        run(callBack, to -> {
            stopTalk();
            return String.valueOf(to.session("talk", 0, false));
        });
    }

    /** Plays the recording that holds playTime from there to its end (or stopTime); fails where the card holds none. */
    public void startPlayBack(int startTime, int stopTime, int playTime, OperationDelegateCallBack callBack,
                              OperationDelegateCallBack finishCallBack) {
        run(callBack, to -> {
            long[] recording = to.recording(playTime);
            if (recording == null) return null;
            synchronized (this) {
                played = new long[]{recording[0], Math.min(recording[1], stopTime)};
                playedAt = playTime * 10.0;
                playedEnd = finishCallBack;
                startFrames(to);
            }
            return String.valueOf(playTime);
        });
    }

    public void stopPlayBack(OperationDelegateCallBack callBack) {
        run(callBack, to -> {
            synchronized (this) {
                if (played != null) stopFrames();
                played = null;
            }
            return to.devId;
        });
    }

    public void pausePlayBack(OperationDelegateCallBack callBack) {
        run(callBack, to -> {
            synchronized (this) {
                if (played == null) return null;
                stopFrames();
            }
            return to.devId;
        });
    }

    public void resumePlayBack(OperationDelegateCallBack callBack) {
        run(callBack, to -> {
            synchronized (this) {
                if (played == null) return null;
                startFrames(to);
            }
            return to.devId;
        });
    }

    public void setPlayBackSpeed(int speed, OperationDelegateCallBack callBack) {
        run(callBack, to -> {
            if (speed < 0 || speed >= SPEEDS.length) return null;
            this.speed = SPEEDS[speed];
            return String.valueOf(speed);
        });
    }
    public void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack) {
        run(callBack, to -> to.recordDays(year, month));
    }

    public void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack) {
        run(callBack, to -> to.recordSlices(year, month, day));
    }

    /** Accepts the delete of that day ("yyyyMMdd"), then the camera drops the day's recordings and the finish callback reports it. */
    public void deletePlaybackDataByDay(String day, OperationDelegateCallBack callBack,
                                        OperationDelegateCallBack finishCallBack) {
        run(callBack, to -> day);
        run(finishCallBack, to -> {
            to.deleteDay(day);
            return day;
        });
    }

    public void startRecordLocalMp4(String dirPath, Context context, OperationDelegateCallBack callBack) {
        startRecordLocalMp4(dirPath, null, context, callBack);
    }

    /** Keeps the frames handed out from its answer on, for the stop to write to dirPath/fileName (without one, a name of its own). */
    public void startRecordLocalMp4(String dirPath, String fileName, Context context, OperationDelegateCallBack callBack) {
        run(callBack, to -> {
            Recording kept = new Recording(new File(dirPath, fileName != null ? fileName : to.devId + "_" + System.currentTimeMillis() + ".mp4"));
            listeners.remove(recording);
            recording = kept;
            listeners.add(kept);
            return kept.file.getAbsolutePath();
        });
    }

    /** Ends the recording and writes the frames it kept as an MP4; answers its path (fails without a recording). */
    public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        run(callBack, to -> {
            Recording kept = recording;
            if (kept == null) return null;
            recording = null;
            listeners.remove(kept);
            return mp4(kept.file, kept.frames, WIDTH, HEIGHT, 100);
        });
    }

    /** Writes the last frame decoded (JPEG) to dirPath/fileName, the session open or not; answers its path. */
    public void snapshot(String dirPath, String fileName, Context context, OperationDelegateCallBack callBack) {
        byte[] picture = frame;
        run(picture == null ? null : frameFrom, callBack, to -> {
            File file = new File(dirPath, fileName);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(picture);
            } catch (IOException e) {
                return null;
            }
            to.session("snapshots", 1, true);
            return file.getAbsolutePath();
        });
    }

    /** Downloads the recorded seconds of startTime..stopTime (s) to dirPath/fileName as an MP4; fails where the card holds none. */
    public void startPlayBackDownload(int startTime, int stopTime, String dirPath, String fileName,
                                      OperationDelegateCallBack callBack, ProgressCallBack progressCallBack,
                                      OperationDelegateCallBack finishCallBack) {
        run(callBack, to -> {
            long seconds = 0;
            for (long time = startTime; time < stopTime; time++) {
                if (to.recording(time) != null) seconds++;
            }
            if (seconds == 0) return null;
            long total = seconds;
            byte[] picture = XmDevice.picture();
            Thread thread = new Thread(() -> {
                List<byte[]> frames = new ArrayList<>();
                for (long done = 1; done <= total; done++) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                    frames.addAll(Collections.nCopies(10, picture));
                    progressCallBack.onProgress(1, 0, (int) (done * 100 / total), this);
                }
                String path = mp4(new File(dirPath, fileName), frames, WIDTH, HEIGHT, 100);
                if (path == null) finishCallBack.onFailure(1, 0, ERR_DEVICE_UNREACHABLE);
                else finishCallBack.onSuccess(1, 0, path);
            }, "p2p-download-" + to.devId);
            thread.setDaemon(true);
            download = thread;
            thread.start();
            return new File(dirPath, fileName).getAbsolutePath();
        });
    }

    /** Ends the download running, which then writes nothing and reports no finish; fails when none runs. */
    public void stopPlayBackDownload(OperationDelegateCallBack callBack) {
        run(callBack, to -> {
            Thread running = download;
            download = null;
            if (running == null || !running.isAlive()) return null;
            running.interrupt();
            return to.devId;
        });
    }

    public int sendAudioTalkData(byte[] data, int length) {
        CloudCamera to = camera;
        return to == null ? ERR_DEVICE_UNREACHABLE : to.session("talk_bytes", length, true);
    }

    public double getVideoBitRateKbps() { return camera == null || preview == null ? 0.0 : 64.0; }

    /**
     * The preview, or the recording played back: a plain frame (one grey-blue picture) 10 times a second to each
     * listener, stamped with the time (ms) or, played back, with its time on the recording (s); a recording played
     * to its end stops and tells the finish callback.
     */
    private synchronized void startFrames(CloudCamera from) {
        stopFrames();
        preview = new Thread(() -> {
            for (int n = 0; camera == from && CloudCamera.online(from.devId) == from && !Thread.currentThread().isInterrupted(); n++) {
                long stamp = System.currentTimeMillis();
                long progress = 0;
                long duration = 0;
                synchronized (this) {
                    if (Thread.currentThread() != preview) return;
                    if (played != null) {
                        if (playedAt >= played[1] * 10) {
                            OperationDelegateCallBack end = playedEnd;
                            played = null;
                            preview = null;
                            if (end != null) end.onSuccess(1, 0, from.devId);
                            return;
                        }
                        stamp = (long) (playedAt / 10);
                        progress = stamp - played[0];
                        duration = played[1] - played[0];
                        playedAt += speed;
                    }
                }
                ByteBuffer y = ByteBuffer.allocate(WIDTH * HEIGHT);
                ByteBuffer u = ByteBuffer.allocate(WIDTH * HEIGHT / 4);
                ByteBuffer v = ByteBuffer.allocate(WIDTH * HEIGHT / 4);
                java.util.Arrays.fill(y.array(), (byte) 0x50);
                java.util.Arrays.fill(u.array(), (byte) 0x90);
                java.util.Arrays.fill(v.array(), (byte) 0x70);
                if (n == 0) {
                    frame = XmDevice.picture();
                    frameFrom = from;
                }
                View to = view;
                if (n == 0 && to != null) {
                    int rgb = rgb(y.get(0) & 0xff, u.get(0) & 0xff, v.get(0) & 0xff);
                    to.post(() -> to.setBackgroundColor(rgb));
                }
                for (AbsP2pCameraListener listener : listeners) {
                    listener.onReceiveFrameYUVData(1, y, u, v, WIDTH, HEIGHT, 10, n % 10 == 0 ? 1 : 0,
                            stamp, progress, duration, this);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "p2p-preview-" + from.devId);
        preview.setDaemon(true);
        preview.start();
    }

    /** A local recording: the file it goes to and the frames handed out since its start, each the picture it shows (a JPEG). */
    private final class Recording extends AbsP2pCameraListener {
        final File file;
        final List<byte[]> frames = new CopyOnWriteArrayList<>();

        Recording(File file) {
            this.file = file;
        }

        @Override
        public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height,
                                          int frameRate, int isKeyFrame, long timestamp, long progress, long duration, Object camera) {
            frames.add(frame);
        }
    }

    /**
     * Writes frames (JPEGs of a width x height picture, frameMillis ms each) to file as an MP4 (the XM side's recordings
     * too, ShadowXmCodec in the tests): one H.264 (avc1) track, a Baseline SPS of the frames' size and a minimal PPS, each
     * sample one IDR NAL unit (4-byte length) whose payload is a frame. Answers its path; null without frames or when it
     * can't be written.
     */
    public static String mp4(File file, List<byte[]> frames, int width, int height, long frameMillis) {
        if (frames.isEmpty()) return null;
        byte[] sps = sps(width, height);
        AvcConfigurationBox avcC = new AvcConfigurationBox();
        avcC.setConfigurationVersion(1);
        // The SPS's profile, constraint flags and level.
        avcC.setAvcProfileIndication(sps[1]);
        avcC.setProfileCompatibility(sps[2] & 0xFF);
        avcC.setAvcLevelIndication(sps[3]);
        avcC.setLengthSizeMinusOne(3);
        avcC.setSequenceParameterSets(Collections.singletonList(sps));
        avcC.setPictureParameterSets(Collections.singletonList(new byte[]{0x68, (byte) 0xCE, 0x3C, (byte) 0x80}));
        VisualSampleEntry entry = new VisualSampleEntry("avc1");
        entry.setWidth(width);
        entry.setHeight(height);
        entry.setDepth(24);
        entry.setFrameCount(1);
        entry.setHorizresolution(72);
        entry.setVertresolution(72);
        entry.setDataReferenceIndex(1);
        entry.addBox(avcC);
        TrackMetaData meta = new TrackMetaData();
        meta.setTimescale(1000);
        meta.setWidth(width);
        meta.setHeight(height);
        List<Sample> samples = new ArrayList<>();
        for (byte[] frame : frames) {
            samples.add(new SampleImpl(ByteBuffer.allocate(frame.length + 5).putInt(frame.length + 1).put((byte) 0x65).put(frame).flip()));
        }
        long[] durations = new long[frames.size()];
        Arrays.fill(durations, frameMillis);
        Movie movie = new Movie();
        movie.addTrack(new AbstractTrack("video") {
            @Override public SampleDescriptionBox getSampleDescriptionBox() {
                SampleDescriptionBox box = new SampleDescriptionBox();
                box.addBox(entry);
                return box;
            }
            @Override public long[] getSampleDurations() { return durations; }
            @Override public TrackMetaData getTrackMetaData() { return meta; }
            @Override public String getHandler() { return "vide"; }
            @Override public List<Sample> getSamples() { return samples; }
            @Override public void close() { }
        });
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /** A Baseline SPS (level 3.0) for a width x height picture: whole 16-pixel macroblocks, the rest cropped off. */
    private static byte[] sps(int width, int height) {
        StringBuilder bits = new StringBuilder();
        int across = (width + 15) / 16;
        int down = (height + 15) / 16;
        boolean crop = across * 16 != width || down * 16 != height;
        // SPS 0, frame numbers of 4 bits, picture order type 2, 1 reference frame, no gaps; the size; frames only,
        // direct 8x8 inference; the crop (in 2-pixel units) only where the size isn't whole macroblocks.
        for (int value : new int[]{0, 0, 2, 1}) ue(bits, value);
        bits.append('0');
        ue(bits, across - 1);
        ue(bits, down - 1);
        bits.append("11").append(crop ? '1' : '0');
        if (crop) {
            for (int value : new int[]{0, (across * 16 - width) / 2, 0, (down * 16 - height) / 2}) ue(bits, value);
        }
        // No VUI, the stop bit, zeros to the byte's end.
        bits.append("01");
        while (bits.length() % 8 != 0) bits.append('0');
        byte[] sps = new byte[4 + bits.length() / 8];
        sps[0] = 0x67;
        sps[1] = 66;
        sps[2] = (byte) 0xC0;
        sps[3] = 30;
        for (int i = 4; i < sps.length; i++) sps[i] = (byte) Integer.parseInt(bits.substring((i - 4) * 8, (i - 3) * 8), 2);
        return sps;
    }

    /** Appends value as an unsigned Exp-Golomb code. */
    private static void ue(StringBuilder bits, int value) {
        String code = Integer.toBinaryString(value + 1);
        bits.append("0".repeat(code.length() - 1)).append(code);
    }

    /** The colour of one YUV (BT.601) pixel. */
    private static int rgb(int y, int u, int v) {
        return Color.rgb(clamp(y + 1.402 * (v - 128)), clamp(y - 0.344 * (u - 128) - 0.714 * (v - 128)),
                clamp(y + 1.772 * (u - 128)));
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }

    private synchronized void stopFrames() {
        if (preview != null) {
            preview.interrupt();
            preview = null;
        }
    }

    /**
     * The talk: reads the phone's microphone (AudioRecord, 16-bit mono PCM at TALK_RATE) and hands each buffer read
     * to the listeners' onReceiveSpeakerEchoData, until stopTalk.
     */
    private synchronized void startTalk() {
        stopTalk();
        talk = new Thread(() -> {
            int size = AudioRecord.getMinBufferSize(TALK_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord microphone = new AudioRecord(MediaRecorder.AudioSource.MIC, TALK_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            microphone.startRecording();
            byte[] buffer = new byte[size];
            for (int read; talk == Thread.currentThread() && (read = microphone.read(buffer, 0, size)) >= 0; ) {
                byte[] pcm = java.util.Arrays.copyOf(buffer, read);
                for (AbsP2pCameraListener listener : listeners) {
                    listener.onReceiveSpeakerEchoData(ByteBuffer.wrap(pcm), TALK_RATE);
                }
            }
            microphone.stop();
            microphone.release();
        }, "p2p-talk");
        talk.setDaemon(true);
        talk.start();
    }

    /** Ends the talk's reading, once the buffer it reads is handed on. */
    private synchronized void stopTalk() {
        Thread reading = talk;
        talk = null;
        if (reading != null) {
            try {
                reading.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
