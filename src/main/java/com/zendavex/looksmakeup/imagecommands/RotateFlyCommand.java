/*
 * Rotates a bitmap by the angle given at construction. process applies a matrix rotation and has
 * Bitmap.createBitmap render the whole source through it, with filtering on.
 */
package com.zendavex.looksmakeup.imagecommands;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotateFlyCommand implements ImageProcessingCommand {

	private static final String ID = "com.creatiosoft.imagecommands.RotateFlyCommand";
	
	float rotationdegree;

	public RotateFlyCommand(float rotationdegree) {
		this.rotationdegree = rotationdegree;
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Matrix matrix = new Matrix();
		matrix.postRotate(rotationdegree);

		// The output takes the bounds of the rotated source. For example, 90 degrees turns a
		// 200x100 bitmap into 100x200, and a non-right angle gives a larger box than the source.
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

}
