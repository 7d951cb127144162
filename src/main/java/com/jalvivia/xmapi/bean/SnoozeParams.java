/*
 * Snooze setting for a device user: a state number and start and end times held as longs. All
 * three are primitives that default to 0, and nothing ties snooze_start to snooze_end.
 */
package com.jalvivia.xmapi.bean;

public class SnoozeParams {
    private int snooze_state;
    private long snooze_start;
    private long snooze_end;

    public long getSnooze_end() {
        return snooze_end;
    }

    public long getSnooze_start() {
        return snooze_start;
    }

    public int getSnooze_state() {
        return snooze_state;
    }

    public void setSnooze_end(long snooze_end) {
        this.snooze_end = snooze_end;
    }

    public void setSnooze_start(long snooze_start) {
        this.snooze_start = snooze_start;
    }

    public void setSnooze_state(int snooze_state) {
        this.snooze_state = snooze_state;
    }
}
