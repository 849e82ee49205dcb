package com.google.android.gms.ads;

/** Stand-in for the ads SDK's AdSize: only the banner size that the app asks for. */
public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
