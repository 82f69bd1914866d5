/*
 * Turns server timestamps in seconds into local date-time text.
 */
package com.cyverel.mixboom.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's timestamps (seconds since 1970, as text).
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * "1526313600" gives "2018-05-15 00:00:00" (in the device's time zone). Text that is not a
     * number is returned as it is.
     */
    public static String getDateEndSecond(String seconds) {
        try {
            // trim accepts padded input. Seconds are multiplied by 1000 because Date takes
            // milliseconds.
            long ms = Long.parseLong(seconds.trim()) * 1000L;
            // A new formatter per call means no SimpleDateFormat is shared across threads. The
            // locale fixes the symbols, while the time zone stays the device default.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }
}
