package com.ralbetec.babybus.show.fr.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every value of the box and the game is kept in the one preferences file named below; a key that
 * was never written reads as 0 or "".
 */
public class SharePreUtil {

	private static final String PREFERENCES_NAME = "com.ralbetec.babybus";

	private static SharedPreferences getPreferences(Context context) {
		// With MODE_PRIVATE, only this app can read the file.
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static long getValueLong(Context context, String key) {
		// A key stored with another type throws ClassCastException instead of returning 0.
		return getPreferences(context).getLong(key, 0L);
	}

	public static int getValueInt(Context context, String key) {
		return getPreferences(context).getInt(key, 0);
	}

	public static String getValueString(Context context, String key) {
		return getPreferences(context).getString(key, "");
	}

	public static void setValue(Context context, String key, long value) {
		// commit writes the value before returning; its success result is not used.
		getPreferences(context).edit().putLong(key, value).commit();
	}

	public static void setValue(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public static void setValue(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}
}
