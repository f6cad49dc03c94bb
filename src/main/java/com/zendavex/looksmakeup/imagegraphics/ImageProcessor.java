package com.zendavex.looksmakeup.imagegraphics;

import android.content.Context;
import android.graphics.Bitmap;

import com.zendavex.looksmakeup.imagecommands.ImageProcessingCommand;

/**
 * One shared processor. runCommand works on the held bitmap and hands the result to the listener;
 * the held bitmap stays as it was set, so every command starts from the same picture.
 */
public class ImageProcessor {
	private static final ImageProcessor instance = new ImageProcessor();
	private Bitmap bitmap;
	private Context context;
	private ImageProcessorListener listener;

	private ImageProcessor() {
	}

	public static ImageProcessor getInstance() {
		return instance;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setApplicationContext(Context context) {
		this.context = context;
	}

	public void setProcessListener(ImageProcessorListener listener) {
		this.listener = listener;
	}

	public void runCommand(ImageProcessingCommand command) {
		listener.onProcessStart();
		listener.onProcessEnd(command.process(bitmap));
	}
}
