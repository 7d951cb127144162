/*
 * Keeps a per-event on-disk cache of audio and video frames and replays it on a timer. setConfig
 * must run first: it builds the paths under cache_dir/event_id and either loads a saved JSON frame
 * index or starts an empty one. It also launches cleanup of old event directories. While
 * recording, saveFrame and saveFrameData append frames through the inherited writer, and isLink
 * tracks whether the video stayed continuous; release persists the index. hasCacheAt reopens the
 * cached files and skips frames before a chosen key frame, then starts a Timer whose
 * CacheTimerTask hands due frames to the OnCacheReadListener until main video and audio are
 * exhausted. start3 resets everything.
 */
package com.xm.sdk;

import android.text.TextUtils;

import com.xm.sdk.log.XMLog;
import com.xm.sdk.playback_cache.bean.AttachFileBean;
import com.xm.sdk.playback_cache.bean.CacheBean;
import com.xm.sdk.playback_cache.bean.Config;
import com.xm.sdk.playback_cache.bean.PlaybackConfigBean;
import com.xm.sdk.playback_cache.listener.OnCacheReadListener;
import com.xm.sdk.struct.stream.AVStreamHeader;
import com.xm.xm_log_lib.LogFileManager;
import com.jalvivia.codec.XmCodec;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PlaybackCacheManager2 extends PlaybackCacheWriter implements PlaybackCache{
    /**
     * True while recorded video is continuous; it goes false on a frame-number gap or when a
     * stream starts without an I-frame. resume only marks the cache complete while it is true.
     */
    private boolean isLink = true;
    private final String logTag = "PlaybackCacheManager ";
    private Timer timer;
    /**
     * During hasCacheAt this holds the absolute timestamp of the chosen start key frame. Once the
     * timer runs, it holds elapsed ms relative to the first cached main frame.
     */
    private long playTime;
    /**
     * Timestamp of the first main video entry, subtracted from frame timestamps to make them
     * relative.
     */
    private long skewTime;
    /**
     * Last frame number seen per stream, indexed by m_stream_type, so only stream types 0 and 1
     * fit.
     */
    private int[] streamFrameNums = new int[2];
    /**
     * Per stream, whether an I-frame has arrived yet; frames before it are dropped.
     */
    private boolean[] streamFirstFrameSeen = new boolean[2];
    /**
     * Write gate: loadConfig sets it true only when no saved index could be reused.
     */
    public boolean isPutCache = false;
    private OnCacheReadListener readListener;
    /**
     * 1 while reading, 0 when stopped; 0 ends the skip loops in hasCacheAt and makes timer ticks
     * idle.
     */
    private int readState = 0;
    /**
     * Frame rate taken from the first I-frame; 0 makes getCacheCount fall back to the configured
     * rate.
     */
    private int frameRate;
    /**
     * Requested start offset in ms; earlier frames are dispatched with isFast set.
     */
    private long startTime;
    /**
     * Set before the thread starts, so cleanup runs once per instance.
     */
    public boolean dirCleaned;

    /**
     * On a background thread, deletes every entry directly under the cache root whose lastModified
     * is more than three days old.
     */
    private void startCacheCleanup() {
        if (dirCleaned) {
            return;
        }
        dirCleaned = true;
        new Thread() {
            @Override
            public void run() {
                dirCleaned = true;
                File dir = new File(cacheKey);
                if (!dir.isDirectory()) {
                    return;
                }
                File[] files = dir.listFiles();
                if (files == null) {
                    return;
                }
                // 3 days = 259,200,000 ms, which fits in an int.
                int expirationTime = 60 * 60 * 24 * 3 * 1000;
                long now = System.currentTimeMillis();
                for (File file : files) {
                    long lastModified = file.lastModified();
                    if (now - lastModified > expirationTime) {
                        FileUtils2.deleteExpiredFiles(file, 0);
                    }
                }
            }
        }.start();
    }

    /**
     * Cancels any running timer first so only one task ticks. The first tick comes after 200 ms,
     * then every slew_time ms, or every 20 ms when slew_time is 0. onStart fires only when a read
     * was requested.
     */
    private void startTimer() {
        logDebug("startTimer");
        if (timer != null) {
            stopTimer(1);
        }
        // The timer must be assigned before the task is built, because the task captures the
        // current timer as its owner.
        timer = new Timer();
        timer.schedule(new CacheTimerTask(), 200, config.getSlew_time() == 0 ? 20 : config.getSlew_time());
        if (readState == 1 && readListener != null) {
            readListener.onStart();
        }
    }

    /**
     * When the cache root holds more entries than maxCacheCount (at least 10), deletes the single
     * entry with the oldest lastModified. Each call removes at most one entry.
     */
    private void trimOldestCacheFile() {
        File fileName = new File(cacheKey);
        if (!fileName.isDirectory()) {
            return;
        }
        File[] files = fileName.listFiles();
        if (files == null) {
            return;
        }
        if(files.length > config.getMaxCacheCount()){
            long minTime = 0;
            int index = 0;
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (minTime == 0){
                    minTime = file.lastModified();
                    index = i;
                }
                else {
                    long lastModified = file.lastModified();
                    if (lastModified < minTime){
                        minTime = lastModified;
                        index = i;
                    }
                }
            }
            FileUtils2.deleteExpiredFiles(files[index], 0);
        }
    }

    @Override
    public String getCachePath() {
        if(playbackConfig == null){
            return null;
        }
        return playbackConfig.getMP4File();
    }

    @Override
    public void pause() {
        try {
            if(!config.isEnableCache()){
                logDebug("EnableCache:false");
                return;
            }
            if(playbackConfig != null){
                playbackConfig.setDownload(true);
                release();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void resume() {
        if(!config.isEnableCache()){
            logDebug("EnableCache:false");
            return;
        }
        if(isPlaying()){
            return;
        }
        logDebug("onCacheOver() isLink:" + isLink);
        try {
            if(playbackConfig != null){
                if(isLink && playbackConfig.getVideoFrameMain() != null && playbackConfig.getVideoFrameMain().size() > 10){
                    playbackConfig.setCache(true);
                    release();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        try {
            if(playbackConfig != null){
                logDebug("saveConfig");
                FileUtils2.writeStringToFile(cacheId, GsonUtils2.toJson2(playbackConfig));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public AttachFileBean getCurrentFile() {
        if(playbackConfig == null){
            return new AttachFileBean();
        }
        return playbackConfig.getDeputyAttachBean();
    }

    @Override
    public void flush() {
        readState = 0;
        logDebug("stopRead()");
    }

    @Override
    public void clearCache() {
        try {
            FileUtils2.deleteExpiredFiles(new File(cacheName), 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPlaying() {
        if(playbackConfig == null){
            return false;
        }
        return playbackConfig.isCache();
    }

    @Override
    public boolean isFinished() {
        if (playbackConfig == null){
            return false;
        }
        return playbackConfig.isDownload();
    }

    @Override
    public AttachFileBean getNextFile() {
        if(playbackConfig == null){
            return new AttachFileBean();
        }
        return playbackConfig.getDualAttachBean();
    }

    @Override
    public void prepare() {
        setConfig(this.config);
    }

    @Override
    public int getCacheCount() {
        if(realParser != null){
            realParser.release();
            realParser = null;
            int i = FileUtils2.copyFile(parserFilePath, config.getMp4Path());
            if(!config.isLog()){
                FileUtils2.deleteExpiredFiles(new File(parserFilePath), 0);
            }
            return i;
        }
        if(isPlaying()){
            String mp4Path = config.getMp4Path();
            XmCodec xmCodec = new XmCodec();
            String v = "video:" + mainFilePath +
                    " \n" +
                    "audio:" + audioFilePath +
                    " \n" +
                    "mp4:" + mp4Path;
            logDebug(v);
            // The rate is passed multiplied by 1000; for example, 15 fps gives 15000.
            return xmCodec.startParserMp4(mainFilePath, audioFilePath, mp4Path, (frameRate == 0 ? config.getVideoNewRote() : frameRate) * 1000);
        }
        return -11;
    }
    /**
     * 寻找相对首帧时间差不超过maxGap的最后一个关键帧的时间
     * @param maxGap 相对首帧的最大时间差
     */
    private long findKeyFrameTime(long maxGap) {
        // Works on absolute timestamps; the first entry only sets the base and is never returned.
        // With a base of 1000, key frames at 3000 and 5000, and maxGap 3000, the result is 3000,
        // because 5000 is 4000 past the base. It returns 0 when no key frame falls within the gap.
        if(maxGap <= 0){
            return 0;
        }
        long longestValue = 0;
        long mostRecentKeyFrameTime = 0;
        for (CacheBean cacheBean : playbackConfig.getVideoFrameMain()) {
            if(longestValue == 0){
                longestValue = cacheBean.m_TimeStamp;
                continue;
            }
            if(cacheBean.m_FrameType != 1){
                continue;
            }
            long timeDiff = cacheBean.m_TimeStamp - longestValue;
            if(timeDiff > maxGap){
                return mostRecentKeyFrameTime;
            }
            mostRecentKeyFrameTime = cacheBean.m_TimeStamp;
        }
        return mostRecentKeyFrameTime;
    }

    @Override
    public AttachFileBean getAttachFile() {
        if(playbackConfig == null){
            return new AttachFileBean();
        }
        return playbackConfig.getMainAttachBean();
    }

    /**
     * 缓存标记
     */
    private void setPutCache(boolean putCache) {
        isPutCache = putCache;
    }

    /**
     * callSite only appears in the log, to tell which caller stopped the timer.
     */
    private void stopTimer(int callSite) {
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        logDebug("stopTimer:" + callSite);
    }

    @Override
    public void seek(int position) {
        if(TextUtils.isEmpty(cacheKey)){
            return;
        }
        FileUtils2.deleteExpiredFiles(new File(cacheKey), 0);
    }

    @Override
    public void setConfig(Config config) {
        try {
            logDebug("PlaybackCacheManager version date:===== 2025-05-07 =====");
            log("initCacheConfig:" + config.toString(), true);
            if (TextUtils.isEmpty(config.getEvent_id()) || TextUtils.isEmpty(config.getCache_dir())) {
                logDebug("initCacheConfig:parameter error");
                start3();
                return;
            }
            streamFrameNums[0] = 0;
            streamFrameNums[1] = 0;
            this.frameRate = 0;
            this.baseTimestamp = 0;
            isLink = true;
            this.config = config;
            // Raises the limit to at least 10, which changes the caller's Config object.
            if(config.getMaxCacheCount() < 10){
                config.setMaxCacheCount(10);
            }
            cacheKey = config.getCache_dir();
            File dir = new File(cacheKey + "/" + config.getEvent_id());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            this.parserFilePath = dir.toString() + "/real" + "_temp" + ".mp4";
            startCacheCleanup();
            cacheName = dir.toString();
            this.cacheId = cacheName + File.separator + "a_config.text";
            this.mainFilePath = cacheName + File.separator + "video_main.fig";
            this.subFilePath = cacheName + File.separator + "video_deputy.fig";
            this.audioFilePath = cacheName + File.separator + "audio.fig";
            // Must follow the cacheName assignment, because a corrupt index makes loadConfig
            // delete cacheName.
            loadConfig(new File(cacheId));
            if (TextUtils.isEmpty(config.getMp4Path())) {
                playbackConfig.setMP4File(cacheName + File.separator + this.config.getEvent_id() + ".mp4");
            } else {
                playbackConfig.setMP4File(config.getMp4Path());
            }
            streamFirstFrameSeen[0] = false;
            streamFirstFrameSeen[1] = false;
            streamFrameNums[0] = 0;
            streamFrameNums[1] = 0;
            logDebug("init over");
            trimOldestCacheFile();
        } catch (Exception e) {
            e.printStackTrace();
            logDebug("112 "+e.getLocalizedMessage());
        }
    }

    /**
     * A readable saved index is reused with writes disabled. An unparsable or null index deletes
     * the event directory and starts empty with writes enabled. A missing file also starts empty
     * with writes enabled.
     */
    private void loadConfig(File file) {
        playbackConfig = null;
        if (file.exists()) {
            try{
                FileInputStream inputStream = new FileInputStream(file);
                byte[] buffer;
                try {
                    // Uses available() as the file size and reads the file in a single call.
                    buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                } finally {
                    inputStream.close();
                }
                String content = new String(buffer);
                playbackConfig = GsonUtils2.fromJson(content, PlaybackConfigBean.class);
                if(playbackConfig == null){
                    throw new Exception("Config be null");
                }
                setPutCache(false);
            }catch (Exception e){
                e.printStackTrace();
                FileUtils2.deleteExpiredFiles(new File(cacheName), 0);
                playbackConfig = new PlaybackConfigBean();
                playbackConfig.setAudioFrame(new ArrayList<>());
                playbackConfig.setVideoFrameMain(new ArrayList<>());
                setPutCache(true);
            }
        } else {
            setPutCache(true);
            playbackConfig = new PlaybackConfigBean();
            playbackConfig.setAudioFrame(new ArrayList<>());
            playbackConfig.setVideoFrameMain(new ArrayList<>());
            playbackConfig.setVideoFrameDeputy(new ArrayList<>());
        }
    }

    private void logDebug(String message) {
        log(message, true);
    }

    /**
     * Sends to XMLog when config logging is on, and separately to the log file when XMLog.logType
     * is 1.
     */
    private void log(String message, boolean stringBuilder) {
        if (config != null && config.isLog()) {
            XMLog.log(logTag + message, false);
        }
        if (XMLog.logType == 1){
            LogFileManager.get().putPlaybackLog(logTag + message);
        }
    }

    /**
     * Used for audio, which is never flagged fast.
     */
    private void dispatchFrameNoFast(int videoDeputyIndex, byte[] videoData, CacheBean cacheBean) {
        dispatchFrameWithFast(videoDeputyIndex, videoData, cacheBean, false);
    }

    /**
     * Builds a fresh AVStreamHeader from the cached bean for each frame. Without a listener, the
     * frame is dropped even though its bytes were already read.
     */
    private void dispatchFrameWithFast(int streamType, byte[] data, CacheBean cacheBean, boolean isFast) {
        if (readListener != null) {
            AVStreamHeader avStreamHeader = new AVStreamHeader();
            avStreamHeader.m_FrameNum = cacheBean.m_FrameNum;
            avStreamHeader.m_stream_type = cacheBean.m_stream_type;
            avStreamHeader.m_AVFrameRate = cacheBean.m_AVFrameRate;
            avStreamHeader.m_VideoType = cacheBean.m_VideoType;
            avStreamHeader.m_FrameType = cacheBean.m_FrameType;
            avStreamHeader.m_VideoFrameModel = cacheBean.m_VideoFrameModel;
            avStreamHeader.m_TimeStamp = cacheBean.m_TimeStamp;
            avStreamHeader.mIFrameInfo = cacheBean.mIFrameInfo;
            avStreamHeader.isFast = isFast;
            readListener.onRead(streamType, data, avStreamHeader);
        }
    }

    @Override
    public void saveFrame(AVStreamHeader avStreamHeader, byte[] data) {
        if (!isPutCache) {
            return;
        }
        if(!config.isEnableCache()){
            logDebug("putAudio EnableCache:false");
            return;
        }
        if(isPlaying()){
            return;
        }
        writeAudioFrame(data, avStreamHeader);
        int i = pendingFrameCount + 1;
        pendingFrameCount = i;
    }

    @Override
    public void saveFrameData(byte[] data, AVStreamHeader avStreamHeader) {
        if (!isPutCache) {
            logDebug("putVideo isPutCache:" + isPutCache);
            return;
        }
        if(!config.isEnableCache()){
            logDebug("putVideo EnableCache:false");
            return;
        }
        if(isPlaying()){
            logDebug("putVideo isCacheComplete:true");
            return;
        }
        if (avStreamHeader.m_FrameNum == 0) {
            isLink = true;
        }
        int t = avStreamHeader.m_stream_type;
        if (!streamFirstFrameSeen[t] && avStreamHeader.m_FrameType == 1) { // is i frame
            frameRate = avStreamHeader.m_AVFrameRate;
            streamFirstFrameSeen[t] = true;
        }
        if (!streamFirstFrameSeen[t]) {
            isLink = false;
            logDebug("The first frame is not an I-frame");
            return;
        }
        // A gap breaks the link; for example, last 41 followed by 43. The check is skipped when
        // either number is 0.
        if (avStreamHeader.m_FrameNum != 0 && streamFrameNums[t] != 0 && streamFrameNums[t] + 1 != avStreamHeader.m_FrameNum) {
            isLink = false;
        }
        streamFrameNums[t] = avStreamHeader.m_FrameNum;

        logDebug("putVideo type:"+avStreamHeader.m_stream_type+" frame:"+avStreamHeader.m_FrameNum+" FrameType:"+avStreamHeader.m_FrameType);
        handleVideoFrame(data, avStreamHeader);
    }

    @Override
    public void start3() {
        setPutCache(false);
        readState = 0;
        pendingFrameCount = 0;
        subFrameCount = 0;
        mainFrameCount = 0;
        cacheKey = null;
        cacheName = null;
        cacheId = null;
        mainFilePath = null;
        subFilePath = null;
        audioFilePath = null;
        playbackConfig = null;
        stopTimer(3);
        try {
            closeOutputStreams();
        }catch (Exception e){e.printStackTrace();}
        try {
            closeInputStreams();
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void setPaused(boolean paused) {
        super.setPaused(paused);
    }

    @Override
    public void setReadListener(OnCacheReadListener listener) {
        this.readListener = listener;
    }

    @Override
    public synchronized boolean hasCacheAt(long time) {
        try {
            startTime = time;
            readState = 1;
            skewTime = 0;
            // time is an offset from the first frame. For example, with the first frame at 1000,
            // key frames at 3000 and 5000, and time 3000, playTime becomes 3000.
            playTime = findKeyFrameTime(time);
            logDebug("startRead time:" + time + " playTime:" + playTime + " isDual:" + recordEnabled);
            stopTimer(4);
            pendingFrameCount = 0;
            subFrameCount = 0;
            mainFrameCount = 0;
            closeInputStreams();
            openInputStreams();
            if(mainInputStream == null || (recordEnabled && subInputStream == null)){
                clearCache();
                setPutCache(false);
                if(playbackConfig != null){
                    playbackConfig.setCache(false);
                }
                return false;
            }
            if(playbackConfig != null){
                for (CacheBean cacheBean : playbackConfig.getVideoFrameMain()) {
                    if(readState == 0){
                        break;
                    }
                    // Captured from the first main entry, so it equals the first timestamp.
                    if(skewTime == 0){
                        skewTime = cacheBean.m_TimeStamp;
                    }
                    // Skips until the first key frame at or after playTime. Each skipped frame is
                    // read to advance the stream, and the counter becomes the next read index.
                    if(cacheBean.m_TimeStamp < playTime || cacheBean.m_FrameType != 1){
                        logDebug("sssss:"+(cacheBean.m_TimeStamp-skewTime)+" time:"+time+" playTime:"+playTime);
                        logDebug("lose video main:" + GsonUtils2.toJson2(cacheBean));
                        if(mainInputStream.read(new byte[cacheBean.length]) <= 0){
                            break;
                        }
                        mainFrameCount++;
                    }else{
                        break;
                    }
                }

                if(recordEnabled && subInputStream != null){
                    for (CacheBean cacheBean : playbackConfig.getVideoFrameDeputy()) {
                        if(readState == 0){
                            break;
                        }
                        // The deputy stream uses a bound 1000 ms earlier, so it starts slightly
                        // before the main stream.
                        if(cacheBean.m_TimeStamp < (playTime - 1000) || cacheBean.m_FrameType != 1){
                            if(subInputStream.read(new byte[cacheBean.length]) <= 0){
                                break;
                            }
                            subFrameCount++;
                            logDebug("lose video dual:" + GsonUtils2.toJson2(cacheBean) + " skewTime:" + skewTime+ " time:"+time);
                        }else{
                            break;
                        }
                    }
                }
                if(audioInputStream != null){
                    for (CacheBean cacheBean : playbackConfig.getAudioFrame()) {
                        if(readState == 0){
                            break;
                        }
                        // Audio is skipped by timestamp only, with no key-frame rule.
                        if(cacheBean.m_TimeStamp < playTime){
                            if(audioInputStream.read(new byte[cacheBean.length]) <= 0){
                                break;
                            }
                            pendingFrameCount++;
                            logDebug("lose audio "+GsonUtils2.toJson2(cacheBean));
                        }else{
                            break;
                        }
                    }
                }
            }

            logDebug(" ininin: m=" + mainFrameCount + " d=" + subFrameCount + " v:" + pendingFrameCount);
            startTimer();
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each tick delivers at most one frame per stream, so a 20 ms interval caps each stream at 50
     * frames per second.
     */
    public class CacheTimerTask extends TimerTask {
        // 第一次执行的时间
        public long firstRunTime = 0;
        // 最近一次执行的时间
        public long lastRunTime;
        // 起播关键帧的时间
        public long baseTime;
        public boolean mainReadFinished;
        public boolean audioEnded;
        public boolean mainEnded;
        // The timer this task was scheduled on; a tick from a replaced timer does nothing.
        private final Timer owner = timer;

        /**
         * Must be built after hasCacheAt sets playTime and skewTime. For example, 3000 - 1000
         * gives a baseTime of 2000, the start key frame's relative time.
         */
        public CacheTimerTask(){
            logDebug(" indexVideoMain:"+mainFrameCount+" indexVideoDeputy:"+subFrameCount+" indexAudio:"+pendingFrameCount);
            logDebug(" indexVideoMain:"+ playbackConfig.getVideoFrameMain().size()+" indexVideoDeputy:"+ playbackConfig.getVideoFrameDeputy().size()+" indexAudio:"+ playbackConfig.getAudioFrame().size());
            firstRunTime = 0;
            baseTime = playTime == 0 ? 0 : playTime - skewTime;
        }

        @Override
        public void run() {
            synchronized (PlaybackCacheManager2.this) {
            // A tick from a cancelled or replaced timer, or one after start3, returns without
            // reading.
            if(playbackConfig == null || owner != timer){
                return;
            }
            long startRunTime = System.currentTimeMillis();
            lastRunTime = startRunTime;
            if(firstRunTime == 0){
                firstRunTime = lastRunTime;
            }
            playTime = (lastRunTime - firstRunTime) + baseTime;
            mainEnded= false;
            audioEnded = false;
            try {
                if(readState == 1){
                    if(mainFrameCount >= 0 && (mainFrameCount < playbackConfig.getVideoFrameMain().size())){
                        try {
                            CacheBean cacheBean = playbackConfig.getVideoFrameMain().get(mainFrameCount);
                            if(playTime >= (cacheBean.m_TimeStamp - skewTime - 500)){
                                byte[] videoData = new byte[cacheBean.length];
                                int read = mainInputStream.read(videoData);
                                mainFrameCount++;
                                logDebug("0001 "+mainFrameCount+" playTime:"+playTime+" tt:"+(cacheBean.m_TimeStamp-skewTime));
                                // A read of 0 or fewer bytes ends playback with mainReadFinished
                                // true.
                                if(read <= 0){
                                    mainReadFinished = true;
                                    notifyReadOver();
                                }
                                // Fast when the frame's relative time is before startTime; for
                                // example, 2000 is before 3000.
                                dispatchFrameWithFast(1, videoData, cacheBean, startTime > cacheBean.m_TimeStamp - skewTime);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        mainEnded = true;
                    }
                    // The deputy stream never sets an end flag, so only main video and audio
                    // decide when reading is over.
                    if (subFrameCount >= 0 &&
                            (subFrameCount < playbackConfig.getVideoFrameDeputy().size())){
                        if(subInputStream != null) {
                            try {
                                CacheBean cacheBean = playbackConfig.getVideoFrameDeputy().get(subFrameCount);
                                if(playTime >= (cacheBean.m_TimeStamp - skewTime - 1000)){
                                    byte[] videoData = new byte[cacheBean.length];
                                    subInputStream.read(videoData);
                                    subFrameCount++;
                                    logDebug("0002 "+subFrameCount);
                                    dispatchFrameWithFast(2, videoData, cacheBean, startTime > cacheBean.m_TimeStamp - skewTime);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                    if (pendingFrameCount >= 0 && pendingFrameCount < playbackConfig.getAudioFrame().size() ){
                        try {
                            CacheBean cacheBean = playbackConfig.getAudioFrame().get(pendingFrameCount);
                            if(playTime >= (cacheBean.m_TimeStamp - skewTime - 1000)){
                                byte[] audioData = new byte[cacheBean.length];
                                audioInputStream.read(audioData);
                                pendingFrameCount ++;
                                logDebug("0003 "+pendingFrameCount);
                                dispatchFrameNoFast(0, audioData, cacheBean);
                            }
                        }catch (Exception e){}
                    }
                    else {
                        audioEnded = true;
                    }
                    // Reading ends only after both main video and audio have been fully delivered.
                    if(audioEnded && mainEnded){
                        notifyReadOver();
                    }
                    playTime += 10;
                }
            }catch (Exception e){
                e.printStackTrace();
                logDebug("0004");
            }
            long endRunTime = System.currentTimeMillis();
            long l = endRunTime - startRunTime;
            // Only ticks that took at least 1 ms are logged.
            if(l > 0){
                logDebug("run time:"+l);
            }
            }
        }

        /**
         * stopTimer nulls the timer, so any later tick fails the owner check. The listener is
         * notified before the input streams are closed.
         */
        private void notifyReadOver() {
            stopTimer(2);
            logDebug("0005");
            if (readListener != null) {
                readListener.onReadOver(mainReadFinished);
            }
            closeInputStreams();
        }
    }
}
