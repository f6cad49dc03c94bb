/*
 * Mirrors a bitmap along one axis, chosen at construction. process builds a scale matrix with -1
 * on the flipped axis and lets Bitmap.createBitmap draw the source through it, with filtering on.
 */
package com.zendavex.looksmakeup.imagecommands;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class MirrorCommand implements ImageProcessingCommand {

	private static final String ID = "com.creatiosoft.imagecommands.MirrorCommand";
	/**
	 * Holds FLIP_VERTICAL or FLIP_HORIZONTAL. The no-argument constructor picks horizontal, and
	 * the other constructor accepts any int without checking it.
	 */
	private int type;

	public static final int FLIP_VERTICAL = 1;
	public static final int FLIP_HORIZONTAL = 2;

	public MirrorCommand() {
		type=FLIP_HORIZONTAL;
	}

	public MirrorCommand(int type) {
		this.type = type;
	}

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		if (type == FLIP_VERTICAL) {
			matrix.preScale(1.0f, -1.0f);
		} else if (type == FLIP_HORIZONTAL) {
			matrix.preScale(-1.0f, 1.0f);
		} else {
			// Any type other than the two constants yields null instead of a bitmap, so callers
			// must handle a null result.
			return null;
		}
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);

	}

}
