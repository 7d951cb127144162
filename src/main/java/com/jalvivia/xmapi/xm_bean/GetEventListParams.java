/*
 * Holds the request parameters for fetching an event list: the devices to query, a start and end
 * time, a page size, a sort value and a nested filter object. Each value is stored and read back
 * through plain setters and getters, with no checks or defaults. It extends CustomParams, so
 * whatever that base type carries goes along with these fields.
 */
package com.jalvivia.xmapi.xm_bean;

import com.jalvivia.xmapi.bean.CustomParams;

import java.util.List;

public class GetEventListParams extends CustomParams {

    private List<String> devices;
    /**
     * start_time and end_time are primitive longs, so a bound that is never set reads as 0 rather
     * than null; their unit is not fixed here.
     */
    private long start_time;
    private long end_time;
    /**
     * size and sort are also primitives and read as 0 when never set.
     */
    private int size;
    private int sort;
    /**
     * Stays null unless setFilters is called, and the getter hands back that same object, so edits
     * made to it after setting show up in this request.
     */
    private FiltersParams filters;

    public List<String> getDevices() {
        return devices;
    }

    public long getEnd_time() {
        return end_time;
    }

    public FiltersParams getFilters() {
        return filters;
    }

    public int getSize() {
        return size;
    }

    public int getSort() {
        return sort;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setDevices(List<String> devices) {
        this.devices = devices;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setFilters(FiltersParams filters) {
        this.filters = filters;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    /**
     * Nested filter block whose fields are all reference types, so any filter that is never set
     * stays null rather than empty.
     */
    public static class FiltersParams {

        private List<String> event;
        private List<Long> face_id;
        private String format;
        private List<Integer> label;

        public List<String> getEvent() {
            return event;
        }

        public List<Long> getFace_id() {
            return face_id;
        }

        public String getFormat() {
            return format;
        }

        public List<Integer> getLabel() {
            return label;
        }

        /**
         * Each list setter keeps the caller's list itself, so later changes to that list change
         * the filter too.
         */
        public void setEvent(List<String> event) {
            this.event = event;
        }

        public void setFace_id(List<Long> face_id) {
            this.face_id = face_id;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setLabel(List<Integer> label) {
            this.label = label;
        }
    }
}
