package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Stand-in for an API 36 class that Robolectric 4.18.1's WallpaperManager shadow names, which the
 * SDK 35 host lacks. On the test class path only; it describes a wallpaper with no crop hints.
 */
public final class WallpaperDescription {
	public SparseArray<Rect> getCropHints() {
		return new SparseArray<Rect>();
	}
}
