/*
 * Five log levels; declaration order sets ordinals, so reordering changes ordinal() values.
 */
package com.jalvivia.xmapi.entity;

public enum HttpLogLevel {
    DEBUG,
    INFO,
    WARN,
    VERBOSE,
    ERROR,
}
