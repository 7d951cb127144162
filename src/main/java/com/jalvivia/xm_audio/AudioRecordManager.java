/*
 * Captures mono 16-bit PCM from AudioRecord on a background thread and delivers it to a
 * RecordCallback as raw PCM, AAC (through AacEncoder) or G711. Before delivery, each frame can
 * pass through a native Apm pipeline (echo cancellation, noise suppression, gain control, VAD) and
 * an optional voice changer. Playback audio for echo cancellation comes in through putPlayAudio.
 * setSampleRateInHz derives the buffer sizes and builds the recorder, effects, Apm and encoder
 * through initRecord. start runs RecordThread, which repeats readRecord → processCapture →
 * dispatchPcm → the format branch until stop clears the flag, and then releases everything. The
 * renderQueue lock keeps render-stream processing apart from closing Apm.
 */
package com.jalvivia.xm_audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.util.Log;

import com.xm.xm_log_lib.LogFileManager;
import com.jalvivia.media.sdk.Apm;
import com.jalvivia.xm_audio.bean.AudioParams;
import com.jalvivia.xm_audio.bean.AudioType;
import com.jalvivia.xm_audio.bean.XMSoundTouchParameters;
import com.jalvivia.xm_audio.bean.XMVoiceChangerType;
import com.jalvivia.xm_audio.listener.RecordCallback;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AudioRecordManager {
    /**
     * Byte size from AudioRecord.getMinBufferSize. It is both the recorder's buffer size and the
     * PCM chunk size that each AAC encode receives.
     */
    public int recordMinBufferSize;
    /**
     * 采样率
     */
    private int sampleRate = 16000;

    /**
     * 是否正在录音
     */
    private boolean recording;
    /**
     * 音频格式
     */
    private AudioType audioType = AudioType.AAC;
    /**
     * 单声道
     */
    private int channelCount = 1;

    private AudioRecord audioRecord;

    /**
     * The thread of the latest start; an older thread neither reads nor releases once it is replaced.
     */
    private volatile Thread recordThread;

    /**
     * 音频回调
     */
    private RecordCallback callback;
    /**
     * 帧间隔时间（ms）
     */
    private int frameMs = 10;

    /**
     * jitterStepSize = channelCount * sampleRate / jitterDivisor, so each read covers 10 ms: at
     * 16000 Hz mono that is 160 samples, or 320 bytes.
     */
    private int jitterDivisor = 100;
    // 每次读取的采样数，随采样率重新计算
    private int jitterStepSize = 80;

    /**
     * Set when the record thread starts and cleared by stop; putPlayAudio drops playback audio
     * while it is false.
     */
    private boolean playEnabled;

    private long startTimeMillis;


    private short[] readBuffer;
    public AacEncoder aacEncoder;
    private AudioParams audioParams;
    private boolean soundTouchEnabled;
    /**
     * One array is reused for every delivered frame and is reallocated only when the frame length
     * changes. The PCM callback therefore gets the same array each time, and the next frame
     * overwrites it.
     */
    private byte[] outputBuffer = null;
    private List pendingList = new ArrayList();

    public Apm apm;
    /**
     * renderQueue is also the lock between render processing in putPlayAudio and closing Apm in
     * releaseRecord.
     */
    public ByteQueue renderQueue = new ByteQueue();
    public ByteQueue captureQueue = new ByteQueue();
    public short[] renderBuffer;
    private byte[] apmBuffer;


    private void processCapture(short[] pcm, int sampleCount, int flag) {
        logMessage("--- toAPM a:" + sampleCount + " flag:" + flag + "  " + pcm.length + " out_analog_level:" + out_analog_level);

        // Each 16-bit sample needs two bytes; the buffer is kept as long as the frame size stays
        // the same.
        if (null == apmBuffer || apmBuffer.length != sampleCount * 2) {
            apmBuffer = new byte[sampleCount * 2];
        }
        // This little-endian copy is made before Apm runs, so writeApm dumps the unprocessed
        // frame.
        ByteBuffer.wrap(apmBuffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(pcm);

        AudioDumper.get().writeApm(apmBuffer);
        // Apm runs only when it is enabled and the native instance reports itself initialised;
        // otherwise the raw frame goes straight to dispatchPcm.
        if (getAudioParams().isApm && apm != null && apm.getInit()) {
            apm.SetStreamDelay(getAudioParams().delay);

            // The analog level is a feedback loop: the level Apm returned for the previous frame
            // is passed back in before processing. It starts at 128, inside the 0..255 limits set
            // in initRecord when AGC is on.
            apm.AGCSetStreamAnalogLevel(out_analog_level);

            apm.ProcessCaptureStream(pcm, 0);

            out_analog_level = apm.AGCStreamAnalogLevel();
            // For lose_start_time ms after the record thread started, processed frames are zeroed:
            // with 500 ms, the first 50 frames of 10 ms are silent. This happens only on the Apm
            // path.
            if (System.currentTimeMillis() - startTimeMillis < getAudioParams().lose_start_time) {
                Arrays.fill(pcm, (short) 0);
            }
        }
        dispatchPcm(pcm);
    }

    private void initRecord() {
        logMessage("init:sampleRateInHz:" + sampleRate + " buff_len:" + recordMinBufferSize + " JITTER_STEP_SIZE:" + jitterStepSize);
        if (audioRecord != null) {
            // A recorder from an earlier set-up is freed with its effects and encoder first.
            releaseRecord();
        }

        // One read fills exactly jitterStepSize samples, which is 10 ms of audio.
        readBuffer = new short[jitterStepSize];

        logMessage(getAudioParams().toString());

        logMessage("init 3:" + getAudioParams().toString());
        // With Apm on, the configured source is used. Without Apm, VOICE_COMMUNICATION is chosen
        // whenever the platform gain control is available, and the configured source otherwise.
        if (getAudioParams().isApm) {
            audioRecord = new AudioRecord(getAudioParams().audioSource.getValue(), sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recordMinBufferSize);
        } else if (isDevicesSupportAGC()) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recordMinBufferSize);
        } else {
            audioRecord = new AudioRecord(getAudioParams().audioSource.getValue(), sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recordMinBufferSize);
        }
        // The platform effects attach to the new recorder's session id, so they can only be
        // created after the recorder.
        int recordAudioRecordSessionId = getAudioRecordId();
        boolean AgcResult = enableAgc(recordAudioRecordSessionId);
        boolean AecResult = enableAec(recordAudioRecordSessionId);
        boolean NsResult = enableNs(recordAudioRecordSessionId);

        logMessage("=====setAEC result: " + AecResult);
        logMessage("=====setAGC result: " + AgcResult);
        logMessage("=====setNS result: " + NsResult);

        try {
            // Any earlier native instance is closed before a new one replaces the field.
            if (apm != null) {
                apm.close();
            }
            apm = new Apm(false, false, true, false, false, false, true, (sampleRate == 16000));
            logMessage("audio_version：20250624");
            logMessage("apm:create()");

            if (getAudioParams().isApm) {
                // An uninitialised Apm is only logged here; configuration still runs, and
                // processCapture and putPlayAudio skip Apm because getInit is false.
                if (apm == null || !apm.getInit()) {
                    logMessage("-------------------------------------------");
                    logMessage("xm_audio error: Unverified application");
                    logMessage("-------------------------------------------");
                }

                logMessage("apm init:params");

                // Full AEC takes precedence: AECM with its high-pass filter is set up only when
                // aec is off and aecm is on.
                if (getAudioParams().aec) {
                    apm.AECClockDriftCompensation(true);
                    apm.AECSetSuppressionLevel(Apm.SuppressionLevel.ModerateSuppression);
                    apm.AEC(true);
                } else if (getAudioParams().aecm) {
                    apm.HighPassFilter(true);
                    apm.AECMSetSuppressionLevel(Apm.AecmRoutingMode.Speakerphone);
                    apm.AECM(true);
                }
                if (getAudioParams().NS) {
                    apm.NS(true);
                    apm.NSSetLevel(Apm.NsLevel.VeryHigh);
                }
                if (getAudioParams().AGC) {
                    apm.AGCSetAnalogLevelLimits(0, 255);
                    apm.AGCSetMode(Apm.AgcMode.FixedDigital);
                    apm.AGCSetTargetLevelDbfs(getAudioParams().lv_target_dbfs);
                    apm.AGCSetcompressionGainDb(getAudioParams().lv_compression_gain_db);
                    apm.AGCEnableLimiter(true);
                    apm.AGC(true);
                }
                if (getAudioParams().VAD) {
                    apm.VAD(true);
                    apm.VADSetLikeHood(getAudioParams().vadLevel);
                }
            }
        } catch (
                Exception e) {
            e.printStackTrace();
            // A failure turns Apm off in the shared params, so processCapture and putPlayAudio
            // skip Apm from then on.
            getAudioParams().isApm = false;
        }

        logMessage("init 4");

        // An encoder is built only for AAC; PCM and G711 output need none.
        if (audioType != null && audioType != AudioType.G711) {
            if (audioType == AudioType.AAC) {
                aacEncoder = new AacEncoder(sampleRate);
            }
        }
        logMessage("init 5");
        //播放队列的数据清空
        renderQueue.clear();
    }


    private void readRecord() {
        // Returns at once when the recorder is not recording, so the thread loop keeps calling
        // until recording clears.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            return;
        }

        int a = audioRecord.read(readBuffer, 0, readBuffer.length);
        logMessage("onReadOriginal a:" + a);
        // Short reads and negative error codes drop the frame rather than pass on partial data.
        if (readBuffer.length == a) {
            //APM处理数据
            processCapture(readBuffer, a, 1);
        }
    }


    //--------------------------------------------需要对外暴露的API-------------------------------------


    /**
     * 获取录音通道会话ID
     */
    public int getAudioRecordId() {
        if (audioRecord != null) {
            return audioRecord.getAudioSessionId();
        }
        // Returns 0 when no recorder exists, for example before setSampleRateInHz or after
        // releaseRecord.
        return 0;
    }

    /**
     * 获取是否支持回音消除器
     */
    public boolean isDevicesSupportAEC() {
        return AcousticEchoCanceler.isAvailable();
    }

    /**
     * 获取是否支持自动增益控制器
     */
    public boolean isDevicesSupportAGC() {
        return AutomaticGainControl.isAvailable();
    }

    /**
     * 是否正在录音
     *
     * @return true:正在录音 false: 没有录音
     */
    public boolean isRecording() {
        return recording;
    }

    /**
     * 播放音频分发
     *
     * @param audio 音频数据
     */
    public void putPlayAudio(byte[] audio) {
        if (null == audio) {
            return;
        }
        if (!playEnabled) {
            return;
        }
        // Playback is needed only as the echo reference, so it is queued only when Apm is on with
        // aec or aecm.
        boolean isApm = getAudioParams().isApm && (getAudioParams().aecm || getAudioParams().aec);

        if (isApm) {
            AudioDumper.get().writePlay(audio);

            synchronized (renderQueue) {

                if (getAudioParams().isApm && apm != null && apm.getInit()) {
                    if (renderBuffer == null || renderBuffer.length != jitterStepSize) {
                        renderBuffer = new short[jitterStepSize];
                    }
                    renderQueue.offer(audio);
                    // Bytes are consumed in frames of jitterStepSize samples while strictly more
                    // than one frame is queued. At 16000 Hz, 640 queued bytes yield one 320-byte
                    // frame and leave 320 waiting for the next call.
                    while (renderQueue.size() > jitterStepSize * 2) {
                        // take returns jitterStepSize * 2 bytes, which are read as little-endian
                        // shorts into renderBuffer.
                        ByteBuffer.wrap(renderQueue.take(jitterStepSize * 2)).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(renderBuffer);
                        logMessage("ProcessRenderStream:" + renderBuffer.length);
                        //播放缓存接口数据
                        apm.ProcessRenderStream(renderBuffer, 0);
                    }
                }

            }
        }
    }


    public void releaseApm() {
        if (null != apm) {
            apm.close();
        }
    }

    /**
     * 释放录音资源
     */
    public void releaseRecord() {
        // Runs on the record thread after the loop ends, and from initRecord over an earlier
        // recorder. It frees the recorder, the platform effects and the AAC encoder and clears
        // pending data; the next start re-runs initRecord because audioRecord is null.
        logMessage("releaseRecord:" + Thread.currentThread().getName());
        if (audioRecord != null) {
            audioRecord.release();
        }
        audioRecord = null;
        readBuffer = null;
        if (echoCanceler != null) {
            echoCanceler.setEnabled(false);
            echoCanceler.release();
            echoCanceler = null;
        }
        if (gainControl != null) {
            gainControl.setEnabled(false);
            gainControl.release();
            gainControl = null;
        }
        if (noiseSuppressor != null) {
            noiseSuppressor.setEnabled(false);
            noiseSuppressor.release();
            noiseSuppressor = null;
        }
        if (aacEncoder != null) {
            aacEncoder.release();
            aacEncoder = null;
        }

        pendingList.clear();

        // Holding the renderQueue lock stops Apm from closing while putPlayAudio is feeding its
        // render stream.
        synchronized (renderQueue) {
            releaseApm();
            AudioDumper.get().clear();
        }

        logMessage("releaseRecord:over");
    }

    /**
     * 设置输出音频类型
     *
     * @param audioType AudioType
     */
    public void setAudioOutputType(AudioType audioType) {
        this.audioType = audioType;
    }

    public void setAudioParams(AudioParams audioParams) {

        // A null argument only switches dumping off; the earlier parameters stay in place.
        if (null == audioParams) {
            AudioDumper.get().setEnabled(false);
            return;
        }
        this.audioParams = audioParams;
        // Dumping is turned on only when both the flag and a directory are set.
        if (audioParams.is_save_file_test && audioParams.audio_save_file_dir != null) {
            AudioDumper.get().setEnabled(audioParams.is_save_file_test);
            AudioDumper.get().setDirectory(audioParams.audio_save_file_dir);
        } else {
            AudioDumper.get().setEnabled(false);
        }

    }

    /**
     * 设置录音回调
     *
     * @param callback RecordCallback
     */
    public void setRecordCallback(RecordCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置采样率
     *
     * @param sampleRate 采样率
     */
    public void setSampleRateInHz(int sampleRate) {
        this.sampleRate = sampleRate;
        recordMinBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // For example, 8000 Hz gives 80 samples, the default value of jitterStepSize.
        jitterStepSize = channelCount * sampleRate / jitterDivisor;

        // Builds the recorder, effects, Apm and encoder at once, on the caller's thread.
        initRecord();
    }


    /**
     * Sets Apm's voice-changer values but leaves soundTouchEnabled as it is, so dispatchPcm keeps
     * its current path.
     */
    public void setSoundTouchDefault() {
        if (apm == null) {
            return;
        }
        apm.setChannels(1);
        apm.setSampleRate(sampleRate);
        apm.setTempoChange(1f);
        apm.setPitchSemiTones(10);
        apm.setRateChange(0f);
    }

    public synchronized void start() {
        // Repeated calls are ignored while recording is true.
        if (recording) {
            return;
        }
        recording = true;
        logMessage("start");
        // Replacing recordThread is what makes an older thread that is still stopping skip its
        // release.
        recordThread = new RecordThread();
        recordThread.start();
    }

    /**
     * Only clears the flags; the record thread notices, waits 100 ms, releases everything (unless a
     * later start has replaced it) and then calls onStop.
     */
    public void stop(int flag) {
        logMessage("stop flag=" + flag);
        recording = false;
        playEnabled = false;
    }

    /**
     * 变声
     *
     * @param voiceChangerType XMVoiceChangerType 变声模式
     * @param st               XMSoundTouchParameters 变声参数
     * @return 1：变声成功，其他：不正确的类型
     */
    public int voiceChangerParameters(XMVoiceChangerType voiceChangerType, XMSoundTouchParameters st) {
        // A null type switches voice change off and reports 0.
        if (voiceChangerType == null) {
            setSoundTouchEnabled(false);
            return 0;
        }
        switch (voiceChangerType) {
            case XMVoiceChangerTypeNone:
                // 关闭变声效果
                setSoundTouchEnabled(false);
                break;
            case XMVoiceChangerTypeFemale:
                // 女声变声效果
                if (st == null) {
                    st = new XMSoundTouchParameters();
                }
                // The Female and Male cases overwrite fields of a passed-in object, so the
                // caller's st comes back altered.
                st.setRate(1);
                st.setTempo(1);
                st.setPitch(1);
                st.setPitchOctaves(1);
                st.setTempoChange(1);
                st.setRateChange(-0.7f);
                st.setPitchSemiTones(10);
                // applySoundTouch returns early when apm is null, leaving voice change off, yet
                // this method still returns 1.
                applySoundTouch(st);
                break;
            case XMVoiceChangerTypeMale:
                // 男声变声效果
                if (st == null) {
                    st = new XMSoundTouchParameters();
                }
                st.setRate(1);
                st.setTempo(1);
                st.setPitch(1);
                st.setPitchOctaves(1);
                st.setTempoChange(0.5f);
                st.setRateChange(0.5f);
                st.setPitchSemiTones(-5);
                applySoundTouch(st);
                break;
            case XMVoiceChangerTypeCustomize:
                // 自定义变声效果，根据传入的参数进行变声
                // 如果不传入参数，则关闭变声效果
                if (st != null) {
                    applySoundTouch(st);
                } else {
                    setSoundTouchEnabled(false);
                }

                break;
            default:
                // 其他变声效果，不执行变声操作
                setSoundTouchEnabled(false);
                return 0;
        }
        return 1;
    }

    /**
     * 获取音频参数
     */
    private AudioParams getAudioParams() {
        // Defaults are created on demand, so callers never see null; initRecord may later switch
        // isApm off in this same instance.
        if (audioParams == null) {
            audioParams = new AudioParams();
        }
        return audioParams;
    }

    /**
     * 设置变声
     *
     * @param soundTouchEnabled 是否进行变声
     */
    private void setSoundTouchEnabled(boolean soundTouchEnabled) {
        this.soundTouchEnabled = soundTouchEnabled;
    }

    /**
     * 设置变声参数
     */
    private void applySoundTouch(XMSoundTouchParameters st) {
        if (apm == null) {
            return;
        }
        setSoundTouchEnabled(true);
        apm.setChannels(1);
        apm.setSampleRate(sampleRate);
        apm.setRate(st.getRate());
        apm.setPitchSemiTones(st.getPitchSemiTones());
        apm.setTempo(st.getTempo());
        apm.setTempoChange(st.getTempoChange());
        apm.setRateChange(st.getRateChange());

    }

    /**
     * 自动增益控制器
     */
    private volatile AutomaticGainControl gainControl;
    /**
     * 回音消除器
     */
    private volatile AcousticEchoCanceler echoCanceler;
    /**
     * 噪音抑制
     */
    private volatile NoiseSuppressor noiseSuppressor;


    private boolean enableAgc(int recordAudioRecordId) {
        boolean supportAGC = isDevicesSupportAGC();
        logMessage("isDevicesSupportAGC: " + supportAGC);

        if (!supportAGC) {
            return false;
        }
        // An existing instance makes this return false without creating another.
        if (gainControl != null) {
            return false;
        }
        gainControl = AutomaticGainControl.create(recordAudioRecordId);
        if (gainControl != null) {
            gainControl.setEnabled(true);
            // The result is the state read back from the effect, not just whether setEnabled was
            // called.
            return gainControl.getEnabled();
        }
        return false;
    }

    private boolean enableAec(int recordAudioRecordId) {
        boolean supportAEC = isDevicesSupportAEC();
        logMessage("isDevicesSupportAEC: " + supportAEC);

        if (!supportAEC) {
            return false;
        }
        if (echoCanceler != null) {
            return false;
        }
        echoCanceler = AcousticEchoCanceler.create(recordAudioRecordId);
        if (echoCanceler != null) {
            echoCanceler.setEnabled(true);
            return echoCanceler.getEnabled();
        }
        return false;
    }

    private boolean enableNs(int recordAudioRecordId) {
        boolean supportNS = NoiseSuppressor.isAvailable();
        if (supportNS) {
            noiseSuppressor = NoiseSuppressor.create(recordAudioRecordId);
            if (noiseSuppressor != null) {
                noiseSuppressor.setEnabled(true);
                // Returns true once the effect is created and enabled, without reading its state
                // back.
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Initialises on demand, captures until stop clears recording, then releases (unless a later
     * start has replaced this thread) and calls onStop, even after an exception.
     */
    private class RecordThread extends Thread {
        @Override
        public void run() {
            try {
                // The first start after setSampleRateInHz reuses the recorder from initRecord;
                // after a release the field is null and the recorder is rebuilt here.
                if (audioRecord == null) {
                    initRecord();
                }
                playEnabled = true;
                startTimeMillis = System.currentTimeMillis();
                audioRecord.startRecording();
                if (callback != null) {
                    callback.onStart();
                }
                logMessage("startRecording:" + recording);

                // The loop ends when stop clears recording or when a later start has installed
                // another thread.
                while (recording && recordThread == this) {
                    readRecord();
                }

            } catch (Exception e) {
                e.printStackTrace();
                logMessage("error:" + e.getMessage());
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            logMessage("releaseRecord 1");

            // Locking the manager, as the synchronized start does, keeps this check and the
            // release from interleaving with a new start replacing recordThread.
            synchronized (AudioRecordManager.this) {
                if (recordThread == this) {
                    releaseRecord();
                }
            }

            logMessage("releaseRecord 2");

            if (callback != null) {
                // onStop fires even when this thread skipped the release because a later start
                // replaced it.
                callback.onStop();
            }
        }

    }

    /**
     * 录音原始数据分发处理
     */
    private void dispatchPcm(short[] pcm) {
        if (soundTouchEnabled) {
            //变声处理
            logMessage("toSoundTouch:" + pcm.length);
            // With voice change on, samples pass through Apm's sample buffer. When it returns
            // nothing, the frame is dropped, and output length can differ from input length.
            apm.putSamples(pcm, pcm.length);
            short[] buff = apm.receiveSamples();
            if (buff != null && buff.length > 0) {
                if (null == outputBuffer || outputBuffer.length != buff.length * 2) {
                    outputBuffer = new byte[buff.length * 2];
                }
                logMessage("toSoundTouch2:" + buff.length);
                ByteBuffer.wrap(outputBuffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(buff);
            } else {
                return;
            }

        } else {
            if (outputBuffer == null || outputBuffer.length != pcm.length * 2) {
                outputBuffer = new byte[pcm.length * 2];
            }
            ByteBuffer.wrap(outputBuffer).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(pcm);
        }

        // The dump is written whether or not a callback is set; without a callback, nothing is
        // encoded or delivered.
        AudioDumper.get().writeCapture(outputBuffer);
        if (callback != null) {
            // A null output type is handled as PCM.
            if (audioType == null || audioType == AudioType.PCM) {
                callback.onCallbackRecordAudio(outputBuffer);
            } else if (audioType == AudioType.AAC) {
                //aac编码处理
                toAAC(outputBuffer);
            } else if (audioType == AudioType.G711) {
                //G711编码处理
                toG711(outputBuffer);
            }
        }
    }

    /**
     * aac编码处理
     */
    private void toAAC(byte[] pcm) {
        captureQueue.offer(pcm);

        // PCM builds up in captureQueue and is encoded in chunks of exactly recordMinBufferSize
        // bytes. If that were 1280 at 16000 Hz, every fourth 320-byte frame would trigger an
        // encode, and any remainder waits in the queue.
        while (captureQueue.size() >= recordMinBufferSize) {
            byte[] aac_buff = captureQueue.take(recordMinBufferSize);
            logMessage("toAAC start:" + aac_buff.length + " buffer:" + captureQueue.size() + " recordMinBufferSize:" + recordMinBufferSize);
            // encode can return null while the codec has no output ready; nothing is delivered or
            // dumped for that chunk.
            byte[] aac = aacEncoder.encode(aac_buff);
            logMessage("toAAC end:" + (null == aac ? 0 : aac.length));
            if (null != aac && callback != null) {
                callback.onCallbackRecordAudio(aac);
                //保存推流AAC
                AudioDumper.get().writeAac(aac);
            }
            logMessage("toAAC over:" + (aac == null));
        }

    }


    /**
     * G711编码处理
     */
    private void toG711(byte[] pcm) {
        byte[] g711 = AudioBytes.toG711(pcm, 0, pcm.length);
        if (callback != null) {
            callback.onCallbackRecordAudio(g711);
        }
    }


    /**
     * ----------------------------
     * 其他处理
     * ----------------------------
     */
    private int out_analog_level = 128;


    private
    String logTag = "audio_manager";

    private String logClassName = "com.xm.xm_log_lib.LogFileManager";
    private ClassExistenceCache classCache = new ClassExistenceCache();

    private void logMessage(String message) {
        // Logcat output needs parameters with isLog set; the file log is written whenever the log
        // library class can be loaded, whatever isLog is.
        if (audioParams != null && audioParams.isLog) {
            Log.e(logTag, message);
        }
        // The existence check is cached, so Class.forName runs at most once for the logger's class
        // name.
        boolean isLock = classCache.isClassAvailable(logClassName);
        if (isLock && message != null) {
            LogFileManager.get().putAudioLog(message);
        }
    }
}
