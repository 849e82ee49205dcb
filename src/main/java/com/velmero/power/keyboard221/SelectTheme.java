/*
 * Theme picker with no title bar that runs its own banner ad reload loop, the same way
 * MainActivity does. Each selectThemeN handler stores the number N, from 1 to 4, through saveTheme
 * and then shows a confirmation toast. The stored value lives in the preference file and key named
 * by MainActivity.THEME and MainActivity.VALUE. clickBack closes the screen.
 */
package com.velmero.power.keyboard221;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SelectTheme extends Activity{
	
	private AdView adView;
	Handler mHandler;
	Runnable run;
	
	private static final String LOG_TAG = "BannerAdListener";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView; calling it afterwards throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_theme);
		// Create an ad.		
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(ConfigApp.AD_UNIT_ID);

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		mHandler = new Handler();
		// The runnable re-posts itself, so the banner reloads every TIME_CHANGE_ADS ms, which is
		// 15 seconds, until onDestroy removes it.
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
		// Clearing the layout lets the same adView be re-added on each cycle without a parent
		// conflict.
		layout.removeAllViews();
		layout.addView(adView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);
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
		// The pending reload is removed first so the loop cannot touch adView after it is
		// destroyed.
		if (mHandler != null)
			mHandler.removeCallbacks(run);
		if (run != null)
			run = null;
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	public void saveTheme(int value) {
	      // The value is written to the MainActivity.THEME preferences file under the VALUE key,
	      // so readers must use the same names.
	      SharedPreferences.Editor editor = getSharedPreferences(MainActivity.THEME, MODE_PRIVATE).edit();
	      editor.putInt(MainActivity.VALUE, value);
	      // commit writes to disk at once on the calling thread, and its boolean result is
	      // ignored.
	      editor.commit();
	 }
	
	/**
	 * Only the values 1 to 4 are written by this screen.
	 */
	public void selectTheme1(View v){
		saveTheme(1);
		Toast.makeText(this, "Change Theme Success.", Toast.LENGTH_SHORT).show();
	}
	
	public void selectTheme2(View v){
		saveTheme(2);
		Toast.makeText(this, "Change Theme Success.", Toast.LENGTH_SHORT).show();
	}
	
	public void selectTheme3(View v){
		saveTheme(3);
		Toast.makeText(this, "Change Theme Success.", Toast.LENGTH_SHORT).show();
	}
	
	public void selectTheme4(View v){
		saveTheme(4);
		Toast.makeText(this, "Change Theme Success.", Toast.LENGTH_SHORT).show();
	}
	
	public void clickBack(View v){
		finish();
	}
}
