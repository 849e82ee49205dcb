/*
 * Backs a grid of wallpapers where each position is both the bitmap array index and the item id.
 * getView reuses a recycled ImageView, sets that bitmap and paints the cell cyan only at the
 * selected position, and the 8-pixel padding leaves that colour visible as a frame.
 */
package com.velmero.power.keyboard221;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Shows the wallpapers in the order of the array, so a grid position indexes it. The selected one
 * gets a coloured frame.
 */
public class WallpaperAdapter extends BaseAdapter {
	private Context context;
	private Bitmap[] bitmaps;
	/**
	 * -1 matches no position, so nothing is framed until setSelect is called.
	 */
	private int select = -1;

	public WallpaperAdapter(Context context, Bitmap[] bitmaps) {
		this.context = context;
		this.bitmaps = bitmaps;
	}

	public void setSelect(int position) {
		select = position;
	}

	@Override
	public int getCount() {
		return bitmaps.length;
	}

	@Override
	public Object getItem(int position) {
		return bitmaps[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
		image.setImageBitmap(bitmaps[position]);
		image.setPadding(8, 8, 8, 8);
		image.setBackgroundColor(position == select ? Color.CYAN : Color.TRANSPARENT);
		return image;
	}
}
