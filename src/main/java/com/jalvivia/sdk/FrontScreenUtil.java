/*
 * Crops a region around a touch point out of incoming YUV frames and plays it on the params'
 * TextureView. When AI is enabled, it also runs the NCNNNanodet model on detect frames and sends
 * the results to the listener. Frames arrive through onFrame, onPlayerFrame and onDetectFrame.
 * Each path keeps only its latest frame in a slot guarded by this object's lock, and a
 * long-running pool task takes and clears that slot. The first frame starts each task. stop() and
 * clearCache() end the tasks by clearing their flags, and a generation count makes an older loop
 * exit when a new one starts.
 */
package com.jalvivia.sdk;

import android.view.Surface;
import android.view.TextureView;

import com.ixvetro.util.YuvUtil;
import com.xm.tcncentNcnn.NCNNNanodet;
import com.xm.tcncentNcnn.NCNNNanodetCallback;
import com.xm.tcncentNcnn.NCNNNanodetResult;
import com.jalvivia.codec.XmFrame;
import com.jalvivia.codec.XmYuvPlayer;
import com.jalvivia.sdk.bean.FrontScreenPaRams;
import com.jalvivia.sdk.interfaces.AVFilterListener;
import com.jalvivia.sdk.log.LogCodec;

import java.util.List;

public class FrontScreenUtil {
    private String tag = "FrontScreenUtil ";
    private FrontScreenPaRams params;
    private AVFilterListener listener;
    private volatile boolean running;
    private volatile boolean autoDetecting;
    /**
     * Bumped each time a loop starts. Each loop copies the value on entry and exits once it
     * changes, so a loop still running from before a stop ends instead of running beside the new
     * one (detectGeneration works the same way).
     */
    private volatile int playerGeneration;
    private volatile int detectGeneration;

    /**
     * The detector's one-slot mailbox. startAutoDetect fills it and the detect loop takes it and
     * nulls it under this object's lock, so a frame not yet taken is simply replaced by the next
     * one.
     */
    private byte[] detectData;
    private int detectWidth;
    private int detectHeight;

