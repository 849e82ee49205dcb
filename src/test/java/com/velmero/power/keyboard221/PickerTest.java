/*
 * Robolectric tests of the theme and wallpaper screens, driving their buttons by position in the
 * root layout. A theme button stores its number in the THEME preferences, and the wallpaper set
 * button applies only a tapped grid cell. The last button checked on each screen finishes it.
 */
package com.velmero.power.keyboard221;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
	/**
	 * Indexes the children of the layout's root view, so reordering the layout shifts every index
	 * used below.
	 */
	private static View child(Activity activity, int index) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
	}

	@Test
	public void themeButtonStoresItsNumber() throws Exception {
		// A theme declared for the screen is applied by the framework and is not a theme number.
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		ActivityInfo info = pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), SelectTheme.class), 0);
		info.theme = R.style.theme_1;
		shadowOf(pm).addOrUpdateActivity(info);
		SelectTheme activity = Robolectric.buildActivity(SelectTheme.class).setup().get();
		SharedPreferences theme = activity.getSharedPreferences("THEME", Context.MODE_PRIVATE);
		// Starting the screen writes no theme number, although theme_1 is applied.
		assertFalse(theme.contains("VALUE"));
		assertEquals(R.style.theme_1, activity.getThemeResId());
		child(activity, 2).performClick();
		// The view at index 2 stores 3, one more than its index.
		assertEquals(3, theme.getInt("VALUE", 0));
		assertEquals("Change Theme Success.", ShadowToast.getTextOfLatestToast());
		child(activity, 4).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tappedWallpaperIsSet() {
		ChangeWallpaper activity = Robolectric.buildActivity(ChangeWallpaper.class).setup().get();
		GridView grid = activity.findViewById(R.id.gvWallpaper);
		// There is one grid cell per file in assets/wallpaper, listed from the test's working
		// directory.
		assertEquals(new File("assets/wallpaper").list().length, grid.getAdapter().getCount());
		View setButton = child(activity, 1);
		WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
		setButton.performClick();
		// Before any cell is tapped, set changes no wallpaper and shows no toast.
		assertNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertNull(ShadowToast.getLatestToast());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		setButton.performClick();
		Bitmap set = shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM);
		// Its top-left pixel must match the colour of the bitmap in cell 1.
		assertEquals(Color.rgb(40, 160, 60), set.getPixel(0, 0));
		// The wallpaper must be the very Bitmap object shown in cell 1, not an equal copy.
		assertSame(((BitmapDrawable) ((ImageView) grid.getChildAt(1)).getDrawable()).getBitmap(), set);
		assertEquals("change wallpaper success", ShadowToast.getTextOfLatestToast());
		child(activity, 2).performClick();
		assertTrue(activity.isFinishing());
	}
}
