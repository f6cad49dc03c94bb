package com.zendavex.looksmakeup.imagecommands;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * A square kernel with a Factor and an Offset. Each colour channel of a pixel becomes the weighted
 * sum of its neighbourhood divided by Factor, plus Offset, clamped to 0..255; alpha is kept. At
 * the borders the nearest pixel inside the bitmap stands in for the missing neighbours.
 */
public class ConvolutionMatrix {
	public final int Size;
	public double[][] Matrix;
	public double Factor = 1;
	public double Offset = 0;

	public ConvolutionMatrix(int size) {
		Size = size;
		Matrix = new double[size][size];
	}

	public void applyConfig(double[][] config) {
		for (int y = 0; y < Size; y++) {
			for (int x = 0; x < Size; x++) {
				Matrix[y][x] = config[y][x];
			}
		}
	}

	public static Bitmap computeConvolution(Bitmap src, ConvolutionMatrix matrix) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] in = new int[width * height];
		int[] out = new int[width * height];
		src.getPixels(in, 0, width, 0, 0, width, height);
		int half = matrix.Size / 2;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				double r = 0, g = 0, b = 0;
				for (int ky = 0; ky < matrix.Size; ky++) {
					int py = Math.min(height - 1, Math.max(0, y + ky - half));
					for (int kx = 0; kx < matrix.Size; kx++) {
						int px = Math.min(width - 1, Math.max(0, x + kx - half));
						int pixel = in[py * width + px];
						double weight = matrix.Matrix[ky][kx];
						r += Color.red(pixel) * weight;
						g += Color.green(pixel) * weight;
						b += Color.blue(pixel) * weight;
					}
				}
				out[y * width + x] = Color.argb(Color.alpha(in[y * width + x]),
						channel(r, matrix), channel(g, matrix), channel(b, matrix));
			}
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(out, 0, width, 0, 0, width, height);
		return result;
	}

	private static int channel(double sum, ConvolutionMatrix matrix) {
		int value = (int) Math.round(sum / matrix.Factor + matrix.Offset);
		return Math.min(255, Math.max(0, value));
	}
}
