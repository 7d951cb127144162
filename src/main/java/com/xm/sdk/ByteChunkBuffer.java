package com.xm.sdk;

import java.util.Arrays;

/**
 * A growing byte queue for a stream that arrives in pieces: bytes are appended at the end and read
 * (or only looked at) from the front.
 */
public class ByteChunkBuffer {
    private byte[] data;
    private int size;

    public ByteChunkBuffer() {
        this(1024);
    }

    /**
     * @param capacity bytes held before the buffer first grows
     */
    public ByteChunkBuffer(int capacity) {
        data = new byte[Math.max(capacity, 16)];
    }

    public synchronized void write(byte[] bytes, int length) {
        if (bytes == null || length <= 0) {
            return;
        }
        if (size + length > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, size + length));
        }
        System.arraycopy(bytes, 0, data, size, length);
        size += length;
    }

    public void append(byte[] bytes) {
        if (bytes != null) {
            write(bytes, bytes.length);
        }
    }

    public synchronized int available() {
        return size;
    }

    public int length() {
        return available();
    }

    /**
     * Takes the first length bytes off the front.
     */
    public byte[] read(int length) {
        return read(length, false);
    }

    /**
     * The first length bytes (fewer when fewer are held); with peek they stay in the buffer.
     */
    public synchronized byte[] read(int length, boolean peek) {
        int n = Math.max(0, Math.min(length, size));
        byte[] out = Arrays.copyOf(data, n);
        if (!peek) {
            System.arraycopy(data, n, data, 0, size - n);
            size -= n;
        }
        return out;
    }

    public byte[] readBytes(int length) {
        return read(length);
    }

    public byte[] get(int length, boolean peek) {
        return read(length, peek);
    }

    public synchronized void clear() {
        size = 0;
    }

    public void reset() {
        clear();
    }
}
