/*
 * Parses date-time text of the form yyyy-MM-dd HH:mm:ss into epoch milliseconds, read in the
 * device's default time zone.
 */
package com.zaldatra.posepaipai.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static SimpleDateFormat exifDateFormat = new SimpleDateFormat(
            "yyyy:MM:dd HH:mm:ss");
    private static SimpleDateFormat monthDayDateFormat = new SimpleDateFormat(
            "MM月dd日");

    private static SimpleDateFormat parseDateFormat = null;

    public static long parseDateToMillis(String dateStr) {
        parseDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Starts as the current time, so text that fails to parse yields the current moment
        // instead of an error.
        Date date = new Date();
        try {
            date = parseDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

}
