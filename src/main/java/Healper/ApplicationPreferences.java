/*
 * Static helpers that read and write string settings in the default SharedPreferences, always
 * resolved through the application context.
 */
package Healper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in the default SharedPreferences.
 */
public class ApplicationPreferences {

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means any activity's or fragment's context reaches
        // the same preferences file.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getValue(String key, Context context) {
        // A missing key reads as an empty string.
        return getValue(key, "", context);
    }

    public static String getValue(String key, String defaultValue, Context context) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void setValue(String key, String value, Context context) {
        // commit writes synchronously, so the value is stored when setValue returns.
        prefs(context).edit().putString(key, value).commit();
    }

    public static void clearAll(Context context) {
        prefs(context).edit().clear().commit();
    }
}
