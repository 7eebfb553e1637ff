/*
 * Base for the drawer screens. A subclass calls the two-argument onCreate with its own layout.
 * That method applies a stored language, sets the drawer frame, inflates the layout into its
 * content area and fills the drawer from a string array. A drawer tap opens the screen at the same
 * index in SCREENS. Subclasses then mark their row with selectDrawerItem and set the header with
 * setHeaderTitle; both need onCreate to have run first, since it looks up the views they use.
 */
package com.dorverix.smartapplock.drawer;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.custom.view.lockpattern.SetLockPatternActivity;
import com.dorverix.smartapplock.R;
import com.dorverix.smartapplock.lock.NumberLock;
import com.dorverix.smartapplock.slidingactivity.InstallApplicationListActivity;
import com.dorverix.smartapplock.slidingactivity.ProfileUserActivity;
import com.dorverix.smartapplock.slidingactivity.SettingActivity;
import com.dorverix.smartapplock.utils.EPreferences;

import java.util.Locale;

/** The drawer that the app's screens sit in; its rows open the screens below, in this order. */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

	/**
	 * Indexed by drawer position, so it must keep the order and length of the drawer string array;
	 * a position past its end throws.
	 */
	private static final Class<?>[] SCREENS = { InstallApplicationListActivity.class,
			NumberLock.class, ProfileUserActivity.class, SetLockPatternActivity.class,
			SettingActivity.class };
	protected boolean isHome, isNotForFinish;
	/**
	 * Opaque light grey; the settings test expects this color as the hint row's background once
	 * the pattern lock disables that row.
	 */
	protected int currentColor = 0xFFDDDDDD;
	private DrawerLayout drawerLayout;
	private ListView listDrawer;
	private TextView txtHeader;

	/** Applies the stored language and puts the screen's layout into the drawer screen. */
	protected void onCreate(Bundle savedInstanceState, int layoutResID) {
		super.onCreate(savedInstanceState);
		// The default is empty, and an empty value keeps the device language.
		String language = EPreferences.getInstance(this).getPreferencesStr("language", "");
		if (!language.isEmpty()) {
			Configuration config = getResources().getConfiguration();
			config.setLocale(new Locale(language));
			// Done before setContentView, so every view inflated below takes its strings in the
			// chosen language.
			getResources().updateConfiguration(config, getResources().getDisplayMetrics());
		}
		setContentView(R.layout.drawer_main);
		// The screen's layout goes under the content view of drawer_main, so findViewById finds
		// both the drawer's ids and the screen's.
		getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.content));
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		listDrawer = (ListView) findViewById(R.id.listDrawer);
		// The activated item layout lets a row checked by selectDrawerItem show as the current
		// screen.
		listDrawer.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_activated_1,
				getResources().getStringArray(R.array.drawer)));
		listDrawer.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The drawer is closed first, so it is not left open over this screen when the user comes
		// back.
		drawerLayout.closeDrawers();
		// The two lock rows open their lock to set a new one.
		startActivity(new Intent(this, SCREENS[position]).putExtra("Setting",
				position == 1 || position == 3));
	}

	public void selectDrawerItem(int position) {
		// Relies on listDrawer from onCreate; the drawer test reads position 4 back for Settings.
		listDrawer.setItemChecked(position, true);
	}

	public void setHeaderTitle(int resId) {
		// The header and the activity title get the same string.
		txtHeader.setText(resId);
		setTitle(resId);
	}
}
