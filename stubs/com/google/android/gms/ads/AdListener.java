// Stand-in for the ads SDK: the callback that InterstitialAd calls when its ad is closed.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
