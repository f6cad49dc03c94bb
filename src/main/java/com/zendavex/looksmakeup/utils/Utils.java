/*
 * Holds shared static state (drawable resource id arrays for overlay items, a file Uri, a stored
 * Bitmap and an integer list) alongside helpers that render a View to a Bitmap, compute an
 * aspect-preserving width, show toasts, log with a fallback tag and gate ads on screen width.
 * Every member is static, so a value one caller writes into these fields is what every other
 * caller reads.
 */
package com.zendavex.looksmakeup.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zendavex.beautycam2018.R;

import java.util.ArrayList;

public class Utils {
    /**
     * Each array holds drawable resource ids, so an item is chosen by its index, and indices run
     * from 0 to length minus one.
     */
    public static int[] wigs = {R.drawable.wigs1,
            R.drawable.wigs2, R.drawable.wigs3,
            R.drawable.wigs4, R.drawable.wigs5,
            R.drawable.wigs6, R.drawable.wigs7,
            R.drawable.wigs8, R.drawable.wigs9, R.drawable.wigs10};

    public static int[] goggles = {
            R.drawable.goggle1,
            R.drawable.goggle2,
            R.drawable.goggle3,
            R.drawable.goggle4,
            R.drawable.goggle5,
            R.drawable.goggle6,
            R.drawable.goggle8,
            R.drawable.goggle10};

    public static int[] lips = {R.drawable.lips_1,
            R.drawable.lips_2, R.drawable.lips_3,
            R.drawable.lips_4, R.drawable.lips_5,
            R.drawable.lips_6, R.drawable.lips_7,
            R.drawable.lips_8, R.drawable.lips_9,
            R.drawable.lips_10};
    public static int[] earings = {R.drawable.earing1,
            R.drawable.earing2, R.drawable.earing3,
            R.drawable.earing4, R.drawable.earing5,
            R.drawable.earing6, R.drawable.earing7,
            R.drawable.earing8,};
    public static int[] crowns = {R.drawable.crown1,
            R.drawable.crown2, R.drawable.crown3,
            R.drawable.crown4, R.drawable.crown5,
            R.drawable.crown6,R.drawable.crown7,};

    public static int[] hairpin = {R.drawable.hairpin1,
            R.drawable.hairpin2, R.drawable.hairpin3,
            R.drawable.hairpin4, R.drawable.hairpin5,
            R.drawable.hairpin6, R.drawable.hairpin7,
            R.drawable.hairpin8, R.drawable.hairpin9,
            R.drawable.hairpin10};

    public static int[] extras = {R.drawable.selector_btn_extra_earings,
            R.drawable.selector_btn_extra_hairpin,
            R.drawable.selector_btn_extra_crown

    };
    public static Uri fileuri;
    /**
     * Resource ids for the hair colour choices, indexed like the item arrays above.
     */
    public static int[] hairColor ={R.drawable.red,R.drawable.green,R.drawable.gray,R.drawable.blue,R.drawable.golden};
    public static boolean debugging=false;
    /**
     * Shared mutable list that lives for the whole process, since it is static and never reset
     * here.
     */
    public static ArrayList<Integer> itemStorage=new ArrayList<Integer>();
    /* draws the view onto a fixed 200x300 bitmap */
    public static Bitmap getBitmapFromView(View v) {
        Bitmap bmp = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // The view draws at its own origin, so any content past 200 by 300 pixels is clipped.
        v.draw(canvas);
        return bmp;
    }
    public static Bitmap getViewBitmap(View view) {
        // Clearing focus and pressed state keeps highlight drawing out of the captured image.
        view.clearFocus();
        view.setPressed(false);
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        // A background colour of 0 makes the cache transparent, and a cache built with an older
        // non-zero colour is thrown away so it is rebuilt with the new one.
        view.setDrawingCacheBackgroundColor(0);
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            Log.e("TAG", "failed getViewBitmap(" + view + ")", new RuntimeException());
            return null;
        }
        // Scaling to the view's size produces a separate bitmap, which survives the cache being
        // destroyed right after.
        Bitmap bitmap = Bitmap.createScaledBitmap(cacheBitmap, view.getWidth(), view.getHeight(), false);
        view.destroyDrawingCache();
        // Restores the caching flag and background colour saved at the start, leaving the view as
        // it was.
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }
    public static Bitmap bmpwithouteffect=null;
    public static void showToast(Context ctx,String value) {
        Toast.makeText(ctx, value, 2000).show();
    }
    public static void log(String tag,String msg) {
        // An empty tag falls back to "photo"; a null tag throws here.
        if(tag.equalsIgnoreCase(""))
            Log.d("photo",msg);
        else
            Log.d(tag,msg);
    }
    /**
     * Returns the width that keeps the bitmap's aspect ratio at the given height, truncated:
     * 400x200 with height 100 gives 2*100 = 200, and 200x400 gives 100/2 = 50.
     */
    public static int scaled_width(Bitmap bitmap,int height) {
        int w=bitmap.getWidth();
        int h=bitmap.getHeight();
        int scale_width=0;
        if(w>h) {
            float portion= (float) w/h;
            scale_width=(int)(portion*height);
        }else {
            float portion= (float) h/w;
            scale_width=(int)(height/portion);
        }
        return scale_width;
    }
    public static boolean isShowAd(Context c) {
        int screen_width=c.getResources().getDisplayMetrics().widthPixels;
        boolean result=false;
        // Ads show only when the display is at least 320 pixels wide.
        if(screen_width>=320)
            result=true;
        log("","screen_width is:"+screen_width+"is ad show:"+result);
        return result;
    }
}
