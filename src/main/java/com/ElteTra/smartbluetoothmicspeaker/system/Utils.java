package com.ElteTra.smartbluetoothmicspeaker.system;

import java.util.Locale;

public class Utils {
    /**
     * Formats a time in seconds as "HH:MM:SS", for example 3725 gives "01:02:05".
     */
    public static String DisplayTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
    }
}
