/*
 * Formats, parses and splits epoch-millisecond times by calendar day. Each SimpleDateFormat is
 * created per call, mostly through getDateFormat, so no formatter is shared between callers. Day
 * boundaries come from java.time: startOfDay backs isSameDay, and formatRelativeDay computes
 * today's and yesterday's starts in the zone it is given.
 */
package com.valvodex.baseuslibrary.utils

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtil {
    /**
     * 格式化时间
     */
    fun formatDuration(durationMillis: Long): String {
        // Integer division drops partial seconds, and minutes are not capped at 60: 125000 ms
        // gives "02:05" and 3725000 ms gives "62:05". Locale.ENGLISH keeps the digits ASCII.
        val seconds = durationMillis / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        // 格式化输出
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, remainingSeconds)
    }

    /**
     * 根据本地化特性格式化时间
     */
    fun formatTime(time: Date, locale: Locale): String {
        // Always 24-hour and in the device's default time zone, whatever the locale.
        val formatter = getDateFormat("HH:mm", locale, TimeZone.getDefault())
        return formatter.format(time)
    }


    fun formatDateWithPattern(
        time: Long,
        pattern: String,
        locale: Locale = Locale.getDefault(),
        zone: TimeZone = TimeZone.getDefault(),
        unit: TimeUnit = TimeUnit.MILLISECONDS

    ): String {
        // unit lets callers pass seconds or other units; 90 with TimeUnit.SECONDS becomes 90000 ms
        // before formatting.
        val millis = unit.toMillis(time)
        val formatter = getDateFormat(pattern, locale, zone)
        return formatter.format(Date(millis))
    }

    /**
     * Creates a date format with the given time zone, using custom AM/PM strings for "iw, he" locale languages.
     */
    fun getDateFormat(format: String, locale: Locale, timeZone: TimeZone): SimpleDateFormat {
        val formatter = SimpleDateFormat(format, locale)
        formatter.timeZone = timeZone

        // If the locale is Hebrew, use custom formatting for the time
        if (locale.language == "iw" || locale.language == "he") {
            // For Hebrew, checked under both the legacy "iw" code and "he", the AM/PM markers are
            // replaced by the two fixed strings below. Other locales keep their own symbols.
            val customDateFormatSymbols: java.text.DateFormatSymbols = object : DateFormatSymbols(locale) {
                override fun getAmPmStrings(): Array<String> {
                    return arrayOf("לפ", "אח")
                }
            }
            formatter.dateFormatSymbols = customDateFormatSymbols
        }
        return formatter
    }

    /**
     * 获取指定天的开始时间（时间戳）
     */
    fun startOfDay(millis: Long, timeZone: TimeZone): Long {
        // Takes the local date of millis in timeZone and returns the first instant of that date.
        // atStartOfDay uses the earliest valid time when a zone transition skips midnight.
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

    /** Whether the two moments fall on the same date in timeZone. */
    fun isSameDay(millis1: Long, millis2: Long, timeZone: TimeZone): Boolean =
        startOfDay(millis1, timeZone) == startOfDay(millis2, timeZone)
    /**
     * 获取指定天的结束时间（时间戳）
     */
    fun endOfDayInDefaultZone(millis: Long): Long {
        // LocalTime.MAX is 23:59:59.999999999 and toEpochMilli truncates it, so the result is the
        // day's last millisecond, ending in .999.
        val zone = TimeZone.getDefault()
        val instant = Instant.ofEpochMilli(millis)
        val zoneId = zone.toZoneId()
        return LocalDateTime.of(instant.atZone(zoneId).toLocalDate(), LocalTime.MAX)
            .atZone(zoneId)
            .toInstant()
            .toEpochMilli()
    }


    /**
     * 判断指定时间戳对应的日期是今天、昨天还是其他日期
     * @param millis 时间戳(毫秒)
     * @param timeZone 时区对象
     * @return 对应的日期字符串
     */
    fun formatRelativeDay(strToday: String, strYesterday: String, millis: Long, timeZone: TimeZone): String {
        // The current date and the day boundaries below are both taken in timeZone.
        val today = LocalDate.now(timeZone.toZoneId())

        val zoneId = timeZone.toZoneId()

        val todayStartMillis = today
            .atStartOfDay(zoneId)
            .toInstant()
            .toEpochMilli()

        val yesterdayStartMillis = today
            .minusDays(1)
            .atStartOfDay(zoneId)
            .toInstant()
            .toEpochMilli()

        // Any moment at or after today's start, including future ones, counts as today. Moments
        // from yesterday's start up to today's start count as yesterday.
        if (millis >= todayStartMillis) {
            return strToday
        } else if (millis >= yesterdayStartMillis) {
            return strYesterday
        } else {
            // 不是今天和昨天，返回完整日期
            val format = SimpleDateFormat("yyyy-MM-dd")
            // The fallback pattern uses the default locale but the given zone, so the printed date
            // agrees with the day boundaries above.
            format.timeZone = timeZone
            return format.format(Date(millis))
        }

    }

    fun parseDate(timeString: String, format: String, locale: Locale, timeZone: TimeZone): Date? {
        // Any parse failure, including text that does not match format, returns null instead of
        // throwing. For Hebrew, getDateFormat's AM/PM markers are also what parsing expects.
        return try {
            val formatter = getDateFormat(format, locale, timeZone)
            formatter.parse(timeString)
        } catch (e: Exception) {
            null
        }
    }

    fun parseDateToMillis(
        dateString: String,
        format: String,
        locale: Locale,
        timeZone: TimeZone
    ): Long? {
        return parseDate(dateString, format, locale, timeZone)?.time
    }

    fun parseDateToMillisDefault(dateString: String, format: String): Long? {
        return parseDateToMillis(dateString, format, Locale.getDefault(), TimeZone.getDefault())
    }

    fun formatMonthDayYear(millis: Long) : String {
        // Uses the default locale and zone. The quoted comma is literal, giving an abbreviated
        // month, a two-digit day, a comma and the year with no spaces.
        return formatDateWithPattern(millis, "MMMdd','yyyy")
    }
}
