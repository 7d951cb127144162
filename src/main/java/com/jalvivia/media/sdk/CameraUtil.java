/*
 * Drives one shared legacy android.hardware.Camera preview onto a TextureView and passes each NV21
 * preview frame to a listener. Callers get the instance through get(). They call initTextureView,
 * and optionally setOrientation and setOnPreviewFrameListener, before startCamera. startCamera
 * closes any open camera, opens the front or back one, sets the format, frame rate and display
 * rotation, and starts the preview. switchCamera flips the facing and restarts. release closes the
 * camera, drops the view and listener, and discards the shared instance so the next get() builds a
 * new one.
 */
package com.jalvivia.media.sdk;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.TextureView;

import java.io.IOException;
import java.util.List;

public class CameraUtil {

    private Camera camera;
    private TextureView mTextureView;
    /**
     * Chooses which facing startCamera opens; because it is public, writing it directly only takes
     * effect at the next startCamera.
     */
    public boolean isFront = true;//是否前置
    private OnPreviewFrameListener mOnPreviewFrameListener;
    /**
     * Degrees combined with the sensor orientation in startCamera to compute the display rotation;
     * it is set through setOrientation and read only when a camera starts.
     */
    private int orientation = 0;
    /**
     * Last rotation passed to setDisplayOrientation, kept for callers; it keeps its previous value
     * if the rotation step throws.
     */
    private int cameraOrientation;
    /**
     * Set on the first preview frame of each camera start, so onCameraParams is reported at most
     * once per start; startCamera clears it.
     */
    private boolean isCallSize;
    private CameraUtil() {

    }

    private static CameraUtil mCameraUtil;
    /**
     * Lazily creates the shared instance with no locking; after release() the next call creates a
     * fresh one.
     */
    public static CameraUtil get() {
        if (mCameraUtil == null) {
            mCameraUtil = new CameraUtil();
        }
        return mCameraUtil;
    }

    /**
     * Target size for getSuitableSize, which matches only against video_width; video_height is
     * stored but not read there.
     */
    private int video_width;
    private int video_height;

    public void setVideoSize(int video_width, int video_height) {
        this.video_width = video_width;
        this.video_height = video_height;
    }

    /**
     * 获取无边界比例尺寸 16:9
     *
     * @param sizes 获取驱动支持的尺寸集合
     * @return 匹配后大小
     */
    private Camera.Size getSuitableSize(List<Camera.Size> sizes) {
        // 这里可以有误差
        int diff = Integer.MAX_VALUE;
        // Starts at index 0, so when no supported size is exactly 16:9 the first size in the list
        // is returned.
        int closelyIndex = 0;
        // ②取出相应分辨率中最接近设定宽度或相等 16:9
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);

            // Uses integer division: 1920 gives 1080 and 1280 gives 720, so those sizes match,
            // while 640x480 gives 360 and is skipped.
            int height = size.width * 9 / 16;
            if (height == size.height) {
                int temp = Math.abs(video_width - size.width);
                // 优先尺寸完全相同
                if (temp == 0) {
                    return size;
                } else if (diff > temp) {
                    diff = temp;
                    closelyIndex = i;
                }
            }
        }
        return sizes.get(closelyIndex);
    }

    public void initTextureView(TextureView textureView) {
        this.mTextureView = textureView;
    }

    public int getCameraOrientation() {
        return cameraOrientation;
    }

    public void startCamera() {
        // Closing first lets startCamera double as a restart; if no TextureView is set, the method
        // returns with the camera closed.
        closeCamera();
        if (mTextureView == null) {
            return;
        }

        isCallSize = false;
        int id = isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewFormat(ImageFormat.NV21); //设置预览格式
        parameters.setPreviewFrameRate(15);//设置每秒显示15帧图片
        // 这部分须放在摄像头对象camera初始化之后执行
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            // Front camera example: sensor orientation 270 and orientation 0 give 270, and the
            // mirror step turns that into 90.
            if (id == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraOrientation = (info.orientation + orientation) % 360;
                cameraOrientation = (360 - cameraOrientation) % 360; // compensate the mirror
            } else { // back-facing
                // Back camera: adding 360 keeps the result non-negative; sensor 90 with
                // orientation 90 gives 0.
                cameraOrientation = (info.orientation - orientation + 360) % 360;
            }
            camera.setDisplayOrientation(cameraOrientation);
        } catch (Exception e) {
            // A failure in the rotation step is only printed; the camera still receives its
            // parameters and starts the preview.
            e.printStackTrace();
        }
        // The NV21 format and the 15 fps rate are applied only here, after the display rotation
        // has been set.
        camera.setParameters(parameters);
        try {
            // Needs the TextureView's SurfaceTexture to exist already; an IOException is only
            // printed and startPreview still runs.
            camera.setPreviewTexture(mTextureView.getSurfaceTexture());
        } catch (IOException e) {
            e.printStackTrace();
        }

        //开始获取数据
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera camera) {
                // The preview size is read from the camera's current parameters on the first
                // frame. If no listener is set at that moment, the flag is still set and the size
                // is not reported later in this session.
                if (!isCallSize) {
                    if (mOnPreviewFrameListener != null) {
                        Camera.Parameters parameters = camera.getParameters();
                        Camera.Size size = parameters.getPreviewSize(); //获取预览大小
                        mOnPreviewFrameListener.onCameraParams(size);
                    }
                    isCallSize = true;
                }
                // Reading the field once means the null check and the call use the same listener,
                // even if it is replaced meanwhile.
                OnPreviewFrameListener listener = mOnPreviewFrameListener;
                if (listener != null && data != null) {
                    listener.previewFrame(data, isFront);
                }
            }
        });
        camera.startPreview();//开始预览
    }

    public void switchCamera() {
        this.isFront = !isFront;
        // Restarting goes through closeCamera, so the current camera is released before the other
        // facing is opened.
        startCamera();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void closeCamera() {
        // Stops the preview, detaches the callback and then releases the camera; nulling the field
        // makes further calls do nothing.
        if (camera != null) {
            camera.stopPreview();//停止预览
            camera.setPreviewCallback(null); //预览数据回调接口
            camera.release();//释放摄像头
            camera = null;
        }
    }

    public void setOnPreviewFrameListener(OnPreviewFrameListener previewFrameListener) {
        this.mOnPreviewFrameListener = previewFrameListener;
    }

    public void release() {
        closeCamera();
        this.mTextureView = null;
        this.mOnPreviewFrameListener = null;
        // Clearing the static reference leaves callers that still hold this object with a detached
        // instance, while get() returns a new one.
        mCameraUtil = null;
    }

    /**
     * Gets the preview size on the first frame, then every non-null frame, in the NV21 format set
     * in startCamera, together with the facing at that moment.
     */
    public interface OnPreviewFrameListener {

        void onCameraParams(Camera.Size size);

        void previewFrame(byte[] data, boolean isFront);
    }
}
