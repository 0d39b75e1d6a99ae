package utility;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day and time texts for the chat's date headers.
 */
public class TimeUtils {

    public static boolean isDateToday(long timestamp) {
        // Compares against today in the device's time zone.
        return DateUtils.isToday(timestamp);
    }

    public static String getFormattedTimestamp(Context context, long timestamp) {
        // Gives the date with its year and no time, in the device's locale.
        return DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * The day's name with its date, so that two messages of one day give the same text.
     */
    public static String getDayOfWeek(Date date) {
        // A new formatter is made on each call, since one SimpleDateFormat must not be shared
        // across threads. Day names follow the device locale.
        return new SimpleDateFormat("EEEE dd/MM/yyyy", Locale.getDefault()).format(date);
    }
}
