package com.jalvivia.xmapi.bean;

/**
 * One planned feeding of a feeder device, as the device info lists it.
 */
public class FeedScheduleBean {
}
