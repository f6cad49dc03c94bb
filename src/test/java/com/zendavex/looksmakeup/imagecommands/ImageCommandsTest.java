/*
 * Runs each image command under Robolectric on bitmaps only a few pixels in size and checks single
 * output pixels. The first test covers the convolution rules: on a flat 3x3 picture, blur, emboss
 * and sharpen keep the colour while engrave gives black. It also checks that sums clamp to 0..255,
 * that Factor divides and Offset adds, and that alpha passes through unchanged. The other tests
 * cover mirroring, rotation growth, the identity and copy commands, and tinting.
 */
package com.zendavex.looksmakeup.imagecommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each command on small bitmaps, and the convolution rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ImageCommandsTest {

	/**
	 * Fills the bitmap row by row from ARGB ints; the height is the pixel count divided by the
	 * width, so a count that is not a multiple of width loses its last partial row.
	 */
	static Bitmap of(int width, int... pixels) {
		Bitmap b = Bitmap.createBitmap(width, pixels.length / width, Bitmap.Config.ARGB_8888);
		b.setPixels(pixels, 0, width, 0, 0, width, pixels.length / width);
		return b;
	}

	/**
	 * A 3x3 bitmap of one colour; with border clamping, every neighbourhood in it is that colour
	 * as well.
	 */
	static Bitmap flat(int colour) {
		return of(3, colour, colour, colour, colour, colour, colour, colour, colour, colour);
	}

	@Test
	public void convolutionKeepsFlatAreasClampsAndAddsOffset() {
		int grey = Color.rgb(100, 150, 200);
		assertEquals(grey, new GaussianBlurCommand().process(flat(grey)).getPixel(1, 1));
		assertEquals(grey, new EmbossCommand().process(flat(grey)).getPixel(1, 1));
		assertEquals(grey, new MeanRemovableCommand().process(flat(grey)).getPixel(1, 1));
		assertEquals(Color.BLACK, new EngravingCommand().process(flat(grey)).getPixel(1, 1));

		// One bright pixel among dark ones: 9 * 200 clamps to 255, and the neighbours' -200 to 0.
		int dark = Color.rgb(0, 0, 0), bright = Color.rgb(200, 200, 200);
		Bitmap sharp = new MeanRemovableCommand().process(of(3, dark, dark, dark, dark, bright, dark, dark, dark, dark));
		assertEquals(Color.WHITE, sharp.getPixel(1, 1));
		assertEquals(Color.BLACK, sharp.getPixel(0, 1));

		ConvolutionMatrix identity = new ConvolutionMatrix(3);
		// A centre weight of 2 with Factor 2 copies each channel, then Offset 20 lifts it: 10
		// becomes 30, 100 becomes 120, and 250 becomes 270, which clamps to 255.
		identity.applyConfig(new double[][] {{0, 0, 0}, {0, 2, 0}, {0, 0, 0}});
		identity.Factor = 2;
		identity.Offset = 20;
		Bitmap lifted = ConvolutionMatrix.computeConvolution(flat(Color.argb(255, 10, 100, 250)), identity);
		// The corner pixel (2, 2) sees only clamped neighbours, and here they are all the same
		// colour.
		assertEquals(Color.rgb(30, 120, 255), lifted.getPixel(2, 2));
		Bitmap seeThrough = ConvolutionMatrix.computeConvolution(flat(Color.argb(0x80, 0x80, 0x80, 0x80)), identity);
		// Alpha is copied from the source pixel rather than convolved, so 0x80 stays 0x80 despite
		// the offset.
		assertEquals(0x80, Color.alpha(seeThrough.getPixel(0, 0)));
	}

	@Test
	public void mirrorFlipsBothWays() {
		Bitmap row = of(2, Color.RED, Color.BLUE);
		// The no-argument MirrorCommand swaps the two pixels of a row, just as FLIP_HORIZONTAL
		// does below.
		assertEquals(Color.BLUE, new MirrorCommand().process(row).getPixel(0, 0));
		assertEquals(Color.RED, new MirrorCommand(MirrorCommand.FLIP_HORIZONTAL).process(row).getPixel(1, 0));
		Bitmap column = of(1, Color.RED, Color.BLUE);
		assertEquals(Color.BLUE, new MirrorCommand(MirrorCommand.FLIP_VERTICAL).process(column).getPixel(0, 0));
		// A mode of 0 yields null rather than a bitmap.
		assertEquals(null, new MirrorCommand(0).process(column));
	}

	@Test
	public void rotateFlyTurnsAndGrows() {
		// A quarter turn swaps the sides: 40x20 becomes 20x40.
		Bitmap turned = new RotateFlyCommand(90).process(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
		assertEquals(20, turned.getWidth());
		assertEquals(40, turned.getHeight());
		Bitmap tilted = new RotateFlyCommand(45).process(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		// At 45 degrees a 40x40 square spans about 40 times 1.414, or 56.6 pixels, so a width over
		// 55 shows the canvas grew to hold the turned corners.
		assertTrue(tilted.getWidth() > 55);
	}

	@Test
	public void emptySampleAndTintGiveTheirResults() {
		Bitmap b = of(2, Color.WHITE, Color.argb(0x40, 0, 0, 0));
		// EmptyCommand returns the very same bitmap; SampleCommand returns a different bitmap with
		// equal pixels.
		assertSame(b, new EmptyCommand().process(b));
		Bitmap copy = new SampleCommand("sample", 0, 0, 0).process(b);
		assertNotSame(b, copy);
		assertTrue(copy.sameAs(b));
		Bitmap tinted = new TintCommand(Color.rgb(200, 40, 40)).process(of(2, Color.WHITE, Color.rgb(128, 128, 128)));
		assertEquals(Color.rgb(200, 40, 40), tinted.getPixel(0, 0));
		// Grey 128 has brightness 128/255, about 0.502, so the tint 200, 40, 40 scales to 100.4,
		// 20.08, 20.08 and truncates to 100, 20, 20, while white takes the full colour.
		assertEquals(Color.rgb(100, 20, 20), tinted.getPixel(1, 0));
		assertEquals(0x40, Color.alpha(new TintCommand(Color.RED).process(b).getPixel(1, 0)));
	}
}
