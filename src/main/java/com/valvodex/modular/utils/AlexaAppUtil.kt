/*
 * Declares an empty singleton object with no members.
 */
package com.valvodex.modular.utils

object AlexaAppUtil {

}
