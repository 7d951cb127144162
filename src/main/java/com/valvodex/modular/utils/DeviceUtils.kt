/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.valvodex.modular.utils

object DeviceUtils {

}
