/*
 * Declares an empty interface with no methods to implement.
 */
package com.xm.sdk;

public interface SdkMarker {}
