package com.custom.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

/** A row whose checked state is the state of the Checkable inside it, so both show one state. */
public class CheckableRelativeLayout extends RippleView implements Checkable {

	public CheckableRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Checkable getCheckable() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof Checkable) {
				return (Checkable) getChildAt(i);
			}
		}
		return null;
	}

	@Override
	public void setChecked(boolean checked) {
		Checkable checkable = getCheckable();
		if (checkable != null) {
			checkable.setChecked(checked);
		}
	}

	@Override
	public boolean isChecked() {
		Checkable checkable = getCheckable();
		return checkable != null && checkable.isChecked();
	}

	@Override
	public void toggle() {
		setChecked(!isChecked());
	}
}
