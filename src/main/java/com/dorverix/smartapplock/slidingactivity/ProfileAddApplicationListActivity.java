package com.dorverix.smartapplock.slidingactivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dorverix.smartapplock.R;
import com.dorverix.smartapplock.database.DatabaseHelper;
import com.dorverix.smartapplock.drawer.MainActivity;

/** Adds a profile: the name entered is stored and the profile screen shows it. */
public class ProfileAddApplicationListActivity extends MainActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.profile_add);
		// In profile mode this screen belongs to the Profile row; the extra name is its title.
		selectDrawerItem(getIntent().getBooleanExtra("profile", false) ? 2 : 0);
		setHeaderTitle(R.string.s_profile);
		setTitle(getIntent().getStringExtra("profile_name"));
		EditText edtProfileName = (EditText) findViewById(R.id.edtProfileName);
		findViewById(R.id.btnSaveProfile).setOnClickListener(v -> {
			String name = edtProfileName.getText().toString().trim();
			if (name.isEmpty()) {
				edtProfileName.setError("Enter a name");
			} else {
				new DatabaseHelper(this).addprofile(name);
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, ProfileUserActivity.class));
		finish();
	}
}
