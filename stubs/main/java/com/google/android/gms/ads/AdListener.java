package com.google.android.gms.ads;

/** Stand-in for the ads SDK's AdListener: the five callbacks, each doing nothing by default. */
public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdOpened() {
	}

	public void onAdLoaded() {
	}
}
