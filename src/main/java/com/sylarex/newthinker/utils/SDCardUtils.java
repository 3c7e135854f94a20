/*
 * Formats a byte count for display in steps of 1024, with one decimal place, from bytes up to
 * terabytes.
 */
package com.sylarex.newthinker.utils;

import java.util.Locale;

/**
 * Storage sizes as text: "512B", "1.5KB", "20.0MB", "3.2GB".
 */
public class SDCardUtils {

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = -1;
        // 1536 takes one division, giving 1.5 with unit 0, so the result is "1.5KB". The loop
        // stops at TB, so larger counts show above 1024 TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }
}
