// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.smart.camera.ipccamerasdk.bean;

import java.util.List;

/** The days of a month that have recordings on the SD card ("01", "02", ...). */
public class MonthDays {
    private List<String> dataDays;

    public List<String> getDataDays() { return dataDays; }
    public void setDataDays(List<String> dataDays) { this.dataDays = dataDays; }
}
