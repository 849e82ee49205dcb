package com.velmero.power.keyboard221;

import android.content.Context;
import android.provider.Settings;

public class Utils {
	/** The device's own id (ANDROID_ID), sent to the push server with the token. */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}
}
