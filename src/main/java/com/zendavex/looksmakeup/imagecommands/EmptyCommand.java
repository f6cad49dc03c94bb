/*
 * Identity command: process returns the same bitmap instance it was given, not a copy, so the
 * caller and the result share pixels.
 */
package com.zendavex.looksmakeup.imagecommands;

import android.graphics.Bitmap;

public class EmptyCommand implements ImageProcessingCommand {
	public static final String ID = "com.creatiosoft.imagecommands.EmptyCommand";

	@Override
	public String getId() {
		return ID;
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		return bitmap;
	}

	

}
