package a

import com.valvodex.modular.utils.AppLog

/**
 * Logs a message made of a text and a value, under a tag at a log level.
 */
object LogMessageBuilder {
    @JvmStatic
    fun log(text: String, value: Any?, level: Int, tag: String) = AppLog.log(level, tag, text + value)
}
