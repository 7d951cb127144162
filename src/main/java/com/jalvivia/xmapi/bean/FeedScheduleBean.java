package com.jalvivia.xmapi.bean;

import java.io.Serializable;

/**
 * One planned feeding of a feeder device, as the device info lists it.
 */
public class FeedScheduleBean implements Serializable {
}
