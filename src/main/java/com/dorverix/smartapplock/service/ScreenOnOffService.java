/*
 * Registers a receiver for the screen-on broadcast for as long as the service lives, and
 * unregisters it in onDestroy. Each time the screen turns on, the receiver reads SelectLock again
 * and starts the matching lock activity without the Setting extra, so the lock opens to unlock. An
 * empty or unknown value starts nothing.
 */
package com.dorverix.smartapplock.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.custom.view.lockpattern.SetLockPatternActivity;
import com.dorverix.smartapplock.lock.NumberLock;
import com.dorverix.smartapplock.utils.EPreferences;

/** The system lock: while it runs, the screen turning on opens the lock that SelectLock names. */
public class ScreenOnOffService extends Service {

	private final BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Read on every broadcast, so a lock chosen after the service started still applies.
			String selectLock = EPreferences.getInstance(context).getPreferencesStr("SelectLock", "");
			Class<?> lock = selectLock.equals("NumberLock") ? NumberLock.class
					: selectLock.equals("PatternLock") ? SetLockPatternActivity.class : null;
			if (lock != null) {
				// The service is not an activity and has no task, so FLAG_ACTIVITY_NEW_TASK is
				// needed to start an activity from it.
				startActivity(new Intent(context, lock).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Screen-on is delivered only to receivers registered at run time, so the receiver must
		// live inside a running service.
		registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenOnReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not offered; the service is only started and stopped.
		return null;
	}
}
