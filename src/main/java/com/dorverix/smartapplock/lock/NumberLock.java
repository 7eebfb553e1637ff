package com.dorverix.smartapplock.lock;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorverix.smartapplock.R;
import com.dorverix.smartapplock.utils.EPreferences;

/** The PIN lock: with "Setting" a new PIN is saved and made SelectLock; without, it unlocks. */
public class NumberLock extends AppCompatActivity implements View.OnClickListener {

	private EPreferences ePref;
	protected TextView txtLock;
	protected EditText edtPin;
	private boolean setting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_main);
		ePref = EPreferences.getInstance(this);
		setting = getIntent().getBooleanExtra("Setting", false);
		txtLock = (TextView) findViewById(R.id.txtLock);
		txtLock.setText(setting ? R.string.new_lock : R.string.unlock);
		edtPin = (EditText) findViewById(R.id.edtPin);
		findViewById(R.id.btnLockOk).setOnClickListener(this);
	}

	/** The name of this lock: the value of SelectLock, and the key its secret is stored under. */
	protected String getLockName() {
		return "NumberLock";
	}

	protected String getEntered() {
		return edtPin.getText().toString();
	}

	protected void showError(String error) {
		edtPin.setError(error);
	}

	@Override
	public void onClick(View v) {
		String entered = getEntered();
		if (entered.isEmpty()) {
			showError("Enter a lock first");
		} else if (setting) {
			ePref.setPreferencesStr(getLockName(), entered);
			ePref.setPreferencesStr("SelectLock", getLockName());
			finish();
		} else if (entered.equals(ePref.getPreferencesStr(getLockName(), null))) {
			finish();
		} else {
			showError("Wrong lock, try again");
		}
	}
}
