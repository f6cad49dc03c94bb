package com.zendavex.looksmakeup.makeupapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zendavex.beautycam2018.R;
import com.zendavex.looksmakeup.utils.BitmapScalingUtil;
import com.zendavex.looksmakeup.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Start screen that turns one picture into several buttons. A touch is mapped from view
 * coordinates onto a separately decoded reference bitmap, and the packed pixel value found there
 * falls into a numeric range that chooses the action: pick from the gallery, take a camera photo,
 * or open ModelImages. Both image paths end in onActivityResult, which decodes the chosen image
 * with BitmapScalingUtil, stores it through SharingFinal_Image.setOriginalBitmap, and starts Home.
 * The camera path passes its output location through the static Utils.fileuri, set in takePicture
 * and read back in onActivityResult. The screen also loads a banner and an interstitial ad, and
 * shows the interstitial as soon as it loads.
 */
public class ChoosePic extends Activity implements View.OnTouchListener{
	String TAG = "makeup"; 
	/**
	 * Folder created under the external storage root for camera captures; it also serves as the
	 * log tag for folder errors.
	 */
	public static final String IMAGE_DIRECTORY_NAME = "GIRLSMAKEUP";
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int ACTIVITY_PICK_IMAGE = 0;
	private static final int ACTIVITY_TAKE_PHOTO = 1;
	private static final String AD_UNIT_ID_BANNER = "YOUR_BANNER_AD_UNIT_ID";
private static final String AD_UNIT_ID_INTER = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private AdView adView;

	private InterstitialAd interstitial;

	boolean isLoaded;
	
	/**
	 * Action codes returned by whichColor; 0 means the touch hit no region.
	 */
	private static final int RED = 1;
	private static final int GREEN = 2;
	private static final int BLUE = 3;
	private static final int YELLOW = 4;
	
	int imageWidth,imageHeight;
	
	/**
	 * Each pair bounds a range of packed ARGB ints as returned by getPixel. Both ends are
	 * exclusive, and the four ranges do not overlap.
	 */
	private static final int RED_FROM= -17000000;
	private static final int RED_TO = -16000000;
	
	private static final int GREEN_FROM = -9700000;
	private static final int GREEN_TO = -8500000;
	
	private static final int BLUE_FROM =-15000000;
	private static final int BLUE_TO = -12000000;
	
	private static final int YELLOW_FROM= -10;
	private static final int YELLOW_TO = 10;

