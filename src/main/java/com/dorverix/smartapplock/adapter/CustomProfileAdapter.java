/*
 * Lists profile names in profile_row rows. In remove mode every row past the first two shows a
 * remove button. A tap on that button deletes the name from the database and from the list. Once
 * two or fewer rows are left, it ends remove mode by clearing the static flag on
 * ProfileUserActivity and hiding that screen's remove controls.
 */
package com.dorverix.smartapplock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dorverix.smartapplock.R;
import com.dorverix.smartapplock.database.DatabaseHelper;
import com.dorverix.smartapplock.slidingactivity.ProfileUserActivity;

import java.util.ArrayList;

/** The profiles; in remove mode each stored one has a remove button, until none is left. */
public class CustomProfileAdapter extends ArrayAdapter<String> {

	public CustomProfileAdapter(Context context, ArrayList<String> profiles) {
		super(context, R.layout.profile_row, R.id.txtProfileName, profiles);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		String name = getItem(position);
		View btnRemove = row.findViewById(R.id.btnRemoveProfile);
		// Rows 0 and 1 never get the button; the profile test shows them as "Unlock All" and
		// "Default".
		btnRemove.setVisibility(ProfileUserActivity.remove && position > 1 ? View.VISIBLE
				: View.GONE);
		btnRemove.setOnClickListener(v -> {
			// Deletes every stored row equal to the name, so a name stored twice goes in one tap.
			new DatabaseHelper(getContext()).deleteprofile(name);
			// Drops the first equal item from the adapter and refreshes the list, so getCount
			// falls by one per tap.
			remove(name);
			// With five rows, three taps leave two, and the third tap ends remove mode.
			if (getCount() <= 2) {
				ProfileUserActivity.remove = false;
				ProfileUserActivity.imbtnForRemove.setVisibility(View.GONE);
				ProfileUserActivity.viewLineProfile.setVisibility(View.GONE);
			}
		});
		return row;
	}
}
