/*
 * Converts between dates, formatted strings and second-level Unix timestamps. As a side effect,
 * currentTimestamp records the time-zone and daylight-saving offsets in static fields. Until
 * currentTimestamp has run once, getZoneOffsetSeconds and getDstOffset return 0.
 */
package com.xm.sdk;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class TimeUtil {
    /**
     * 当前时区偏移（毫秒）
     */
    public static int zoneOffset;
    /**
     * 当前夏令时偏移（毫秒）
     */
    public static int dstOffset = 0;

    /**
     * 将Date转为秒
     *
     * @param date 指定时间，如果要获取当前时间 直接传 new Date()
     * @return 秒级时间戳
     */
    public static long toUnixSeconds(Date date) {
        // Integer division drops the milliseconds and truncates toward zero: 1,999 ms gives 1, and
        // -1,500 ms gives -1.
        return date.getTime() / 1000;
    }
    /**
     * 获取当前时间的秒级时间戳，同时记录时区和夏令时偏移
     */
    public static long currentTimestamp() {
        // 日期转换模板
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss");
        // Fields are appended without padding, so 9 h 5 min 7 s ends as 9/5/7. Parsing still reads
        // them because slashes separate each number.
        StringBuffer curTime = new StringBuffer();
        Calendar now = Calendar.getInstance();
        // Both offsets are stored in milliseconds.
        TimeUtil.zoneOffset = now.get(Calendar.ZONE_OFFSET);
        TimeUtil.dstOffset = now.get(Calendar.DST_OFFSET);
        // Adding zero milliseconds leaves the time unchanged.
        int addSecond = 0;
        now.add(Calendar.MILLISECOND, addSecond);//设置日期
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int HOUR_OF_DAY = now.get(Calendar.HOUR_OF_DAY);//24小时制
        int MINUTE = now.get(Calendar.MINUTE);
        int SECOND = now.get(Calendar.SECOND);
        curTime.append(year);
        curTime.append("/");
        curTime.append(month);
        curTime.append("/");
        curTime.append(day);
        curTime.append("/");
        curTime.append(HOUR_OF_DAY);
        curTime.append("/");
        curTime.append(MINUTE);
        curTime.append("/");
        curTime.append(SECOND);
        try {
            // The result of this parse is discarded, and parsing again on the next line gives the
            // return value. A ParseException from either parse returns 0.
            sdf.parse(curTime.toString());
            long ret = parseTimestamp(curTime.toString(), "yyyy/MM/dd/HH/mm/ss");
            return ret;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int getZoneOffsetSeconds(){
        // Converts milliseconds to seconds, so 3,600,000 becomes 3600.
        return zoneOffset/1000;
    }

    public static int getDstOffset() {
        // This returns milliseconds, unlike getZoneOffsetSeconds, which returns seconds.
        return dstOffset;
    }


    public  static  long parseTimestamp(String time,String pattern) throws ParseException {
        Date date = parseDate(time, pattern);
        if(null==date){
            return 0;
        }
        return toUnixSeconds(date);
    }

    public static Date parseDate(String time,String pattern) throws ParseException {
        // Creates a new formatter on each call, using the default time zone and locale, so no
        // formatter state is shared between callers.
        return new SimpleDateFormat(pattern).parse(time);
    }


}
