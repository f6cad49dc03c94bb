/*
 * Starts from ImageProcessor's picture and replaces the preview with each effect's output. The
 * processor always runs commands on its held bitmap, so effects do not stack: each button shows
 * that one effect applied to the original. OK writes the last result back into the processor,
 * where the calling screen can read it.
 */
package com.zendavex.looksmakeup.makeupapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zendavex.beautycam2018.R;
import com.zendavex.looksmakeup.imagegraphics.ImageProcessor;
import com.zendavex.looksmakeup.imagegraphics.ImageProcessorListener;
import com.zendavex.looksmakeup.utils.Utils;

import java.util.Map;

/**
 * Effects screen: shows ImageProcessor's picture and one button an effect of CommandsPreset. A
 * choice shows that effect on the picture; OK stores the result in ImageProcessor and returns
 * RESULT_OK; Back returns without it.
 */
public class ImageFilterActivity extends Activity implements ImageProcessorListener {
	ImageView imgFilter;
	Bitmap result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_filter);
		imgFilter = findViewById(R.id.imgFilter);
		// Until an effect is chosen, result is the processor's own bitmap, so OK with no choice
		// stores the same picture back.
		result = ImageProcessor.getInstance().getBitmap();
		imgFilter.setImageBitmap(result);

		LinearLayout layEffects = findViewById(R.id.layEffects);
		for (final Map.Entry<Integer, String> entry : CommandsPreset.Names.entrySet()) {
			Button button = new Button(this);
			button.setText(entry.getValue());
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The shared processor reports to only one listener, so this screen registers
					// itself right before each run.
					ImageProcessor.getInstance().setProcessListener(ImageFilterActivity.this);
					ImageProcessor.getInstance().runCommand(CommandsPreset.Preset.get(entry.getKey()));
				}
			});
			layEffects.addView(button);
		}

		findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only this step replaces the processor's picture; Back finishes without touching
				// it.
				ImageProcessor.getInstance().setBitmap(result);
				setResult(RESULT_OK);
				finish();
			}
		});
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onProcessStart() {
		Utils.log("", "effect started");
	}

	@Override
	public void onProcessEnd(Bitmap newBitmap) {
		// runCommand calls this directly on the click's thread, so the preview changes before the
		// click handler returns.
		result = newBitmap;
		imgFilter.setImageBitmap(result);
	}
}
