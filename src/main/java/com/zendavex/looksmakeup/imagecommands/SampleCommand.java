/*
 * Returns a copy of a bitmap: process allocates a new bitmap of the same width, height and config,
 * then draws the source onto it at the origin through a Canvas.
 */
package com.zendavex.looksmakeup.imagecommands;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public  class SampleCommand implements ImageProcessingCommand {
	private static final String ID = "com.creatiosoft.imagecommands.SampleCommand";
	

	/**
	 * Stores none of its arguments, so every instance behaves the same.
	 */
	public SampleCommand(String key,int str,int width,int height){
	
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		    int w, h;
		    w = bitmap.getWidth();
		    h = bitmap.getHeight();

		    
		    // Uses the source's own config so the copy keeps its pixel format.
		    Bitmap copy =  Bitmap.createBitmap(w, h, bitmap.getConfig());
		    Canvas c = new Canvas(copy);
		  c.drawBitmap(bitmap, 0, 0,null); 
		return copy;
	}

	@Override
	public String getId() {
		return ID;
	}
}
