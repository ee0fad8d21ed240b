/*
 * Two static helpers over the app's default SharedPreferences: getInt returns defaultValue when
 * the key is absent, and putInt saves with apply, which returns before the write finishes.
 */
package net.alrivan.mp3player.click;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes ints in the app's default SharedPreferences.
 */
public class PrefUtils {
    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
