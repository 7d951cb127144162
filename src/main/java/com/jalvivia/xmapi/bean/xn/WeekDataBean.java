/*
 * Groups time ranges by weekday: one list of DayBean start/end pairs for each of the seven days,
 * held as separate fields rather than a map, so code that walks a whole week must read each getter
 * in turn.
 */
package com.jalvivia.xmapi.bean.xn;

import java.io.Serializable;
import java.util.List;

public class WeekDataBean implements Serializable {
    /**
     * Any day list is null until set, and an empty list is distinct from an absent one.
     */
    private List<DayBean> mon;
    private List<DayBean> tue;
    private List<DayBean> wed;
    private List<DayBean> thu;
    private List<DayBean> fri;
    private List<DayBean> sat;
    private List<DayBean> sun;

    /**
     * One range with int start and end; neither setter checks that start is not greater than end
     * or that ranges in a list do not overlap.
     */
    public static class DayBean implements Serializable {
        private int start;
        private int end;

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setStart(int start) {
            this.start = start;
        }
    }

    public List<DayBean> getFri() {
        return fri;
    }

    public List<DayBean> getMon() {
        return mon;
    }

    public List<DayBean> getSat() {
        return sat;
    }

    public List<DayBean> getSun() {
        return sun;
    }

    public List<DayBean> getThu() {
        return thu;
    }

    public List<DayBean> getTue() {
        return tue;
    }

    public List<DayBean> getWed() {
        return wed;
    }

    public void setFri(List<DayBean> fri) {
        this.fri = fri;
    }

    public void setMon(List<DayBean> mon) {
        this.mon = mon;
    }

    public void setSat(List<DayBean> sat) {
        this.sat = sat;
    }

    public void setSun(List<DayBean> sun) {
        this.sun = sun;
    }

    public void setThu(List<DayBean> thu) {
        this.thu = thu;
    }

    public void setTue(List<DayBean> tue) {
        this.tue = tue;
    }

    public void setWed(List<DayBean> wed) {
        this.wed = wed;
    }
}
