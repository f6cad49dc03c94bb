package com.zendavex.looksmakeup.imagecommands;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Tints a bitmap toward one colour: each pixel takes that colour at its own brightness, so the
 * shading stays, and keeps its alpha.
 */
public class TintCommand implements ImageProcessingCommand {
	private static final String ID = "com.zendavex.looksmakeup.imagecommands.TintCommand";
	private int color;

	public TintCommand(int color) {
		this.color = color;
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			// Luma weights of ITU-R BT.601; a white pixel takes the full colour, a black one stays black.
			float shade = (0.299f * Color.red(p) + 0.587f * Color.green(p) + 0.114f * Color.blue(p)) / 255f;
			pixels[i] = Color.argb(Color.alpha(p), (int) (Color.red(color) * shade),
					(int) (Color.green(color) * shade), (int) (Color.blue(color) * shade));
		}
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}
}
