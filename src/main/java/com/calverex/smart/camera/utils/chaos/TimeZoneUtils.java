package com.calverex.smart.camera.utils.chaos;

import android.icu.util.TimeZone;

import java.util.Date;
import java.util.Locale;

/**
 * Builds signed "HH:mm" UTC offset strings from time zone ids.
 */
public class TimeZoneUtils {

    // Formats an offset in milliseconds as a signed "HH:mm" string
    private static String getTimeZoneByRawOffset(int rawOffset) {
        String sign = "";
        if (rawOffset >= 0) {
            sign = "+";
        }
        // Integer division truncates toward zero, so hours and minutes both carry the offset's
        // sign. Both go through Math.abs below.
        int hours = ((rawOffset / 1000) / 60) / 60;
        int minutes = ((rawOffset - ((hours * 1000) * 60) * 60) / 1000) / 60;
        // The sign comes from the offset itself, as the formatted fields are absolute. -1800000 ms
        // gives hours 0 and minutes -30, so the result is "-00:30".
        if (rawOffset < 0) {
            sign = "-";
        }
        String result = sign + String.format(Locale.getDefault(), "%02d:%02d", new Object[]{Integer.valueOf(Math.abs(hours)), Integer.valueOf(Math.abs(minutes))});
        return result;
    }

    /**
     * Uses the offset in effect right now, so the result changes with the season. A zone at +01:00
     * with one hour of DST returns "+02:00" in summer.
     */
    public static String getTimezoneGCMById(String timeZoneId) {
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
        int rawOffset = timeZone.getRawOffset();
        boolean isDaylightTime = timeZone.inDaylightTime(new Date());
        int dstSavings = timeZone.getDSTSavings();
        L.i("TimeZoneUtils", "isDST=" + isDaylightTime + "  dstOffset=" + dstSavings);
        if (isDaylightTime) {
            rawOffset += dstSavings;
            L.d("TimeZoneUtils", "dstTimeZoneId=" + timeZone.getDisplayName(isDaylightTime, 0));
        }
        return getTimeZoneByRawOffset(rawOffset);
    }
}
