/*
 * Settings screen in which five CheckableRelativeLayout rows, each paired with a checkbox, write
 * boolean preferences through EPreferences, and three ripple rows open the security question,
 * language and change-password screens. init loads the stored booleans into the rows after
 * bindView has found them, and starts ScreenOnOffService whenever the system lock preference is
 * on. Navigation from the ripple rows passes through the interstitial ad when one has loaded:
 * onComplete stores the target in the id field, and the ad listener's onAdClosed reads it back to
 * open the screen. The change-password target depends on the "SelectLock" preference, NumberLock
 * or PatternLock.
 */
package com.dorverix.smartapplock.slidingactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.custom.view.lockpattern.SetLockPatternActivity;
import com.custom.widgets.CheckableRelativeLayout;
import com.custom.widgets.RippleView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.dorverix.smartapplock.R;
import com.dorverix.smartapplock.drawer.MainActivity;
import com.dorverix.smartapplock.lock.NumberLock;
import com.dorverix.smartapplock.service.ScreenOnOffService;
import com.dorverix.smartapplock.utils.EPreferences;
import com.rey.material.widget.CheckBox;

public class SettingActivity extends MainActivity
		implements View.OnClickListener, RippleView.OnRippleCompleteListener {

	EPreferences ePref;
	private CheckBox chbForHintLock, chbForSystemLock, chbVibrate,
			chbReminder, chbLockOff;
	private CheckableRelativeLayout rlSecurityQuestion, rlLanguage,
			rlChangePwd, rlHint, rlSystemLock, rlViberate, rlReminder,
			rlLockOff;
	private boolean screenOnOff, hint, viberate, reminder, lockoff;
	private boolean afterscreenoff;
	/**
	 * Navigation target stored by onComplete for the ad's close callback: a row's view id, or 101
	 * for the number lock and 102 for the pattern lock.
	 */
	private int id;
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_translate);
		// set content view in main activity
		super.onCreate(savedInstanceState, R.layout.setting_main);
		loadAd();
		bindView();
		init();
		addListner();
	}

	@Override
	public void onUserLeaveHint() {
		// Replaces the value bindView read from preferences with the intent extra; the activity
		// finishes on leaving unless already finishing, MainActivity's isNotForFinish is set, or
		// that extra is true.
		afterscreenoff = getIntent().getBooleanExtra(
				"lockAfterScreenOff", false);
		if (!isFinishing() && !isNotForFinish && !afterscreenoff) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Each setting has a row and a checkbox that write the same preference key. A row case
		// toggles the row, whose state is its checkbox's; a checkbox has already flipped itself
		// on the click. Each case then stores the new state.
		switch (v.getId()) {
		case R.id.rlSystemLock:
			rlSystemLock.toggle();
			if (rlSystemLock.isChecked()) {
				ePref.setPreferencesBoolean("SystemLockShow",
						true);
				// Turning the system lock on starts ScreenOnOffService and turning it off stops
				// it, alongside the stored flag.
				v.getContext().startService(
						new Intent(SettingActivity.this,
								ScreenOnOffService.class));
			} else {
				ePref.setPreferencesBoolean("SystemLockShow",
						false);
				v.getContext().stopService(
						new Intent(SettingActivity.this,
								ScreenOnOffService.class));
			}
			break;
		case R.id.chbForSystemLock:
			if (chbForSystemLock.isChecked()) {
				ePref.setPreferencesBoolean("SystemLockShow",
						true);
				v.getContext().startService(
						new Intent(SettingActivity.this,
								ScreenOnOffService.class));
			} else {
				ePref.setPreferencesBoolean("SystemLockShow",
						false);
				v.getContext().stopService(
						new Intent(SettingActivity.this,
								ScreenOnOffService.class));
			}
			break;
		case R.id.rlHint:
			rlHint.toggle();
			if (rlHint.isChecked()) {
				ePref.setPreferencesBoolean("hint", true);
			} else {
				ePref.setPreferencesBoolean("hint", false);
			}
			break;
		case R.id.chbForHint:
			if (chbForHintLock.isChecked()) {
				ePref.setPreferencesBoolean("hint", true);
			} else {
				ePref.setPreferencesBoolean("hint", false);
			}
			break;
		case R.id.rlViberate:
			rlViberate.toggle();
			if (rlViberate.isChecked()) {
				ePref.setPreferencesBoolean("vibrate",
						true);
			} else {
				ePref.setPreferencesBoolean("vibrate",
						false);
			}
			break;
		case R.id.chbvibrate:
			if (chbVibrate.isChecked()) {
				ePref.setPreferencesBoolean("vibrate",
						true);
			} else {
				ePref.setPreferencesBoolean("vibrate",
						false);
			}
			break;
		case R.id.rlReminder:
			rlReminder.toggle();
			if (rlReminder.isChecked()) {
				ePref.setPreferencesBoolean("reminder", true);
			} else {
				ePref.setPreferencesBoolean("reminder", false);
			}
			break;
		case R.id.chbreminder:
			if (chbReminder.isChecked()) {
				ePref.setPreferencesBoolean("reminder", true);
			} else {
				ePref.setPreferencesBoolean("reminder", false);
			}
			break;
		case R.id.rlLockOff:
			rlLockOff.toggle();
			if (rlLockOff.isChecked()) {
				// When on, the flag is stored and this screen is recorded as "lastactivity"; when
				// off, both keys are removed rather than set false, so reads in this file fall
				// back to their false or empty defaults.
				ePref.setPreferencesBoolean("afterscreenoff", true);
				ePref.setPreferencesStr("lastactivity", "setting");
			} else {
				ePref.remove("afterscreenoff");
				ePref.remove("lastactivity");
			}
			break;
		case R.id.chbLockOff:
			if (chbLockOff.isChecked()) {
				ePref.setPreferencesBoolean("afterscreenoff", true);
				ePref.setPreferencesStr("lastactivity", "setting");
			} else {
				ePref.remove("afterscreenoff");
				ePref.remove("lastactivity");
			}
			break;
		default:
			break;
		}
	}

	private void loadAd() {
		NativeExpressAdView nAd = (NativeExpressAdView) findViewById(R.id.adViewN);
		nAd.loadAd(new AdRequest.Builder().build());
		interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_inter));
        interstitial.loadAd(new AdRequest.Builder().build());
 
        interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				// Opens the screen whose target onComplete stored in id just before showing the
				// ad.
				switch (id) {
				case R.id.rlSecurityQuestion:
					loadSecurityQuestion();
					break;
				case R.id.rlLanguage:
					loadLanguage();
					break;
				case 101:
					loadNumlock();
					break;
				case 102:
					loadPatternLock();
					break;
				default:
					break;
				}

			}

        });
	}

	@Override
	public void onBackPressed() {
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_translate);
		Intent intent = new Intent(this, InstallApplicationListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		startActivity(intent);
		finish();
	}

	protected void bindView() {
		ePref = EPreferences.getInstance(this);
		chbForHintLock = (CheckBox) findViewById(R.id.chbForHint);
		chbForSystemLock = (CheckBox) findViewById(R.id.chbForSystemLock);
		chbVibrate = (CheckBox) findViewById(R.id.chbvibrate);
		chbReminder = (CheckBox) findViewById(R.id.chbreminder);
		chbLockOff = (CheckBox) findViewById(R.id.chbLockOff);
		rlSecurityQuestion = (CheckableRelativeLayout) findViewById(R.id.rlSecurityQuestion);
		rlLanguage = (CheckableRelativeLayout) findViewById(R.id.rlLanguage);
		rlChangePwd = (CheckableRelativeLayout) findViewById(R.id.rlChangePwd);
		rlHint = (CheckableRelativeLayout) findViewById(R.id.rlHint);
		rlSystemLock = (CheckableRelativeLayout) findViewById(R.id.rlSystemLock);
		rlViberate = (CheckableRelativeLayout) findViewById(R.id.rlViberate);
		rlReminder = (CheckableRelativeLayout) findViewById(R.id.rlReminder);
		rlLockOff = (CheckableRelativeLayout) findViewById(R.id.rlLockOff);
		// Read here so init can record this screen as "lastactivity" when the preference is on.
		afterscreenoff = ePref.getPreferencesBoolean(
				"afterscreenoff", false);
		selectDrawerItem(4);
		setHeaderTitle(R.string.app_setting);
		isHome = false;
	}

	protected void init() {
		String selectLock = ePref.getPreferencesStr("SelectLock", "");
		hint = ePref.getPreferencesBoolean("hint", false);
		viberate = ePref.getPreferencesBoolean("vibrate",
				false);
		lockoff = ePref
				.getPreferencesBoolean("afterscreenoff", false);
		reminder = ePref.getPreferencesBoolean("reminder", false);
		screenOnOff = ePref.getPreferencesBoolean(
				"SystemLockShow", false);
		// Rows are only ever checked here, never unchecked, so a false or missing preference
		// leaves each row as the layout created it.
		if (hint) {
			rlHint.setChecked(true);
		}
		if (viberate) {
			rlViberate.setChecked(true);
		}
		if (reminder) {
			rlReminder.setChecked(true);
		}
		if (screenOnOff) {
			rlSystemLock.setChecked(true);
			// Starts ScreenOnOffService each time this screen is set up while the preference is
			// on, not only when the row is toggled.
			startService(new Intent(SettingActivity.this, ScreenOnOffService.class));
		}
		if (lockoff) {
			rlLockOff.setChecked(true);
		}
		if (afterscreenoff) {
			ePref.setPreferencesStr("lastactivity", "setting");
		}
		// With the pattern lock chosen, the hint row and checkbox are disabled and tinted with the
		// inherited currentColor; a stored hint=true is shown unchecked, but the preference itself
		// is left unchanged.
		if (selectLock.equals("PatternLock")) {
			rlHint.setFocusable(false);
			rlHint.setEnabled(false);
			rlHint.setClickable(false);
			rlHint.setBackgroundColor(currentColor);
			chbForHintLock.setEnabled(false);
			chbForHintLock.setFocusable(false);
			chbForHintLock.setClickable(false);
			if (hint) {
				rlHint.setChecked(false);
			}
		}
	}

	protected void addListner() {
		rlSystemLock.setOnClickListener(this);
		rlSecurityQuestion.setOnRippleCompleteListener(this);
		rlLanguage.setOnRippleCompleteListener(this);
		rlChangePwd.setOnRippleCompleteListener(this);
		chbForSystemLock.setOnClickListener(this);
		rlHint.setOnClickListener(this);
		chbForHintLock.setOnClickListener(this);
		rlViberate.setOnClickListener(this);
		chbVibrate.setOnClickListener(this);
		rlReminder.setOnClickListener(this);
		chbReminder.setOnClickListener(this);
		rlLockOff.setOnClickListener(this);
		chbLockOff.setOnClickListener(this);
	}

	/* Method to call when Ripple COmpletes */
	@Override
	public void onComplete(RippleView rippleView) {
		// Each ripple row stores its target in id before showing the ad, so the close callback
		// knows where to go; without a loaded ad the screen opens at once.
		switch (rippleView.getId()) {
		case R.id.rlSecurityQuestion:
			id = R.id.rlSecurityQuestion;
			if (interstitial != null && interstitial.isLoaded()) {
	            interstitial.show();
	        }else {
				loadSecurityQuestion();
			}
			break;
		case R.id.rlLanguage:
			id = R.id.rlLanguage;
			if (interstitial != null && interstitial.isLoaded()) {
	            interstitial.show();
	        }else {
				loadLanguage();
			}
			break;
		case R.id.rlChangePwd:
			// A SelectLock value other than NumberLock or PatternLock, including the empty
			// default, makes this row do nothing.
			String selectLock = ePref.getPreferencesStr("SelectLock", "");
			if (selectLock.equals("NumberLock")) {
				id = 101;
				if (interstitial != null && interstitial.isLoaded()) {
		            interstitial.show();
		        }else {
					loadNumlock();
				}
			} else if (selectLock.equals("PatternLock")) {
				id = 102;
				if (interstitial != null && interstitial.isLoaded()) {
		            interstitial.show();
		        }else {
					loadPatternLock();
				}
			}
			break;
		default:
			break;
		}
	}

	/** load Pattern Lock **/
	private void loadPatternLock() {
		// The Setting extra is passed to the lock screen; this activity is not finished, so it
		// stays beneath the lock screen, and loadNumlock does the same.
		Intent ShowLock = new Intent(SettingActivity.this,
				SetLockPatternActivity.class);
		ShowLock.putExtra("Setting", true);
		startActivity(ShowLock);
	}

	/** load Number Lock **/
	private void loadNumlock() {
		Intent ShowLock = new Intent(SettingActivity.this,
				NumberLock.class);
		ShowLock.putExtra("Setting", true);
		startActivity(ShowLock);
	}

	/** load Security question **/
	private void loadSecurityQuestion() {
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_translate);
		// Finishes here; SecurityQuestionActivity returns by starting a new SettingActivity, so
		// init reloads every row from preferences.
		Intent intent = new Intent(this, SecurityQuestionActivity.class);
		startActivity(intent);
		finish();
	}

	/** load Language Activity **/
	private void loadLanguage() {
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_translate);
		// The language screen opens on top without finishing this one.
		Intent intentLanguageAct = new Intent(SettingActivity.this,
				LanguageActivity.class);
		startActivity(intentLanguageAct);
	}

}
