/*
 * Holds three bitmaps in static fields so any code in the process can hand images on by reference.
 * Each field stays null until its setter is called, and each setter only replaces the reference
 * without copying the bitmap.
 */
package com.zendavex.looksmakeup.makeupapp;

import android.graphics.Bitmap;

public class SharingFinal_Image {

	static Bitmap comparisionBitmap;
	static Bitmap ageingbitmap;
	static Bitmap originalBitmap;

	public SharingFinal_Image() {
	}

	public static Bitmap getComparisionBitmap() {
		return comparisionBitmap;
	}

	public static void setComparisionBitmap(Bitmap comparisionBit) {
		comparisionBitmap = comparisionBit;

	}

	public static Bitmap getAgeingbitmap() {
		return ageingbitmap;
	}

	public static void setAgeingbitmap(Bitmap ageingbit) {
		ageingbitmap = ageingbit;
	}

	public static Bitmap getOriginalBitmap() {
		return originalBitmap;
	}

	public static void setOriginalBitmap(Bitmap originalBit) {
		originalBitmap = originalBit;

	}

}
