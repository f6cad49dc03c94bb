/*
 * Callbacks that bracket a processing run: one signals the start, the other delivers the resulting
 * bitmap.
 */
package com.zendavex.looksmakeup.imagegraphics;

import android.graphics.Bitmap;

public interface ImageProcessorListener {
	public void onProcessStart();
	public void onProcessEnd(Bitmap newBitmap);
}
