/*
 * Formats millisecond timestamps as local date-time strings, one joined by underscores and one for
 * logs.
 */
package com.valvodex.baseuslibrary.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeUtil {

    public static String formatTime(long timestamp) {
        // Zero or negative timestamps give an empty string instead of a formatted epoch.
        if (timestamp <= 0) {
            return "";
        }
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(timestamp);
        return simpleDateFormat.format(calendar.getTime());
    }

    /** The local date and time of a millisecond timestamp, for logs: "yyyy-MM-dd HH:mm:ss". */
    public static String formatDateTime(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(timestamp);
    }
}
