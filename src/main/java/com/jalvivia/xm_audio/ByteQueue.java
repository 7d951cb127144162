package com.jalvivia.xm_audio;

import java.util.Arrays;

/**
 * A byte FIFO for audio: buffers are offered at the end and taken in fixed-size pieces from the
 * front.
 */
public class ByteQueue {
    private byte[] data = new byte[8192];
    private int size;

    public synchronized void offer(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        if (size + bytes.length > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, size + bytes.length));
        }
        System.arraycopy(bytes, 0, data, size, bytes.length);
        size += bytes.length;
    }

    public synchronized int size() {
        return size;
    }

    /**
     * The first length bytes (fewer when fewer are held), removed from the queue.
     */
    public synchronized byte[] take(int length) {
        int n = Math.max(0, Math.min(length, size));
        byte[] out = Arrays.copyOf(data, n);
        System.arraycopy(data, n, data, 0, size - n);
        size -= n;
        return out;
    }

    public synchronized void clear() {
        size = 0;
    }
}
