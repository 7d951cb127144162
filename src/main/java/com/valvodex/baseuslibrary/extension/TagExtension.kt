/*
 * Every tag helper here resolves through tagOf, which returns the receiver's simple class name, or
 * the text "null" for a null argument. logTag and classTag take an optional argument that defaults
 * to the receiver, so a caller can ask for another object's tag instead.
 */
package com.valvodex.baseuslibrary.extension

import android.util.Log

/*
 * Log tags: every name below gives the simple class name of the object it is asked about.
 */

fun tagOf(any: Any?): String = any?.javaClass?.simpleName ?: "null"

val Any.TAG: String get() = tagOf(this)
fun Any.TAG(): String = tagOf(this)
val Any.tag: String get() = tagOf(this)
fun Any.tag(): String = tagOf(this)
/**
 * Passing another object, or null, tags that object instead; for example logTag(null) gives
 * "null".
 */
fun Any.logTag(any: Any? = this): String = tagOf(any)
fun Any.getLogTag(): String = tagOf(this)
fun Any.classTag(any: Any? = this): String = tagOf(any)
fun Any.getClassTag(): String = tagOf(this)
val Any.objectTag: String get() = tagOf(this)
fun Any.objectTag(): String = tagOf(this)
val Any.className: String get() = tagOf(this)
val Any.defaultTag: String get() = tagOf(this)
val Any.simpleTag: String get() = tagOf(this)
val Any.simpleClassName: String get() = tagOf(this)
val Any.myTAG: String get() = tagOf(this)
fun Any.debugTag(): String = tagOf(this)
fun Any.warnTag(): String = tagOf(this)
fun Any.tagName(): String = tagOf(this)
fun Any.getTagP(): String = tagOf(this)
fun Any.objectName(): String = tagOf(this)
fun logTagFor(any: Any?): String = tagOf(any)
fun logTagOf(any: Any?): String = tagOf(any)
fun tagFor(any: Any?): String = tagOf(any)
fun scopeTagOf(any: Any?): String = tagOf(any)

/**
 * The receiver string is the message and the argument is the tag, which is the reverse of Log.d's
 * order.
 */
fun String.logD(tag: String) {
    Log.d(tag, this)
}
