/*
 * Mutable holder of an int position, default 0, and an int array point with a preset default.
 */
package com.jalvivia.xmapi.bean;

public class DeputyCameraBean {

    private int position = 0;

    private int[] point = {800,400};

    public DeputyCameraBean () {

    }

    public int[] getPoint() {
        return point;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Keeps the caller's array reference, not a copy.
     */
    public void setPoint(int[] point) {
        this.point = point;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
