/*
 * Runs the makeup editing screen: it loads the shared original photo scaled to the screen, finds
 * one face with FaceDetector to place eye and mouth markers, and lets the user overlay goggle,
 * lip, wig and extra stickers positioned from those markers. Stickers are Photograph views in a
 * RelativeLayout, which sits with a Slate inside a FrameLayout added over the photo. One touch
 * listener on that frame routes each pointer to the topmost sticker under it to drag, pinch-scale
 * and rotate it. A stack of category ids plus per-category drawable stacks drives undo, and reset
 * clears both. Toolbar buttons act only after Done is pressed, and the arc menu recolours the
 * current wig through the ImageProcessor singleton, whose result comes back in onProcessEnd.
 */
package com.zendavex.looksmakeup.makeupapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.capricorn.ArcMenu;
import com.zendavex.beautycam2018.R;
import com.zendavex.looksmakeup.imagecommands.ImageProcessingCommand;
import com.zendavex.looksmakeup.imagegraphics.ImageProcessor;
import com.zendavex.looksmakeup.imagegraphics.ImageProcessorListener;
import com.zendavex.looksmakeup.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

@SuppressWarnings("deprecation")
public class Home  extends Activity implements OnClickListener,ImageProcessorListener
{
	private static String TAG = "makeup";
	/**
	 * FaceDetector is built for this many faces, and the faces array in setFace has this length.
	 */
	private static final int MAX_FACES		 = 1;
	private Bitmap mFaceBitmap;
	private MyImageView mIV;
	/**
	 * Placeholder size, replaced by the scaled photo's width and height in openBitmap before
	 * setFace builds the FaceDetector with it.
	 */
	private int mFaceWidth						 = 200;
    private int mFaceHeight						 = 200;
    int numberOfMask							 = 0;
    private String sStringUri					 = "";
    int facecount								 = 0;
    
    View progressBar							 = null;
	WindowManager mWinMg;
	public static int screenHeight;
	public static int screenWidth;
	int w,h;
	int hg;
	
	 ImageButton imgbtnAdjust,imgbtnEffect,imgbtnUndo,imgbtnReset,imgbtnGoggle,imgbtnLips,
	 imgbtnWig,imgbtnExtras,imgbtnDone,btnClose,btnCloseGallery;
	 HorizontalScrollView hScrollView;
	 RelativeLayout layScroll,lay2,parent;
	 FrameLayout grandparent;
	 LinearLayout layGallery,layButtonBottom;

	 Gallery gallery;
	 
	 public boolean isDone;
	 
     /**
      * Category ids pushed on lstCategoryAdded and held in currentCategory. EARING, HAIRPIN and
      * CROWN minus 6 give 0, 1 and 2, the positions of those groups in the extras strip.
      */
     final  int LOOK					 	 = 1;
     final int GOGGLE					 	 = 2;
     final  int LIP							 = 3;
     final  int WIG							 = 4;
     final int EXTRA						 = 5;
     final int EARING						 = 6;
     final  int HAIRPIN						 = 7;
     final  int CROWN						     = 8;
     
     int currentCategory					 = 0;
	
	 Photograph goggleView,lipsView,wigView,hairpinView,crownView;
     ArrayList<Integer> earingtagstore;
     /**
      * lstCategoryAdded is the undo stack of categories in the order they were applied; lstGoggle,
      * lstLips and lstWigs hold the drawable ids applied per category, so undo can restore the
      * previous one.
      */
     ArrayList<Integer> lstCategoryAdded,lstGoggle, lstLips,lstWigs;
     
     int tagCounter;
     /**
      * Extra sticker views in the order they were added; undo removes the last one and bring2Front
      * raises them.
      */
     ArrayList<View> lstExtras;
     /**
      * Set on a touch down on a sticker and cleared by a move to other coordinates or by the
      * finger lifting, so a long click only offers deletion while the finger has stayed still.
      */
     boolean deletstickerview;	//flag for when some sticer view is clicked
     final static int PICTURE_ADD_DURATION 	 = 500;  //Sticker add animation
 
  	 public static int mFilterBitmap;
  	 View stikercurrview;
     private AdapterView.OnItemClickListener listener;

     static boolean isInteractive			 =  true;	
     /**
      * Static gate for sticker touches: false while a newly added sticker fades in, so drags are
      * ignored until its animation ends.
      */
     static boolean stikerisInteractive		 =  true;
	 public static int currentAngle 		 = 0;
	
	 float downpointX,downpointY;
	 int[] mColors;
	 
	 Bitmap finalBitmap;
	 ArcMenu arcMenu;
	 
	 /**
	  * Adds five items from itemDrawables, so the array must hold at least five entries. Each item
	  * runs a preset image command on the bitmap held by ImageProcessor, which changeItem sets to
	  * the chosen wig drawable; the recoloured result arrives in onProcessEnd and replaces the wig
	  * sticker's bitmap.
	  */
	 private void initArcMenu(ArcMenu menu, int[] itemDrawables) {
	        for (int i = 0; i < 5; i++) {
	            ImageView item = new ImageView(this);
	            item.setImageResource(itemDrawables[i]);
	            final int position = i;
	            menu.addItem(item, new OnClickListener() {

	                @Override
	                public void onClick(View v) {
	                	// Nothing runs until a wig has been picked and its bitmap handed to the
	                	// processor.
	                	if(ImageProcessor.getInstance().getBitmap()!=null){
							// preset command index for each hair colour item
							int whichCommand=0;
							if(position==0){
								whichCommand=6;
							}else if(position==1){
								whichCommand=7;
							}else if(position==2){
								whichCommand=19;
							}else if(position==3){
								whichCommand=8;
							}else if(position==4){
								whichCommand=9;
							}
							runImageProcessor(whichCommand);
	                	}
					}
				});
	        }
	    }
	 /**
	  * Context and listener are set before runCommand so the finished bitmap is delivered to
	  * onProcessEnd of this activity.
	  */
	 private void runImageProcessor(int position){
	    	ImageProcessor.getInstance().setApplicationContext(getApplicationContext());
			command =getCommand(position);
			ImageProcessor.getInstance().setProcessListener(this);
			ImageProcessor.getInstance().runCommand(command);
	    }
	 
