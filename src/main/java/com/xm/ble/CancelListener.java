package com.xm.ble;

import java.io.ByteArrayOutputStream;

/**
 * Collects the parts of one notified message: cancel drops what was collected, append adds a
 * part, assemble joins the parts received so far.
 */
public class CancelListener {

    private final ByteArrayOutputStream parts = new ByteArrayOutputStream();
    private int partCount;

    public synchronized void cancel() {
        parts.reset();
        partCount = 0;
    }

    public synchronized void append(byte[] part) {
        if (part == null) return;
        parts.write(part, 0, part.length);
        partCount++;
    }

    public synchronized int count() {
        return partCount;
    }

    /**
     * Joins the parts collected; with clear set, the collection starts over afterwards.
     */
    public synchronized byte[] assemble(int count, boolean clear) {
        byte[] bytes = parts.toByteArray();
        if (clear) {
            cancel();
        }
        return bytes;
    }
}
