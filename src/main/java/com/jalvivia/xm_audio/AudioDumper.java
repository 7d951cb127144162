/*
 * A single process-wide instance, made on the first get(), keeps one append-mode stream per file
 * name. write and clear are synchronized on it, so stages may write from different threads.
 * Disabling closes the streams, and the next enabled write reopens each file and appends to what
 * it held.
 */
package com.jalvivia.xm_audio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Debug dump of the audio path: when enabled, each stage (capture, apm, aac, play) is appended to
 * its own file in the directory set.
 */
public class AudioDumper {
    private static AudioDumper instance;
    private boolean enabled;
    private String directory;
    private final Map<String, FileOutputStream> streams = new HashMap<>();

    public static synchronized AudioDumper get() {
        if (instance == null) {
            instance = new AudioDumper();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            clear();
        }
    }

    public void setDirectory(String directory) {
        // Streams already open keep writing into the old directory until clear() runs.
        this.directory = directory;
    }

    public void writeCapture(byte[] data) {
        write("capture.pcm", data);
    }

    public void writeApm(byte[] data) {
        write("apm.pcm", data);
    }

    public void writeAac(byte[] data) {
        write("audio.aac", data);
    }

    public void writePlay(byte[] data) {
        write("play.pcm", data);
    }

    /**
     * Does nothing while disabled, when no directory is set, or for null data. The directory is
     * created when a file is first opened.
     */
    private synchronized void write(String name, byte[] data) {
        if (!enabled || directory == null || data == null) {
            return;
        }
        try {
            FileOutputStream out = streams.get(name);
            if (out == null) {
                new File(directory).mkdirs();
                // true appends, so dumps from earlier sessions stay at the start of the file.
                out = new FileOutputStream(new File(directory, name), true);
                streams.put(name, out);
            }
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dump files; the next write starts them again.
     */
    public synchronized void clear() {
        for (FileOutputStream out : streams.values()) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
        streams.clear();
    }
}
