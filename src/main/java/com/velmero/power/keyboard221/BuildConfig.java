package com.velmero.power.keyboard221;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
