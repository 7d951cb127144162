/*
 * Declares an empty singleton object with no members.
 */
package com.valvodex.baseuslibrary.extension

object ByteUtils
