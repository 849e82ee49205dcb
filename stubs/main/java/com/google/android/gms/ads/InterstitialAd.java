package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.purchase.InAppPurchaseListener;

/**
 * Stand-in for the ads SDK's full-screen ad. It loads as the banner stand-in does, so every load
 * fails with ERROR_CODE_NO_FILL and an ad is never loaded. The in-app purchase listener is never
 * called: the stand-in answers unpaid.
 */
public class InterstitialAd {
	private AdView adView;

	public InterstitialAd(Context context) {
		adView = new AdView(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		adView.setAdListener(adListener);
	}

	public void setInAppPurchaseListener(InAppPurchaseListener listener) {
	}

	public void loadAd(AdRequest adRequest) {
		adView.loadAd(adRequest);
	}

	public boolean isLoaded() {
		return false;
	}

	/** Never loaded, so there is nothing to show. */
	public void show() {
	}
}
