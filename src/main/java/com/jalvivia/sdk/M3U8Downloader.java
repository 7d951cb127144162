/*
 * Downloads an HLS playlist and its TS segments into a cache directory, joins the segments into
 * one .ts file and converts that to MP4, reporting progress, success or failure to the listener.
 * start5 fetches the playlist with a TsDownloadThread marked as the index task. That thread parses
 * the playlist into segments, and downloadNextTs starts up to maxThreads segment downloads. Each
 * finishing thread either starts the next pending segment or, once every segment is finished,
 * merges and converts. Shared state is guarded by this object's lock, and stop() resets it.
 * downloadToMp4 instead hands the whole job to XmFFmpegUtil in one call.
 */
package com.jalvivia.sdk;

import android.content.Context;

import com.jalvivia.codec.XmFFmpegUtil;
import com.jalvivia.m3u8.OnM3U8Listener;
import com.jalvivia.sdk.log.LogCodec;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class M3U8Downloader implements M3U8Handler {
    /**
     * Cleared by stop() and by the thread that claims the merge. Copy loops check it and abort.
     */
    private boolean running = false;
    private int maxThreads = 3;
    private int activeThreads = 0;
    /**
     * Share of segment work done, from 0 to 90; the listener is shown this value plus 5.
     */
    private float progress = 0;
    private String indexFile;
    private OnM3U8Listener listener;
    private String baseDir;
    private String outputPath;
    private String tag = "M3U8ToMp4Impl:";
    private void logMessage(String message) {
        LogCodec.log(tag + message);
    }
    /**
     * Filled by parseIndexFile in playlist order, which is also the merge order.
     */
    public List<M3U8Segment> segments = new ArrayList<>();

    /**
     * One HTTP GET saved to a file, used both for the playlist (indexTask) and for each segment.
     */
    public class TsDownloadThread extends Thread {
        private String url;
        private String file;
        private M3U8Segment segment;
        private boolean indexTask;

        public void setSegment(M3U8Segment segment) {
            this.segment = segment;
        }

        public void setIndexTask(boolean indexTask) {
            this.indexTask = indexTask;
        }

        public TsDownloadThread(String url, String file) {
            this.url = url;
            this.file = file;
        }

        @Override
        public void run() {
            try {
                URL target = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) target.openConnection();
                InputStream input = null;
                FileOutputStream output = null;
                try {
                    connection.connect();
                    if (segment != null) {
                        int contentLength = connection.getContentLength();
                        logMessage("len:" + contentLength + " count:" + segment.getCount() + " uri:" + url);
                    }
                    input = new BufferedInputStream(connection.getInputStream());
                    output = new FileOutputStream(file);

                    byte[] buffer = new byte[1024];
                    int len;
                    // Returning here on stop skips the status update and the follow-up step below;
                    // the finally block still closes the streams.
                    while ((len = input.read(buffer)) != -1) {
                        if (!running) {
                            TaskThreadPool.removeTask(this);
                            return;
                        }
                        output.write(buffer, 0, len);
                    }
                    output.flush();
                    output.close();
                    input.close();
                } finally {
                    closeQuietly(output);
                    closeQuietly(input);
                    connection.disconnect();
                }
                // Each segment adds 90/n. E.g. with 10 segments each adds 9, so the listener sees
                // 14 after the first and 95 after the last, then 100 on success.
                if (segment != null) {
                    segment.setStatus(2);
                    segment.setFileName(file);
                    float current;
                    synchronized (M3U8Downloader.this) {
                        progress += 90f / segments.size();
                        current = progress;
                    }
                    if (listener != null) {
                        listener.onProgress((int) (current + 5));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (segment != null) {
                    segment.setStatus(0);
                    segment.setCount(segment.getCount() + 1);
                    if (segment.getCount() >= 3) {
                        segment.setStatus(3);
                    }
                } else {
                    if (listener != null) {
                        listener.onFail(e);
                    }
                    stop();
                }
            }
            // The playlist thread goes on to parse the file it saved. Segment threads either claim
            // the merge or free their slot and start the next segment.
            if (indexTask) {
                parseIndexFile(indexFile);
            } else {
                logMessage("download--------");
                boolean allDone;
                // Only one thread claims the merge. Clearing running keeps later arrivals, and
                // threads that finish after stop(), from merging.
                synchronized (M3U8Downloader.this) {
                    allDone = running && isAllSegmentsDownloaded();
                    if (allDone) {
                        running = false;
                    }
                }
                if (allDone) {
                    logMessage("download--------over");
                    try {
                        // Segments are joined into merge.ts in baseDir, then converted; a negative
                        // convert result is reported as a failure.
                        String mergeFile = baseDir + "/merge.ts";
                        if (mergeSegments(mergeFile)) {
                            int result = new XmFFmpegUtil().convertTsToMp4(mergeFile, outputPath);
                            if (result >= 0) {
                                if (listener != null) {
                                    listener.onProgress(100);
                                }
                                if (listener != null) {
                                    listener.onSucceed(outputPath);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFail(new RuntimeException("convert ts error:" + result));
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onFail(new RuntimeException("merge ts error"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onFail(e);
                        }
                    }
                } else {
                    // Freeing the slot and starting the next pending segment under the lock keeps
                    // activeThreads matched to the threads running. A segment reset to pending
                    // after a failure is picked up again here.
                    synchronized (M3U8Downloader.this) {
                        activeThreads--;
                        downloadNextTs();
                    }
                }
            }
            TaskThreadPool.removeTask(this);
        }
    }

    /**
     * 从M3U8文件中下载TS文件
     */
    private synchronized void downloadNextTs() {
        // Each call starts one pending (status 0) segment and then recurses, until maxThreads are
        // active or none is pending. E.g. with 3 slots and 10 segments, the first call starts 3.
        if (!running) {
            return;
        }
        logMessage("toDownloadTs cur_thread:" + activeThreads + " max_thread:" + maxThreads);
        if (activeThreads >= maxThreads) {
            return;
        }
        M3U8Segment toDown = null;
        try {
            for (M3U8Segment info : segments) {
                if (info.getStatus() < 1) {
                    toDown = info;
                    break;
                }
            }

            if (toDown == null) {
                logMessage("No Download Task");
                return;
            }
            // Marked 1 under the lock before its thread starts, so no other call picks the same
            // segment.
            toDown.setStatus(1);

            String uri = toDown.getUri();
            int index = uri.indexOf("?");
            // The file name is the text between the last '/' and the first '?', or the end of the
            // URI when there is no '?'.
            String fileName = uri.substring(uri.lastIndexOf("/") + 1, index < 0 ? uri.length() : index);
            // E.g. "a/b/seg1.ts?k=1" is saved as baseDir/seg1.ts.
            TsDownloadThread thread = new TsDownloadThread(uri, baseDir + File.separator + fileName);
            thread.setSegment(toDown);
            TaskThreadPool.execute(thread);
            activeThreads++;

            downloadNextTs();
        } catch (Exception e) {
            e.printStackTrace();
            running = false;
            if (listener != null) {
                listener.onFail(new RuntimeException("m3u8 file error"));
            }
        }
    }

    /**
     * 判断是否所有的 M3U8 文件中的 TS 文件都下载成功
     */
    private synchronized boolean isAllSegmentsDownloaded() {
        // An empty list does not count as done. Statuses 2 (success) and 3 (gave up) both count
        // as finished.
        if (segments.isEmpty()) {
            return false;
        }
        boolean allDownloaded = true;
        for (M3U8Segment segment : segments) {
            if (segment.getStatus() < 2) {
                allDownloaded = false;
                break;
            }
        }
        return allDownloaded;
    }

    /**
     * 读取 M3U8 文件中的 TS 文件列表
     */
    private synchronized void parseIndexFile(String indexFile) {
        // Does nothing after stop(), including when the playlist download failed.
        if (!running) {
            return;
        }
        try {
            try (BufferedReader reader = new BufferedReader(new FileReader(indexFile))) {
                String line;
                double duration = 0.0d;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("#EXTINF:")) {
                        // Offset 8 skips "#EXTINF:". Each line not starting with '#' becomes a
                        // segment with the last duration read. A read or parse error ends the
                        // run with a failure.
                        duration = Double.parseDouble(line.substring(8, line.indexOf(",")));
                    } else if (!line.startsWith("#")) {
                        M3U8Segment segment = new M3U8Segment(line, duration);
                        segments.add(segment);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFail(e);
            }
            stop();
            return;
        }
        long sum = 0;
        int count = 0;
        for (M3U8Segment s : segments) {
            sum += s.getDuration();
            count++;
            logMessage(count + " ts:" + s.getUri());
        }

        logMessage("all duration:" + sum);
        // Parsing counts as 5%; downloadNextTs then starts the first segments.
        if (listener != null) {
            listener.onProgress(5);
        }
        downloadNextTs();
    }

    @Override
    public void clearCache() {
        // baseDir is read before the thread starts, so a later stop() that nulls the field does
        // not change which directory is deleted.
        String baseDir = this.baseDir;
        new Thread(() -> deleteDir(baseDir)).start();
    }



    /**
     * 合并所有下载下来的片段
     */
    private boolean mergeSegments(String output) {
        boolean success = false;
        FileOutputStream fos = null;
        List<M3U8Segment> list;
        // Copies the list under the lock, then appends each segment file in playlist order without
        // holding it. A segment whose file cannot be read is skipped. The result is true if at
        // least one segment was copied.
        synchronized (this) {
            list = new ArrayList<>(segments);
        }
        {
            try {
                fos = new FileOutputStream(output);
                byte[] buffer = new byte[10 * 1024];
                int read;
                for (M3U8Segment s : list) {
                    try {
                        FileInputStream fis = new FileInputStream(s.getFileName());
                        try {
                            while ((read = fis.read(buffer)) != -1) {
                                fos.write(buffer, 0, read);
                            }
                        } finally {
                            fis.close();
                        }
                        success = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fos);
            }
        }
        return success;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception e) {
        }
    }

    /**
     * With 0 days, deleteOlderThan removes every file and directory under the path, then the path
     * itself.
     */
    private static void deleteRecursively(String filePath) {
        try {
            deleteOlderThan(new File(filePath), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteDir(String videoTempPath){
        M3U8Downloader.deleteRecursively(videoTempPath);
    }

    /**
     * Walks the tree depth first, deleting files and then each directory after its contents, when
     * days is 0 or when the entry's last modification is more than days * 3600000 ms ago. Errors
     * on single entries are ignored so the walk continues.
     */
    public static void deleteOlderThan(File file, int days) {
        if (file == null) {
            return;
        }
        try {
            if (file.isFile()) {
                try {
                    if (days == 0) {
                        file.delete();
                    } else if ((System.currentTimeMillis() - file.lastModified()) > days * 3600000L) {
                        file.delete();
                    }
                } catch (Exception e) {
                }
            } else if (file.isDirectory()) {
                for (File f : file.listFiles()) {
                    deleteOlderThan(f, days);
                }
                try {
                    if (days == 0) {
                        file.delete();
                    } else if ((System.currentTimeMillis() - file.lastModified()) > days * 3600000L) {
                        file.delete();
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public synchronized void stop() {
        running = false;
        baseDir = null;
        indexFile = null;
        outputPath = null;
        segments.clear();
        activeThreads = 0;
        progress = 0;
    }

    @Override
    public void setListener(OnM3U8Listener listener) {
        this.listener = listener;
    }

    @Override
    public void downloadToMp4(String path, String mp4) {
        int result = new XmFFmpegUtil().downloadM3U8ToMP4(path, mp4, this.listener);
        if (this.listener != null) {
            if (result < 0) {
                this.listener.onFail(new Exception("fail code:" + result));
            } else {
                this.listener.onSucceed(mp4);
            }
        }
    }

    @Override
    public void start5(Context context, String fileName, String path, String mp4Path) {
        if (context == null) {
            return;
        }
        if (path == null) {
            return;
        }
        if (mp4Path == null) {
            return;
        }
        try {
            outputPath = mp4Path;
            baseDir = context.getExternalCacheDir().toString() + "/m3u8/" + fileName;
            File tempFile = new File(baseDir);
            if (!tempFile.exists()){
                tempFile.mkdirs();
            }
             indexFile = baseDir + File.separator+"000000.m3u8";
            running = true;
            TsDownloadThread thread = new TsDownloadThread(path, indexFile);
            thread.setIndexTask(true);
            TaskThreadPool.execute(thread);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFail(e);
            }
        }
    }


}
