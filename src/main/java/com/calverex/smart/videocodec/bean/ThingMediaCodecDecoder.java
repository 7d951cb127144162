/*
 * Wraps an Android MediaCodec video decoder and hands each decoded buffer to native code through
 * onReceivedDecodeBuffer, along with the native handle given to the constructor. initDecoder must
 * run first: it builds the format from the parameter sets, picks a decoder name after filtering
 * the codec list, configures and starts the codec, and starts a background thread that keeps
 * draining output. decode queues compressed frames, and decode0 also drains output inline. When
 * iFrame is 1, both queue the parameter sets as a codec-config buffer before the frame.
 * deInitDecoder stops the thread before releasing the codec.
 */
package com.calverex.smart.videocodec.bean;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import com.calverex.smart.avlogger.toolkit.ToolKit;

import java.nio.ByteBuffer;
import java.util.Arrays;

@Keep
public class ThingMediaCodecDecoder {

    private static String TAG = "ThingMediaCodecDecoder";

    /**
     * Created and started by initDecoder, then released and nulled by deInitDecoder. decode,
     * decode0 and the drain thread use it without a null check, so they rely on a successful
     * initDecoder.
     */
    private MediaCodec decoder = null;

    public ByteBuffer decoderInputBuffers = null;

    public ByteBuffer[] decoderOutputBuffers = null;

    /**
     * Created anew by each initDecoder, because a Thread can be started only once.
     */
    private VideoDecodeThread videoDecodeThread = null;

    /**
     * Set by initDecoder even when the rest of init fails. decode and decode0 compare it with
     * video/hevc to choose between sps alone and sps plus pps as codec config.
     */
    private String mimeType;

    /**
     * Loops on getOutputFrame with pts 0 until keepAlive is cleared. It paces itself to roughly
     * one attempt per 10 ms while frames are arriving.
     */
    @Keep
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public class VideoDecodeThread extends Thread {

        /**
         * Volatile so that the clear in joinThread, made from another thread, is seen by the run
         * loop.
         */
        private volatile boolean keepAlive = true;

        public VideoDecodeThread(String threadName) {
            super(threadName);
        }

        /**
         * The caller blocks until the loop notices the flag, which can take up to the 10 ms output
         * wait plus any pacing sleep. An interrupt is swallowed and the join is retried, so this
         * never returns early.
         */
        public void joinThread() {
            keepAlive = false;
            while (this.isAlive()) {
                try {
                    join();
                } catch (InterruptedException e) {
                }
            }
        }

        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
        	while (keepAlive) {
        		try {
        			int success = getOutputFrame(0);
        			long endTime = System.currentTimeMillis();
        			// Sleeps out the rest of a 10 ms period counted from startTime. For example,
        			// if the last frame came 4 ms ago it sleeps 6 ms; at 10 ms or more it does not
        			// sleep.
        			if (10 - (endTime - startTime) > 0) {
                        Thread.sleep(10- (endTime - startTime));
                    }
        			// startTime moves only when a frame was delivered. While the codec has no
        			// output, the elapsed time passes 10 ms and the loop stops sleeping, relying
        			// on the 10 ms dequeue timeout instead.
        			if(success == 0) {
        				startTime = endTime;
        			}
        		} catch (Exception e) {
        			ToolKit.L().e(TAG, "TuyaMediaCodecDecoder::run thread error happend msg:" + e.getMessage());
        		}
        	}                    
        }

