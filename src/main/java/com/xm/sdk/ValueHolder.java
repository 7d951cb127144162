/*
 * Holds one static int, initially 0, that any code can read and write.
 */
package com.xm.sdk;

public abstract class ValueHolder {
    public static int value = 0;
}
