/*
 * Feeds a grid with one ImageView per page, showing thumbnails from tmb/NNN.jpg that the
 * constructor decodes all at once into a map keyed by 1-based page number. getView looks a bitmap
 * up by position + 1 and sizes the cell by platform version.
 */
package com.sytarex.RenaultLoganRepair;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class PageThumbAdapter extends BaseAdapter {

	private Context context;
	private Map<Integer, Bitmap> bitmaps;

	public PageThumbAdapter(Context context) {

		bitmaps = new HashMap<Integer, Bitmap>();

		this.context = context;

		// One failing asset ends the loop, so later pages get no bitmap and show empty;
		// OutOfMemoryError is an Error, not an Exception, so it escapes to the caller.
		try {
			for (int i = 1; i <= this.getCount(); i++) {
				InputStream is = this.context.getAssets().open(
					"tmb" + File.separator + String.format("%03d", i) + ".jpg"
				);
				Bitmap page = BitmapDecoder.decodeBitmap(is);
				bitmaps.put(i, page);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return this.context.getResources().getInteger(R.integer.number_of_pages);
	}

	@Override
	public Object getItem(int position) {
		// The grid's click listener uses the position alone, so no item object is needed.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageView imageView;

		// A new ImageView is made on every call; convertView is not reused.
		imageView = new ImageView(this.context);

		try {

			Bitmap bitmap = bitmaps.get(position + 1);
			imageView.setImageBitmap(bitmap);

			// Cells are 180×262 with 3 px padding before API 11, and 320×440 with 8 px padding
			// from API 11 on.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				imageView.setLayoutParams(new AbsListView.LayoutParams(180, 262));
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setPadding(3, 3, 3, 3);
			} else {
				imageView.setLayoutParams(new AbsListView.LayoutParams(320, 440));
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setPadding(8, 8, 8, 8);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return imageView;
	}
}
