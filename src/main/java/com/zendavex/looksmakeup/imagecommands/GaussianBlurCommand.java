/*
 * Blurs a bitmap with a 3x3 Gaussian-style kernel. Each call to process builds a new
 * ConvolutionMatrix from the kernel with Factor 16 and Offset 0, and returns the result of
 * computeConvolution.
 */
package com.zendavex.looksmakeup.imagecommands;

import android.graphics.Bitmap;

public class GaussianBlurCommand implements ImageProcessingCommand{
	private static final String ID = "com.creatiosoft.imagecommands.GaussianBlurCommand";
	private double GaussianBlurConfig[][] = new double[][]
    {
        { 1, 2,1},
        { 2, 4,2},
        { 1, 2,1}
    };
    
    
	@Override
	public final String getId() {
		return ID;
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
        convMatrix.applyConfig(GaussianBlurConfig);
        // 16 equals the sum of the kernel weights: 1+2+1+2+4+2+1+2+1.
        convMatrix.Factor = 16;
        convMatrix.Offset = 0;
        return  ConvolutionMatrix.computeConvolution(bitmap, convMatrix);
	}

}
