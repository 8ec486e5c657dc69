package vn.com.ralsanix.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date utility methods.
 */
public class DateUtils {
    /**
     * Format date to string.
     * 
     * @param date
     * @param pattern ex: yyyyMMddHHmmss
     * @return String
     */
    public static String formatDateToString(Date date, String pattern) {
        // SimpleDateFormat instances are not thread-safe, so each call builds its own.
        return new SimpleDateFormat(pattern).format(date);
    }
}
