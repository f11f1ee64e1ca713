/*
 * Formatting helpers: byte counts to readable sizes, query-parameter lookup, and epoch seconds to
 * date text.
 */
package com.callenia.common_base.utils;

import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * 字节数转成 B、KB、MB、GB，保留两位小数，例如 1536 得到 "1.50KB"
     */
    public static String getFileSize(long size) {
        // Thresholds are exclusive: 1023 gives "1023B" while 1024 gives "1.00KB"; negative sizes
        // also land here, e.g. -5 gives "-5B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Locale.US keeps the decimal separator a dot on every device.
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024.0 / 1024.0);
    }

    /**
     * url里参数name的值，没有时返回""
     */
    public static String getUrlParameter(String url, String name) {
        // Uri.getQueryParameter decodes the value, so "%20" comes back as a space.
        String value = Uri.parse(url).getQueryParameter(name);
        return value == null ? "" : value;
    }

    /**
     * 秒数转日期（本机时区），例如 "1600000000" 得到 "2020-09-13"
     */
    public static String timedate(String time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * 秒数转日期时间（本机时区），例如 "1600000000" 在北京时间得到 "2020-09-13 20:26"
     */
    public static String timedate1(String time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    private static String format(String pattern, String seconds) {
        // Seconds are multiplied by 1000L because Date takes milliseconds; non-numeric text makes
        // Long.parseLong throw NumberFormatException. A new formatter is made per call because
        // SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000L));
    }
}
