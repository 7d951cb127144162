// Stand-in for the device-cloud SDK's P2P camera session: a connect opens a session to the bound,
// online device-cloud camera stand-in of that id (device.CloudCamera.online); the preview then hands
// the registered listeners the camera's picture as YUV frames (10 a second); mute, clarity, talk and
// snapshots reach that camera, which keeps what they change (a snapshot is written where the caller
// names); the month's record days and the day's recordings are the camera's (CloudCamera.recordDays,
// recordSlices); playing back plays the recording that holds the asked time as the preview plays: its
// frames, 10 a second, each stamped with its time on the recording (seconds), at the set speed, paused and
// resumed as asked, up to its end, which the finish callback reports. The view the caller generates shows
// the frames (their colour). A snapshot is taken from the last frame decoded, a local picture that a disconnect,
// which ends the session, leaves until destroyP2P. Without a session (a snapshot: without a frame), and for local
// recording and downloads, an operation reports ERR_DEVICE_UNREACHABLE. The camera does each call and answers it as over
// the network: after the call has returned and a reply's time, in the order asked, from the SDK's thread of its own. A snapshot,
// taken on the phone from the last frame decoded, answers at once.
package com.calverex.smart.camera.middleware.p2p;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack;

import device.CloudCamera;
import device.XmDevice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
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

    private final List<AbsP2pCameraListener> listeners = new CopyOnWriteArrayList<>();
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
            camera = null;
            return to.devId;
        });
    }

    /** Whether a session is open. */
    public boolean isConnecting() { return camera != null; }

    public void destroyP2P() {
        stopFrames();
        camera = null;
        frameFrom = null;
        frame = null;
    }

    public void registerP2PCameraListener(AbsP2pCameraListener listener) { listeners.add(listener); }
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
        run(callBack, to -> String.valueOf(to.session("talk", 1, false)));
    }

    public void stopAudioTalk(OperationDelegateCallBack callBack) {
        run(callBack, to -> String.valueOf(to.session("talk", 0, false)));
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

    public void deletePlaybackDataByDay(String day, OperationDelegateCallBack callBack,
                                        OperationDelegateCallBack finishCallBack) { fail(callBack); }
    public void startRecordLocalMp4(String dirPath, Context context, OperationDelegateCallBack callBack) { fail(callBack); }
    public void startRecordLocalMp4(String dirPath, String fileName, Context context, OperationDelegateCallBack callBack) { fail(callBack); }
    public void stopRecordLocalMp4(OperationDelegateCallBack callBack) { fail(callBack); }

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

    public void startPlayBackDownload(int startTime, int stopTime, String dirPath, String fileName,
                                      OperationDelegateCallBack callBack, ProgressCallBack progressCallBack,
                                      OperationDelegateCallBack finishCallBack) { fail(callBack); }
    public void stopPlayBackDownload(OperationDelegateCallBack callBack) { fail(callBack); }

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
}
