package com.jalvivia.xmapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * This is Serializable so SceneModeBean, which holds a List of PlanDTO, can be serialized as well.
 */
public class PlanDTO implements Serializable {
    // Short field names are the serialized JSON keys: w is the weekday, t the time slots.
    private int w;
    /**
     * getT hands back the stored list, not a copy, and it is null until set.
     */
    private List<TDTO> t;

    public List<TDTO> getT() {
        return t;
    }

    public int getW() {
        return w;
    }

    public void setT(List<TDTO> t) {
        this.t = t;
    }

    public void setW(int w) {
        this.w = w;
    }

    /**
     * This must be Serializable because PlanDTO holds a List of these, and serializing a PlanDTO
     * serializes each element.
     */
    public static class TDTO implements Serializable {
        // s: start, e: end, m: mode, c: count
        private int s;
        private int e;
        private int m;
        private int c;

        public int getC() {
            return c;
        }

        public int getE() {
            return e;
        }

        public int getM() {
            return m;
        }

        public int getS() {
            return s;
        }

        public void setC(int c) {
            this.c = c;
        }

        public void setE(int e) {
            this.e = e;
        }

        public void setM(int m) {
            this.m = m;
        }

        public void setS(int s) {
            this.s = s;
        }
    }
}