	    ImageProcessingCommand command;
		/**
		 * Looks up the command at this index of the preset list; the arc menu passes indices 6, 7,
		 * 19, 8 and 9.
		 */
		private ImageProcessingCommand getCommand(int position) {
			return CommandsPreset.Preset.get(position);
		}
		@Override
		public void onProcessStart() {
		}
		@Override
		public void onProcessEnd(Bitmap result) {
			// A result that arrives after the wig was deleted or reset is dropped, since wigView
			// is then null.
			if(wigView!=null)
				wigView.setBitmap(result);
		}
     
     
     /** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        
        arcMenu = findViewById(R.id.arc_menu);
        Log.d("tag",arcMenu.getHeight() + " : "+arcMenu.getWidth());
        initArcMenu(arcMenu, Utils.hairColor);
        
        mWinMg = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
 		screenHeight =mWinMg.getDefaultDisplay().getHeight();
 		screenWidth = mWinMg.getDefaultDisplay().getWidth();
 		
        // initViews must come first: it assigns mIV and creates the lists that openBitmap, setFace
        // and the listeners use.
        initViews();
        
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.photoadjust_pressed);
		// Height kept free for the bottom controls, two and a half times the button image height;
		// with a 80 px image this is 200 px, and openBitmap scales the photo to screenHeight minus
		// that.
		hg=(bitmap.getHeight()*5/2);
		
		try {
			openBitmap();
		} catch (Exception e) {
		}
		setFace();
		mIV.invalidate();

		grandparent.setOnTouchListener(new OnTouchListener() {
			@Override
            public boolean onTouch(View v, MotionEvent event) {
				// While a sticker fades in, touches are neither handled nor passed to the Slate
				// update.
				if (stikerisInteractive) {
	    			int action = event.getAction();
	    			int count = event.getPointerCount();
	    			int actionCode = action & MotionEvent.ACTION_MASK;
	    			
	    			// Secondary-finger events are mapped onto the primary codes:
	    			// ACTION_POINTER_DOWN (5) minus 5 gives ACTION_DOWN (0), and ACTION_POINTER_UP
	    			// (6) minus 5 gives ACTION_UP (1).
	    			if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP) {	//pointer down/up are handled as down/up
	    				actionCode -= MotionEvent.ACTION_POINTER_DOWN;
	    			}
	    			int index = 0;
	
	    			// With several fingers the acting pointer's index is packed into the action
	    			// bits; with one finger it is index 0.
	    			if(count>1) {
	    				index = (action & MotionEvent.ACTION_POINTER_ID_MASK)
	                            >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
	    			}
	    			int id = event.getPointerId(index);
	
	    			switch(actionCode){
	    			case MotionEvent.ACTION_DOWN:
	                    Utils.log("", "down");
	    				handleActionDown(index, id, event);
	    				break;
	    			case MotionEvent.ACTION_UP:
	    				deletstickerview=false;
	                    Utils.log("", "up");
	    		    	handleActionUp(index, id, event);
	    		    	// After every lift, hairpins, crowns and non-earring extras are raised
	    		    	// again so they stay above the other stickers.
	    		    	bring2Front();
	    				break;
	                case MotionEvent.ACTION_MOVE:
	    		    	handleActionMove(count, event);
	    		    	break;
	    	    	default:
	                    break;
	    			}
	
	    			// The Slate gets the whole pointer map on each handled event, whatever the
	    			// action.
	    			stikerdrawingSurface.update(stikerptrMap);
				}
    			if (stickerlongClick) {
    				stickerlongClick = false;
				}
    			
    			// Returning false leaves the event unconsumed, so the long-click listener below
    			// still fires.
    			return false;
            }

		});
		
		grandparent.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Utils.log("", "on long click");
                if(stikerisInteractive)
                    if(stikercurrview!=null){
                        // Deletion is offered only when the long press began on a sticker and the
                        // finger has not moved since.
                        if (deletstickerview) {
                            deletePicDialog();
                        }
                    }
				stickerlongClick = true;
				return false;
			}
		});
		
		btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				layScroll.setVisibility(View.INVISIBLE);
                hideArcMenu();
			}
		});

		btnCloseGallery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideGallery();
                hideArcMenu();
			}
		});
		
		imgbtnDone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				findViewById(R.id.layDone).setVisibility(View.GONE);
				layScroll.setVisibility(View.INVISIBLE);
				// Unlocks the toolbar in onClick and removes the marker handles, fixing the face
				// points the stickers are placed from.
				isDone=true;
				mIV.hideMarkers();
				updateSizeInfo();
			}
		});

		imgbtnAdjust.setOnClickListener(this);
		imgbtnEffect.setOnClickListener(this);
		imgbtnUndo.setOnClickListener(this);
		imgbtnReset.setOnClickListener(this);
		imgbtnGoggle.setOnClickListener(this);
		imgbtnLips.setOnClickListener(this);
		imgbtnWig.setOnClickListener(this);
		imgbtnExtras.setOnClickListener(this);
	}
	final int REQUEST_EFFECTS=100;

	private void deletePicDialog() {
        // Tag of the sticker under the last long press; the dialog's Yes button removes that view
        // through deleteView.
        String tag = stikercurrview.getTag().toString();

		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
		            deleteView();
		            break;

		        case DialogInterface.BUTTON_NEGATIVE:
			        dialog.dismiss();
		            break;
		        }
		    }
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
		builder.setMessage("Are you sure you want to Delete this item ?").setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
	}
	
	private void deleteView() {
		String str=stikercurrview.getTag().toString();
		// Case-insensitive so it matches the "Goggle", "Wig" and "Lips" tags set at creation.
		// These three also lose their undo history, as on reset. Other stickers are only removed
		// from the layout.
		if(str.equalsIgnoreCase("goggle")){
			goggleView=null;
			lstGoggle.clear();
			lstCategoryAdded.removeAll(Collections.singleton(GOGGLE));
		}
		else if(str.equalsIgnoreCase("wig")){
			wigView=null;
			lstWigs.clear();
			lstCategoryAdded.removeAll(Collections.singleton(WIG));
		}
		else if(str.equalsIgnoreCase("lips")){
			lipsView=null;
			lstLips.clear();
			lstCategoryAdded.removeAll(Collections.singleton(LIP));
		}
		parent.removeView(stikercurrview);
	}

	/**
	 * Reloads the scaled original photo and runs face detection again, which resets the markers to
	 * the detected or default positions.
	 */
	private void adjustPhoto() {
		try {
			openBitmap();
		} catch (Exception e) {
		}
		setFace();
		mIV.invalidate();
	}
	
