package com.dorverix.smartapplock.slidingactivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorverix.smartapplock.R;
import com.dorverix.smartapplock.drawer.MainActivity;
import com.dorverix.smartapplock.utils.EPreferences;

/** Lists the languages whose strings ship; a tap stores one and shows Settings in it. */
public class LanguageActivity extends MainActivity {

	private static final String[] CODES = { "en", "fr" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.list_main);
		selectDrawerItem(4);
		setHeaderTitle(R.string.language);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				new String[] { "English", "Français" }));
		list.setOnItemClickListener((parent, view, position, id) -> {
			EPreferences.getInstance(this).setPreferencesStr("language", CODES[position]);
			// Settings is made anew, so that it shows the language just chosen.
			startActivity(new Intent(this, SettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
		});
	}
}
