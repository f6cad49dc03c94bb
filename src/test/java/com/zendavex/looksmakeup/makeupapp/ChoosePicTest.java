/*
 * Drives ChoosePic by sending touches to its main image at fractions of the image's size, and
 * those touches fall into three bands: gallery, camera and model. Each tap checks the pressed
 * drawable on DOWN and the background on UP, then reads the started intent from Robolectric's
 * shadow. The result tests feed back what a picker or camera would return and check that Home
 * starts with the picture in SharingFinal_Image. A large gallery picture arrives scaled down. The
 * last test checks that a missing file surfaces as FileNotFoundException.
 */
package com.zendavex.looksmakeup.makeupapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zendavex.beautycam2018.R;
import com.zendavex.looksmakeup.utils.BitmapScalingUtil;
import com.zendavex.looksmakeup.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/** ChoosePic's touch regions and the three picture sources that lead to Home. */
@RunWith(RobolectricTestRunner.class)
public class ChoosePicTest {
	ChoosePic choose;
	ImageView imgmain;

	@Before
	public void open() {
		choose = Robolectric.buildActivity(ChoosePic.class).setup().get();
		imgmain = choose.findViewById(R.id.imgmain);
		// The shared picture is cleared before each test, so any picture found later was put there
		// by that test.
		SharingFinal_Image.setOriginalBitmap(null);
	}

	/** Touches imgmain at a share of its width and height. */
	void touch(int action, float fx, float fy) {
		// Fractions keep the bands valid for any laid-out size; a negative fraction lands outside
		// the view.
		imgmain.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fx * imgmain.getWidth(), fy * imgmain.getHeight(), 0));
	}

	/** DOWN then UP at a spot; returns what was started. Bands: gallery 0.18, camera 0.48, model 0.78. */
	Intent tap(float fy, int pressed) {
		touch(MotionEvent.ACTION_DOWN, 0.5f, fy);
		// Drawables are compared pixel by pixel with sameAs, not by identity.
		assertTrue(((BitmapDrawable) imgmain.getDrawable()).getBitmap().sameAs(decode(pressed)));
		touch(MotionEvent.ACTION_UP, 0.5f, fy);
		assertTrue(((BitmapDrawable) imgmain.getDrawable()).getBitmap().sameAs(decode(R.drawable.bg_gallery)));
		// Returns null when nothing was started; Robolectric removes the intent as it is read, so
		// each started activity is seen once.
		return shadowOf(choose).getNextStartedActivity();
	}

	Bitmap decode(int res) {
		return BitmapFactory.decodeResource(choose.getResources(), res);
	}

	static void write(File file, int width, int height) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A blank PNG is enough, since the tests only check the decoded size.
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static void assertHomeStarted(Activity from) {
		assertEquals(Home.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachRegionShowsItsPressedImageAndActsOnUp() {
		Intent pick = tap(0.18f, R.drawable.gallery_pressed);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		Intent camera = tap(0.48f, R.drawable.camera_pressed);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera is told to write its photo to Utils.fileuri, which the camera test later
		// fills itself.
		assertEquals(Utils.fileuri, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		assertEquals(ModelImages.class.getName(), tap(0.78f, R.drawable.model_pressed).getComponent().getClassName());
	}

	@Test
	public void touchOffTheRegionsStartsNothing() {
		// A tap near the top misses every band: the image stays the background on DOWN and nothing
		// starts.
		tap(0.02f, R.drawable.bg_gallery);
		touch(MotionEvent.ACTION_DOWN, 0.5f, 0.48f);
		// DOWN in the camera band but UP beyond the view's left edge starts nothing.
		touch(MotionEvent.ACTION_UP, -0.1f, 0.48f);
		assertNull(shadowOf(choose).getNextStartedActivity());
	}

	@Test
	public void galleryPictureReachesHomeScaledDown() throws Exception {
		Intent pick = tap(0.18f, R.drawable.gallery_pressed);
		File file = new File(choose.getCacheDir(), "big.png");
		write(file, 2000, 3000);
		// A cancelled pick starts nothing; only RESULT_OK with a data uri leads to Home.
		shadowOf(choose).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(choose).getNextStartedActivity());
		shadowOf(choose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		assertHomeStarted(choose);
		// The screen is 320x470: a quarter of 2000x3000 is the smallest that still covers it.
		assertEquals(500, SharingFinal_Image.getOriginalBitmap().getWidth());
		assertEquals(750, SharingFinal_Image.getOriginalBitmap().getHeight());
	}

	@Test
	public void cameraPictureReachesHome() throws Exception {
		Intent capture = tap(0.48f, R.drawable.camera_pressed);
		File file = new File(Utils.fileuri.getPath());
		// The output file lies in the directory named by IMAGE_DIRECTORY_NAME and is named IMG_,
		// eight digits, an underscore, six digits, then .jpg.
		assertEquals(ChoosePic.IMAGE_DIRECTORY_NAME, file.getParentFile().getName());
		assertTrue(file.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
		// The file is written only after the capture intent is sent, as a camera would do;
		// RESULT_OK with null data must then lead ChoosePic to that file.
		write(file, 120, 90);
		shadowOf(choose).receiveResult(capture, Activity.RESULT_OK, null);
		assertHomeStarted(choose);
		// A picture 120 wide reaches Home at its own width, not scaled down.
		assertEquals(120, SharingFinal_Image.getOriginalBitmap().getWidth());
	}

	@Test
	public void chosenModelReachesHome() {
		ModelImages models = Robolectric.buildActivity(ModelImages.class).setup().get();
		Gallery gallery = models.findViewById(R.id.model_gallery);
		assertEquals(3, gallery.getAdapter().getCount());
		// Position 1 is the second model, so the shared picture must match model2.
		gallery.performItemClick(null, 1, 1);
		assertHomeStarted(models);
		assertTrue(SharingFinal_Image.getOriginalBitmap().sameAs(decode(R.drawable.model2)));
	}

	@Test
	public void missingFileIsNotFound() throws Exception {
		try {
			// A file uri with no file behind it fails when the stream is opened, before any
			// decoding starts.
			BitmapScalingUtil.bitmapFromUri(choose, Uri.fromFile(new File(choose.getCacheDir(), "none.jpg")));
			fail();
		} catch (FileNotFoundException expected) {
		}
	}
}
