/*
 * Adds to DeviceInfoProvider one report call for a numbered node event.
 */
package com.xm.xm_log_lib;

public interface NodeTipsListener extends DeviceInfoProvider{

    public void report( int nodeType, Integer nodeValue, String info2);

}
