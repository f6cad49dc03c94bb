/*
 * Exercises Home end to end on a blank 300x400 photo; no face is found there, so the fallback
 * markers are used. Helpers press buttons and then advance the main looper by 600 ms so that
 * posted and delayed work finishes. Other helpers build multi-pointer MotionEvents for lay2 and
 * read a view's colour by drawing it into a bitmap. d, the distance between the eye markers, is
 * the unit for every expected position of goggles, lips, wigs and extras. The tools act only after
 * Done, so choose sets isDone directly.
 */
package com.zendavex.looksmakeup.makeupapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zendavex.beautycam2018.R;
import com.zendavex.looksmakeup.imagecommands.EmbossCommand;
import com.zendavex.looksmakeup.imagegraphics.ImageProcessor;
import com.zendavex.looksmakeup.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The editor, driven through its own buttons and touch events. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	Home home;
	MyImageView iv;
	int d;

	@Before
	public void open() {
		SharingFinal_Image.setOriginalBitmap(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888));
		home = Robolectric.buildActivity(Home.class).setup().get();
		iv = home.findViewById(R.id.myImgView);
		// d is how far apart the eye markers are; with the fallback markers it equals scaleX(20).
		d = iv.getREyePoint().x - iv.getLEyePoint().x;
	}

	static void idle(int millis) {
		// Runs every main-looper task due within the given time, so delayed work happens without
		// real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void click(int id) {
		home.findViewById(id).performClick();
		// Leaves time for whatever the click posts to run before the next step checks the views.
		idle(600);
	}

	/** Opens a tool after Done and chooses item pos of its gallery or scroll list. */
	void choose(int tool, int pos) {
		// Skips the marker step by setting isDone instead of pressing Done; a gallery still open
		// from an earlier choice is closed first, so the tool's button acts from the bottom bar.
		home.isDone = true;
		if (home.layGallery.getVisibility() == View.VISIBLE)
			click(R.id.btnCloseGallery);
		click(tool);
		// Tools that show the gallery take a gallery item click; the others show a horizontal
		// scroll list whose first child holds one button per item.
		if (home.layGallery.getVisibility() == View.VISIBLE)
			home.gallery.performItemClick(null, pos, pos);
		else
			((ViewGroup) home.hScrollView.getChildAt(0)).getChildAt(pos).performClick();
		idle(600);
	}

	/** A touch event with one pointer a pair of coordinates, sent to lay2 as a finger would. */
	void touch(int action, int... xy) {
		// Pointer ids run 0..n-1 in the order given, and each pair is x then y.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Sent to lay2 as a touchscreen event, so Home's own touch handling on that layout decides
		// which sticker is hit.
		home.lay2.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, n, props, coords,
				0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	static int colourAt(View v, int x, int y) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		// Draws only this view, so the pixel read comes from that sticker alone.
		v.draw(new Canvas(b));
		return b.getPixel(x, y);
	}

	int centreColour(int drawable) {
		Bitmap b = BitmapFactory.decodeResource(home.getResources(), drawable);
		// A drawable's centre pixel serves as its fingerprint when checking which image a sticker
		// shows.
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	/** The centre of the goggle: 2d wide from d/4 left of the left eye, a third as high, from d/8 above it. */
	Point goggleCentre() {
		Point eye = iv.getLEyePoint();
		return new Point(eye.x - d / 4 + d, eye.y - d / 8 + d / 3);
	}

	@Test
	public void opensPhotoWithFallbackMarkersAndWaitsForDone() {
		Bitmap shown = ((BitmapDrawable) iv.getDrawable()).getBitmap();
		assertEquals(Home.screenWidth, shown.getWidth());
		// The photo is scaled to the screen width and to the screen height less hg.
		assertEquals(Home.screenHeight - home.hg, shown.getHeight());
		assertEquals("face not found Adjust Markers...", ShadowToast.getTextOfLatestToast());
		assertEquals(home.scaleX(20), d);
		// The fallback puts the face point at half the screen width and a quarter of its height;
		// markers are d/2 wide, so the left corner lies d/2 + d/4 left of that point and d/4 above
		// it.
		assertEquals(new Point(Home.screenWidth / 2 - d / 2 - d / 4, Home.screenHeight / 4 - d / 4), iv.getLEyePoint());
		click(R.id.imgbtnGoggle);
		// Before Done, a tool button only shows a toast and opens no gallery.
		assertEquals("click on done", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, home.layGallery.getVisibility());
		click(R.id.imgbtnDone);
		assertEquals(View.GONE, home.findViewById(R.id.layDone).getVisibility());
		// After Done the markers are hidden, so the image view declines the touch and returns
		// false.
		assertFalse(iv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
		click(R.id.imgbtnGoggle);
		assertEquals(View.VISIBLE, home.layGallery.getVisibility());
	}

	@Test
	public void adjustClearsStickersAndMarkersDragAgain() {
		choose(R.id.imgbtnGoggle, 0);
		click(R.id.imgbtnAdjust);
		// Adjust removes every sticker from parent and brings the markers back.
		assertEquals(0, home.parent.getChildCount());
		Point eye = iv.getLEyePoint();
		touch(MotionEvent.ACTION_DOWN, eye.x + 2, eye.y + 2);
		touch(MotionEvent.ACTION_MOVE, eye.x + 22, eye.y + 12);
		touch(MotionEvent.ACTION_UP, eye.x + 22, eye.y + 12);
		// The drag keeps the finger's offset inside the marker: moving the finger by 20, 10 moves
		// the corner by the same.
		assertEquals(new Point(eye.x + 20, eye.y + 10), iv.getLEyePoint());
	}

	@Test
	public void gogglesPlaceAtEyesAndSwap() {
		choose(R.id.imgbtnGoggle, 0);
		Point c = goggleCentre();
		assertTrue(home.goggleView.isPointInROI(c.x, c.y));
		// For a goggle 2d wide, the right edge is d from the centre, so c.x + d + 2 lies just
		// outside it.
		assertFalse(home.goggleView.isPointInROI(c.x + d + 2, c.y));
		assertEquals(centreColour(Utils.goggles[0]), colourAt(home.goggleView, c.x, c.y));
		Photograph first = home.goggleView;
		choose(R.id.imgbtnGoggle, 1);
		// A second goggle choice swaps the bitmap on the same Photograph rather than adding
		// another.
		assertSame(first, home.goggleView);
		assertEquals(centreColour(Utils.goggles[1]), colourAt(home.goggleView, c.x, c.y));
	}

	@Test
	public void lipsPlaceAtMouthAndSwap() {
		choose(R.id.imgbtnlipstick, 0);
		Point mouth = iv.getMouthPoint();
		// The lips are expected to be d wide and d times 32/80 high from the mouth corner, so this
		// is their middle.
		int x = mouth.x + d / 2, y = mouth.y + d * 32 / 80 / 2;
		assertEquals(centreColour(Utils.lips[0]), colourAt(home.lipsView, x, y));
		choose(R.id.imgbtnlipstick, 3);
		// Another lips choice also swaps in place, so parent still holds one sticker.
		assertEquals(1, home.parent.getChildCount());
		assertEquals(centreColour(Utils.lips[3]), colourAt(home.lipsView, x, y));
	}

	@Test
	public void hairColourRecoloursThePlainWig() {
		choose(R.id.imgbtnWigs, 0);
		// Choosing a wig shows the arc menu of hair colours.
		assertEquals(View.VISIBLE, home.arcMenu.getVisibility());
		Bitmap plain = ImageProcessor.getInstance().getBitmap();
		// The processor holds the plain wig, so every colour is worked from the uncoloured
		// picture.
		assertTrue(plain.sameAs(BitmapFactory.decodeResource(home.getResources(), Utils.wigs[0])));
		Point eye = iv.getLEyePoint();
		// The wig is 3.5 d wide from d left of the left eye: its left lock passes the eye's height.
		int x = eye.x - d + d / 4, y = eye.y;
		// Before any colour is chosen, the wig bitmap's pixel (10, 80) is expected at this screen
		// point.
		assertEquals(plain.getPixel(10, 80), colourAt(home.wigView, x, y));
		// The arc menu's first child gives the red tint and the second the green.
		home.arcMenu.getChildAt(0).performClick();
		int red = colourAt(home.wigView, x, y);
		// After red, the red channel is over three times the green.
		assertTrue(Color.red(red) > 3 * Color.green(red));
		home.arcMenu.getChildAt(1).performClick();
		Bitmap green = CommandsPreset.Preset.get(7).process(plain);
		// Green is worked from the plain wig, not from the red one: the pixel matches position 7
		// applied to plain.
		assertEquals(green.getPixel(10, 80), colourAt(home.wigView, x, y));
	}

	@Test
	public void extrasAddEarringsHairpinsAndCrowns() {
		choose(R.id.imgbtnExtras, 0);
		// The extras tool first lists earrings, one button per entry of Utils.earings.
		assertEquals(Utils.earings.length, ((ViewGroup) home.hScrollView.getChildAt(0)).getChildCount());
		((ViewGroup) home.hScrollView.getChildAt(0)).getChildAt(2).performClick();
		Point eye = iv.getLEyePoint();
		Photograph earing = (Photograph) home.parent.getChildAt(0);
		// The earring is expected d/4 left of the eye and d/2 below it, plus half of a height of
		// d/4 scaled by 40/24.
		assertTrue(earing.isPointInROI(eye.x - d / 4, eye.y + d / 2 + d / 4 * 40 / 24 / 2));
		choose(R.id.imgbtnExtras, 1);
		((ViewGroup) home.hScrollView.getChildAt(0)).getChildAt(0).performClick();
		choose(R.id.imgbtnExtras, 2);
		((ViewGroup) home.hScrollView.getChildAt(0)).getChildAt(6).performClick();
		// Each extra adds its own sticker, so three choices give three children and three entries
		// in lstExtras.
		assertEquals(3, home.parent.getChildCount());
		assertEquals(3, home.lstExtras.size());
	}

	@Test
	public void oneFingerDragsTwoFingersTurnAndSizeAndSlateDrawsThem() {
		choose(R.id.imgbtnGoggle, 0);
		Point c = goggleCentre();
		touch(MotionEvent.ACTION_DOWN, c.x, c.y);
		// While a finger holds a sticker, the drawing surface paints that point blue; alpha is
		// masked off before comparing.
		assertEquals(Color.BLUE & 0xFFFFFF, colourAt(home.stikerdrawingSurface, c.x, c.y) & 0xFFFFFF);
		touch(MotionEvent.ACTION_MOVE, c.x + 30, c.y + 20);
		touch(MotionEvent.ACTION_UP, c.x + 30, c.y + 20);
		// One finger moved by 30, 20 carries the goggle with it, so it reaches near its new right
		// edge and no longer covers its old left part.
		assertTrue(home.goggleView.isPointInROI(c.x + 30 + d - 4, c.y + 20));
		assertFalse(home.goggleView.isPointInROI(c.x - d + 4, c.y));
		c.offset(30, 20);
		touch(MotionEvent.ACTION_DOWN, c.x - 20, c.y);
		// The second pointer's index, 1, is carried in the pointer-index bits of the action.
		touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, c.x - 20, c.y, c.x + 20, c.y);
		// The spread grows from 40 to 140: the scale grows by 100 * 0.005.
		touch(MotionEvent.ACTION_MOVE, c.x - 20, c.y, c.x + 120, c.y);
		// With the scale at 1.5, the half-width grows from d to 1.5d, so c.x + d + d/3 now lies
		// inside.
		assertTrue(home.goggleView.isPointInROI(c.x + d + d / 3, c.y));
		// From the fixed finger the moving one turns from level to 45 degrees.
		touch(MotionEvent.ACTION_MOVE, c.x - 20, c.y, c.x + 120, c.y + 140);
		// From the fixed finger, the moving one goes from 140, 0 to 140, 140, which is atan2(140,
		// 140), or 45 degrees.
		assertEquals(45, home.goggleView.getAngle(), 0.5);
	}

	@Test
	public void stickerIsHitWhereItIsDrawnTurnedAndSized() {
		Bitmap wide = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
		// A 100x20 sticker at the origin, turned 90 degrees, held by at most 3 fingers and drawn
		// unfiltered.
		Photograph pic = new Photograph(home, wide, wide, 90, 100, 3, false, 0, 0);
		// 100 by 20 about (50, 10), turned upright: x 40..60, y -40..60.
		assertTrue(pic.isPointInROI(50, 55));
		assertFalse(pic.isPointInROI(90, 10));
		// 100 times 0.005 lifts the scale to 1.5: the long side becomes 150 about y = 10 and spans
		// -65..85, so 80 is inside and 90 outside.
		pic.setScale(100, 0.005f);
		assertTrue(pic.isPointInROI(50, 80));
		assertFalse(pic.isPointInROI(50, 90));
	}

	@Test
	public void longPressOnStillStickerAsksAndDeletesWithItsUndoHistory() {
		choose(R.id.imgbtnGoggle, 0);
		choose(R.id.imgbtnGoggle, 1);
		Point c = goggleCentre();
		touch(MotionEvent.ACTION_DOWN, c.x, c.y);
		touch(MotionEvent.ACTION_MOVE, c.x + 2, c.y);
		// A 2-pixel move before the wait means no delete dialog appears, even after 1000 ms.
		idle(1000);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		touch(MotionEvent.ACTION_UP, c.x + 2, c.y);
		idle(300);
		touch(MotionEvent.ACTION_DOWN, c.x, c.y);
		// A finger that stays still for 1000 ms brings up the delete question.
		idle(1000);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to Delete this item ?", shadowOf(ask).getMessage());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(100);
		assertEquals(0, home.parent.getChildCount());
		// Deleting also drops goggleView and its undo steps: both goggle choices are gone, so undo
		// has nothing left.
		assertNull(home.goggleView);
		click(R.id.imgbtnUndo);
		assertEquals("no action for undo", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFingerThatLandsDuringTheFadeInIsLeftAlone() {
		home.isDone = true;
		click(R.id.imgbtnGoggle);
		// The item is chosen without choose's 600 ms wait, so the finger lands while the sticker
		// is still fading in.
		home.gallery.performItemClick(null, 0, 0);
		Point c = goggleCentre();
		touch(MotionEvent.ACTION_DOWN, c.x, c.y);
		idle(600);
		touch(MotionEvent.ACTION_MOVE, c.x + 30, c.y);
		touch(MotionEvent.ACTION_UP, c.x + 30, c.y);
		// That finger did not move the sticker: it still covers a point near its original left
		// edge.
		assertTrue(home.goggleView.isPointInROI(c.x - d + 4, c.y));
	}

	@Test
	public void undoTakesBackSwapsAndExtras() {
		choose(R.id.imgbtnGoggle, 0);
		choose(R.id.imgbtnGoggle, 1);
		choose(R.id.imgbtnExtras, 1);
		((ViewGroup) home.hScrollView.getChildAt(0)).getChildAt(0).performClick();
		assertEquals(2, home.parent.getChildCount());
		// Undo works backwards: the extra goes, then the swap returns goggle 0, then the goggle
		// itself goes, and a fourth undo finds nothing.
		click(R.id.imgbtnUndo);
		assertEquals(1, home.parent.getChildCount());
		click(R.id.imgbtnUndo);
		Point c = goggleCentre();
		assertEquals(centreColour(Utils.goggles[0]), colourAt(home.goggleView, c.x, c.y));
		click(R.id.imgbtnUndo);
		click(R.id.imgbtnUndo);
		assertEquals("no action for undo", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resetAsksThenClearsOnYesOnly() {
		choose(R.id.imgbtnGoggle, 0);
		choose(R.id.imgbtnlipstick, 0);
		click(R.id.imgbtnReset);
		// No keeps both stickers.
		ShadowDialog.getLatestDialog().findViewById(R.id.imgbtnNo).performClick();
		assertEquals(2, home.parent.getChildCount());
		click(R.id.imgbtnReset);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.imgbtnYes).performClick();
		// Yes closes the dialog, removes both stickers and leaves nothing to undo.
		assertFalse(dialog.isShowing());
		assertEquals(0, home.parent.getChildCount());
		click(R.id.imgbtnUndo);
		assertEquals("no action for undo", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closeButtonsHideTheLists() {
		home.isDone = true;
		click(R.id.imgbtnGoggle);
		click(R.id.btnCloseGallery);
		assertEquals(View.GONE, home.layGallery.getVisibility());
		assertEquals(View.VISIBLE, home.layButtonBottom.getVisibility());
		click(R.id.imgbtnlipstick);
		assertEquals(View.VISIBLE, home.layScroll.getVisibility());
		click(R.id.btnClose);
		// The scroll list's close makes it INVISIBLE, while the gallery's close makes it GONE.
		assertEquals(View.INVISIBLE, home.layScroll.getVisibility());
	}

	@Test
	public void effectsRoundTripShowsEmbossedPicture() {
		home.isDone = true;
		click(R.id.imgbtnEffects);
		// Effects opens the filter screen for a result after putting a capture of lay2 into the
		// processor; the filter is then built from that same intent.
		Intent effects = shadowOf(home).getNextStartedActivityForResult().intent;
		Bitmap capture = ImageProcessor.getInstance().getBitmap();
		assertEquals(home.lay2.getWidth(), capture.getWidth());
		ImageFilterActivity filter = Robolectric.buildActivity(ImageFilterActivity.class, effects).setup().get();
		LinearLayout list = filter.findViewById(R.id.layEffects);
		// One button per preset entry.
		assertEquals(CommandsPreset.Preset.size(), list.getChildCount());
		for (int i = 0; i < list.getChildCount(); i++)
			if (((Button) list.getChildAt(i)).getText().equals("Emboss"))
				list.getChildAt(i).performClick();
		filter.findViewById(R.id.btnOk).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
		assertTrue(filter.isFinishing());
		// On RESULT_OK, Home shows the processor's new bitmap, which must equal the capture
		// embossed.
		shadowOf(home).receiveResult(effects, Activity.RESULT_OK, null);
		Bitmap shown = ((BitmapDrawable) iv.getDrawable()).getBitmap();
		assertTrue(shown.sameAs(new EmbossCommand().process(capture)));
	}
}
