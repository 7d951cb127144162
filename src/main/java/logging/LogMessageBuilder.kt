package logging

import android.util.Log

/**
 * Joins a message and its value and writes them to the log at the given priority (Log.ERROR, ...).
 */
object LogMessageBuilder {
    @JvmStatic
    fun log(message: String, value: String?, priority: Int, tag: String) {
        Log.println(priority, tag, message + value)
    }
}
