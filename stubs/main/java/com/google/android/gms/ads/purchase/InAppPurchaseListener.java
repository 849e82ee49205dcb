package com.google.android.gms.ads.purchase;

/** Stand-in for the ads SDK's listener for purchases started from an ad. */
public interface InAppPurchaseListener {
	void onInAppPurchase(InAppPurchase inAppPurchase);

	void onInAppPurchaseRequested(InAppPurchase inAppPurchase);
}
