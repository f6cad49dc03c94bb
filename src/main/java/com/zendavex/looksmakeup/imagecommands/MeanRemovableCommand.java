/*
 * Sharpens by mean removal with a 3x3 convolution. Each call to process loads the kernel into a
 * new ConvolutionMatrix with Factor 1 and Offset 0, then returns the result of computeConvolution.
 */
package com.zendavex.looksmakeup.imagecommands;

import android.graphics.Bitmap;

public class MeanRemovableCommand implements ImageProcessingCommand {
	private static final String ID = "com.creatiosoft.imagecommands.MeanRemovableCommand";
	
	 
	   /**
	    * A centre weight of 9 against eight neighbours of -1 gives a total of 1, which is why
	    * Factor can stay 1.
	    */
	   private double MeanRemovalConfig[][] = new double[][]
	    {
	        {-1,-1,-1},
	        {-1, 9,-1},
	        {-1,-1,-1}
	    };     
	   
	@Override
	public String getId() {
		return ID;
	}

	@Override
	public Bitmap process(Bitmap bitmap) {
		
        ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
        convMatrix.applyConfig(MeanRemovalConfig);
        convMatrix.Factor = 1;
        convMatrix.Offset =0;
        return  ConvolutionMatrix.computeConvolution(bitmap, convMatrix);
	}

}
