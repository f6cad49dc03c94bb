/*
 * Shows the bundled model photos in a Gallery, with cells two thirds of the screen width wide and
 * four thirds of that tall. Tapping a photo decodes it at full size, stores it in
 * SharingFinal_Image and opens Home.
 */
package com.zendavex.looksmakeup.makeupapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.zendavex.beautycam2018.R;

/**
 * Model photos to make up; a choice opens Home with that photo.
 */
@SuppressWarnings("deprecation")
public class ModelImages extends Activity implements AdapterView.OnItemClickListener {
	static final int[] models = {R.drawable.model1, R.drawable.model2, R.drawable.model3};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.model_images);
		// For example, a 320-pixel-wide screen gives cells 213 by 284.
		int width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
		Gallery gallery = findViewById(R.id.model_gallery);
		gallery.setAdapter(new GalleryAdapter(this, width, width * 4 / 3, models));
		gallery.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The photo reaches Home through SharingFinal_Image, not through the intent.
		SharingFinal_Image.setOriginalBitmap(BitmapFactory.decodeResource(getResources(), models[position]));
		startActivity(new Intent(ModelImages.this, Home.class));
	}
}
