/*
 * Adapts an array of drawable resource ids for a Gallery, one ImageView per position, fitted into
 * a fixed width-by-height cell. The item at a position is its resource id, and the item id is the
 * position itself.
 */
package com.zendavex.looksmakeup.makeupapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Serves one image a drawable, each width by height, to a Gallery.
 */
@SuppressWarnings("deprecation")
public class GalleryAdapter extends BaseAdapter {
	private Context context;
	private int width, height;
	private int[] drawables;

	public GalleryAdapter(Context context, int width, int height, int[] drawables) {
		this.context = context;
		this.width = width;
		this.height = height;
		this.drawables = drawables;
	}

	@Override
	public int getCount() {
		return drawables.length;
	}

	@Override
	public Object getItem(int position) {
		return drawables[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is an ImageView; image, scale type and size are
		// set every time, so a reused view never keeps an earlier drawable.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		imageView.setImageResource(drawables[position]);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(new Gallery.LayoutParams(width, height));
		return imageView;
	}
}
