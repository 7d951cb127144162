/*
 * Holds one event date string, exposed both as a public field and through its accessors.
 */
package com.jalvivia.xmapi.entity;

public class XMRspEventDate {

    public String event_date;

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }
}
