/*
 * Request parameters for listing the dates that have events. They carry a time range, a device
 * list, a time zone string and optional filters, on top of the fields inherited from CustomParams.
 * The range bounds are primitive longs, so an unset bound is 0 rather than absent; devices,
 * time_zone and filters stay null until set.
 */
package com.jalvivia.xmapi.bean;

import java.util.List;

public class ExistEventDateListParams extends CustomParams{
    private long end_time;
    private List<String> devices;
    private long start_time;
    private String time_zone;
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

    public long getStart_time() {
        return start_time;
    }

    public String getTime_zone() {
        return time_zone;
    }

    /**
     * Stores the caller's list object itself, so later edits to that list also change this
     * request.
     */
    public void setDevices(List<String> devices) {
        this.devices = devices;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setFilters(FiltersParams filters) {
        this.filters = filters;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    /**
     * Optional filter lists for event names, face ids and lable values; any list that is never set
     * stays null when read.
     */
    public static class FiltersParams {
        private List<String> event;
        private List<Long> face_id;
        private List<Integer> lable;

        public List<String> getEvent() {
            return event;
        }

        public List<Long> getFace_id() {
            return face_id;
        }

        public List<Integer> getLable() {
            return lable;
        }

        public void setEvent(List<String> event) {
            this.event = event;
        }

        public void setFace_id(List<Long> face_id) {
            this.face_id = face_id;
        }

        public void setLable(List<Integer> lable) {
            this.lable = lable;
        }
    }
}
