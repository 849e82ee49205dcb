/*
 * Robolectric tests of the home and theme screens, where ads always fail to load with no fill.
 * Each home button must still move on, and the banner must reload on a timer until its screen is
 * destroyed. An in-app purchase must be recorded and logged, and error codes must map to readable
 * reasons.
 */
package com.velmero.power.keyboard221;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.purchase.InAppPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * Counts banner loads as the no-fill lines logged under BannerAdListener since the last
	 * ShadowLog.clear, because every load here ends in that failure.
	 */
	private static int bannerLoads() {
		int loads = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BannerAdListener"))
			if (item.msg.equals("onAdFailedToLoad: No fill"))
				loads++;
		return loads;
	}

	@Test
	public void eachButtonMovesOnWhenTheInterstitialFails() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] buttons = { R.id.bt_choose_theme, R.id.bt_choose_wallpaper, R.id.bt_more_theme, R.id.bt_rate_app };
		String[] next = { SelectTheme.class.getName(), ChangeWallpaper.class.getName(),
				"https://play.google.com/store/apps/developer?id=ExampleDeveloper",
				"https://play.google.com/store/apps/details?id=com.velmero.power.keyboard221" };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			// Idling the main looper runs the posted no-fill callback, so the toast and the
			// started intent are in place for the asserts.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("onAdFailedToLoad (No fill)", ShadowToast.getTextOfLatestToast());
			Intent intent = shadowOf(activity).getNextStartedActivity();
			// The first two buttons open app screens by class name, and the last two start
			// ACTION_VIEW with a web address, which is checked as action and data together.
			if (i < 2)
				assertEquals(next[i], intent.getComponent().getClassName());
			else
				assertEquals(Intent.ACTION_VIEW + " " + next[i], intent.getAction() + " " + intent.getDataString());
		}
	}

	@Test
	public void bannerReloadsUntilTheScreenIsDestroyed() {
		for (Class<? extends Activity> screen : new Class[] { MainActivity.class, SelectTheme.class }) {
			ShadowLog.clear();
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			shadowOf(Looper.getMainLooper()).idle();
			ViewGroup ads = controller.get().findViewById(R.id.LayoutAds);
			assertTrue(ads.getChildAt(0) instanceof AdView);
			// Setup gives one load, and idling one TIME_CHANGE_ADS period fires the reload once,
			// giving 2. Three more periods after destroy must add none.
			assertEquals(1, bannerLoads());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ConfigApp.TIME_CHANGE_ADS));
			assertEquals(2, bannerLoads());
			controller.pause().stop().destroy();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * ConfigApp.TIME_CHANGE_ADS));
			assertEquals(2, bannerLoads());
		}
	}

	@Test
	public void inAppPurchaseIsRecordedAsHandled() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Starting at -1 tells a recorded 0 apart from no call at all.
		final int[] resolution = { -1 };
		activity.onInAppPurchase(new InAppPurchase() {
			@Override
			public String getProductId() {
				return "gold";
			}

			@Override
			public void recordResolution(int code) {
				resolution[0] = code;
			}
		});
		assertEquals(0, resolution[0]);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BannerAdListener");
		assertEquals("onInAppPurchase. Product Id: gold", logs.get(logs.size() - 1).msg);
	}

	@Test
	public void errorReasons() {
		assertEquals("Internal error", ConfigApp.getErrorReason(AdRequest.ERROR_CODE_INTERNAL_ERROR));
		assertEquals("Invalid request", ConfigApp.getErrorReason(AdRequest.ERROR_CODE_INVALID_REQUEST));
		assertEquals("Network Error", ConfigApp.getErrorReason(AdRequest.ERROR_CODE_NETWORK_ERROR));
		assertEquals("No fill", ConfigApp.getErrorReason(AdRequest.ERROR_CODE_NO_FILL));
		// 4, the code after NO_FILL, has no reason and maps to an empty string.
		assertEquals("", ConfigApp.getErrorReason(4));
	}
}
