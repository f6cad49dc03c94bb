/*
 * Contract for one image operation: a string identifier plus a transform that takes a bitmap and
 * returns a bitmap.
 */
package com.zendavex.looksmakeup.imagecommands;

import android.graphics.Bitmap;

public interface ImageProcessingCommand {
		public String getId();
		public Bitmap process(Bitmap bitmap);  
}
