/*
 * Lists five log levels; the declaration order fixes each constant's ordinal.
 */
package com.xm.core.bean;

public enum CoreLogLevel {
    DEBUG,
    INFO,
    WARN,
    VERBOSE,
    ERROR
}
