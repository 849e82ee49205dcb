/*
 * Shows every image in the "wallpaper" asset folder in a grid and sets the chosen one as the
 * device wallpaper. onCreate decodes all images up front through listAssetFiles, which calls
 * getBitmapFromAsset once per asset name. A tap stores that bitmap in wall_select and tells the
 * adapter which position to highlight. changeWallpaper does nothing until a tap has set
 * wall_select.
 */
package com.velmero.power.keyboard221;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class ChangeWallpaper extends Activity {
	GridView gvWallpaper;
	Bitmap wall_select;
	/**
	 * The slash is needed because listAssetFiles lists "wallpaper" and gets bare file names, which
	 * getBitmapFromAsset joins back into a full path.
	 */
	private static String FOLDER_NAME = "wallpaper/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_wallpaper);
		gvWallpaper = (GridView) findViewById(R.id.gvWallpaper);
		// This is null when the folder is empty or cannot be listed, and then the grid gets no
		// adapter.
		final Bitmap[] bitmap_list = listAssetFiles("wallpaper");
		if (bitmap_list != null) {
			final WallpaperAdapter adapter = new WallpaperAdapter(this, bitmap_list);
			gvWallpaper.setAdapter(adapter);
			// implement setOnItemClickListener event on GridView
			gvWallpaper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The position indexes the same array the adapter was built from, so the
					// highlighted cell and the stored bitmap always match.
					wall_select = bitmap_list[position];
					adapter.setSelect(position);
					adapter.notifyDataSetChanged();
				}
			});
		}
	}

	private Bitmap getBitmapFromAsset(String strName) {
		AssetManager assetManager = getAssets();
		InputStream istr = null;

		try {
			istr = assetManager.open(FOLDER_NAME + strName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If open failed, istr is null, decodeStream returns null, and that slot in the list is
		// null.
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		try {
			if (istr != null)
				istr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private Bitmap[] listAssetFiles(String path) {
		Bitmap[] image_list = null;
		try {
			String[] path_list = getAssets().list(path);
			// An empty folder leaves image_list null rather than a zero-length array.
			if (path_list.length > 0) {
				image_list = new Bitmap[path_list.length];
				for (int i = 0; i < path_list.length; i++) {
					image_list[i] = getBitmapFromAsset(path_list[i]);
				}
			}
		} catch (IOException e) {
			return null;
		}
		return image_list;
	}

	/**
	 * The View parameter lets a layout bind this method as a click handler.
	 */
	public void changeWallpaper(View v) {
		WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
		if (wall_select != null) {
			try {
				myWallpaperManager.setBitmap(wall_select);
				Toast.makeText(this, "change wallpaper success", Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void clickBack(View v){
		finish();
	}
	
}
