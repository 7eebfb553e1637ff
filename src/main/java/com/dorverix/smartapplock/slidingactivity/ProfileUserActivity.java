/*
 * Shows the lock profiles as a list: two fixed entries, "Unlock All" and "Default", followed by
 * the names from DatabaseHelper in case-insensitive order with duplicates dropped. onCreate runs
 * loadAd, bindView, init, addListner and setProfileAdapter in that order, because init fills the
 * list and uses views and preferences that bindView sets up. The add button opens
 * ProfileAddApplicationListActivity, passing first through an interstitial ad when one has loaded;
 * the id field tells the ad's close callback where to go. The remove button flips the static
 * remove flag and rebuilds the adapter.
 */
package com.dorverix.smartapplock.slidingactivity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.dorverix.smartapplock.R;
import com.dorverix.smartapplock.adapter.CustomProfileAdapter;
import com.dorverix.smartapplock.database.DatabaseHelper;
import com.dorverix.smartapplock.drawer.MainActivity;
import com.dorverix.smartapplock.utils.EPreferences;
import com.rey.material.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;

public class ProfileUserActivity extends MainActivity
        implements View.OnClickListener{

	/**
	 * Static, so its value is shared by every instance of this activity in the process; onClick
	 * flips it and rebuilds the adapter over the same list.
	 */
	public static boolean remove = false;
	public static Button imbtnForRemove;
	private ListView listProfile;
	private ArrayList<String> profilelist;
	private ArrayList<String> profile;
	public static View viewLineProfile;
	private boolean afterscreenoff;
	EPreferences ePref;
	/**
	 * Id of the button that asked for the interstitial; onAdClosed reads it to choose the screen
	 * to open once the ad is dismissed.
	 */
	private int id;
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_translate);
		// set content view in main activity
		super.onCreate(savedInstanceState, R.layout.profile_main);
		getSupportActionBar().setTitle(R.string.s_profile);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		loadAd();
		bindView();
		init();
		addListner();
		setProfileAdapter();
	}

	@Override
	public void onUserLeaveHint() {
		// The activity finishes when the user leaves it unless it is already finishing,
		// MainActivity's isNotForFinish is set, or the launching intent carried
		// lockAfterScreenOff=true.
		afterscreenoff = getIntent().getBooleanExtra("lockAfterScreenOff",
				false);
		if (!isFinishing() && !isNotForFinish && !afterscreenoff) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Leaving this screen always starts InstallApplicationListActivity after finishing this
		// one.
		finish();
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_translate);
		Intent intent = new Intent(this,
				InstallApplicationListActivity.class);
		startActivity(intent);
	}

	private void setProfileAdapter() {
		listProfile
		.setAdapter(new CustomProfileAdapter(this, profilelist));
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
				// Only the add button's id leads to a screen; any other id just lets the ad close.
				switch (id) {
				case R.id.imbtnForAdd:
					loadProfileAddApp();
					break;
				default:
					break;
				}
			}

        });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imbtnForAdd:
			id = R.id.imbtnForAdd;
			// Shows the ad if it has loaded, otherwise navigates at once, so the add screen is
			// reached either way.
			if (interstitial != null && interstitial.isLoaded()) {
	            interstitial.show();
	        }else {
				loadProfileAddApp();
			}
			break;
		case R.id.imbtnForRemove:
			if (remove) {
				remove = false;				
				setProfileAdapter();
			} else {
				remove = true;
				setProfileAdapter();
			}
			break;
		default:
			break;
		}
	}

	/* call profile add application list activity */
	private void loadProfileAddApp() {
		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_translate);
		Intent ShowLock = new Intent(
				ProfileUserActivity.this,
				ProfileAddApplicationListActivity.class);
		// The extras mark the target as opened from profiles with the name "Add"; finishing here
		// takes this screen off the back stack.
		ShowLock.putExtra("profile", true);
		ShowLock.putExtra("profile_name", "Add");
		startActivity(ShowLock);
		finish();
	}

	protected void bindView() {
		imbtnForRemove = (Button) findViewById(R.id.imbtnForRemove);
		listProfile = (ListView) findViewById(R.id.ListProfile);
		profilelist = new ArrayList<String>();
		profile = new ArrayList<String>();
		viewLineProfile = findViewById(R.id.viewLineProfile);
		ePref = EPreferences.getInstance(this);
		selectDrawerItem(2);
		setHeaderTitle(R.string.s_profile);
		isHome = false;
	}

	protected void init() {
		profile = new DatabaseHelper(ProfileUserActivity.this)
				.displayprofile();
		Collections.sort(profile, new Comparator<String>() {
			public int compare(String lhs, String rhs) {
				return lhs.compareToIgnoreCase(rhs);
			}
		});
		// The two fixed entries are added before the database names so that deduplication keeps
		// them at the top.
		profilelist.add("Unlock All");
		profilelist.add("Default");
		for (int i = 0; i < profile.size(); i++) {
			profilelist.add(profile.get(i));
		}
		// LinkedHashSet keeps the first copy of each name in insertion order and compares
		// case-sensitively. Example: database [work, Default, home] sorts to [Default, home,
		// work]; the list [Unlock All, Default, Default, home, work] becomes [Unlock All, Default,
		// home, work].
		Set<String> uniquevalue = new LinkedHashSet<String>(profilelist);
		uniquevalue.addAll(profilelist);
		profilelist.clear();
		profilelist.addAll(uniquevalue);

		// Two or fewer entries means only the fixed ones remain, so the remove button and its
		// divider line are hidden.
		if (profilelist.size() <= 2) {
			imbtnForRemove.setVisibility(View.GONE);
			viewLineProfile.setVisibility(View.GONE);
		}
		afterscreenoff = ePref.getPreferencesBoolean(
				"afterscreenoff", false);
		// With the lock-after-screen-off preference on, this screen is recorded under
		// "lastactivity".
		if (afterscreenoff) {
			ePref.setPreferencesStr("lastactivity", "profile");
		}
	}

	protected void addListner() {
		findViewById(R.id.imbtnForAdd).setOnClickListener(this);
		imbtnForRemove.setOnClickListener(this);
	}

}
