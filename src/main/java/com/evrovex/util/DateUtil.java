/*
 * Parses and formats dates with SimpleDateFormat in the device's default locale and time zone,
 * creating a new formatter on every call. formatRelative picks its label by checking today first,
 * then yesterday, then the last 168 hours, and otherwise falls back to month and day. The parsers
 * handle bad input differently: parseDateTime returns the current time, while the two ISO parsers
 * return null.
 */
package com.evrovex.util;

import android.support.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static Date parseDateTime(String datetime) {
        try {
            // Text that fails to parse yields the current time instead of an error, so callers
            // cannot tell bad input from a real current timestamp.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).parse(datetime);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static String formatRelative(long timeMillis) {
        // Each check gets a fresh Calendar because isSameDayOffset moves the calendar it receives.
        if (isSameDayOffset(timeMillis, 0, Calendar.getInstance())) {
            return formatWithPattern(timeMillis, "'Today at' h:mm aaa");
        } else if (isSameDayOffset(timeMillis, -1, Calendar.getInstance())) {
            return formatWithPattern(timeMillis, "'Yesterday at' h:mm aaa");
        } else if (isWithinLastWeek(timeMillis)) {
            return "Last " + formatWithPattern(timeMillis, "EEEE 'at' h:mm aaa");
        } else {
            return formatWithPattern(timeMillis, "MMMM d 'at' h:mm aaa");
        }
    }

    private static String formatWithPattern(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    private static boolean isSameDayOffset(long timeMillis, int offset, Calendar cal) {
        Calendar timeCal = Calendar.getInstance();
        timeCal.setTimeInMillis(timeMillis);

        // Moves the given calendar by offset days, so -1 turns today into yesterday, and then
        // compares year, month and day of month.
        cal.add(Calendar.DATE, offset);
        return (cal.get(Calendar.YEAR) == timeCal.get(Calendar.YEAR) &&
                cal.get(Calendar.MONTH) == timeCal.get(Calendar.MONTH) &&
                cal.get(Calendar.DATE) == timeCal.get(Calendar.DATE));
    }

    public static boolean isWithinLastWeek(long timeMillis) {
        //last week
        Date currentTime = new Date();
        Date last168Hours = new Date(currentTime.getTime() - (1000L * 60 * 60 * 24 * 7));

        Date someTime = new Date(timeMillis);
        return someTime.after(last168Hours);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static Date getDateAfterThirtyDays() {
        Date currentDate = new Date();
        // Adds exactly 30 × 86,400,000 ms, so across a daylight-saving change the wall-clock hour
        // can differ from the current one.
        currentDate.setTime(currentDate.getTime() + (1000L * 60 * 60 * 24 * 30));
        return currentDate;
    }

    @Nullable
    public static Date parseIsoTimestamp(String timestamp) {
        Date date = null;
        try {
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                    Locale.getDefault());
            Date origin = isoFormat.parse(timestamp);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy hh:mm a",
                    Locale.getDefault());
            // Formatting to minute precision and parsing back drops the seconds: a time of
            // 10:20:45 comes back as 10:20:00.
            String dateString = dateFormat.format(origin);
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
        }
        return date;
    }

    /**
     * Takes the same steps and gives the same result as parseIsoTimestamp, including null on bad
     * input.
     */
    @Nullable
    public static Date parseIsoTimestampFormatted(String timestamp) {
        Date date = null;
        try {
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                    Locale.getDefault());
            Date origin = isoFormat.parse(timestamp);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy hh:mm a",
                    Locale.getDefault());
            String dateString = dateFormat.format(origin);
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
        }
        return date;
    }
}
