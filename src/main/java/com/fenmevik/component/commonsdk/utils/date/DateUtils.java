package com.fenmevik.component.commonsdk.utils.date;

import java.util.Locale;

public class DateUtils {

    /**
     * A video's length in milliseconds as "mm:ss", or "H:mm:ss" from one hour on.
     */
    public static String videoDuration(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
