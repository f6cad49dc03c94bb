/*
 * Engraves a bitmap with a 3x3 convolution. Each call to process loads the kernel into a new
 * ConvolutionMatrix with Factor 1 and Offset 0, and hands it to computeConvolution.
 */
package com.zendavex.looksmakeup.imagecommands;

import android.graphics.Bitmap;

public class EngravingCommand implements ImageProcessingCommand {

	private static final String ID = "com.creatiosoft.imagecommands.EngravingCommand";
	/**
	 * Only two weights are non-zero, -2 and 2, so the kernel sums to 0.
	 */
	private double EngravingConfig[][] = new double[][]
    {
        {-2, 0,0},
        { 0, 2,0},
        { 0, 0,0}
    };
	
	@Override
	public Bitmap process(Bitmap bitmap) {
		ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
        convMatrix.applyConfig(EngravingConfig);
        convMatrix.Factor = 1;
        convMatrix.Offset =0; 
		return  ConvolutionMatrix.computeConvolution(bitmap, convMatrix);
	}

	@Override
	public String getId() {
	return ID;	
	}

}
