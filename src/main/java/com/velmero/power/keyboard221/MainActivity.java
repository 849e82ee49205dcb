/*
 * Home screen that starts push registration, shows a banner ad that reloads on a timer, and routes
 * four buttons. onCreate hands the device id and package name to GCMIntentService before
 * registering, because onRegistered sends those static values. Every button click goes first
 * through loadInterstitial. nextPage opens the target screen or store page only after the
 * interstitial fails to load or is closed. THEME and VALUE name the preference file and key that
 * SelectTheme writes.
 */
package com.velmero.power.keyboard221;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.purchase.InAppPurchase;
import com.google.android.gms.ads.purchase.InAppPurchaseListener;

public class MainActivity extends Activity implements View.OnClickListener,InAppPurchaseListener{
	private Button bt_choose_theme, bt_choose_wallpaper, bt_more_theme,
			bt_rate_app;
	private AdView adView;	
	private InterstitialAd interstitialAd;
	
	/**
	 * Preference file name and key used by SelectTheme.saveTheme.
	 */
	public static String THEME = "THEME";
	public static String VALUE = "VALUE";
	
	Handler mHandler;
	Runnable run;
	private static final String LOG_TAG = "BannerAdListener";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// These must be set before register, since the registration callback sends them to the
		// server.
		GCMIntentService.DEVICE_ID = Utils.getDeviceId(this);
		GCMIntentService.PACKAGE_NAME = Utils.getPackageName(this);
		GCMRegistrar.register(this, GCMIntentService.SENDER_ID);

		bt_choose_theme = (Button) findViewById(R.id.bt_choose_theme);
		bt_choose_wallpaper = (Button) findViewById(R.id.bt_choose_wallpaper);
		bt_more_theme = (Button) findViewById(R.id.bt_more_theme);
		bt_rate_app = (Button) findViewById(R.id.bt_rate_app);

		bt_choose_theme.setOnClickListener(this);
		bt_choose_wallpaper.setOnClickListener(this);
		bt_more_theme.setOnClickListener(this);
		bt_rate_app.setOnClickListener(this);

		// Create an ad.		
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(ConfigApp.AD_UNIT_ID);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(ConfigApp.AD_UNIT_ID_INTERSTITIAL);

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		mHandler = new Handler();
		// The runnable re-posts itself, so BannerAds runs at once and then every TIME_CHANGE_ADS
		// ms until onDestroy removes it.
		run = new Runnable() {
			@Override
			public void run() {
				BannerAds();
				mHandler.postDelayed(run, ConfigApp.TIME_CHANGE_ADS);
			}
		};
		mHandler.post(run);
	}

	// Banner Ads
	private void BannerAds() {
		// A fresh listener is set on each cycle; it only logs events.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				Log.d(LOG_TAG, "onAdClosed");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				String message = String.format("onAdFailedToLoad: %s",
						ConfigApp.getErrorReason(errorCode));
				Log.d(LOG_TAG, message);
			}

			@Override
			public void onAdLeftApplication() {
				Log.d(LOG_TAG, "onAdLeftApplication");
			}

			@Override
			public void onAdOpened() {
				Log.d(LOG_TAG, "onAdOpened");
			}

			@Override
			public void onAdLoaded() {
				Log.d(LOG_TAG, "onAdLoaded");
			}
		});

		LinearLayout layout = (LinearLayout) findViewById(R.id.LayoutAds);
		// The same adView is re-added on every cycle, and adding a view that already has a parent
		// throws, so the layout is cleared first.
		layout.removeAllViews();
		layout.addView(adView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);
	}

	/**
	 * The clicked view v is captured so the failure and close callbacks can pass it on to
	 * nextPage.
	 */
	public void loadInterstitial(final View v) {
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
				.build();
		

		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);

		// Set in-app purchase listener.
		interstitialAd.setInAppPurchaseListener(this);

		// Set ad listener.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The ad is shown as soon as it loads; navigation waits until onAdClosed.
				showInterstitial();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				String message = String.format(
						"onAdFailedToLoad (%s)",
						ConfigApp.getErrorReason(errorCode));
				Toast.makeText(MainActivity.this, message,
						Toast.LENGTH_SHORT).show();
				// On failure the reason is toasted and navigation still goes ahead, so the button
				// works when no ad is available.
				nextPage(v);
			}

			@Override
			public void onAdClosed() {
				nextPage(v);
			}
		});
	}

	public void showInterstitial() {
		// Show the ad if it's ready.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Log.d(LOG_TAG,
					"Interstitial ad was not ready to be shown.");
		}
	}

	@Override
	public void onInAppPurchase(InAppPurchase inAppPurchase) {
		String message = String.format("onInAppPurchase. Product Id: %s",
				inAppPurchase.getProductId());
		Log.d(LOG_TAG, message);

		// Resolution code 0 marks the in-app purchase request as handled.
		inAppPurchase.recordResolution(0);
	}


	private void nextPage(final View v) {
		// Views are compared with the four buttons; a view that matches none of them does nothing.
		if (v.equals(bt_choose_theme)) {
			Intent intent = new Intent(this, SelectTheme.class);
			startActivityForResult(intent, 0);
		} else if (v.equals(bt_choose_wallpaper)) {
			Intent intent = new Intent(this, ChangeWallpaper.class);
			startActivityForResult(intent, 0);
		} else if (v.equals(bt_more_theme)) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
			startActivity(browserIntent);
		} else if (v.equals(bt_rate_app)) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.velmero.power.keyboard221"));
			startActivity(browserIntent);			
		}
		
	}

	@Override
	public void onClick(View v) {
		loadInterstitial(v);
	}

	// admob
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// Removing the pending runnable stops the banner loop before adView is destroyed.
		if (mHandler != null)
			mHandler.removeCallbacks(run);
		if (run != null)
			run = null;
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onInAppPurchaseRequested(InAppPurchase inAppPurchase) {
		
		
	}
}
