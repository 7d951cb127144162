/*
 * Holds a type name with start and end times as private fields, with no methods.
 */
package com.xm.core.utils;

public class RunStateHelper {
    private String type;
    private long start_time;
    private long end_time;
    
}
