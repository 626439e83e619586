package com.fenmevik.component.commonsdk.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    /**
     * seconds since the epoch in pattern, e.g. TimeFormat(0, "yyyy.MM.dd") is "1970.01.01" (UTC).
     */
    public static String TimeFormat(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * seconds since the epoch as "yyyy.MM.dd HH:mm": the date, a space, the time.
     */
    public static String formatDateDot(long seconds) {
        return TimeFormat(seconds, "yyyy.MM.dd HH:mm");
    }
}
