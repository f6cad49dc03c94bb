/*
 * Robolectric tests of the app's entry screen, run by resolving the manifest's launcher activity
 * rather than naming it. Each test calls launch(), which finds the single MAIN/LAUNCHER activity
 * in this package, drives it through its start-up lifecycle, writes a PNG of its window into
 * target, and returns it. The tests then click a menu button and read the intent it started from
 * the activity's shadow.
 */
package com.zendavex.looksmakeup.makeupapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;


import com.google.android.gms.ads.AdView;
import com.zendavex.beautycam2018.R;
import com.zendavex.effect.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The app from its launcher: MainMenu and its two buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Starts the manifest's launcher activity, as a launcher would, and saves what shows. */
	static Activity launch() throws Exception {
		// setPackage limits the query to this app, so launcher activities of other installed
		// packages are not counted.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// Exactly one launcher is required: with none, get(0) below would throw, and with two the
		// choice would be arbitrary.
		assertEquals(1, found.size());
		// asSubclass throws ClassCastException if the manifest names a class that is not an
		// Activity.
		Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		// setup() runs create, start, resume and makes the window visible, so the decor view is
		// laid out and has a size before it is drawn; main is passed as the activity's starting
		// intent.
		Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
		View decor = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so this relies on setup() having laid out
		// the window.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			// PNG is lossless, so the quality argument 100 has no effect.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return activity;
	}

	@Test
	public void launcherShowsMenuWithEnterMoreAndBanner() throws Exception {
		Activity menu = launch();
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		assertTrue(menu instanceof MainMenu);
		assertTrue(menu.findViewById(R.id.imgbtnEnter).isShown());
		assertTrue(menu.findViewById(R.id.imgbtnMore).isShown());
		// The banner must be the first child of layAdmob; the cast throws if layAdmob is not a
		// LinearLayout.
		assertTrue(((LinearLayout) menu.findViewById(R.id.layAdmob)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void enterOpensChoosePicAndClosesMenu() throws Exception {
		Activity menu = launch();
		menu.findViewById(R.id.imgbtnEnter).performClick();
		// getNextStartedActivity returns and removes the oldest recorded intent, or null if none
		// was started, which would throw here.
		assertEquals(ChoosePic.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// The menu must call finish() after starting ChoosePic, which leaves it finishing.
		assertTrue(menu.isFinishing());
	}

	@Test
	public void moreOpensStorePage() throws Exception {
		Activity menu = launch();
		menu.findViewById(R.id.imgbtnMore).performClick();
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"), store.getData());
	}
}
