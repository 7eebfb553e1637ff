/*
 * Robolectric tests that drive the screens through their views. They read the results back from
 * the preferences, the profile database and the application's record of started and stopped
 * activities and services. Taps call performClick and then idle the main looper, so ripple
 * callbacks and queued broadcasts have run before any assert. The tests use the same stores as the
 * app and expect them empty at the start, as with the null Email check.
 */
package com.dorverix.smartapplock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import android.widget.*;

import com.custom.view.lockpattern.SetLockPatternActivity;
import com.dorverix.smartapplock.database.DatabaseHelper;
import com.dorverix.smartapplock.lock.NumberLock;
import com.dorverix.smartapplock.service.ScreenOnOffService;
import com.dorverix.smartapplock.slidingactivity.*;
import com.dorverix.smartapplock.utils.EPreferences;
import com.rey.material.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The screens, as the app joins them, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * The same application context the activities use, so pref and db see exactly what the screens
	 * write.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final EPreferences pref = EPreferences.getInstance(app);
	private final DatabaseHelper db = new DatabaseHelper(app);

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup runs the activity through create, start, resume and becoming visible, and returns
		// the resumed instance.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Taps the view and lets a ripple play out. */
	private static void tap(View view) {
		view.performClick();
		// One second of idling covers RippleView's 250 ms delay, so any onRippleCompleteListener
		// has run when tap returns.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private static void tap(Activity screen, int id) {
		tap(screen.findViewById(id));
	}

	private static boolean checked(Activity screen, int id) {
		// The view is read through the Checkable interface; a view that does not implement it
		// makes the cast throw.
		return ((Checkable) screen.findViewById(id)).isChecked();
	}

	/** The screen started next, checked to be of the given class. */
	private Intent started(Class<?> screen) {
		// Each call takes one recorded start off the application's record. If nothing was started,
		// the intent is null and getComponent throws, failing the test.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Each dot index is the digit the grid appends, so enterPattern(lock, 0, 4, 8) submits "048";
	 * with no dots, OK is pressed on an empty entry.
	 */
	private static void enterPattern(Activity lock, int... dots) {
		ViewGroup grid = (ViewGroup) lock.findViewById(R.id.gridPattern);
		for (int dot : dots) {
			tap(grid.getChildAt(dot));
		}
		tap(lock, R.id.btnLockOk);
	}

	private Activity chooseLanguage(int position) {
		((ListView) open(LanguageActivity.class, null).findViewById(R.id.list))
				.performItemClick(null, position, position);
		return open(SettingActivity.class, started(SettingActivity.class));
	}

	private static ArrayList<Object> items(Activity screen, int id) {
		ListView list = (ListView) screen.findViewById(id);
		ArrayList<Object> items = new ArrayList<Object>();
		// Items are read through the list's adapter in display order, whether or not their rows
		// are laid out.
		for (int i = 0; i < list.getCount(); i++) {
			items.add(list.getItemAtPosition(i));
		}
		return items;
	}

	@Test
	public void systemLockSwitchesTheServiceAndStartsItAgainOnOpen() {
		SettingActivity screen = open(SettingActivity.class, null);
		tap(screen, R.id.rlSystemLock);
		assertTrue(pref.getPreferencesBoolean("SystemLockShow", false));
		assertNotNull(shadowOf(app).getNextStartedService());
		tap(screen, R.id.chbForSystemLock);
		assertFalse(pref.getPreferencesBoolean("SystemLockShow", true));
		assertNotNull(shadowOf(app).getNextStoppedService());
		pref.setPreferencesBoolean("SystemLockShow", true);
		assertTrue(checked(open(SettingActivity.class, null), R.id.chbForSystemLock));
		assertNotNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void hintVibrateAndReminderFlipOnceATapAndShowOnReopenButPatternLockDisablesHint() {
		int[][] rows = { { R.id.rlHint, R.id.chbForHint }, { R.id.rlViberate, R.id.chbvibrate },
				{ R.id.rlReminder, R.id.chbreminder } };
		String[] keys = { "hint", "vibrate", "reminder" };
		SettingActivity screen = open(SettingActivity.class, null);
		// For each row, a row tap sets its key, a box tap clears it, and a second box tap sets it
		// again. So all three keys are true when Settings is reopened.
		for (int i = 0; i < keys.length; i++) {
			tap(screen, rows[i][0]);
			assertTrue(keys[i], pref.getPreferencesBoolean(keys[i], false));
			tap(screen, rows[i][1]);
			assertFalse(keys[i], pref.getPreferencesBoolean(keys[i], true));
			tap(screen, rows[i][1]);
		}
		screen = open(SettingActivity.class, null);
		for (int[] row : rows) {
			assertTrue(checked(screen, row[0]));
		}
		// With the pattern lock selected, the hint row and its box are disabled and read as
		// unchecked, even though hint was left true above.
		pref.setPreferencesStr("SelectLock", "PatternLock");
		screen = open(SettingActivity.class, null);
		assertFalse(screen.findViewById(R.id.rlHint).isEnabled());
		assertFalse(screen.findViewById(R.id.chbForHint).isEnabled());
		assertFalse(checked(screen, R.id.rlHint));
		assertEquals(0xFFDDDDDD, ((ColorDrawable) screen.findViewById(R.id.rlHint).getBackground()).getColor());
	}

	@Test
	public void lockAfterScreenOffStoresAndRemovesItsKeys() {
		SettingActivity screen = open(SettingActivity.class, null);
		tap(screen, R.id.rlLockOff);
		assertTrue(pref.getPreferencesBoolean("afterscreenoff", false));
		assertEquals("setting", pref.getPreferencesStr("lastactivity", null));
		tap(screen, R.id.chbLockOff);
		assertFalse(pref.getPreferencesBoolean("afterscreenoff", false));
		assertNull(pref.getPreferencesStr("lastactivity", null));
	}

	@Test
	public void rowsOpenLanguageTheSelectedLockAndSecurityQuestionAfterTheAd() {
		SettingActivity screen = open(SettingActivity.class, null);
		tap(screen, R.id.rlLanguage);
		started(LanguageActivity.class);
		tap(screen, R.id.rlChangePwd);
		assertNull(shadowOf(app).getNextStartedActivity());
		pref.setPreferencesStr("SelectLock", "NumberLock");
		tap(screen, R.id.rlChangePwd);
		assertTrue(started(NumberLock.class).getBooleanExtra("Setting", false));
		pref.setPreferencesStr("SelectLock", "PatternLock");
		tap(screen, R.id.rlChangePwd);
		assertTrue(started(SetLockPatternActivity.class).getBooleanExtra("Setting", false));
		tap(screen, R.id.rlSecurityQuestion);
		started(SecurityQuestionActivity.class);
	}

	@Test
	public void backOnSettingsOpensHome() {
		open(SettingActivity.class, null).onBackPressed();
		started(InstallApplicationListActivity.class);
	}

	@Test
	public void securityQuestionSavesOnlyWithAValidEmailAndShowsWhatItSaved() {
		SecurityQuestionActivity screen = open(SecurityQuestionActivity.class, null);
		EditText email = (EditText) screen.findViewById(R.id.edtChangeRecoveryMailForFirst);
		email.setText("me@mail");
		tap(screen, R.id.btnSaveForAuthenticationXml);
		assertEquals("Invalid Email", email.getError().toString());
		assertNull(pref.getPreferencesStr("Email", null));
		email.setText("me@mail.com");
		((EditText) screen.findViewById(R.id.edtChangeAnswerForRecovery)).setText("Rex");
		tap(screen, R.id.btnSaveForAuthenticationXml);
		started(SettingActivity.class);
		screen = open(SecurityQuestionActivity.class, null);
		assertEquals("Rex", ((EditText) screen.findViewById(R.id.edtChangeAnswerForRecovery))
				.getText().toString());
	}

	@Test
	public void securityQuestionResetReturnsToSettings() {
		tap(open(SecurityQuestionActivity.class, null), R.id.btnResetForAuthenticationXml);
		started(SettingActivity.class);
	}

	@Test
	public void profilesAreListedSortedWithoutRepeatsAndRemovedInRemoveMode() {
		ProfileUserActivity.remove = false;
		for (String name : new String[] { "beta", "Gamma", "alpha", "beta", "Default" }) {
			db.addprofile(name);
		}
		ProfileUserActivity screen = open(ProfileUserActivity.class, null);
		// The five stored names show as three: sorted ignoring case, "beta" listed once, and the
		// stored "Default" not repeated below the two fixed rows.
		assertEquals(Arrays.asList("Unlock All", "Default", "alpha", "beta", "Gamma"),
				items(screen, R.id.ListProfile));
		tap(screen, R.id.imbtnForRemove);
		ListView list = (ListView) screen.findViewById(R.id.ListProfile);
		// Row 1, "Default", never gets a remove button, even in remove mode.
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list)
				.findViewById(R.id.btnRemoveProfile).getVisibility());
		// Removes the three profiles shown below the fixed two, one by one.
		for (int i = 0; i < 3; i++) {
			// Always position 2: after each removal the next profile moves up into that row. A
			// fresh view is built each time, so its button removes the name now shown there.
			list.getAdapter().getView(2, null, list).findViewById(R.id.btnRemoveProfile).performClick();
		}
		assertEquals(Arrays.asList("Unlock All", "Default"), items(screen, R.id.ListProfile));
		// Both stored "beta" rows went with one delete, since deleteprofile matches by name.
		// Default was never offered for removal, so it alone remains.
		assertEquals(Arrays.asList("Default"), db.displayprofile());
		assertEquals(View.GONE, screen.findViewById(R.id.imbtnForRemove).getVisibility());
		assertFalse(ProfileUserActivity.remove);
	}

	@Test
	public void addedProfileIsListedAndAnEmptyNameRefused() {
		ProfileUserActivity screen = open(ProfileUserActivity.class, null);
		assertEquals(View.GONE, screen.findViewById(R.id.viewLineProfile).getVisibility());
		tap(screen, R.id.imbtnForAdd);
		Activity add = open(ProfileAddApplicationListActivity.class,
				started(ProfileAddApplicationListActivity.class));
		tap(add, R.id.btnSaveProfile);
		TextView name = (TextView) add.findViewById(R.id.edtProfileName);
		assertNotNull(name.getError());
		name.setText("work");
		tap(add, R.id.btnSaveProfile);
		screen = open(ProfileUserActivity.class, started(ProfileUserActivity.class));
		assertEquals(Arrays.asList("Unlock All", "Default", "work"), items(screen, R.id.ListProfile));
	}

	@Test
	public void backOnProfileOpensHome() {
		open(ProfileUserActivity.class, null).onBackPressed();
		started(InstallApplicationListActivity.class);
	}

	@Test
	public void drawerChecksTheScreenAndOpensEachRow() {
		// Settings marks row 4 with its header. Each row click opens the class at that index, with
		// Setting true only for the two lock rows, 1 and 3.
		Activity screen = open(SettingActivity.class, null);
		ListView drawer = (ListView) screen.findViewById(R.id.listDrawer);
		assertEquals(4, drawer.getCheckedItemPosition());
		assertEquals("Settings", ((TextView) screen.findViewById(R.id.txtHeader)).getText());
		Class<?>[] rows = { InstallApplicationListActivity.class, NumberLock.class,
				ProfileUserActivity.class, SetLockPatternActivity.class, SettingActivity.class };
		for (int i = 0; i < rows.length; i++) {
			drawer.performItemClick(null, i, i);
			assertEquals(i == 1 || i == 3, started(rows[i]).getBooleanExtra("Setting", false));
		}
	}

	@Test
	public void pinIsSetAndOnlyTheStoredPinUnlocks() {
		NumberLock lock = open(NumberLock.class, new Intent().putExtra("Setting", true));
		TextView pin = (TextView) lock.findViewById(R.id.edtPin);
		tap(lock, R.id.btnLockOk);
		assertFalse(lock.isFinishing());
		pin.setText("1234");
		tap(lock, R.id.btnLockOk);
		assertTrue(lock.isFinishing());
		assertEquals("NumberLock", pref.getPreferencesStr("SelectLock", null));
		lock = open(NumberLock.class, null);
		pin = (TextView) lock.findViewById(R.id.edtPin);
		pin.setText("4321");
		tap(lock, R.id.btnLockOk);
		assertNotNull(pin.getError());
		pin.setText("1234");
		tap(lock, R.id.btnLockOk);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void patternIsSetAndTheScreenTurningOnOpensItToUnlock() {
		Activity lock = open(SetLockPatternActivity.class, new Intent().putExtra("Setting", true));
		enterPattern(lock);
		assertFalse(lock.isFinishing());
		enterPattern(lock, 0, 4, 8);
		assertEquals("PatternLock", pref.getPreferencesStr("SelectLock", null));
		ScreenOnOffService service = Robolectric.buildService(ScreenOnOffService.class).create().get();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		// Broadcasts are delivered through the main looper, so it is idled before the started
		// activity is read.
		ShadowLooper.idleMainLooper();
		lock = open(SetLockPatternActivity.class, started(SetLockPatternActivity.class));
		enterPattern(lock, 0, 4);
		assertFalse(lock.isFinishing());
		enterPattern(lock, 0, 4, 8);
		assertTrue(lock.isFinishing());
		service.onDestroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void homeListsTheInstalledLaunchableApps() {
		assertEquals(Arrays.asList("App Lock"),
				items(open(InstallApplicationListActivity.class, null), R.id.list));
	}

	@Test
	public void chosenLanguageIsStoredAndSettingsShownInIt() {
		// Choosing French stores "fr", and the rebuilt Settings takes its title from the French
		// strings. Choosing English then switches the title back.
		assertEquals("Paramètres", chooseLanguage(1).getTitle());
		assertEquals("fr", pref.getPreferencesStr("language", null));
		assertEquals("Settings", chooseLanguage(0).getTitle());
	}
}