	/**
	 * Reference bitmap decoded once in onCreate. It is never displayed, only sampled by onTouch to
	 * decide which region was hit.
	 */
	Bitmap bitmap;
	ImageView imgmain;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.choose_pic);
		imgmain = findViewById(R.id.imgmain);
		
		
		
		try {
			// The sampled bitmap is imgback while the view shows bg_gallery, so hit-testing only
			// lines up if the two drawables share the same layout.
			bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.imgback);
			imageWidth = bitmap.getWidth();
			imageHeight = bitmap.getHeight();
			imgmain.setImageResource(R.drawable.bg_gallery);
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		imgmain.setOnTouchListener(this);
	
		// Banner ad created in code and placed in the layAdmob container; onDestroy releases it.
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID_BANNER);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		LinearLayout layout = findViewById(R.id.layAdmob);
		layout.addView(adView);

		// Prepare an intersitial ad:-
		interstitial = new InterstitialAd(this);

		// set ad unit from global constants
		interstitial.setAdUnitId(AD_UNIT_ID_INTER);
		// Reuses the banner's AdRequest to load the interstitial.
		interstitial.loadAd(adRequest);

		// set ad listener for interstitial
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

				displayInterstitial();
			}

		});


	}
	
	/**
	 * The isLoaded check means nothing is shown while the ad is still loading or failed to load.
	 */
	public void displayInterstitial() {
		// If the ads are loaded, show Interstitial ad else just continue
		if (interstitial.isLoaded()) {
			interstitial.show();
		} 
	}
	@Override
	protected void onStart() {
		super.onStart();
	
	}

	
	@Override
	protected void onStop() {
	
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// The banner is destroyed before the activity itself is torn down.
		adView.destroy();
		super.onDestroy();
	}
	
	
	
	
	/**
	 * Runs the action for a code from whichColor. BLUE and 0 match no action, so touches there do
	 * nothing.
	 */
	private void performAction(int actionColor){
		
		switch (actionColor) {
		case RED: 
			takeFromGallery();
			break;
		case GREEN: 
			takePicture();
			break;
		case YELLOW:
			startActivity(new Intent(ChoosePic.this,ModelImages.class));
			break;
		case BLUE:
			break;
		}
		
		
		
	}
	
	/**
	 * Tests the ranges in order and returns the first match. For example, a pixel value of
	 * -16500000 lies strictly between -17000000 and -16000000, so it gives RED and leads to the
	 * gallery. A value equal to a bound matches nothing and gives 0.
	 */
	private int whichColor(int color){
		int actionColor=0;
		if(color < RED_TO && color > RED_FROM){
			actionColor = RED;
		}else if(color < GREEN_TO && color > GREEN_FROM){
			actionColor = GREEN;
		}else if(color < BLUE_TO && color > BLUE_FROM){
			actionColor = BLUE;
		}else if(color < YELLOW_TO && color > YELLOW_FROM){
			actionColor = YELLOW;
		}
		return actionColor;
	}
	
	// === For gallery ===
	private void takeFromGallery(){
		// ACTION_PICK on external images. The chosen item comes back as the URI in data.getData().
		Intent galleryIntent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI); 
		galleryIntent.setType("image/*");
		startActivityForResult(galleryIntent, ACTIVITY_PICK_IMAGE);
	}
	
	// === For Camera ===
	private void takePicture(){
		 // start the image capture Intent
		Utils.fileuri = getOutputMediaFileUri();
		Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		if(Utils.fileuri != null){
			// start the image capture  Intent
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,Utils.fileuri);
			startActivityForResult(cameraIntent, ACTIVITY_TAKE_PHOTO);
		}
	}
	
	/**
	 * Returns a file URI for a new capture, or null when the folder cannot be created or preparing
	 * the file throws. Those exceptions are logged and swallowed.
	 */
	public Uri getOutputMediaFileUri() {
		File fileobj = null;
		try {
			fileobj = getOutputMediaFile();
		} catch (NullPointerException e) { 
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (fileobj == null) return null;
		else return Uri.fromFile(fileobj);
	}
	
	/**
	 * returns File refrence
	 * */
	private File getOutputMediaFile() throws IOException,NullPointerException{

		// To be safe, you should check that the SDCard is mounted
		// using Environment.getExternalStorageState() before doing this.

		File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + IMAGE_DIRECTORY_NAME);
		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			// If the folder cannot be created, a toast is shown and null is returned, which stops
			// takePicture from launching the camera.
			if (!mediaStorageDir.mkdirs()){
				Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create " + IMAGE_DIRECTORY_NAME + " directory");
				Utils.showToast(ChoosePic.this, "sd card not present");
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		File mediaFile;
		// Only builds the path; the file itself is created later by the camera app.
		mediaFile = new File(mediaStorageDir.getPath() + File.separator+ "IMG_" + timeStamp + ".jpg");
		return mediaFile;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored and the user stays on this screen.
		if (resultCode == RESULT_OK) { // check the response Result
			Bitmap bitmapObj = null;
			switch (requestCode) {
			case ACTIVITY_PICK_IMAGE:
				Uri uri = null;
				try {
					uri = data.getData();
					// Decodes the picked image and stores it before Home starts. If decoding
					// throws, the exception is logged and Home is not started.
					SharingFinal_Image.setOriginalBitmap(BitmapScalingUtil.bitmapFromUri(this,uri)); 
					startActivity(new Intent(ChoosePic.this,Home.class));
				
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case ACTIVITY_TAKE_PHOTO: //calling the camera result, handling the photo
				try {
					// Reads back the file the camera wrote at the URI prepared in takePicture.
					bitmapObj = BitmapScalingUtil.bitmapFromUri(this,Utils.fileuri);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// On decode failure nothing is stored and Home does not start.
				if (bitmapObj != null) {
					SharingFinal_Image.setOriginalBitmap(bitmapObj);
					startActivity(new Intent(ChoosePic.this,Home.class));
				}
			break;
			default:
				break;
			}
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The colour is sampled on every event. ACTION_DOWN shows the pressed artwork for the
		// region and ACTION_UP restores the background and runs the action. Because the action
		// uses the colour under the release point, lifting the finger over another region triggers
		// that region. Returning true consumes ACTION_DOWN, so the rest of the gesture, including
		// ACTION_UP, keeps arriving here.
		int action = event.getAction();		
		int touchX = (int) event.getX();
		int touchY = (int) event.getY();
		int touchColor = getProjectedColor((ImageView)v,bitmap,touchX,touchY);
		Utils.log("", "x= "+ touchX+"y="+touchY);  
		Utils.log("", String.valueOf(touchColor));
		switch (action) {
			case MotionEvent.ACTION_DOWN:
			{
				// The BLUE region has no pressed image, so the view stays unchanged on a press
				// there.
				if(whichColor(touchColor)==RED) imgmain.setImageResource(R.drawable.gallery_pressed);
				else if(whichColor(touchColor)==GREEN) imgmain.setImageResource(R.drawable.camera_pressed);
		 		else if(whichColor(touchColor)==YELLOW) imgmain.setImageResource(R.drawable.model_pressed);
			}
			break;
			case MotionEvent.ACTION_UP:
			{
				imgmain.setImageResource(R.drawable.bg_gallery);
				performAction(whichColor(touchColor));
			}
		break;

		default:
			break;
		}
		return true;
	}
	
	// Maps a touch on the view to the matching pixel of the bitmap
	private int getProjectedColor(ImageView iv, Bitmap bm, int eventX, int eventY) {
		int projectedX=0, projectedY=0;

		if (eventX < iv.getWidth() && eventY < iv.getHeight() && eventX >= 0 	&& eventY >= 0) {
			// Keeping the sizes as doubles makes the ratio floating-point, since integer division
			// would truncate ratios such as 0.5 to 0. The mapping treats the bitmap as stretched
			// over the view's full width and height. For example, a 540-pixel-wide view over a
			// 1080-pixel bitmap maps a touch at x=100 to 100*2.0 = 200.
			double ivActualWidth = iv.getWidth();
			double ivActualHeight = iv.getHeight();
			double x = eventX*(bm.getWidth() / ivActualWidth );
			double y = eventY*(bm.getHeight() / ivActualHeight); 
			// Truncation keeps the index in range: eventX is below the view width, so x is below
			// the bitmap width and the cast gives at most width-1.
			projectedX = (int) x;
			projectedY = (int) y;

		} else {
			// A touch outside the view, such as a release after dragging off it, returns a fixed
			// framework resource constant instead of a pixel, and whichColor then classifies that
			// int like any other value.
			return android.R.color.background_light;
		}
		return bm.getPixel(projectedX, projectedY);
	}
}