	public void resetDialog() {
		final Dialog d = new Dialog(Home.this,R.style.CenterDialog);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.reset_dialog);
			
		ImageButton imgbtnYes = d.findViewById(R.id.imgbtnYes);
		ImageButton imgbtnNo = d.findViewById(R.id.imgbtnNo);
			
		imgbtnYes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				reset();
				d.dismiss();
			}
		});
			
		imgbtnNo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				d.dismiss();
			}
		});
		d.show();
	}
		
	public void onClick(View v) {
		// All toolbar actions wait until Done has fixed the markers.
		if (!isDone) {
			Utils.showToast(Home.this, "click on done");
		} else {
			switch (v.getId()) {
			case R.id.imgbtnAdjust:
				// Adjust clears all stickers and undo history before re-detecting the face, since
				// stickers were placed from the old marker positions.
				reset();
				mIV.showMarkers();
				adjustPhoto();
				mIV.bringToFront();
                Utils.showToast(Home.this, "Adjust markers");
                hideArcMenu();
				break;
			case R.id.imgbtnEffects:
				mIV.hideMarkers();
                hideArcMenu();
				Intent i=new Intent(Home.this,ImageFilterActivity.class);
				// The composed layout is captured as a bitmap and handed to the filter screen
				// through Utils and the ImageProcessor singleton; onActivityResult reads the
				// filtered bitmap back from the processor.
				Utils.bmpwithouteffect=Utils.getViewBitmap(lay2);
				ImageProcessor.getInstance().setBitmap(Utils.bmpwithouteffect);
				startActivityForResult(i, REQUEST_EFFECTS);
				break;
			case R.id.imgbtnUndo:
				undoItem();
                hideArcMenu();
				break;
			case R.id.imgbtnReset:
                resetDialog();
                hideArcMenu();
				break;
			case R.id.imgbtnGoggle:
				if (goggleView != null)
					goggleView.bringToFront();
				currentCategory = GOGGLE;
				layScroll.setVisibility(View.VISIBLE);
				showGoggles();
				mIV.hideMarkers();
				break;
			case R.id.imgbtnlipstick:
				if (lipsView != null)
					lipsView.bringToFront();
				currentCategory = LIP;
				layScroll.setVisibility(View.VISIBLE);
				addItemstoScrollview(Utils.lips);
				mIV.hideMarkers();
                hideArcMenu();
				break;
			case R.id.imgbtnWigs:
                // Wigs keep the arc menu showing so the chosen wig can be recoloured; the other
                // categories hide it.
                arcMenu.setVisibility(View.VISIBLE);
				if (wigView != null)
					wigView.bringToFront();
				currentCategory = WIG;
				layScroll.setVisibility(View.VISIBLE);
				showWigs();
				mIV.hideMarkers();
                showArcMenu();
				break;
			case R.id.imgbtnExtras:
				currentCategory = EXTRA;
				layScroll.setVisibility(View.VISIBLE);
				addItemstoScrollview(Utils.extras);
				mIV.hideMarkers();
                hideArcMenu();
				break;
			}
			// Refreshes the Slate with the current pointer map after any toolbar action.
			stikerdrawingSurface.update(stikerptrMap);
		}
	}
	private void showLooks() {
		parent.removeAllViews();
		goggleView=null;
		lipsView =null;
		wigView = null;
		layGallery.setVisibility(View.VISIBLE);
		layScroll.setVisibility(View.GONE);
		layButtonBottom.setVisibility(View.GONE);
	}
	private void showWigs() {
		// The bottom bar's measured height is used for both thumbnail width and height, so items
		// are square.
		gallery.setAdapter(new GalleryAdapter(Home.this, getbottomHeight(),getbottomHeight(), Utils.wigs));
		layGallery.setVisibility(View.VISIBLE);
		layScroll.setVisibility(View.GONE);
		layButtonBottom.setVisibility(View.GONE);
	}
	
	private void showGoggles() {
		gallery.setAdapter(new GalleryAdapter(Home.this, getbottomHeight(),getbottomHeight(), Utils.goggles));
		layGallery.setVisibility(View.VISIBLE);
		layScroll.setVisibility(View.GONE);
		layButtonBottom.setVisibility(View.GONE);
	}
	
	private void hideGallery() {
		gallery.setAdapter(null);
		layGallery.setVisibility(View.GONE);
		layScroll.setVisibility(View.INVISIBLE);
		layButtonBottom.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
		case REQUEST_EFFECTS:
			if(resultCode==RESULT_OK)
				mIV.setImageBitmap(ImageProcessor.getInstance().getBitmap());
			break;
		}	
	}
	
	
	public void reset(){
		parent.removeAllViews();
		hideGallery();
		mIV.setImageBitmap(mFaceBitmap);
		goggleView=null;
		lipsView =null;
		wigView = null;
		// The removed stickers leave nothing to undo.
		lstCategoryAdded.clear();
		lstGoggle.clear();
		lstLips.clear();
		lstWigs.clear();
	}
	
	public void storeCategory() {
		lstCategoryAdded.add(currentCategory);
	}

	public void storeGoggle(int drawabletag) {
		lstGoggle.add(drawabletag);
	}


	public void storeLips(int drawabletag) {
		lstLips.add(drawabletag);
	}
	public void storeWigs(int drawabletag) {
		lstWigs.add(drawabletag);
	}

	public void storeExtra(View v) {
		lstExtras.add(v);
	}
	
	
	/**
	 * Pops the last applied category. For goggles, lips and wigs it also pops that category's last
	 * drawable and shows the one before it; when the popped entry was the only one, the sticker
	 * keeps its image and the method returns before the Slate update. The category entry is
	 * removed only together with a per-category entry.
	 */
	public void undoItem() {
		int size = lstCategoryAdded.size()-1;
		if (size<0) {
			Utils.showToast(Home.this, "no action for undo");
		} else {
		int category = lstCategoryAdded.get(size);
		int index,drawable;
		Bitmap bmp;
		switch (category) {
		case GOGGLE:
			if (lstGoggle.size() > 0) {
				index = lstGoggle.size() - 1;
				lstCategoryAdded.remove(size);
				lstGoggle.remove(index);
				if (index != 0) {
					drawable = lstGoggle.get(lstGoggle.size() - 1);
					bmp = BitmapFactory.decodeResource(getResources(),
							drawable);
					goggleView.setBitmap(bmp);
					goggleView.invalidate();
				 } else
					return;
				}
			break;
		case LIP:
			if (lstLips.size() > 0) {
				index = lstLips.size() - 1;
				lstCategoryAdded.remove(size);
				lstLips.remove(index);
				if (index != 0) {
					drawable = lstLips.get(lstLips.size() - 1);
					bmp = BitmapFactory.decodeResource(getResources(), drawable);
					lipsView.setBitmap(bmp);
					lipsView.invalidate();
				} else
					return;
			}
		    break;
		case WIG:
			if (lstWigs.size() > 0) {
				index = lstWigs.size() - 1;
				lstCategoryAdded.remove(size);
				lstWigs.remove(index);
				// A wig is rebuilt rather than re-imaged, because addWigView sizes it from the
				// markers and current_wig.
				if (index != 0) {
					drawable = lstWigs.get(lstWigs.size() - 1);
					parent.removeView(wigView);
					wigView=null;
					addWigView(drawable);
					wigView.bringToFront();
					wigView.invalidate();
				} else
					return;
				
			}
			break;
		case EXTRA:
			if (lstExtras.size() > 0) {
				index = lstExtras.size() - 1;
				View v=lstExtras.get(index);
				parent.removeView(v);
				lstCategoryAdded.remove(size);
				lstExtras.remove(index);
			}
			break;
		default:break;
		}
		stikerdrawingSurface.update(stikerptrMap);
		}
	}

	
	/**
	 * Builds the first-level strip for lips or extras. Items carry their drawable id as tag,
	 * except for extras, whose tag is their position so a click opens that group's sub-strip; the
	 * click parses the tag back to an int. Thumbnails are scaleX(20) by scaleX(10), for example
	 * 216 by 108 on a 1080 px wide screen.
	 */
	public void addItemstoScrollview(int[] itemArray) {
		LinearLayout topLinearLayout = new LinearLayout(this);
		final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, itemArray.length);
		topLinearLayout.setLayoutParams(lp);
		topLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		topLinearLayout.setGravity(Gravity.CENTER);
		for (int i = 0; i < itemArray.length; i++) {
			final ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scaleX(20), scaleX(10));
			if (currentCategory == EXTRA) {
				imageView.setTag(i);
			} else {
				imageView.setTag(itemArray[i]);
			}
			imageView.setLayoutParams(params);
			imageView.setImageResource(itemArray[i]);
			topLinearLayout.addView(imageView);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e("Tag", "" + imageView.getTag());
					if (currentCategory == EXTRA) {
						int i = Integer.parseInt(imageView.getTag().toString());
						addSubItemstoScrollview(getcurrentSubArray(i), i);
					} else {
						changeItem(Integer.parseInt(imageView.getTag().toString()));
					}
				}
			});
		}
		hScrollView.removeAllViews();
		hScrollView.addView(topLinearLayout);
	}

	/**
	 * Maps an extras position to its sub-list: 0 gives earrings, 1 hairpins, 2 crowns; any other
	 * position gives an empty array, so an empty strip is shown.
	 */
	private int[] getcurrentSubArray(int tag) {
		int[] ar=new int[0];	
		if (tag == EARING - 6) {
				ar = Utils.earings;
		} else if (tag == HAIRPIN - 6) {
				ar = Utils.hairpin;
		} else if (tag == CROWN - 6) {
				ar = Utils.crowns;
		}
		return ar;
	}

	/**
	 * Each tap adds a new sticker rather than replacing one, then pushes EXTRA and the view so
	 * undo can remove stickers one at a time. Earrings added here are placed on the left side
	 * only.
	 */
	public void addSubItemstoScrollview(final int[] itemArray,final int tag) {
		LinearLayout topLinearLayout = new LinearLayout(this);
		topLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		topLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
		for (int i = 0; i < itemArray.length; i++) {
			final ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scaleX(20), scaleX(10));
			params.gravity=Gravity.CENTER_VERTICAL;
			imageView.setScaleType(ScaleType.FIT_CENTER);
			imageView.setLayoutParams(params);
			imageView.setTag(itemArray[i]);
			imageView.setImageResource(itemArray[i]);
			topLinearLayout.addView(imageView);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e("Tag", "" + imageView.getTag());
					View view = null;
					if (tag == EARING - 6) {
						view = addEarings(0,Integer.parseInt(imageView.getTag().toString()));
					} else if (tag == HAIRPIN - 6) {
						view = addHairPin(Integer.parseInt(imageView.getTag().toString()));
					} else if (tag == CROWN - 6) {
						view = addCrown(Integer.parseInt(imageView.getTag().toString()));
					}
					lstCategoryAdded.add(EXTRA);
					storeExtra(view);
				}
			});
		}
		hScrollView.removeAllViews();
		hScrollView.addView(topLinearLayout);
	}
	


	/**
	 * Indices are 1-based into the Utils arrays, and -1 means none. A -1 removes an existing
	 * earring pair, goggle, hairpin or crown, but a -1 wig leaves the current wig in place. The
	 * wig index is stored in current_wig first because addWigView reads it to choose the
	 * placement.
	 */
	public void setLooks(int goggle, int wig, int earing, int hairpin, int crown) {
		if (earing != -1) {
				changeLooks(Utils.earings[earing - 1], EARING);
		} else if (earingViewLeft != null) {
			parent.removeView(earingViewLeft);
			parent.removeView(earingViewRight);
			earingViewLeft = null;
			earingViewRight = null;
		}
		if (goggle != -1) {
				changeLooks(Utils.goggles[goggle - 1], GOGGLE);
		} else if (goggleView != null) {
					parent.removeView(goggleView);
					goggleView = null;
		}
		if(wig!=-1){
			current_wig=wig-1;
			changeLooks(Utils.wigs[wig-1], WIG);
		}
		
		if (hairpin != -1) {
				changeLooks(Utils.hairpin[hairpin - 1], HAIRPIN);
		} else if (hairpinView != null) {
					parent.removeView(hairpinView);
					hairpinView = null;
			    }
		if (crown != -1) {
				changeLooks(Utils.crowns[crown - 1], CROWN);
		} else if (crownView != null) {
					parent.removeView(crownView);
					crownView = null;
			    }
	}
	

	
	/**
	 * Maps a gallery position to a fixed combination; for example position 1 calls setLooks(10, 2,
	 * 1, -1, -1): goggles[9], wigs[1], earings[0], no hairpin and no crown. Positions outside 0 to
	 * 9 do nothing.
	 */
	private void getLooks(int looks) {
		switch (looks) {
		case 0:
			setLooks(6, 1, -1, 2, -1);
			break;
		case 1:
			setLooks(10, 2, 1, -1, -1);
			break;
		case 2:
			setLooks(5, 3, 7, -1, 1);
			break;
		case 3:
			setLooks(3, 4, -1, -1, 7);
			break;
		case 4:
			setLooks(1, 5, 3, -1, -1);
			break;
		case 5:
			setLooks(4, 6, -1, 4, -1);
			break;
		case 6:
			setLooks(5, 7, 6, -1, -1);
			break;
		case 7:
			setLooks(6, 8, -1, -1, 2);
			break;
		case 8:
			setLooks(10, 9, 8, -1, -1);
			break;
		case 9:
			setLooks(3, 10, 2, -1, -1);
			break;
		default:
			break;
		}
	}

	/**
	 * Places goggles from the current marker positions. With the left eye at (300, 400) and the
	 * right at (500, 400), the eye distance is 200, giving x 250, y 375 and width 400, twice the
	 * eye distance. The string tag replaces the numeric tag so deleteView can recognise it.
	 */
	public void addGoggleView(int drawable) {
		mIV.hideMarkers();
		grandparent.bringToFront();
		int eyedistance = (mIV.getREyePoint().x - mIV.getLEyePoint().x);
		int x = mIV.getLEyePoint().x - eyedistance / 4;
		int y = mIV.getLEyePoint().y - (eyedistance / 8);
		int width = 2 * eyedistance;
		goggleView = addDrawableToParent(x, y, width, drawable);
		goggleView.setTag("Goggle");
	}
	int current_wig=0;
	/**
	 * Wig positions 0, 2, 3, 5 and 7 use a wider frame: with eye distance 200 and left eye at
	 * (300, 400), x is 100 (0 for position 2), y is 0 and width 700. Other positions use x 200, y
	 * -100 and width 500.
	 */
	public void addWigView(int drawable) {
		int i=current_wig;
		mIV.hideMarkers();
		grandparent.bringToFront();
		int eyedistance = (mIV.getREyePoint().x - mIV.getLEyePoint().x);
		 int x,y,width;
		if(i==0||i==2||i==3||i==5||i==7){
			if(i==2)
				x=(mIV.getLEyePoint().x-3*eyedistance/2);
			else
				x=(mIV.getLEyePoint().x-eyedistance);
			 y=(mIV.getLEyePoint().y-2*eyedistance);
			 width=(eyedistance*7/2);
		}else{
			 x=(mIV.getLEyePoint().x-eyedistance/2);
			 y=(mIV.getLEyePoint().y-5*eyedistance/2);
			 width=(5*eyedistance/2);
		} 
		wigView = addDrawableToParent(x, y, width, drawable);
		wigView.setTag("Wig");
	}
	int xforLips;
	int yforLips;
	int xforGoggle;
	int yforGoggle;
	int xforHair;
	int yforHair;
	int eyedis;
	int xdis,ydis;
	public void addLipsView(int drawable) {
		mIV.hideMarkers();
		grandparent.bringToFront();
		int x = mIV.getMouthPoint().x;
		int y = mIV.getMouthPoint().y;
		// Lips are sized from eyedis, the distance found by the last setFace run, not from the
		// current marker positions.
		int width = eyedis ;
		lipsView = addDrawableToParent(x, y, width, drawable);
		lipsView.setTag("Lips");
	}

	Photograph earingViewLeft, earingViewRight;

	/**
	 * Side 0 places the earring half an eye distance left of and below the left eye. Any other
	 * side uses the x midway between the two right-eye points plus half an eye distance. The
	 * numeric tag from addDrawableToParent is recorded so bring2Front leaves earrings where they
	 * are.
	 */
	public Photograph addEarings(int side, int drawable) {
		mIV.hideMarkers();
		grandparent.bringToFront();
		int x, y;
		if (side == 0) {
			x = mIV.getLEyePoint().x - eyedis / 2;
			y = mIV.getLEyePoint().y + (eyedis / 2);
		} else {
			int temp = (mIV.getREyePointRightTop().x - mIV.getREyePoint().x) / 2;
			temp += mIV.getREyePoint().x;
			x = temp + eyedis / 2;
			y = mIV.getLEyePoint().y + eyedis / 2;
		}
		int width = eyedis / 2;
		Photograph earing = addDrawableToParent(x, y, width, drawable);
		int tag = Integer.parseInt(earing.getTag().toString());
		earingtagstore.add(tag);
		return earing;
	}

	public Photograph addHairPin(int drawable) {
		mIV.hideMarkers();
		grandparent.bringToFront();
		int x = mIV.getLEyePoint().x - eyedis / 2;
		int y = mIV.getLEyePoint().y - eyedis;
		int width = eyedis;
		return addDrawableToParent(x, y, width, drawable);
	}
	
	public Photograph addCrown(int drawable) {
		mIV.hideMarkers();
		grandparent.bringToFront();
		int eyedistance = (mIV.getREyePoint().x - mIV.getLEyePoint().x);
		int x = mIV.getLEyePoint().x - eyedistance / 4;
		int y = mIV.getLEyePoint().y - 2*eyedistance;
		// Width comes from the detected eyedis, while x and y come from the current marker
		// distance.
		int width = 2 * eyedis ;
		return addDrawableToParent(x, y, width, drawable);
	}

    public void showArcMenu(){
        arcMenu.setVisibility(View.VISIBLE);
        arcMenu.bringToFront();
    }

    public void hideArcMenu(){
        arcMenu.setVisibility(View.INVISIBLE);
    }
	
	/**
	 * Applies the tapped item to the current category and pushes the category for undo. Goggles
	 * and lips reuse an existing sticker by swapping its bitmap; a wig is always removed and
	 * rebuilt, and its unscaled bitmap is handed to ImageProcessor so the arc menu recolours the
	 * newly chosen wig.
	 */
	public void changeItem(int drawable) {
		storeCategory();
		Bitmap unscaledpic1;
		unscaledpic1 = BitmapFactory.decodeResource(getResources(), drawable);
		switch (currentCategory) {
		case GOGGLE:
			if (goggleView == null) {
				addGoggleView(drawable);
			} else {
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), drawable);
				goggleView.setBitmap(bmp);
			}
			storeGoggle(drawable);
			goggleView.bringToFront();
			break;
		case WIG:
				parent.removeView(wigView);
				wigView=null;
				addWigView(drawable);
			storeWigs(drawable);
			wigView.bringToFront();
            showArcMenu();
            ImageProcessor.getInstance().setBitmap(unscaledpic1);
			break;
		case LIP:
			if (lipsView == null) {
				addLipsView(drawable);
			} else {
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), drawable);
				lipsView.setBitmap(bmp);
			}
			storeLips(drawable);
			break;
		}
		stikerdrawingSurface.update(stikerptrMap);
	}
	

	/**
	 * Same as changeItem but for an explicit category, used by the looks presets; it pushes the
	 * category but not a drawable, and earrings are always added as a left and right pair.
	 */
	public void changeLooks(int drawable,int whichcategory) {
		storeCategory();
		Bitmap unscaledpic1;
		unscaledpic1 = BitmapFactory.decodeResource(getResources(), drawable);
		switch (whichcategory) {
		case GOGGLE:
			if (goggleView == null) {
				addGoggleView(drawable);
			} else {
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), drawable);
				goggleView.setBitmap(bmp);
			}
			goggleView.bringToFront();
			break;
		case WIG:
				parent.removeView(wigView);
				wigView=null;
				addWigView(drawable);
			wigView.bringToFront();
            ImageProcessor.getInstance().setBitmap(unscaledpic1);
			break;
		case EARING:
			// Both earrings are created together, so both are null or both set.
			if (earingViewLeft == null && earingViewRight == null) {
				earingViewLeft = addEarings(0, drawable);
				earingViewRight = addEarings(1, drawable);
			} else {
				earingViewLeft.setBitmap(unscaledpic1);
				earingViewRight.setBitmap(unscaledpic1);
			}
			break;
		case HAIRPIN:
			if (hairpinView == null) {
				hairpinView = addHairPin(drawable);
			} else {
				hairpinView.setBitmap(unscaledpic1);
			}
			hairpinView.bringToFront();
			break;
		case CROWN:
			if (crownView != null) {
				parent.removeView(crownView);
				crownView=null;
				}
			crownView = addCrown(drawable);
			crownView.bringToFront();
			break;
		}
		stikerdrawingSurface.update(stikerptrMap);
	}

	private void bring2Front() {
		if (hairpinView != null)
			hairpinView.bringToFront();
		if (crownView != null)
			crownView.bringToFront();
		// Extras keep numeric tags, so parsing works; earring stickers found in earingtagstore are
		// not raised.
		for (View item : lstExtras) {
			int tag = Integer.parseInt(item.getTag().toString());
			if (!earingtagstore.contains(tag)) {
				item.bringToFront();
			}
		}
	}
	
	

	/**
	 * The cast applies to the product before dividing: with screenWidth 1080, scaleX(20.5f) gives
	 * 221. Calls with int literals bind to the int overload further down.
	 */
	public int scaleX(float proportion) {
		return (int) (screenWidth * proportion) / 100;
	}
	
	/**
	 * Per-mille of screen width divided further by eight: with screenWidth 1080, scaleX1(80) gives
	 * 108.
	 */
	public int scaleX1(float proportion) {
		return (int) (screenWidth * proportion) / 800;
	}
	
	/**
	 * Every sticker gets a unique integer tag from tagCounter. The touch code stores that tag in
	 * its TouchPoints and finds the sticker again with findViewWithTag. Touches stay disabled from
	 * here until the 500 ms fade-in ends.
	 */
	public Photograph addDrawableToParent(int xpos, int ypos, int width, int id) {
		stikerisInteractive = false;
		// adds the sticker over the photo
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), id);
		Photograph pic = new Photograph(Home.this, bmp, bmp, 0, width, 3, false, xpos, ypos);
		pic.setTag(tagCounter++);
		AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(PICTURE_ADD_DURATION);
		anim.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation animation) {
				stikerisInteractive = false;
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				stikerisInteractive = true;
			}
		});

		parent.addView(pic);
		pic.startAnimation(anim);
		return pic;
	}

	/**
	 * Pointer id to its last TouchPoint; entries stay after the finger lifts and are marked
	 * invalid.
	 */
	Hashtable<Integer, TouchPoint> stikerptrMap = new Hashtable<Integer, TouchPoint>();

	private void handleActionDown(int ptrIndex, int ptrId, MotionEvent event) {		
		Utils.log("", "in handle action down");
		int x = (int) event.getX(ptrIndex);
		int y = (int) event.getY(ptrIndex);
		// Returns the topmost sticker containing the point, or parent when the touch misses all
		// stickers.
		View v = getTouchedView(x, y);
		// The point starts invalid and is made valid only if it landed on a sticker, so moves over
		// empty space are ignored.
		TouchPoint tp = new TouchPoint(x, y, ptrId, ptrIndex,v.getTag());
		tp.setValidity(false);
		tp.isDown = true;
		if(v instanceof Photograph) {
			Photograph pic = (Photograph)v;// & (x,y) is inside roi of that pic, set tp as allowed touch point
			stikercurrview=v;
			deletstickerview=true;
			downpointX=event.getX();
			downpointY=event.getY();
			// The sticker keeps its own list of contact points; its count decides between drag and
			// pinch in handleActionMove.
			pic.addTouchPoint(new TouchPoint(x, y, ptrId, ptrIndex,null));
			pic.isHighQuality = true;
			pic.getCountPointsOfContact();
			v.bringToFront();
			parent.invalidate();
			tp.extra = v.getTag();	//identity of the pic to the control touch point is meant for
			tp.setValidity(true);	//set to allowed touch point
		}
		stikerptrMap.put(ptrId, tp);
	}

	private void handleActionUp(int ptrIndex, int ptrId, MotionEvent event) {	
        Utils.log("", "in side handle move");
		int x = (int) event.getX(ptrIndex);
		int y = (int) event.getY(ptrIndex);
		
		TouchPoint tp = stikerptrMap.get(ptrId);
		// A finger that landed while touches were ignored has no entry.
		if (tp == null)
			return;
		if (tp.isValid()) {
			// The sticker is looked up by the tag stored at touch down, so this relies on that tag
			// still being in the layout.
			Photograph pic = parent.findViewWithTag(tp.extra);	//first find the imgedit that was associated with tp
			pic.removeTouchPoint(ptrId);
			pic.isHighQuality = false;
		}
		tp.setValidity(false);	//make tp invalid
		tp.isDown = false;
		stikerptrMap.put(ptrId, tp);
	}

	private void handleActionMove(int ptrCount, MotionEvent event) {
        Utils.log("", "in action move");
		// Any move to other coordinates than the down point cancels the pending long-press delete.
		if(downpointX==event.getX()&&downpointY==event.getY())
		{
			deletstickerview=true;
		}
		else
			deletstickerview=false;
		// Each pointer's stored position is compared with its new one, and the stored point is
		// then updated whether or not the move was applied.
		for(int index=0;index<ptrCount;index++)
		{
			int ptrId = event.getPointerId(index);
			int x = (int) event.getX(index);
			int y = (int) event.getY(index);
			TouchPoint tp = stikerptrMap.get(ptrId);	//for this event
			if(tp==null)
				continue;
			if(tp.isValid())
			{
				int dx = x - tp.getX();
				int dy = y - tp.getY();
				
				if(dx!=0 || dy!=0)
				{
					// Steps under 3 px on both axes are dropped, and because the stored point is
					// still updated they do not add up.
					if(Math.abs(dx)<3 && Math.abs(dy)<3);
					else
					{
						Photograph pic = parent.findViewWithTag(tp.extra);	
						int numPtsContact = pic.getCountPointsOfContact(); 
						
						pic.refresh();
						// One finger on the sticker drags it by the step; two fingers scale and
						// rotate it around the other finger.
						if(numPtsContact==1) 
						{
							try{
								pic.translate(dx, dy);
							}catch(Exception e){
							}
						}
						else if(numPtsContact==2)
						{
							try{
								TouchPoint[] ptsOfContact;
								ptsOfContact = pic.getPointsOfContact();
								
								TouchPoint point;	
								if(ptsOfContact[0].pointerId != ptrId){
									point = ptsOfContact[0];}
								else{
									point = ptsOfContact[1];}
								// Scale follows the change in finger spread: other finger at (0,
								// 0) and this one going from (100, 0) to (110, 0) gives a diff of
								// 10, passed as an int with factor 0.005.
								float oldDistBetweenPoints =
									getDistance(point.getX(), point.getY(), tp.getX(), tp.getY());								
								float newDistBetweenPoints =
									getDistance(point.getX(), point.getY(), x,y);
								float diff = (newDistBetweenPoints - oldDistBetweenPoints);								
								float angleOld =
									getInclination(point.getX(), point.getY(), tp.getX(), tp.getY());								
								float angleNew = 
									getInclination(point.getX(), point.getY(), x, y);								
								float theta = angleNew - angleOld;
								// getInclination gives angles between -90 and 90, so a line
								// passing the vertical jumps: from (10, 100) to (-10, 100) around
								// (0, 0) goes from about 84.3 to -84.3, a theta near -168.6 that
								// is dropped here.
								if(Math.abs(theta) > 100)
									theta = 0;	
								pic.setAngle(pic.getAngle() + theta);
								pic.setScale((int)diff, 0.005f);		
							}catch(Exception e){
							}
						}
					}
				}
			}
			tp.putXY(x, y);
			stikerptrMap.put(ptrId, tp);
		}
	}


	/**
	 * Scans children from last added to first, so the sticker drawn on top wins when stickers
	 * overlap.
	 */
	private View getTouchedView(int x, int y) {
		int numViews = parent.getChildCount();
		for(int i = numViews-1; i>=0 ; i--) {								//start from last added picture
			if(parent.getChildAt(i) instanceof Photograph) {	
				Photograph pic = (Photograph)parent.getChildAt(i);			//check is (x,y) lies within any image
				if(pic.isPointInROI(x, y)) {		//check for each is (x,y) inside roi
					return pic;//& return that image
				}
			}
		}
		//if no picture was touched explicitly, then the area around the pictures was touched
		return parent;
	}	
	
	private float getDistance(int x1, int y1, int x2, int y2)
	{
		// Integer squares are summed before the root, so very large coordinates could overflow;
		// screen coordinates stay well within range.
		return (float) Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));
	}
	
	/**
	 * Slope angle in degrees from atan of dy/dx; a vertical line returns 90 directly to avoid
	 * dividing by zero.
	 */
	private float getInclination(int x1, int y1, int x2, int y2)
	{
		float m;
		if((x2-x1)==0)
			return 90;
		else
			m = ((float)(y2-y1))/(x2-x1);
		return (float) ((float)Math.atan(m)*180/Math.PI);
	}

	/**
	 * Detects one face in mFaceBitmap and hands the midpoint, pass count and eye distance to the
	 * image view's markers. An empty face slot stays null, so getMidPoint throws and the catch
	 * puts the markers at the screen centre horizontally and a quarter down, with eye distance
	 * scaleX(20). If the detector itself fails, the method returns before setting the markers and
	 * leaves xdis, ydis and eyedis unchanged.
	 */
	public void setFace() {
		
		FaceDetector.Face[] faces = new FaceDetector.Face[MAX_FACES];
		PointF midpoint = new PointF();
		int fpx = 0, fpy = 0;
		int eyedist = 0;
		int count;
		try {
			FaceDetector fd = new FaceDetector(mFaceWidth, mFaceHeight,
					MAX_FACES);
			fd.findFaces(mFaceBitmap, faces);
			 // With numberOfMask at 2 or below a single pass is made; a larger value would index
			 // past the one-slot faces array and land in the fallback catch.
			 count = ((numberOfMask > 2) ? numberOfMask
					: 1);
			for (int i = 0; i < count; ++i) {
				try {
					faces[i].getMidPoint(midpoint);
					fpx = (int) midpoint.x;
					fpy = (int) midpoint.y;
					eyedist = (int) faces[i].eyesDistance();
					Toast.makeText(this, "Adjust Markers...",
							Toast.LENGTH_SHORT).show();
					Log.d(TAG, "mid points acc to screen x=" + fpx + " y="
							+ fpy);
				
				} catch (Exception e) {
					Toast.makeText(this, "face not found Adjust Markers...",
							Toast.LENGTH_SHORT).show();
					 fpx = screenWidth / 2;
					 fpy = screenHeight / 4;
					 eyedist = scaleX(20);
				}

			}
			xdis=fpx;
			ydis=fpy;
			eyedis=eyedist;
		} catch (Exception e) {
			Log.e(TAG, "setFace(): " + e.toString());
			return;
		}
		mIV.setDisplayPoints(fpx, fpy, count, 0, eyedist);
	}//end set face

	/**
	 * Scales the shared original photo to screenWidth by screenHeight minus hg and copies it as
	 * RGB_565, the format FaceDetector.findFaces works on. If loading fails, mFaceBitmap keeps its
	 * previous value and that is shown.
	 */
	private void openBitmap() {
		try{
			Bitmap b = SharingFinal_Image.getOriginalBitmap();
			int height = screenHeight - hg;
			b=Bitmap.createScaledBitmap(b, screenWidth, height, true);
			mFaceBitmap = b.copy(Config.RGB_565, true);
			b.recycle();
			mFaceWidth = mFaceBitmap.getWidth();
			mFaceHeight = mFaceBitmap.getHeight();
		}catch(Exception e){
			e.printStackTrace();
		}
		 
		mIV.setImageBitmap(mFaceBitmap);
	
	}
	
	 private Bitmap saveFinalBitmapImage(){
		 // Renders only the photo view at its current size into a new ARGB bitmap.
		 Bitmap bitmap=Bitmap.createBitmap(mIV.getWidth(),mIV.getHeight(),Config.ARGB_8888);
		 Canvas canvas=new Canvas(bitmap);
		 mIV.draw(canvas);
		 return bitmap;
	 }
	
	protected void setModifyView(int[] mColors, int mWidth, int mHeight) {
		// Pixels are read row by row with a stride equal to the width, so mColors must hold at
		// least mWidth times mHeight entries.
		finalBitmap = Bitmap.createBitmap(mColors, 0, mWidth, mWidth, mHeight, Config.ARGB_8888);
		SharingFinal_Image.setAgeingbitmap(finalBitmap);
	}

	private float getValue(int value) {
		// Converts a percentage to a fraction, 50 giving 0.5.
		return value/100.f;
	}
	
	public int scaleX(int proportion) {
		return (screenWidth * proportion) / 100;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Sizes read before the first layout are zero; by the time the window has focus the bottom
		// bar has been measured.
		updateSizeInfo();
	}

	private void updateSizeInfo() {
		LinearLayout layBottom=findViewById(R.id.layBottom);
		w = layBottom.getWidth();
		h = layBottom.getHeight();
		Utils.log("", "H-W" + h + "-" + w);
	}
	
	/**
	 * Re-measures on each call, so gallery thumbnails follow the bar's current height.
	 */
	private int getbottomHeight() {
		updateSizeInfo();
		return h;
	}

	private void initViews() {
		mIV = findViewById(R.id.myImgView);
		lay2=findViewById(R.id.lay2);
		
		// Stickers live in parent, with the Slate layered above them in grandparent; mIV is raised
		// over this stack until an add method brings grandparent back to the front.
		grandparent=new FrameLayout(this);
		parent=new RelativeLayout(this);
		
		stikerdrawingSurface=new Slate(this);
		grandparent.addView(parent);
		grandparent.addView(stikerdrawingSurface);
		lay2.addView(grandparent);
		mIV.bringToFront();
		
		imgbtnAdjust=findViewById(R.id.imgbtnAdjust);
		imgbtnEffect=findViewById(R.id.imgbtnEffects);
		imgbtnUndo=findViewById(R.id.imgbtnUndo);
		imgbtnReset=findViewById(R.id.imgbtnReset);
		imgbtnGoggle=findViewById(R.id.imgbtnGoggle);
		imgbtnLips=findViewById(R.id.imgbtnlipstick);
		imgbtnWig=findViewById(R.id.imgbtnWigs);
		imgbtnExtras=findViewById(R.id.imgbtnExtras);
		imgbtnDone=findViewById(R.id.imgbtnDone);
		hScrollView=findViewById(R.id.hScrollView);
		layScroll=findViewById(R.id.layScroll);
		layGallery=findViewById(R.id.layGallery);
		layButtonBottom=findViewById(R.id.layButtonBottom);
		btnClose=findViewById(R.id.btnClose);
		btnCloseGallery=findViewById(R.id.btnCloseGallery);
		gallery=findViewById(R.id.filter_gallery);
		// listener is already set here because the instance initializer below runs when the
		// activity is constructed, before onCreate.
		gallery.setOnItemClickListener(listener);
		
		lstCategoryAdded = new ArrayList<Integer>();
		lstGoggle = new ArrayList<Integer>();
		lstLips = new ArrayList<Integer>();
		lstWigs = new ArrayList<Integer>();
		lstExtras = new ArrayList<View>();
		earingtagstore = new ArrayList<Integer>();
	}
	
	Slate stikerdrawingSurface;
	boolean stickerlongClick=false;
    {
    	// Gallery taps apply a look, goggles or a wig depending on currentCategory. For wigs the
    	// position is stored in current_wig before changeItem, since addWigView chooses the
    	// placement from it.
    	listener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> l, View v, int pos, long id) {
				switch(currentCategory){
				case LOOK:
					hideArcMenu();
					getLooks(pos);
					break;
				case GOGGLE:
					hideArcMenu();
					changeItem(Utils.goggles[pos]);
					break;
				case WIG:
					current_wig = pos;
					changeItem(Utils.wigs[pos]);
				default:
					break;
				}
			}
		};
    	}
}
