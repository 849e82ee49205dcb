package com.google.android.gms.ads.purchase;

/** Stand-in for the ads SDK's in-app purchase request, as an ad hands it to the app. */
public interface InAppPurchase {
	String getProductId();

	void recordResolution(int resolution);
}
