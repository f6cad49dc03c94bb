/*
 * Robolectric tests that Preferences values survive into a new instance and that the Utils helpers
 * return the expected sizes, pixels, log entries and toasts. The first test reads the defaults,
 * writes every setting, then reads them back through a second Preferences built on the same
 * application. Values must therefore be stored outside the instance.
 */
package com.zendavex.looksmakeup.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.zendavex.looksmakeup.makeupapp.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Preferences read back what was stored, and the Utils helpers. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesUtilsTest {
	/**
	 * Robolectric gives each test a fresh application, so the first Preferences below sees only
	 * defaults.
	 */
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void preferencesStoreAndDefault() {
		Preferences first = new Preferences(app);
		assertEquals(2, first.getNoOfMirror());
		assertEquals(49, first.getBlur_value());
		assertEquals(40, first.getJpegCompression_value());
		assertEquals(0, first.getSaveFormet());
		assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString(), first.getSavePath());
		first.setNoOfMirror(5);
		first.setBlur_value(7);
		first.setJpegCompression_value(90);
		first.setSaveFormet(1);
		first.setSavePath("/photos");
		first.setAppCount();
		first.setAppCount();
		// A new instance on the same application must read the stored values, not the first
		// object's fields.
		Preferences again = new Preferences(app);
		assertEquals(5, again.getNoOfMirror());
		assertEquals(7, again.getBlur_value());
		assertEquals(90, again.getJpegCompression_value());
		assertEquals(1, again.getSaveFormet());
		assertEquals("/photos", again.getSavePath());
		// Two setAppCount() calls from a fresh start read back as 2.
		assertEquals(2, again.getAppCount());
	}

	@Test
	public void utilsHelpers() {
		// Width follows height scaled to 100: 400×100/200 = 200, and 200×100/400 = 50.
		assertEquals(200, Utils.scaled_width(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), 100));
		assertEquals(50, Utils.scaled_width(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888), 100));
		assertTrue(Utils.isShowAd(app));

		View view = new View(app);
		view.setBackgroundColor(Color.RED);
		// An unlaid-out view has zero size, and getViewBitmap returns null for it.
		assertNull(Utils.getViewBitmap(view));
		view.layout(0, 0, 30, 20);
		Bitmap cached = Utils.getViewBitmap(view);
		assertEquals(30, cached.getWidth());
		assertEquals(Color.RED, cached.getPixel(29, 19));
		// After capture, the view must still allow drawing-cache use.
		assertFalse(view.willNotCacheDrawing());
		Bitmap fixed = Utils.getBitmapFromView(view);
		// getBitmapFromView gives a fixed 200×300 bitmap whatever the view's 30×20 size. The view
		// is drawn at the top-left, so (30,20) stays transparent 0.
		assertEquals(200, fixed.getWidth());
		assertEquals(300, fixed.getHeight());
		assertEquals(Color.RED, fixed.getPixel(29, 19));
		assertEquals(0, fixed.getPixel(30, 20));

		// An empty tag is logged under "photo".
		Utils.log("", "no tag");
		Utils.log("makeup", "tagged");
		java.util.List<ShadowLog.LogItem> untagged = ShadowLog.getLogsForTag("photo");
		assertEquals("no tag", untagged.get(untagged.size() - 1).msg);
		assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("makeup").get(0).type);
		Utils.showToast(app, "hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}
}
