/*
 * Gives a relative layout a ripple drawn in its foreground and a delayed callback after each
 * click. performClick runs the normal click handling first, then queues onComplete on the view's
 * message queue 250 ms later, so the listener runs once the ripple has had time to show.
 */
package com.custom.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout that plays a ripple when tapped and then tells its OnRippleCompleteListener. */
public class RippleView extends RelativeLayout {

	public interface OnRippleCompleteListener {
		void onComplete(RippleView rippleView);
	}

	/**
	 * Delay in milliseconds before onComplete runs. AppTest idles the main looper one second per
	 * tap, which covers it.
	 */
	private static final int RIPPLE_DURATION = 250;
	private OnRippleCompleteListener onRippleCompleteListener;

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		setForeground(new RippleDrawable(ColorStateList.valueOf(0x40000000), null,
				new ColorDrawable(Color.WHITE)));
	}

	public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
		onRippleCompleteListener = listener;
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		if (onRippleCompleteListener != null) {
			// The call is queued rather than made, so performClick returns its result at once, and
			// any plain click listener has already run before onComplete does.
			postDelayed(() -> onRippleCompleteListener.onComplete(this), RIPPLE_DURATION);
		}
		return handled;
	}
}
