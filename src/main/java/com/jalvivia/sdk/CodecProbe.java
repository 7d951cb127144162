/*
 * Checks on a background thread whether the device can set up an MP4 muxer track for an H.264 or
 * H.265 video format, and reports the outcome through ProbeCallback. startProbe stores the
 * callback and the collection flag in fields, then its thread calls writeTestFile, which builds
 * the format through createFormat. The last step of createFormat calls selectColorFormat, which
 * queries the encoder found by findEncoder and, when collection is on, fills probeResult and sends
 * it through onOutputInfo. A successful run therefore calls onOutputInfo before onProbeCall(true),
 * and any exception along the way ends in onProbeCall(false). The callback and probeResult fields
 * are set back to null at the end of each run.
 */
package com.jalvivia.sdk;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.jalvivia.sdk.interfaces.ProbeCallback;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CodecProbe {
    private ProbeCallback callback;
    private boolean collectFormats = true;
    /**
     * Exists only while a probe with collectFormats runs: the thread creates it at the start and
     * nulls it at the end, and selectColorFormat skips its report while it is null.
     */
    private JSONObject probeResult;

    // Writes a test MP4 with the probe format to check muxer support
    private void writeTestFile(Context context, boolean h265, int width, int height, int frameRate) throws IOException {
        // The test file goes in the app's external cache directory, which is created first if it
        // is missing.
        File path = context.getExternalCacheDir();
        if ( !path.exists() ) {
            path.mkdirs();
        }
        // If either dimension is zero, both are replaced, so a 0x720 request actually tests
        // 640x960.
        if ( width==0 || height==0 ) {
            width = 640;
            height = 960;
        }
        MediaMuxer mediaMuxer = null;
        String temp_mp4 =  path.toString() + "/test.mp4";
        mediaMuxer = new MediaMuxer(temp_mp4, 0);
        MediaFormat mediaFormat = null;
        mediaFormat = createFormat(h265, width, height, frameRate);
        // Adding the track and starting the muxer is the real check. If the device rejects the
        // format, the exception propagates to startProbe, which reports false. No samples are
        // written before release.
        mediaMuxer.addTrack(mediaFormat);
        mediaMuxer.start();
        if ( callback!=null )
            callback.onProbeCall(true);
        // Release failures are only printed, so they can't turn a probe that has already reported
        // success into a failure.
        try {
            mediaMuxer.release();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last colour format, in the encoder's listed order, that acceptColorFormat
     * accepts, or YUV420Planar if it accepts none. With collection on, every listed format is also
     * recorded in the JSON array.
     */
    private int selectColorFormat(String mimeType) {
        int result = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
        // findEncoder returns null when no encoder supports the MIME type; this dereference then
        // throws, and the probe ends in onProbeCall(false).
        MediaCodecInfo.CodecCapabilities capabilities = findEncoder(mimeType).getCapabilitiesForType(mimeType);
        JSONArray formats = null;
        if (collectFormats)
            formats = new JSONArray();
        if ( capabilities!=null ) {
            for (int colorFormat : capabilities.colorFormats) {
                if ( acceptColorFormat(colorFormat, formats))
                    result = colorFormat;
            }
        }
        // The report holds every listed format plus the chosen one, and the callback receives it
        // as a JSON string.
        if ( collectFormats && probeResult!=null ) {
            try {
                probeResult.put("color_formats", formats);
                probeResult.put("color_formats_select", result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if ( callback!=null ) {
                callback.onOutputInfo(probeResult.toString());
            }
        }
        return result;
    }

    private byte[] buildConfigBytes(int width, int height) {
        if (width == 640 && height == 960) {
        return new byte[]{
        };
        }else{
            return new byte[]{};
        }
    }

    /**
     * The colour format is set last because choosing it queries the encoder and sends the
     * collection report.
     */
    private MediaFormat createFormat(boolean h265, int width, int height, int frameRate) {
        MediaFormat result;
        if ( h265 ) {
            result = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, width, height);
            result.setByteBuffer("", ByteBuffer.wrap(buildConfigBytes(width, height)));
        } else {
            result = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            result.setByteBuffer("", ByteBuffer.wrap(new byte[]{}));
            result.setByteBuffer("", ByteBuffer.wrap(new byte[]{}));
        }
        result.setInteger( MediaFormat.KEY_FRAME_RATE, frameRate);
        // The key frame interval is 2, and MediaFormat measures this key in seconds.
        result.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
        // The input buffer limit is two bytes per pixel; for example, 640x960 gives 1,228,800.
        result.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, width*height*2);
        result.setInteger(MediaFormat.KEY_LEVEL, 0x00000400);
        result.setInteger(MediaFormat.KEY_COLOR_FORMAT, selectColorFormat(h265?MediaFormat.MIMETYPE_VIDEO_HEVC:MediaFormat.MIMETYPE_VIDEO_AVC));
        return result;
    }

    /**
     * Scans the codec list in order and returns the first encoder whose supported types match
     * mimeType, ignoring case, or null when none matches.
     */
    public MediaCodecInfo findEncoder(String mimeType) {
        MediaCodecInfo result = null;
        MediaCodecList codecs = new MediaCodecList(1);
        MediaCodecInfo[] infos = codecs.getCodecInfos();
        int infoCount = infos.length;
        for(int i = 0; i < infoCount; ++i) {
            MediaCodecInfo info = infos[i];
            if(info.isEncoder()) {
                String[] types = info.getSupportedTypes();
                String[] typeList = types;
                int typeCount = types.length;
                for(int j = 0; j < typeCount; ++j) {
                    String type = typeList[j];
                    if(type.equalsIgnoreCase(mimeType)) {
                        result = info;
                        return result;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns true for the three numeric cases and for the Surface and YUV420Flexible constants,
     * and false for anything else. When formats is non-null, each value is appended with its
     * label, or as a bare number if it isn't accepted.
     */
    private boolean acceptColorFormat(int colorFormat, JSONArray formats) {
        switch( colorFormat ) {
            case 19:
                if ( formats != null ) {
                    formats.put("YUV420Planar:"+colorFormat);
                }
                return true;
            case 21:
                if ( formats != null ) {
                    formats.put("YUV420SemiPlanar:"+colorFormat);
                }
                return true;
            case 22:
                if ( formats != null ) {
                    formats.put("YUV422Planar:"+colorFormat);
                }
                return true;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface:
                if ( formats != null ) {
                    formats.put("Surface:"+colorFormat);
                }
                return true;
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible:
                if ( formats != null ) {
                    formats.put("YUV420Flexible:"+colorFormat);
                }
                return true;
            default:
                if ( formats != null ) {
                    formats.put(""+colorFormat);
                }
                return false;
        }
    }

    /**
     * Returns at once while the work runs on a new thread. The fields are set before the thread
     * starts, so that thread sees this call's callback and flag.
     */
    public void startProbe(final boolean collectFormats, final Context context, final boolean h265, final int width, final int height, final int frameRate, ProbeCallback callback) {
        this.callback = callback;
        this.collectFormats = collectFormats;
        new Thread() {
            @Override
            public void run() {
                if ( collectFormats )
                    probeResult = new JSONObject();
                try {
                    writeTestFile(context, h265, width, height, frameRate);
                } catch(Exception e) {
                    e.printStackTrace();
                    if ( CodecProbe.this.callback!=null )
                        CodecProbe.this.callback.onProbeCall(false);
                }

                // Clearing both fields after each run means nothing is reported again until
                // startProbe is called next.
                CodecProbe.this.callback = null;
                probeResult = null;
            }
        }.start();
    }
}
