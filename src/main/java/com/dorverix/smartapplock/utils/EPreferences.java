/*
 * Wraps the private "smartapplock" SharedPreferences file with typed getters and setters.
 * getInstance builds a new wrapper on each call, but every wrapper uses the same file name, so a
 * value set through one is read by the others. Setters use apply, which updates memory at once and
 * writes to disk later.
 */
package com.dorverix.smartapplock.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings, kept in one SharedPreferences file. */
public class EPreferences {
	private final SharedPreferences pref;

	private EPreferences(Context context) {
		pref = context.getSharedPreferences("smartapplock", Context.MODE_PRIVATE);
	}

	public static EPreferences getInstance(Context context) {
		return new EPreferences(context);
	}

	public boolean getPreferencesBoolean(String key, boolean defValue) {
		return pref.getBoolean(key, defValue);
	}

	public void setPreferencesBoolean(String key, boolean value) {
		pref.edit().putBoolean(key, value).apply();
	}

	public String getPreferencesStr(String key, String defValue) {
		return pref.getString(key, defValue);
	}

	public void setPreferencesStr(String key, String value) {
		pref.edit().putString(key, value).apply();
	}

	/**
	 * After removal a getter returns its default; the lock-after-screen-off test reads null back
	 * this way.
	 */
	public void remove(String key) {
		pref.edit().remove(key).apply();
	}
}
