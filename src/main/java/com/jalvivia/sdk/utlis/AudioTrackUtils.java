/*
 * Plays an audio stream through an AudioTrack using two worker threads that share queues and the
 * trackThread run flag. While running, inputMediaAudio appends FrameAV frames to liveListVoice and
 * clears it when a timestamp goes backwards. AudioDecodeThread takes frames from the head and
 * holds back while audio is more than 1000 ms ahead of the video stream's last frame. It decodes
 * type-1 frames through AacDecoder and passes other data straight on, both into pcmList.
 * AudioWriteThread drains pcmList into the AudioTrack when isSpeaker is set, hands each chunk to
 * the record manager, and paces output by mode; start launches both threads once, and stop only
 * clears the flag so the threads clean up as they exit.
 */
package com.jalvivia.sdk.utlis;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.PlaybackParams;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Build;

import com.jalvivia.sdk.G711Codec;
import com.jalvivia.sdk.SyncObjectList;
import com.jalvivia.sdk.frame.FrameAV;
import com.jalvivia.sdk.log.LogCodec;
import com.jalvivia.xm_audio.AudioRecordManager;

/**
 * @discription AudioTrack开发的音频播放工具
 */

public class AudioTrackUtils {
    /**
     * 创建AudioTrack
     */
    private AudioTrack mAudioTrack;
    /**
     * PCM chunks (byte arrays) waiting for AudioWriteThread, filled by AudioDecodeThread either
     * directly or through the AacDecoder listener.
     */
    private SyncObjectList pcmList = new SyncObjectList();

    /**
     * 设定音频采样率
     */
    private int sample_rate = 16000;

    /**
     * 设定音频的声道配置，默认为CHANNEL_IN_MONO（单声道）
     */
    private int channel_config = AudioFormat.CHANNEL_IN_MONO;
    private AudioWriteThread mAudioTrackThread;
    private AudioDecodeThread m_AudioPCMThread;
    /**
     * Run flag read by both threads on every loop pass; start sets it, stop clears it, and each
     * thread also clears it when it exits, so one thread ending ends the other.
     */
    private boolean trackThread;
    /**
     * Chooses the pacing in AudioWriteThread: a fixed 40 ms per chunk when true, a backlog-driven
     * playback speed when false.
     */
    private boolean isPlayback = false;
    /**
     * When false, PCM still reaches the record manager but is not written to the AudioTrack.
     */
    public boolean isSpeaker = false;
    private G711Codec addAudioG711 = null;
    /**
     * Incoming frames awaiting AudioDecodeThread; the list itself is the lock for clearing on a
     * rewind and for removing its head.
     */
    private SyncObjectList liveListVoice = new SyncObjectList();

    private AudioTrackListener mAudioTrackListener;
    /**
     * Timestamp of the previous frame accepted by inputMediaAudio, used to detect a rewind.
     */
    private long last_TimeStamp = 0;
    private String flag;

    /**
     *
     * @param sampleRateInHz 采样率
     * @param channelCount 声道配置
     */
    @SuppressLint({})
    public void initAudioTrack(int sampleRateInHz, int channelCount) {
        // Only stores the values; they take effect when the threads next build their AudioTrack
        // and decoder, so this must run before start. The second value is passed to AudioTrack as
        // its channel configuration.
        sample_rate = sampleRateInHz;
        channel_config = channelCount;
    }

    public AudioTrackUtils() {
        // The G711 codec gets the default 16000, since initAudioTrack can only run after
        // construction.
        addAudioG711 = new G711Codec(sample_rate);
    }

