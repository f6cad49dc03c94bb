/*
 * Embosses a bitmap with a 3x3 convolution. process builds a fresh ConvolutionMatrix on each call,
 * loads the fixed kernel, sets Factor to 1 and Offset to 0, and returns whatever
 * computeConvolution produces.
 */
package com.zendavex.looksmakeup.imagecommands;

import android.graphics.Bitmap;

public class EmbossCommand implements ImageProcessingCommand{
	private static final String ID = "com.creatiosoft.imagecommands.EmbossCommand";
	/**
	 * Weights climb from -2 at the top-left corner to 2 at the bottom-right and sum to 1.
	 */
	private double EmbossConfig[][] = new double[][]
    {
        {-2,-1, 0},
        {-1, 1, 1},
        { 0, 1, 2}
    };
	
	@Override
	public String getId() {
		return ID;
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		
		ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
        convMatrix.applyConfig(EmbossConfig);
        convMatrix.Factor = 1;
        convMatrix.Offset =0;  
        return  ConvolutionMatrix.computeConvolution(bitmap, convMatrix);
               
		
	}

}
