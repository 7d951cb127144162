/*
 * Parameters for a paged system message list query: a page size, a time window, a device list and
 * filters. The constructor fills the window with the last 24 hours, and size starts at 10. devices
 * and filters stay null until set.
 */
package com.jalvivia.xmapi.bean;

import java.util.List;

public class XMGetMessageSystemListParams {
    private int size = 10;
    private Long start_time;
    private Long end_time;
    private List<String> devices;
    private Filters filters;

    public List<String> getDevices() {
        return devices;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public Filters getFilters() {
        return filters;
    }

    public int getSize() {
        return size;
    }

    public Long getStart_time() {
        return start_time;
    }

    public void setDevices(List<String> devices) {
        this.devices = devices;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public void setFilters(Filters filters) {
        this.filters = filters;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public XMGetMessageSystemListParams() {
        // 3600000 * 24 is computed in int arithmetic as 86,400,000 ms, well inside int range,
        // before it is subtracted from the long clock value; with a clock of 1,000,000,000,000,
        // start_time becomes 999,913,600,000.
        this.start_time = System.currentTimeMillis() - 3600000 * 24;
        // Reads the clock a second time, so end_time can be a millisecond or more later than
        // start_time plus 24 hours.
        this.end_time = System.currentTimeMillis();
    }

    /**
     * Optional filter lists for status, tag and type; each stays null until set.
     */
    public static class Filters {
        private List<Integer> status;
        private List<Integer> tag;
        private List<String> type;

        public List<Integer> getStatus() {
            return status;
        }

        public List<Integer> getTag() {
            return tag;
        }

        public List<String> getType() {
            return type;
        }

        public void setStatus(List<Integer> status) {
            this.status = status;
        }

        public void setTag(List<Integer> tag) {
            this.tag = tag;
        }

        public void setType(List<String> type) {
            this.type = type;
        }
    }
}
