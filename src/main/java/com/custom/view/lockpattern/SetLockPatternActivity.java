package com.custom.view.lockpattern;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

import com.dorverix.smartapplock.R;
import com.dorverix.smartapplock.lock.NumberLock;

/** The pattern lock: NumberLock with the dots of a 3x3 grid, tapped in order, in place of a PIN. */
public class SetLockPatternActivity extends NumberLock {

	private final StringBuilder pattern = new StringBuilder();
	private GridLayout gridPattern;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		edtPin.setVisibility(View.GONE);
		gridPattern = (GridLayout) findViewById(R.id.gridPattern);
		for (int i = 0; i < 9; i++) {
			int dot = i;
			Button btnDot = new Button(this);
			btnDot.setText("\u25CF");
			btnDot.setOnClickListener(v -> {
				// A dot is taken once; it shows as disabled until the pattern starts again.
				v.setEnabled(false);
				pattern.append(dot);
			});
			gridPattern.addView(btnDot);
		}
	}

	@Override
	protected String getLockName() {
		return "PatternLock";
	}

	@Override
	protected String getEntered() {
		return pattern.toString();
	}

	@Override
	protected void showError(String error) {
		txtLock.setText(error);
		pattern.setLength(0);
		for (int i = 0; i < gridPattern.getChildCount(); i++) {
			gridPattern.getChildAt(i).setEnabled(true);
		}
	}
}
