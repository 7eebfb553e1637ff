/*
 * Home screen of the drawer: it marks row 0, sets the app-name header and flags itself as home. It
 * then fills the list with the label of every activity that answers a MAIN intent in the LAUNCHER
 * category, in the order the package manager returns them.
 */
package com.dorverix.smartapplock.slidingactivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorverix.smartapplock.R;
import com.dorverix.smartapplock.drawer.MainActivity;

import java.util.ArrayList;

/** The home screen: the installed apps that have a launcher entry. */
public class InstallApplicationListActivity extends MainActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.list_main);
		selectDrawerItem(0);
		setHeaderTitle(R.string.app_name);
		isHome = true;
		PackageManager pm = getPackageManager();
		ArrayList<String> labels = new ArrayList<String>();
		// An app with several launcher activities appears once per activity. In the test host only
		// this app's own entry, "App Lock", is found.
		for (ResolveInfo info : pm.queryIntentActivities(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
			labels.add(info.loadLabel(pm).toString());
		}
		((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, labels));
	}
}
