/*
 * Holds the ad settings shared by both screens, and turns ad error codes into the short text used
 * in logs and toasts.
 */
package com.velmero.power.keyboard221;

import com.google.android.gms.ads.AdRequest;

public class ConfigApp {
	/**
	 * Delay in milliseconds between banner reloads: 15000 is 15 seconds.
	 */
	public static final int TIME_CHANGE_ADS = 15000;
	
	public static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	public static final String AD_UNIT_ID_INTERSTITIAL="YOUR_INTERSTITIAL_AD_UNIT_ID";
	
	public static int KEYBOARDSTYLE = R.style.theme_1;
	
	/**
	 * Gets a string error reason from an error code.
	 */
	public static String getErrorReason(int errorCode) {
		String errorReason = "";
		// Any code not listed here returns the empty string.
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}

}