    public void inputMediaAudio(FrameAV frame) {
        // Frames arriving while the threads are not running are dropped.
        if (trackThread) {
            try {

                // 时间戳回退时清空缓存
                if (frame.getFrameTimeStamp() < last_TimeStamp) {
                    // A timestamp lower than the last one means the source jumped back, for
                    // example 5000 after 9000, so all queued frames are discarded before the new
                    // one is added.
                    synchronized (liveListVoice) {
                        liveListVoice.clear();
                    }
                }
                last_TimeStamp = frame.getFrameTimeStamp();

                liveListVoice.add(frame);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始播放
     */
    public void start() {

        try {
            // A second start while running returns here without creating threads.
            if (trackThread) {
                return;
            }
            trackThread = true;
            // If an earlier thread has not yet nulled its field on exit, start returns with the
            // flag already true, so threads still inside their loop keep running instead of
            // exiting. The log prints true for a field that is null.
            if (mAudioTrackThread != null || m_AudioPCMThread != null) {
                log("AudioTrack intercept writeTH:" + (mAudioTrackThread == null) + " pcmTH:" + (m_AudioPCMThread == null));
                return;
            }
            log("AudioTrack start");
            // Both threads sleep 100 ms before working, so frames queued meanwhile wait in
            // liveListVoice.
            m_AudioPCMThread = new AudioDecodeThread();
            mAudioTrackThread = new AudioWriteThread();
            m_AudioPCMThread.start();
            mAudioTrackThread.start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only clears the flag; each thread sees it at its next loop check and releases the AudioTrack
     * or decoder itself.
     */
    public void stop() {
        trackThread = false;
        log("AudioTrack stop");
    }

    /**
     * Empties the queues while the threads may still be running; playback continues with whatever
     * arrives next.
     */
    public void clearCache() {
        try {
            log("clear Audio Cache");
            addAudioG711.clear();
            liveListVoice.clear();
            pcmList.clear();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Same as stop; the threads perform the actual release.
     */
    public void release() {
        stop();
        log("AudioTrack release");
    }

    public interface AudioTrackListener {
        VideoStreamUtils getVideoStream();

        AudioRecordManager getRecordManager();
    }

    private void log(String msg) {
        LogCodec.log("AudioTrackUtils flag:" + (flag == null ? "" : flag) + " " + msg);
    }

    public void setPlayback(boolean playback) {
        isPlayback = playback;
    }

    public void setSpeaker(boolean isSpeaker) {
        log("setSpeaker:" + isSpeaker + " " + hashCode());
        this.isSpeaker = isSpeaker;
    }

    /**
     * Removes the head only if it is still the given object, under the liveListVoice lock. A clear
     * by inputMediaAudio between peek and remove is therefore detected, and no different frame is
     * removed by mistake.
     */
    private boolean removeHead(Object head) {
        synchronized (liveListVoice) {
            if (liveListVoice.size() > 0 && liveListVoice.get(0) == head) {
                liveListVoice.removeAt(0);
                return true;
            }
            return false;
        }
    }

    private void setSleepTime(long time) {
        try {
            Thread.sleep(time);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void setAudioTrackListener(AudioTrackListener listener) {
        this.mAudioTrackListener = listener;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    private AacDecoder aacDecode;

    /**
     * 写数据的线程
     */
    public class AudioWriteThread extends Thread {


        private void createAudioTrack(int sampleRateInHz, int channelConfig) {
            // Rates below 8000 only log and return without building a track.
            if (sampleRateInHz < 8000) {
                log("sampleRateInHz:" + sampleRateInHz);
                return;
            }
            // 获得构建对象的最小缓冲区大小
            int minBufSize = AudioTrack.getMinBufferSize(
                    sampleRateInHz,
                    channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT);

            // A non-zero id from the record manager is passed as the AudioTrack session id; with 0
            // the constructor without a session id is used.
            int audioID = 0;

            if (mAudioTrackListener != null && mAudioTrackListener.getRecordManager() != null) {
                audioID = mAudioTrackListener.getRecordManager().getAudioRecordId();
            }
            if (audioID == 0) {
                // The stream buffer is four times the reported minimum; for example, a minimum of
                // 1280 bytes gives 5120.
                mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                        sampleRateInHz,
                        channelConfig,
                        AudioFormat.ENCODING_PCM_16BIT,
                        minBufSize * 4,
                        AudioTrack.MODE_STREAM);
            } else {
                mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                        sampleRateInHz,
                        channelConfig,
                        AudioFormat.ENCODING_PCM_16BIT,
                        minBufSize * 4,
                        AudioTrack.MODE_STREAM,
                        audioID);

            }

            // The value is in frames, and the system limits it to the buffer capacity set at
            // construction.
            mAudioTrack.setBufferSizeInFrames(minBufSize * 10);
            log("init AudioTrackThread 采样率:" + sampleRateInHz + " buffsize:" + minBufSize + " id:" + audioID);


        }

        @Override
        public void run() {
            super.run();

            log("AudioTrackThread----->go:" + hashCode());
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                // Drops PCM left over from an earlier run so playback starts fresh.
                pcmList.clear();
                createAudioTrack(sample_rate, channel_config);
                try {
                    // If play fails, the track is released and pending PCM is dropped; the loop
                    // below still runs.
                    mAudioTrack.play();
                } catch (Exception ex) {
                    log("AudioTrackThread----->error 4:" + ex.getMessage());
                    try {
                        if (mAudioTrack != null) {
                            mAudioTrack.release();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        pcmList.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                while (true) {
                    if (!trackThread) {
                        break;
                    }
                    try {
                        // Polls every 40 ms while no PCM is queued.
                        if (pcmList.size() <= 0) {
                            setSleepTime(40);
                            continue;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }

                    try {
                        long st = System.currentTimeMillis();

                        byte[] data = (byte[]) pcmList.get(0);
                        // Only a non-null chunk is removed and played.
                        if (data != null) {
                            pcmList.removeAt(0);
                            try {
                                // trackThread is checked again so a stop that happened during the
                                // wait does not lead to a write.
                                if (isSpeaker && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED && trackThread) {
                                    mAudioTrack.write(data, 0, data.length);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // Every chunk goes to the record manager even when isSpeaker is
                                // false, so it still receives the played audio.
                                if (mAudioTrackListener != null && mAudioTrackListener.getRecordManager() != null)
                                    mAudioTrackListener.getRecordManager().putPlayAudio(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            // Playback mode: each chunk takes at least 40 ms including the write;
                            // for example, a 15 ms write is followed by a 25 ms sleep.
                            if (isPlayback) {
                                long end = System.currentTimeMillis() - st;
                                int t = 40 - (int) end;
                                if (t > 0)
                                    Thread.sleep(t);
                            } else {
                                // 缓存越多，播放速度越快
                                float speed = 1;
                                // Live mode never sleeps; the speed rises with the backlog so
                                // queued audio catches up. For example, 10 queued chunks give 1.3,
                                // 21 or more give 2.0, and 3 or fewer give 1.0.
                                if (pcmList.size() > 20) {
                                    speed = 2f;
                                } else if (pcmList.size() > 15) {
                                    speed = 1.6f;
                                } else if (pcmList.size() > 12) {
                                    speed = 1.4f;
                                } else if (pcmList.size() > 9) {
                                    speed = 1.3f;
                                } else if (pcmList.size() > 6) {
                                    speed = 1.2f;
                                } else if (pcmList.size() > 3) {
                                    speed = 1.1f;
                                }
                                PlaybackParams params = mAudioTrack.getPlaybackParams();
                                float sp = params.getSpeed();
                                // Parameters are set again only when the target speed differs from
                                // the current one, not for every chunk.
                                if (sp != speed) {
                                    params.setSpeed(speed);
                                    mAudioTrack.setPlaybackParams(params);
                                }

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Exit clears the shared flag so AudioDecodeThread stops too, and nulls the field so a
            // later start can create new threads.
            mAudioTrackThread = null;
            trackThread = false;
            LogCodec.log("AudioTrackThread----->stop");
            try {
                if (mAudioTrack != null) {
                    mAudioTrack.pause();
                    mAudioTrack.release();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            try {

                pcmList.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogCodec.log("AudioTrackThread----->release");


        }
    }

    /**
     * 解码的线程
     */
    public class AudioDecodeThread extends Thread {

        @Override
        public void run() {
            super.run();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                // A new decoder is built for each run with the current sample_rate; its listener
                // puts every PCM buffer into pcmList.
                aacDecode = new AacDecoder();
                aacDecode.setSampleRate(sample_rate);
                aacDecode.setOutputListener(new AacDecoder.PcmOutputListener() {
                    @Override
                    public void onPcmData(byte[] pcm, int offset, int length) {
                        pcmList.add(pcm);
                    }
                });
                // video_time keeps the last value read, so audio stays gated by it even when the
                // video stream later returns null.
                long video_time = 0;
                while (true) {
                    if (!trackThread) {
                        break;
                    }
                    try {
                        if (liveListVoice.size() > 0) {
                            FrameAV avFrames = (FrameAV) liveListVoice.get(0);
                            // A null head is removed and skipped.
                            if (avFrames == null) {
                                removeHead(null);
                            } else {
                                if (mAudioTrackListener != null && mAudioTrackListener.getVideoStream() != null)
                                    video_time = mAudioTrackListener.getVideoStream().getLastFrameTime();
                                // 音频超前视频1秒以上时等待
                                if (video_time > 0 && avFrames.getFrameTimeStamp() - video_time > 1000) {
                                    // Audio more than 1000 ms ahead of the video's last frame
                                    // waits 40 ms and is checked again. For example, audio at 5200
                                    // with video at 4100 waits, while audio at 5000 proceeds. A
                                    // video_time of 0 disables the gate.
                                    try {
                                        Thread.sleep(40);

                                    } catch (InterruptedException e) {
                                        e.printStackTrace();

                                    }
                                } else {
                                    // If the head changed meanwhile, such as after a clear, the
                                    // loop starts over without decoding.
                                    if (!removeHead(avFrames)) {
                                        continue;
                                    }
                                    // Type 1 frames go through the AAC decoder; any other type is
                                    // added to pcmList unchanged and written to the track as
                                    // 16-bit PCM.
                                    if (avFrames.getFrameType() == 1) {
                                        // decode can block here while the codec has no free input
                                        // buffer.
                                        aacDecode.decode(avFrames.getFrameData(), 0, avFrames.getFrameData().length);
                                    } else {
                                        pcmList.add(avFrames.getFrameData());
                                    }

                                }

                            }
                        } else {
                            try {
                                Thread.sleep(40);

                            } catch (InterruptedException e) {
                                e.printStackTrace();

                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        log("AudioTrackThread----->error 2:" + e.getMessage());
                    }

                }
                // Normal exit clears the flag so the write thread stops too, drops queued frames
                // and releases the decoder.
                trackThread = false;
                m_AudioPCMThread = null;
                addAudioG711.clear();
                liveListVoice.clear();
                if (aacDecode != null) {
                    aacDecode.stop();
                    aacDecode = null;
                }

            } catch (Exception e) {
                e.printStackTrace();
                log("AudioTrackThread----->error 3:" + e.getMessage());
                // Error exit does the same flag and decoder cleanup but leaves the queues as they
                // are.
                trackThread = false;
                m_AudioPCMThread = null;
                try {
                    if (aacDecode != null) {
                        aacDecode.stop();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                aacDecode = null;
            }

            log("AudioPCMThread------>Release");
        }

    }

    /**
     * Returns the device brand, not the model.
     */
    private String getSystemModel() {
        String model = Build.BRAND;
        return model;
    }

    public Equalizer mEqualizer;
    public BassBoost bassBoost;
    public PresetReverb presetReverb;


    /**
     * Attaches an equalizer, a bass boost and a reverb set to PRESET_NONE to the given audio
     * session. Bands 0 and 1 are raised, band 2 is set to 0, and bands 3 and 4 are lowered, with
     * millibel values chosen by setBandLevel. Bands past index 4 are not set.
     */
    private void initEqualizer(int audioSessionId) {

        //EQ
        mEqualizer = new Equalizer(0, audioSessionId);

        //EQ是否可用
        mEqualizer.setEnabled(true);

        //获取均衡控制器支持的最小值和最大值
        short minEQLevel = mEqualizer.getBandLevelRange()[0];//第一个下标为最小值
        short maxEQLevel = mEqualizer.getBandLevelRange()[1];
        //获取均衡控制器支持的所有频率
        short brands = mEqualizer.getNumberOfBands();
        for (short i = 0; i < brands; i++) {

            if (i == 0) {
                //设置某个频率（低音）的频率增益
                setBandLevel(i, (short) 100, (short) 1500);
            } else if (i == 1) {
                //设置某个频率（低音）的频率增益
                setBandLevel(i, (short) 100, (short) 1500);
            } else if (i == 2) {
                mEqualizer.setBandLevel(i, (short) 0);//设置某个频率（中音）的频率增益
            } else if (i == 3) {
                //设置某个频率（高音）的频率增益
                setBandLevel(i, (short) -1200, (short) -1500);
            } else if (i == 4) {
                //设置某个频率（高音）的频率增益
                setBandLevel(i, (short) -1200, (short) -1500);
            }

            //该频率的中心频率
            mEqualizer.getCenterFreq(i);

        }

        bassBoost = new BassBoost(0, audioSessionId);
        bassBoost.setEnabled(true);
        BassBoost.Settings settings = bassBoost.getProperties();
        // Copies the current settings through their string form, then sets strength 52 on the 0 to
        // 1000 scale.
        BassBoost.Settings settings1 = new BassBoost.Settings(settings.toString());
        settings1.strength = 52;
        bassBoost.setProperties(settings1);

        // Create a new reverb.
        presetReverb = new PresetReverb(0, audioSessionId);
        presetReverb.setPreset(PresetReverb.PRESET_NONE);
        presetReverb.setEnabled(true);
    }

    /**
     * 鸿蒙系统使用harmonyLevel，其余使用level
     */
    private void setBandLevel(short band, short level, short harmonyLevel) {
        // For example, band 0 gets 1500 instead of 100 when isHarmonyOs reports true.
        if (isHarmonyOs()) {
            mEqualizer.setBandLevel(band, harmonyLevel);
        } else {
            mEqualizer.setBandLevel(band, level);
        }
    }


    private  boolean isHarmonyOs() {
        // Looks up a vendor build class by reflection and compares its OS brand string; any
        // failure, including the class being absent, yields false.
        try {
            Class buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            LogCodec.log("isHarmonyOs:"+osBrand.toString());
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }


}