        /**
         * The flag is set before start so the loop cannot see a stale false from an earlier
         * joinThread on this object.
         */
        public void startThread() {
        	keepAlive = true;
        	start();
        }
    }

    /**
     * Passed back unchanged as the last argument of each onReceivedDecodeBuffer call.
     */
    private final long nativeDecoder;

    public ThingMediaCodecDecoder(long nativeDecoder)
    {
        this.nativeDecoder = nativeDecoder;
    }

    /**
     * Waits up to 10 ms (10000 µs) for one decoded buffer. On success it reads the layout from the
     * current output format, calls native code and returns 0. Any negative code from
     * dequeueOutputBuffer, including try-again and the format-change or buffers-changed notices,
     * returns -1 with nothing delivered. pts is forwarded as given, so it is 0 from the drain
     * thread and the caller's value from decode0.
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private int getOutputFrame(long pts) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int outIndex = decoder.dequeueOutputBuffer(info, 10000);
        if (outIndex >= 0) {
            try {
            MediaFormat mMediaFormat = decoder.getOutputFormat();
            mMediaFormat.getInteger(MediaFormat.KEY_WIDTH);
            mMediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
            int stride = mMediaFormat.getInteger(MediaFormat.KEY_STRIDE);
            int sliceHeight = mMediaFormat.getInteger(MediaFormat.KEY_SLICE_HEIGHT);
            int colorFormat = mMediaFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
            // The crop keys are looked up by raw string. If the format lacks one of these keys,
            // getInteger throws; the finally block still returns the buffer and the exception
            // reaches the caller.
            int crop_top = mMediaFormat.getInteger("crop-top");
            int crop_bottom = mMediaFormat.getInteger("crop-bottom");
            int crop_right = mMediaFormat.getInteger("crop-right");
            int crop_left = mMediaFormat.getInteger("crop-left");

            ByteBuffer decodeOutputBuffer = decoder.getOutputBuffer(outIndex);

            if (decodeOutputBuffer != null)
            {
                // Native code gets the whole buffer plus colour format, crop edges, stride and
                // slice height. It must finish with the buffer before returning, because the
                // buffer goes back to the codec right after.
                onReceivedDecodeBuffer(decodeOutputBuffer, info.offset, colorFormat, crop_top, crop_bottom, crop_left, crop_right, stride, sliceHeight, pts, nativeDecoder);
            }
            else
            {
                ToolKit.L().i(TAG, "getOutputFrame failed outputBuffer is null..");
            }

            } finally {
            // In finally, so the codec gets the buffer back even when a key is missing or the
            // native call throws. false renders nothing, which matches the null surface given to
            // configure.
            decoder.releaseOutputBuffer(outIndex, false);
            }
            return 0;
        }
        return -1;
    }

    /**
     * Scans non-encoder codecs whose supported types match mime case-insensitively. It skips names
     * containing OMX.google, OMX.ffmpeg, c2.android. or c2.qti., and OMX.SEC names that contain
     * .sw. It returns true as soon as one remaining codec's maximum width times maximum height is
     * at least width times height. Only the area is compared: a 1920x1080 limit (2073600) accepts
     * both 1080x1920 and 4000x500 (2000000). Any exception gives false.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isFrameSizeSupported(int width, int height, String mime) {

        try {

            int numCodecs = MediaCodecList.getCodecCount();
            for (int i = 0; i < numCodecs; i++) {

                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

                if(codecInfo.isEncoder()) {
                    continue;
                }

                String[] types = codecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equalsIgnoreCase(mime)) {
                        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mime);
                        MediaCodecInfo.VideoCapabilities videoCaps = capabilities.getVideoCapabilities();

                        if (codecInfo.getName().contains("OMX.google")
                                || codecInfo.getName().contains("OMX.ffmpeg")) {
                            continue;
                        }

                        if (codecInfo.getName().contains("OMX.SEC")
                                && codecInfo.getName().contains(".sw.")) {
                            continue;// 忽略软件解码器
                        }

                        if (codecInfo.getName().contains("c2.android.") || codecInfo.getName().contains("c2.qti.")) {
                            continue;
                        }

                    	int mWidth = videoCaps.getSupportedWidths().getUpper();
                    	int mHeight = videoCaps.getSupportedHeights().getUpper();
                        ToolKit.L().i(TAG,"video decoder info :decoder=\"" + codecInfo.getName() + "\" supported-width=" + mWidth + " supported-height=" + mHeight + " color-formats=" + Arrays.toString(capabilities.colorFormats));
						//check codec info

                        if (videoCaps.getSupportedWidths().getUpper() * videoCaps.getSupportedHeights().getUpper() >= (width * height)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ToolKit.L().e(TAG, "ThingMediaCodecDecoder::isFrameSizeSupported error happend. msg:" + e.getMessage());
            return false;
        }

		//picture size is out of mediacodec limit.
        ToolKit.L().i(TAG, "ThingMediaCodecDecoder::isFrameSizeSupported picture size is out of limit. width:" + width + "  height:" + height);
        return false;
    }

    /**
     * Makes two passes over the codec list. The first only logs each decoder for mimeType with its
     * size limits and colour formats. The second applies the same filters and area test as
     * isFrameSizeSupported and returns the first passing name. It returns null when none passes or
     * anything throws, which makes initDecoder fall back to createDecoderByType.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public String GetSupportedVideoDecoderName(int width, int height, String mimeType) {

        try {

            final int numCodecs = MediaCodecList.getCodecCount();

            ToolKit.L().i(TAG,"ThingMediaCodecDecoder::GetSupportedVideoDecoderName video codec supported items:" + numCodecs +" mime type:" + mimeType);

            for (int i = 0; i < numCodecs; i++) {

                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

                if(codecInfo.isEncoder()) {
                    continue;
                }

                String[] types = codecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equalsIgnoreCase(mimeType)) {
                        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
                        MediaCodecInfo.VideoCapabilities videoCaps = capabilities.getVideoCapabilities();
                        int mWidth = videoCaps.getSupportedWidths().getUpper();
                        int mHeight = videoCaps.getSupportedHeights().getUpper();
                        ToolKit.L().i(TAG, "ThingMediaCodecDecoder::GetSupportedVideoDecoderName codec list: name=\"" + codecInfo.getName() + "\" supported-width=" + mWidth + " supported-height=" + mHeight + " color-formats=" + Arrays.toString(capabilities.colorFormats));
                    }
                }
            }


            for (int i = 0; i < numCodecs; i++) {

                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

                if(codecInfo.isEncoder()) {
                    continue;
                }

                String[] types = codecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equalsIgnoreCase(mimeType)) {
                        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
                        MediaCodecInfo.VideoCapabilities videoCaps = capabilities.getVideoCapabilities();

                        if ( codecInfo.getName().contains("OMX.google")
                                || codecInfo.getName().contains("OMX.ffmpeg")) {
                            continue;
                        }

                        if (codecInfo.getName().contains("OMX.SEC")
                                && codecInfo.getName().contains(".sw.")) {
                            continue;// 忽略软件解码器
                        }

                        if (codecInfo.getName().contains("c2.android.") || codecInfo.getName().contains("c2.qti.")) {
                            continue;
                        }

                        int mWidth = videoCaps.getSupportedWidths().getUpper();
                        int mHeight = videoCaps.getSupportedHeights().getUpper();

                        //check codec info
                        if (videoCaps.getSupportedWidths().getUpper() * videoCaps.getSupportedHeights().getUpper() >= (width * height)) {
                            ToolKit.L().i(TAG, "ThingMediaCodecDecoder::GetSupportedVideoDecoderName decoder=\"" + codecInfo.getName() + "\" selected " + " supported-width=" + mWidth + " supported-height=" + mHeight + " color-formats=" + Arrays.toString(capabilities.colorFormats));
                            return codecInfo.getName();
                        }

                    }
                }
            }
        } catch (Exception e) {
            ToolKit.L().e(TAG, "ThingMediaCodecDecoder::GetSupportedVideoDecoderName error happend. msg:" + e.getMessage());
            return null;
        }
        //picture size is out of mediacodec limit.
        ToolKit.L().i(TAG, "ThingMediaCodecDecoder::GetSupportedVideoDecoderName picture size is out of limit...");
        return null;
    }

    /**
     * Returns 0 once the codec is started and the drain thread is running, or -1 if any step
     * throws. sps is always set as csd-0; for video/hevc pps is ignored, and for other types it
     * becomes csd-1.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public int initDecoder(int width, int height, byte[] sps, byte[] pps, String mimeType) {

        ToolKit.L().i(TAG, "ThingMediaCodecDecoder::initDecoder enter width:" + width + " height:" + height + " mime type:" + mimeType);

        this.mimeType = mimeType;

        try {

            MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
            format.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
            if(mimeType.equals("video/hevc"))
            {

            }
            else
            {
                // ByteBuffer.wrap throws on a null array, so a null pps fails init for non-hevc
                // types.
                format.setByteBuffer("csd-1", ByteBuffer.wrap(pps));
            }

            // This only requests semi-planar YUV output. getOutputFrame reads the colour format
            // actually in use from the output format for each frame.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);

            if(isLowLatencySupport(width, height, mimeType)) {
                try {
                    // The reflection lookup checks whether this platform's MediaFormat declares
                    // KEY_LOW_LATENCY before the raw low-latency key is set. On platforms without
                    // it, NoSuchFieldException leaves the format unchanged.
                    MediaFormat.class.getField("KEY_LOW_LATENCY");
                    format.setInteger("low-latency", 1);
                } catch (NoSuchFieldException e) {
                    ToolKit.L().i(TAG, "ThingMediaCodecDecoder::initDecoder low latency not supported.");
                }
            }

        	// This lookup and isLowLatencySupport use the same filters, order and area test, so
        	// both stop at the same first passing codec.
        	String supportedDecodecName = GetSupportedVideoDecoderName(width, height, mimeType);
            if ((supportedDecodecName == null) || (supportedDecodecName.length() == 0)) {

                // Fallback when no codec passes: the platform's default decoder for the type,
                // which may be one of the names the filters skip.
                this.decoder = MediaCodec.createDecoderByType(mimeType);
                ToolKit.L().i(TAG, "ThingMediaCodecDecoder::initDecoder createDecoderByType");

            } else {
                this.decoder = MediaCodec.createByCodecName(supportedDecodecName);
                ToolKit.L().i(TAG, "ThingMediaCodecDecoder::initDecoder createByCodecName:" + supportedDecodecName);
            }
            
            // With no surface and flags 0, the codec is configured as a decoder whose output lands
            // in ByteBuffers, which is what getOutputFrame reads.
            decoder.configure(format, null, null, 0);
            decoder.start();

            String thingVideoDecoderThreadName = this +"xxx";
            videoDecodeThread = new VideoDecodeThread(thingVideoDecoderThreadName);
            // The thread starts only after configure and start succeed; if either throws, init
            // returns -1 and no thread exists.
            videoDecodeThread.startThread();

        } catch (Exception e) {

            ToolKit.L().e(TAG, "ThingMediaCodecDecoder::initDecoder failed! msg:" + e.getMessage());

            return -1;
        }

        ToolKit.L().i(TAG, "ThingMediaCodecDecoder::initDecoder succeeded..");
        
        return 0;
    }

    /**
     * Queues one compressed frame and leaves output to the drain thread. It returns 0 when queued,
     * -2 when no input buffer appears within about 1 s of entry, and -1 when the data does not fit
     * or anything throws (also after deInitDecoder, via the null codec). Each queued buffer
     * carries timestamp 0; pts is not forwarded.
     */
    @SuppressLint("RestrictedApi")
    public int decode(byte[] data, int iFrame, byte[] sps, byte[] pps, long pts) {

        long startTime = System.currentTimeMillis();
        int inputBufferIndex = -1;

    	try {

            while (true) {
                // Each poll waits up to 5 ms, so about 200 empty polls fit in the 1 s budget
                // before -2.
                inputBufferIndex = decoder.dequeueInputBuffer(5000);
                if (inputBufferIndex >= 0)
                    break;

                long currentTime = System.currentTimeMillis();
                if (currentTime - startTime > 1000) {
                    ToolKit.L().e(TAG, "decode get the input buffer failed.");
                    return -2;
                }

                if (inputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    break;
                }
            }

			ByteBuffer inputBuffer = decoder.getInputBuffer(inputBufferIndex);

        	if (iFrame == 1) {

                if (mimeType.equals("video/hevc")) {
                    // The size test is strict, so config that exactly fills the buffer is
                    // rejected. The slot is still queued with size 0 so it goes back to the codec
                    // instead of being held.
                    if (inputBuffer.capacity() <= sps.length) {
                        ToolKit.L().e(TAG, "ThingMediaCodecDecoder::decode failed, stream size out of limit iframe==1..");
                        decoder.queueInputBuffer(inputBufferIndex, 0, 0, 0, 0);
                        return -1;
                    }
                    inputBuffer.put(sps);
                    decoder.queueInputBuffer(inputBufferIndex, 0, sps.length, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                } else {
                    if (inputBuffer.capacity() <= sps.length + pps.length) {
                        ToolKit.L().e(TAG, "ThingMediaCodecDecoder::decode failed, stream size out of limit iframe==1..");
                        decoder.queueInputBuffer(inputBufferIndex, 0, 0, 0, 0);
                        return -1;
                    }
                    inputBuffer.put(sps);
                    inputBuffer.put(pps);
                    decoder.queueInputBuffer(inputBufferIndex, 0, sps.length + pps.length, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                }

                // This wait for the frame's buffer retries while the codec answers try-again,
                // within the same 1 s since entry.
                while (true) {
                    inputBufferIndex = decoder.dequeueInputBuffer(5000);
                    if (inputBufferIndex >= 0)
                        break;

                    if (System.currentTimeMillis() - startTime > 1000) {
                        ToolKit.L().e(TAG, "decode get the input buffer failed.");
                        return -2;
                    }

                    if (inputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                        break;
                    }
                }

                // A second buffer is needed for the frame; the one holding the config belongs to
                // the codec again after queueInputBuffer.
                inputBuffer = decoder.getInputBuffer(inputBufferIndex);
            }

			// Capacity must be strictly greater than data.length; for example, a 100000-byte frame
			// in a 100000-byte buffer is rejected with -1.
			if (inputBuffer.capacity() > data.length) {

                inputBuffer.put(data);
                decoder.queueInputBuffer(inputBufferIndex, 0, data.length, 0, 0);

            }
			else {

                ToolKit.L().i(TAG, "ThingMediaCodecDecoder::decode failed, stream size out of limit..");
                decoder.queueInputBuffer(inputBufferIndex, 0, 0, 0, 0);
                return -1;
            }
    		
    	} 
    	catch (Exception e) 
    	{
            ToolKit.L().e(TAG, "ThingMediaCodecDecoder::decode failed. msg:" + e.getMessage());
            return -1;
        }
    	
    	return 0;
    }

    /**
     * Same input path as decode, but without the 1 s limit. While no input buffer is free, it
     * drains output with the caller's pts and keeps polling, so it can wait indefinitely. It
     * drains once more after each queue or rejection. It returns only 0 or -1.
     */
    @SuppressLint("RestrictedApi")
    public int decode0(byte[] data, int iFrame, byte[] sps, byte[] pps, long pts) {

        int inputBufferIndex = -1;

        long startTime = System.currentTimeMillis();

        try {

            while (true) {
                inputBufferIndex = decoder.dequeueInputBuffer(5000);
                if (inputBufferIndex >= 0)
                    break;

                // Draining here frees output space, which lets the codec accept more input; the
                // return value is ignored.
                getOutputFrame(pts);

                if (inputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    break;
                }
            }

            ByteBuffer inputBuffer = decoder.getInputBuffer(inputBufferIndex);

            if (iFrame == 1) {

                if (mimeType.equals("video/hevc")) {

                    if (inputBuffer.capacity() <= sps.length) {

                        ToolKit.L().e(TAG, "ThingMediaCodecDecoder::decode failed, stream size out of limit iframe==1..");
                        decoder.queueInputBuffer(inputBufferIndex, 0, 0, 0, 0);

                        getOutputFrame(pts);

                        return -1;
                    }

                    inputBuffer.put(sps);
                    decoder.queueInputBuffer(inputBufferIndex, 0, sps.length, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);

                } else {

                    if (inputBuffer.capacity() <= sps.length + pps.length) {
                        ToolKit.L().e(TAG, "ThingMediaCodecDecoder::decode failed, stream size out of limit iframe==1..");
                        decoder.queueInputBuffer(inputBufferIndex, 0, 0, 0, 0);

                        getOutputFrame(pts);

                        return -1;
                    }
                    inputBuffer.put(sps);
                    inputBuffer.put(pps);
                    decoder.queueInputBuffer(inputBufferIndex, 0, sps.length + pps.length, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                }

                while (true) {
                    inputBufferIndex = decoder.dequeueInputBuffer(5000);
                    if (inputBufferIndex >= 0)
                        break;

                    getOutputFrame(pts);

                    if (inputBufferIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                        break;
                    }
                }

                inputBuffer = decoder.getInputBuffer(inputBufferIndex);
            }

            if (inputBuffer.capacity() > data.length) {

                inputBuffer.put(data);
                decoder.queueInputBuffer(inputBufferIndex, 0, data.length, 0, 0);

            } else {

                ToolKit.L().i(TAG, "ThingMediaCodecDecoder::decode failed, stream size out of limit..");
                decoder.queueInputBuffer(inputBufferIndex, 0, 0, 0, 0);

                getOutputFrame(pts);

                return -1;
            }

            // Each getOutputFrame call delivers at most one frame, so one call per input does not
            // empty all pending output.
            getOutputFrame(pts);

        } catch (Exception e) {
            ToolKit.L().e(TAG, "======xxx" + e.getMessage());
            return -1;
        }

        return 0;
    }

    /**
     * The thread is joined before the codec is released, so it is no longer dequeuing when release
     * runs. Both references are nulled, so a second call only logs and returns 0.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public int deInitDecoder() {

        ToolKit.L().i(TAG, "ThingMediaCodecDecoder::deInitDecoder enter..");

        if (videoDecodeThread != null) {
            videoDecodeThread.joinThread();
            videoDecodeThread = null;
        }

        if(decoder != null) {
            decoder.release();
            decoder = null;
        }

        return 0;
    }

    /**
     * Finds the first codec for mimeType that passes the same filters and area test, and returns
     * whether it reports FEATURE_LowLatency. Returns false when none passes or an exception is
     * swallowed.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean isLowLatencySupport(int width, int height, String mimeType) {

        boolean ret = false;
        try {
            int numCodecs = MediaCodecList.getCodecCount();
            for (int i = 0; i < numCodecs; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                if (codecInfo.isEncoder()) {
                    continue;
                }
                String[] types = codecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equalsIgnoreCase(mimeType)) {
                        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
                        MediaCodecInfo.VideoCapabilities videoCaps = capabilities.getVideoCapabilities();

                        if (codecInfo.getName().contains("OMX.google")
                                || codecInfo.getName().contains("OMX.ffmpeg")) {
                            continue;
                        }
                        if (codecInfo.getName().contains("OMX.SEC")
                                && codecInfo.getName().contains(".sw.")) {
                            continue;
                        }
                        if (codecInfo.getName().contains("c2.android.") || codecInfo.getName().contains("c2.qti.")) {
                            continue;
                        }
                        int mWidth = videoCaps.getSupportedWidths().getUpper();
                        int mHeight = videoCaps.getSupportedHeights().getUpper();
                        if (videoCaps.getSupportedWidths().getUpper() * videoCaps.getSupportedHeights().getUpper() >= (width * height)) {
                            ret = capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_LowLatency);
                            ToolKit.L().i(TAG, "ThingMediaCodecDecoder::isLowLatencySupport . result=" + ret);
                            return ret;
                        }
                    }
                }
            }
            return ret;
        } catch (Exception e) {

        }

        return ret;
    }

    // JNI
    public native void onReceivedDecodeBuffer(ByteBuffer buffer, int bufferSize, int colorFormat, int crop_top, int crop_bottom, int crop_left, int crop_right, int stride, int sliceHeight, long pts, long decoder);

}
