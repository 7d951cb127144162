/*
 * Time helpers that mirror part of DateUtil but always use the device's default locale and zone.
 * formatTime delegates to DateUtil.formatDateWithPattern and picks a 24- or 12-hour pattern from
 * the device setting. startOfDay backs isToday, and the other formatters build their own
 * SimpleDateFormat per call.
 */
package com.valvodex.baseuslibrary.utils

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {

    fun formatTime(context: Context, timeMillis: Long): String {
        val locale: Locale = Locale.getDefault()
        val timeZone: TimeZone = TimeZone.getDefault()


        // is24HourFormat follows the user's system clock setting, so the same millis can render as
        // "20:16" or "8:16 PM".
        return if (DateFormat.is24HourFormat(context)) {
            DateUtil.formatDateWithPattern(
                timeMillis,
                "HH:mm",
                locale,
                timeZone
            )
        } else {
            DateUtil.formatDateWithPattern(
                timeMillis,
                "h:mm a",  // 12小时制，例如 8:16 AM
                locale,
                timeZone
            )
        }
    }

    /**
     * 获取指定天的开始时间（时间戳）
     */
    fun startOfDay(millis: Long, timeZone: TimeZone): Long {
        // Same computation as DateUtil.startOfDay: the local date in timeZone, then that date's
        // first valid instant.
        val instant = Instant.ofEpochMilli(millis)
        val zoneId = timeZone.toZoneId()
        return instant.atZone(zoneId)
            .toLocalDate()
            .atStartOfDay(zoneId)
            .toInstant()
            .toEpochMilli()
    }

    fun startOfDayInDefaultZone(millis: Long): Long {
        return startOfDay(millis, TimeZone.getDefault())
    }

    /** Whether millis falls on today's date in timeZone. */
    fun isToday(millis: Long, timeZone: TimeZone): Boolean =
        startOfDay(millis, timeZone) == startOfDay(System.currentTimeMillis(), timeZone)


    fun endOfDayInDefaultZone(millis: Long): Long {
        val instant = Instant.ofEpochMilli(millis)
        val zoneId = ZoneId.systemDefault()

        // 设置时间为当天的 23:59:59
        val endOfDayDateTime = LocalDateTime.ofInstant(instant, zoneId)
            .withHour(23)
            .withMinute(59)
            .withSecond(59)

        // 转换为 "yyyy-MM-dd HH:mm:ss" 格式字符串
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        // Formatting with whole seconds and parsing back drops the fractional second carried over
        // from millis. The result is therefore 23:59:59.000 local time, whereas
        // DateUtil.endOfDayInDefaultZone ends at .999.
        val formattedDateTime = endOfDayDateTime.format(formatter)

        // 解析格式化后的字符串回 LocalDateTime，丢掉毫秒信息
        val localDateTime = LocalDateTime.parse(formattedDateTime, formatter)

        // 转换为时间戳
        return localDateTime.atZone(zoneId).toInstant().toEpochMilli()

    }

    /**
     * 根据数字获取月份缩写
     * @param month 数字月份 (0-11，与 Calendar.MONTH 一致)
     * @return 缩写的月份名称
     */
    fun getMonthAbbreviation(month: Int): String {
        // Setting the day to 1 keeps the month from rolling over. If today is the 31st, setting
        // month 1 alone would resolve past February's end and print March. Out-of-range months
        // roll leniently, so 12 gives January of the next year.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val formatter = SimpleDateFormat("MMM", Locale.getDefault())
        return formatter.format(calendar.time)
    }
    /**
     * 格式化时间戳为 "MMMdd','yyyy"
     * @param millis 时间戳
     * @return 格式化后的日期字符串
     */
    fun formatMonthDayYear(millis: Long?): String {
        val locale: Locale = Locale.getDefault()
        val timeZone: TimeZone = TimeZone.getDefault()

        val dateFormat: SimpleDateFormat = SimpleDateFormat("MMMdd','yyyy", locale)
        dateFormat.timeZone = timeZone

        // Null millis returns an empty string before any formatting.
        val date = millis?.let { Date(millis) } ?: return ""

        return dateFormat.format(date)
    }

    /** The moment formatted with the pattern, in the given time zone and locale. */
    fun getDateString(millis: Long, pattern: String, timeZoneId: String, locale: Locale): String =
        SimpleDateFormat(pattern, locale).apply { timeZone = TimeZone.getTimeZone(timeZoneId) }.format(Date(millis))
}
