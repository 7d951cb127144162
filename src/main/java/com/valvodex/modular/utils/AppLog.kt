/*
 * Every helper here forwards to log with a level and an optional tag. log drops a null message,
 * sends a tagged one through an xlog Logger built for that tag and an untagged one through XLog,
 * and, if either throws, prints the stack trace and writes the message with Android's Log.println
 * at the same level.
 */
package com.valvodex.modular.utils

import android.util.Log
import com.elvishew.xlog.Logger
import com.elvishew.xlog.XLog
import com.valvodex.baseuslibrary.extension.logTagFor

object AppLog {
    @JvmStatic
    fun debug(msg: String) {
        log(Log.DEBUG, null, msg)
    }

    @JvmStatic
    fun debugNullable(msg: String?) {
        log(Log.DEBUG, null, msg)
    }

    @JvmStatic
    fun warn(msg: String) {
        log(Log.WARN, null, msg)
    }

    @JvmStatic
    fun error(msg: String) {
        log(Log.ERROR, null, msg)
    }

    @JvmStatic
    fun d(msg: String?) = log(Log.DEBUG, null, msg)

    /** A tag that is not a String is named after its object's class. */
    @JvmStatic
    fun d(tag: Any?, msg: String?) = log(Log.DEBUG, tagOf(tag), msg)

    @JvmStatic
    fun dParams(msg: String?) = log(Log.DEBUG, null, msg)

    @JvmStatic
    fun w(tag: Any?, msg: String?) = log(Log.WARN, tagOf(tag), msg)

    @JvmStatic
    fun e(msg: String?) = log(Log.ERROR, null, msg)

    @JvmStatic
    fun e(tag: Any?, msg: String?) = log(Log.ERROR, tagOf(tag), msg)

    @JvmStatic
    fun info(logLevel: Int, tag: String?, msg: String?) = log(logLevel, tag, msg)

    /**
     * A String tag is used as given, any other object is named through logTagFor, and null stays
     * null so the message takes the untagged XLog path.
     */
    private fun tagOf(tag: Any?): String? = tag as? String ?: tag?.let { logTagFor(it) }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Level

    @JvmStatic
    fun log(@Level logLevel: Int, tag: String?, msg: String?) {
        if (msg == null) return
        try {
            if (tag != null) {
                val builder = Logger.Builder()
                builder.tag(tag)
                builder.build().log(logLevel, msg)
            } else {
                // XLog.log throws IllegalStateException when XLog is not initialized.
                XLog.log(logLevel, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.println(logLevel, tag, msg)
        }
    }
}
