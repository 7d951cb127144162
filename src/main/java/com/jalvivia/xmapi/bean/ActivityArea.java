package com.jalvivia.xmapi.bean;

import java.util.List;

/**
 * A motion detection zone: its points, how many overlap, and its sensitivity.
 */
public class ActivityArea {
    private List<Area> area;
    private Integer point;
    private Integer sensitivity;

    public List<Area> getArea() {
        return area;
    }

    public void setArea(List<Area> area) {
        this.area = area;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Integer getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(Integer sensitivity) {
        this.sensitivity = sensitivity;
    }

    /**
     * One point of the zone's outline.
     */
    public static class Area {
        private Integer x;
        private Integer y;

        public Integer getX() {
            return x;
        }

        public Integer getY() {
            return y;
        }
    }
}
