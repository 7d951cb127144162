/*
 * Keeps the minimum, maximum and total of measured keep-alive durations in milliseconds, together
 * with a sample count for the average. Each setEndTime call measures from the current startTime to
 * now and adds one sample.
 */
package com.xm.xm_log_lib.sdk_stat.p2p;

public class P2PKeepAlive {
    public Integer min;
    public Integer max;
    public long startTime;
    public long totalTime;
    public int count;

    /**
     * Integer division of total by count, for example 250 ms over 3 samples gives 83. Returns null
     * while there are no samples.
     */
    public Integer getAvg() {
        if (totalTime == 0 || count == 0) {
            return null;
        }
        int avg = (int) (totalTime / count);
        return avg;
    }

    public Integer getMax() {
        return max;
    }

    public Integer getMin() {
        return min;
    }

    public long getStart_time() {
        return startTime;
    }

    /**
     * Skips the sample when no start time is set or the elapsed time is not positive. startTime is
     * not cleared, so repeated calls measure from the same start.
     */
    public void setEndTime() {
        if (startTime == 0) {
            return;
        }
        // The elapsed milliseconds are narrowed to int before they are checked and stored.
        int t = (int) (System.currentTimeMillis() - startTime);
        if (t <= 0) {
            return;
        }
        totalTime += t;
        count++;
        if (min == null || t < min) {
            min = t;
        }
        if (max == null || t > max) {
            max = t;
        }
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    public void setStart_time(long start_time) {
        this.startTime = start_time;
    }

}
