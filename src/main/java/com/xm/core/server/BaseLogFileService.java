/*
 * Writes report records as newline-ended key/value lines joined by a separator, and later uploads
 * old files through the StatReporter base. putBody writes the JSON body once per record and
 * writeLogLine appends further fields. resetState clears the file name and body flag for the next
 * record. initWriter must run after logFileName is set and while a context exists, because it
 * opens the writer under the cache directory. uploadPendingLogs runs on a background thread,
 * rebuilds each old enough file in the cacheDir/logFileName directory into JSON and sends it;
 * uploading and lastUploadTime throttle repeat runs.
 */
package com.xm.core.server;

import android.content.Context;

import com.xm.core.XmCore;
import com.xm.xm_log_lib.LogFileWriter;
import com.xm.xm_log_lib.StatReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Objects;

import org.json.JSONObject;

public class BaseLogFileService extends StatReporter {
    public String nodeLogName = "sdk_node_20250116";
    public String logFileName;
    public LogFileWriter logWriter;

    public long lastUploadTime;
    private String cacheDirPath;
    public boolean uploading;

    /**
     * Joins key and value on one line; readLogFile splits on it again, and a value that contains
     * it yields three parts and is dropped.
     */
    private String fieldSeparator = "==@=@==";
    private String bodyKey = "body";
    /**
     * Set after the first body of a record; only resetState clears it.
     */
    private boolean bodySent;

    /**
     * A body line starts a fresh JSON object from its value, discarding any earlier one, and each
     * later key line adds a string field. For example, 'body==@=@=={"a":1}' followed by
     * 'ret==@=@==0' gives {"a":1,"ret":"0"}. Key lines that come before any body are skipped. Any
     * read or JSON error returns null.
     */
    private JSONObject readLogFile(File file) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            String tempString;
            JSONObject jsonObject = null;
            while ((tempString = bufferedReader.readLine()) != null) {
                String[] lines = tempString.split(fieldSeparator);
                // Lines with an empty value split into one part, because split drops trailing
                // empty strings, so they are skipped too.
                if (lines.length == 2) {
                    if (Objects.equals(lines[0], bodyKey)) {
                        jsonObject = new JSONObject(lines[1]);
                    } else {
                        if (jsonObject != null) {
                            jsonObject.put(lines[0], lines[1]);
                        }
                    }
                }
            }
            return jsonObject;
        } catch (Exception e) {
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only the first non-null body per record is written. The flag is set even when writeLogLine
     * drops the line for lack of a file name or writer.
     */
    public void putBody(String body) {
        if (body == null) {
            return;
        }
        if (bodySent) return;
        bodySent = true;
        writeLogLine(bodyKey, body);
    }

    /**
     * Does nothing without a file name or writer, and swallows exceptions. The trailing newline
     * lets readLogFile read each field back with readLine.
     */
    public void writeLogLine(String key, String value) {
        if (logFileName == null)
            return;
        try {
            if (logWriter != null) {
                // On a writer error the writer is closed and discarded and this line is lost.
                // Later calls do nothing until initWriter runs again.
                if (logWriter.isError()) {
                    closeWriter();
                } else
                    logWriter.putLog(key + fieldSeparator + value + "\n", false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Leaves logWriter and cacheDirPath untouched.
     */
    public void resetState() {
        logFileName = null;
        bodySent = false;
    }

    public void closeWriter() {
        if (logWriter != null) {
            logWriter.closeLog();
        }
        logWriter = null;
    }

    /**
     * Without a context nothing changes, so writes stay silent and uploads skip while cacheDirPath
     * is null.
     */
    public void initWriter() {
        Context context = XmCore.get().getContext();
        if (context != null) {
            cacheDirPath = context.getCacheDir()
                    .toString();
            logWriter = new LogFileWriter(cacheDirPath, logFileName, 100);
        }
    }

    public void uploadPendingLogs() {
        if (uploading) {
            return;
        }
        // lastUploadTime starts at 0, so the first call proceeds. A call made 4 s after the last
        // run finished returns at once.
        if (System.currentTimeMillis() - lastUploadTime < 10 * 1000) {
            return;
        }
        uploading = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    if (cacheDirPath != null) {
                        // listFiles returns null when this path is not a directory, which skips
                        // the loop.
                        File[] files = (new File(cacheDirPath + File.separator + logFileName)).listFiles();
                        if (files != null) {
                            for (File fileItem : files) {
                                // Files modified within the last 20 seconds are left for a later
                                // run.
                                if (System.currentTimeMillis() - fileItem.lastModified() > 20 * 1000) {
                                    try {
                                        JSONObject jsonObject = readLogFile(fileItem);
                                        ResultCallback2 callback = new ResultCallback2() {
                                            @Override
                                            public void onResult(boolean success) {
                                                if (success) {
                                                    // While this run is active, or within 10 s after it
                                                    // ends, this call returns immediately.
                                                    uploadPendingLogs();
                                                }
                                            }
                                        };
                                        callback.setFile(fileItem);
                                        // If readLogFile returned null, toString throws here and
                                        // the inner catch skips the file.
                                        sendLogFile(jsonObject.toString(), 0, 3, callback);
                                        // A 5 s pause follows each send, so n eligible files keep
                                        // uploading true for roughly 5n seconds.
                                        Thread.sleep(5000);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                // Reached after the loop or after an outer exception, so the flag always clears
                // and the throttle window starts from the end of the run.
                uploading = false;
                lastUploadTime = System.currentTimeMillis();
            }
        }.start();
    }
}