    /**
     * The player's one-slot mailbox, filled by queueFrame together with its size and params, and
     * taken by the player loop.
     */
    private byte[] frameData;
    private int frameWidth;
    private int frameHeight;
    private FrontScreenPaRams frameParams;
    private XmYuvPlayer player;
    /**
     * cropBuffer, its size and player are used only by the player loop. The player is initialised
     * for one crop size and rebuilt when that size changes.
     */
    private byte[] cropBuffer;
    private int cropWidth;
    private int cropHeight;
    private Runnable playerTask = new Runnable() {

        @Override
        public synchronized void run() {
            logMessage("run player");
            int generation = playerGeneration;
            while (running && generation == playerGeneration) {
                byte[] frameData;
                int frameWidth;
                int frameHeight;
                FrontScreenPaRams params;
                // Takes the frame and empties the slot in one step, so each frame is cropped at
                // most once and frames that arrive in between overwrite each other.
                synchronized (FrontScreenUtil.this) {
                    frameData = FrontScreenUtil.this.frameData;
                    frameWidth = FrontScreenUtil.this.frameWidth;
                    frameHeight = FrontScreenUtil.this.frameHeight;
                    params = FrontScreenUtil.this.frameParams;

                    FrontScreenUtil.this.frameData = null;
                }
                // Nothing new or a size that cannot be used: poll again after 30 ms.
                if (frameData == null || params == null || frameWidth <= 0 || frameHeight <= 0) {
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                // The crop size is the params width and height times 1080/frameWidth times the
                // params scale, rounded down to even. E.g. frameWidth 1920, scale 1 and params
                // width 400 give 0.5625, so cropW is 225, then 224.
                float scale = 1080f / frameWidth * params.getScale();

                int cropW = (int) (params.getWidth() * scale);
                int cropH = (int) (params.getHeight() * scale);
                if (cropW % 2 != 0) {
                    cropW -= 1;
                }
                if (cropH % 2 != 0) {
                    cropH -= 1;
                }
                // The buffer holds a w*h*3/2 YUV crop. A size change also releases the player,
                // which is created again below for the new size.
                if (cropBuffer == null || cropW != cropWidth || cropH != cropHeight) {
                    cropBuffer = new byte[cropW * cropH * 3 / 2];
                    cropWidth = cropW;
                    cropHeight = cropH;
                    if (player != null) {
                        player.release();
                        player = null;
                    }
                }
                // Centres the crop on the touch point, given as a fraction of the frame, then
                // pulls it back inside the frame. E.g. width 1920, touchX 0.95 and cropW 224 give
                // 1824 - 112 = 1712; since 1712 + 224 > 1920, x becomes 1696.
                int x = (int) (frameWidth * params.getTouchX()) - cropW / 2;
                if (x + cropW > frameWidth) {
                    x = frameWidth - cropW;
                } else if (x < 0) {
                    x = 0;
                }
                int y = (int) (frameHeight * params.getTouchY()) - cropH / 2;
                if (y + cropH > frameHeight) {
                    y = frameHeight - cropH;
                } else if (y < 0) {
                    y = 0;
                }
                // Rounding down to even after clamping only moves the crop left or up, so it
                // cannot cross the right or bottom edge.
                if (x % 2 != 0) {
                    x -= 1;
                }
                if (y % 2 != 0) {
                    y -= 1;
                }
                YuvUtil.cropYUV(frameData, frameWidth, frameHeight, cropBuffer, cropW, cropH, x, y, 1);

                // Without a surface the crop is dropped and the loop waits 50 ms. The player is
                // created on the first frame that has a surface.
                if (params.getTextureView() != null && params.getTextureView().getSurfaceTexture() != null) {
                    if (player == null) {
                        player = new XmYuvPlayer();
                        player.initPlayer(new Surface(params.getTextureView().getSurfaceTexture()), cropW, cropH);

                    }
                    player.putYuv(cropBuffer);
                } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
            logMessage("end player");
            // Freed on exit so the next run allocates the player and buffer again.
            if (player != null) {
                player.release();
                player = null;
            }
            cropBuffer = null;
        }
    };
    private Runnable autoDetectTask = new Runnable() {
        private long startTime;
        // The detector and callback live across loop passes and are released only when the loop
        // ends.
        private NCNNNanodet detector;
        private NCNNNanodetCallback callback;

        @Override
        public synchronized void run() {
            logMessage("run AutoDetect");
            int generation = detectGeneration;
            while (autoDetecting && generation == detectGeneration) {
                try {
                    // The model is loaded on the first pass of this thread and released when the
                    // loop ends. Its assets come from the TextureView context, so until params
                    // carry a view the loop waits without a detector.
                    if (detector == null) {
                        TextureView view = params.getTextureView();
                        if (view == null) {
                            Thread.sleep(20);
                            continue;
                        }
                        callback = new NCNNNanodetCallback();
                        detector = new NCNNNanodet();
                        detector.loadNanodetModel(view.getContext().getAssets(), NCNNNanodet.Modelid.Modelid_m_416, 0);
                        detector.setLog(LogCodec.DEBUG ? 4 : 0);
                    }

                    byte[] detectData;
                    int detectWidth;
                    int detectHeight;
                    // Same take-and-clear mailbox as in the player loop.
                    synchronized (FrontScreenUtil.this) {
                        detectData = FrontScreenUtil.this.detectData;
                        detectWidth = FrontScreenUtil.this.detectWidth;
                        detectHeight = FrontScreenUtil.this.detectHeight;
                        FrontScreenUtil.this.detectData = null;
                    }

                    if (detectData == null || detectHeight <= 0 || detectWidth <= 0) {
                        Thread.sleep(20);
                        continue;
                    }

                    startTime = System.currentTimeMillis();
                    // Frames of any size are scaled to the fixed model input. Results come back in
                    // model coordinates, so the model and original sizes are attached for the
                    // receiver to map them back.
                    YuvUtil.yuvScale(detectData, modelBuffer, detectWidth, detectHeight, modelWidth, modelHeight, 1);
                    // Clears the previous pass's results so they are not reported again.
                    callback.resetList();
                    int ret;
                    if ((ret = detector.detect(modelBuffer, callback, modelWidth, modelHeight)) >= 0) {
                        List<NCNNNanodetResult> list = callback.getResults();
                        // With analyzeDetect, only the most probable label-0 result is sent.
                        // Otherwise the whole list goes out when it is not empty.
                        if (params.isAnalyzeDetect()) {
                            NCNNNanodetResult face = null;
                            if (list != null) {
                                for (NCNNNanodetResult result : list) {
                                    logMessage("label:" + result.label + " prob:" + result.prob);
                                    if (result.label == 0/*face*/) {
                                        if (face == null || result.prob > face.prob) {
                                            face = result;
                                        }
                                    }
                                }
                                if (face != null && listener != null) {
                                    // E.g. box left 100, right 300, top 50, bottom 400: width 200;
                                    // the box is taller (350), so padding 200 and height 150;
                                    // scaleX = 200/1152 ≈ 0.174, scaleY = 125/648 ≈ 0.193; r =
                                    // 75/648 ≈ 0.116.
                                    float width = face.right - face.left;  //截取的宽度
                                    float padding = face.bottom - face.top > width ? width : 0;
                                    width = Math.abs(width);
                                    float height = Math.abs(face.bottom - face.top - padding);  //截取的高度
                                    face.scaleX = (face.left + width / 2) / modelWidth;
                                    face.scaleY = (face.top + height / 2) / modelHeight;
                                    // r is half the smaller side, normalised by the matching model
                                    // dimension.
                                    face.r = width > height ? height / 2 / modelHeight : width / 2 / modelWidth;
                                    face.orgw = detectWidth;
                                    face.orgh = detectHeight;
                                    face.detw = modelWidth;
                                    face.deth = modelHeight;
                                    listener.onCodecNotify(3000, face);
                                }
                            }
                        } else if (list != null && !list.isEmpty()) {
                            for (NCNNNanodetResult result : list) {
                                result.detw = modelWidth;
                                result.deth = modelHeight;
                                result.orgw = detectWidth;
                                result.orgh = detectHeight;
                            }
                            listener.onCodecNotify(3000, list);
                        }
                    }
                    logMessage("use_time:" + (System.currentTimeMillis() - startTime) + " size:" + (callback.getResults() == null ? 0 : callback.getResults().size()));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            logMessage("end AutoDetect");
            detectData = null;
            callback = null;
            if (detector != null) {
                detector.release();
            }
            detector = null;
        }

        // The model input is 1152x648, so the buffer is 1,119,744 bytes. Initialisers run in
        // declaration order, so both sizes are set before the buffer is sized.
        private int modelWidth = 9 * 128;
        private int modelHeight = 9 * 72;
        private byte[] modelBuffer = new byte[modelWidth * modelHeight * 3 / 2];
    };

    /**
     * Ends both loops; each exits at its next flag check and releases what it holds.
     */
    public void stop() {
        if (running) {
            running = false;
            TaskThreadPool.removeTask(playerTask);
        }
        clearCache();
    }

    /**
     * Stops only the detect loop. Clearing autoDetecting lets the loop end and release the model;
     * a later frame with AI enabled starts it again.
     */
    private void clearCache() {
        logMessage("stopAutoFollow");
        if (autoDetecting) {
            autoDetecting = false;
            TaskThreadPool.removeTask(autoDetectTask);
        }
    }

    private void logMessage(String message) {
        LogCodec.log(tag + message);
    }

    public void setListener(AVFilterListener listener) {
        this.listener = listener;
    }

    /**
     * Stores params for the other calls to read and feeds YUV frames to the player. Detection is
     * stopped whenever the params turn AI off.
     */
    public void onFrame(XmFrame frame, byte[] buffer, FrontScreenPaRams params) {
        this.params = params;
        // 2: the frame carries YUV data
        if (frame.getRet() == 2) {
            onPlayerFrame(buffer, frame.getWidth(), frame.getHeight());
        }
        if (params != null && !params.isEnableAI()) {
            clearCache();
        }
    }

    /**
     * Frames are queued only while params exist and are enabled; a null buffer is ignored.
     */
    public synchronized void onPlayerFrame(byte[] buffer, int width, int height) {
        if (buffer == null) {
            return;
        }
        FrontScreenPaRams params = this.params;
        if (params != null && params.isEnable()) {
            long startTime = System.currentTimeMillis();

            queueFrame(buffer, width, height, params);
        }
    }

    /**
     * Does nothing without a listener. With AI enabled the buffer becomes the detector's latest
     * frame and starts the loop if it is idle; otherwise detection stops.
     */
    public synchronized void onDetectFrame(byte[] buffer, int width, int height) {
        if (listener == null) {
            return;
        }
        if (buffer == null) {
            return;
        }
        FrontScreenPaRams params = this.params;
        if (params != null) {
            if (params.isEnableAI()) {
                startAutoDetect(buffer, width, height);
            } else {
                clearCache();
            }
        }
    }

    /**
     * Runs under onPlayerFrame's lock. Later frames only replace the slot; only the first frame
     * since the last stop starts the loop, with a new generation.
     */
    private void queueFrame(byte[] buffer, int width, int height, FrontScreenPaRams params) {
        frameData = buffer;
        frameWidth = width;
        frameHeight = height;
        frameParams = params;

        if (running) {
            return;
        }
        running = true;
        playerGeneration++;
        TaskThreadPool.removeTask(playerTask);
        TaskThreadPool.execute(playerTask);
    }

    /**
     * Same pattern as queueFrame: only the first frame while autoDetecting is off starts the loop.
     */
    private synchronized void startAutoDetect(byte[] buffer, int width, int height) {
        detectData = buffer;
        detectWidth = width;
        detectHeight = height;

        logMessage("toRunAutoFollow:" + autoDetecting);
        if (!autoDetecting) {
            autoDetecting = true;
            detectGeneration++;
            TaskThreadPool.removeTask(autoDetectTask);
            TaskThreadPool.execute(autoDetectTask);
        }
    }

}
