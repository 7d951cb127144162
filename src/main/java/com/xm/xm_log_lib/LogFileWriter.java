/*
 * Writes log text to one new file per instance, placed under a category folder and named by
 * creation time and a count. The constructor deletes expired files in that folder and then opens a
 * buffered stream. Each putLog writes and flushes at once. Any failure sets an error flag that is
 * never reset, which LogFileManager checks to replace the writer.
 */
package com.xm.xm_log_lib;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFileWriter {
    private File file;
    private BufferedOutputStream outputStream;
    private String filePath;
    private boolean error;
    private StringBuffer buffer;

    public LogFileWriter(String fileName, int count) {
        this(null, fileName, count);
    }

    /**
     * @param filePath 为空时使用 LogFileManager 的日志目录
     */
    public LogFileWriter(String filePath, String fileName, int count) {
        // Timestamp in the form MM-dd HH_mm_ss_SSS; with count 2 the file name is that string plus
        // "_2.txt".
        String tempName = currentTimeString();

        // filePath first names the category folder, which is cleaned, and is only then extended to
        // the file path.
        this.filePath = filePath == null ? LogFileManager.get().getLog_dir() : filePath;
        this.filePath = this.filePath + File.separator + fileName;

        //删除过期的日志文件
        cleanOldFiles(this.filePath);

        this.filePath = this.filePath + File.separator + tempName + "_" + count + ".txt";

        file = new File(this.filePath);
        openStream();
    }

    private void cleanOldFiles(String filePath) {
        File fileFolder = new File(filePath);

        if (fileFolder.exists()) {
            File[] files = fileFolder.listFiles();
            if (files == null) return;

            long currTime = System.currentTimeMillis();
            // The 24L makes the product a long; an int product would overflow from about 25 days
            // on. Ten days gives 864,000,000 ms.
            long cache_time = LogFileManager.get().getCache_day() * 24L * 60 * 60 * 1000;
            long diff;

            for (File file : files) {
                if (file == null) continue;

                diff = currTime - file.lastModified();

                // Only entries strictly older than the cache time are passed to
                // LogFileUtil.deleteFile.
                if (diff > cache_time) {
                    LogFileUtil.deleteFile(file);
                }
            }
        } else {
            // Creating the folder here lets FileOutputStream open the file inside it.
            fileFolder.mkdirs();
        }
    }

    private String currentTimeString() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH_mm_ss_SSS");
        return formatter.format(date);
    }

    public synchronized void putLog(String log) {
        putLog(log, true);
    }

    public synchronized void putLog(String log, boolean line) {
        // A stream that failed to open, or a file removed from disk, marks the writer as failed
        // without writing anything.
        if (outputStream == null) {
            error = true;
            return;
        }
        if (file == null || !file.exists()) {
            error = true;
            return;
        }
        try {
            if (line) {
                if (buffer == null) {
                    buffer = new StringBuffer();
                }

                // Line mode writes a timestamp line, then the text, then a blank line; getBytes
                // uses the platform default charset.
                buffer.append(currentTimeString()).append('\n');

                buffer.append(log).append("\n\n");

                outputStream.write(buffer.toString().getBytes());

                buffer.delete(0, buffer.length());
            } else {
                outputStream.write(log.getBytes());
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            error = true;
        }
    }

    private void openStream() {
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(filePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void closeLog() {
        // The path is cleared first, so getFilePath returns null after closing even if close
        // throws; callers that need the path must read it beforehand.
        filePath = null;

        if (outputStream == null) {
            return;
        }

        try {
            outputStream.close();
            outputStream = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isError() {
        return error;
    }
}
