/*
 * Declares an empty interface with no methods or constants.
 */
package com.xm.xm_log_lib;

public interface LogMarker {
}
