package com.jalvivia.xmapi.bean;

/**
 * The device's will message state: when it was last sent and the status it carried.
 */
public class Will {
    private Long time;
    private Integer status;

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
