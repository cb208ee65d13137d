package com.google.android.gms.ads;

/* Stand-in for Google Mobile Ads (an ad service, not reached here): what an ad tells its listener. */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
