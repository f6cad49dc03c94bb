package com.zendavex.looksmakeup.makeupapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zendavex.beautycam2018.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * Entry menu with two buttons. Enter opens ChoosePic and closes this screen, and More opens an
 * external store page through an ACTION_VIEW intent. onCreate also loads a banner into the
 * layAdmob container and prepares an interstitial, which appears only when displayInterstitial is
 * called, because its load listener does nothing.
 */
public class MainMenu extends Activity implements View.OnClickListener{
	
	ImageButton imgbtnEnter,imgbtnMore;
	String url;
	
	private static final String AD_UNIT_ID_BANNER = "YOUR_BANNER_AD_UNIT_ID";
	private static final String AD_UNIT_ID_INTER = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private AdView adView;
	private InterstitialAd interstitial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		
		setContentView(R.layout.main_menu);
		// Must run after setContentView, since findViewById only finds views once the layout is
		// inflated.
		initViews();
		

		 url = getResources().getString(R.string.url_more_games);

		
		adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(AD_UNIT_ID_BANNER);

	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    LinearLayout layout = findViewById(R.id.layAdmob);
	    layout.addView(adView);
	    
	    interstitial = new InterstitialAd(this);

	    interstitial.setAdUnitId(AD_UNIT_ID_INTER);

	    interstitial.loadAd(adRequest);
	    
	    interstitial.setAdListener(new AdListener() {
	    	
	      // Empty on purpose in effect: the ad only loads here, so showing it depends on a
	      // separate displayInterstitial call.
	      @Override
	      public void onAdLoaded() {

	        
	      }
	    });
		
	}
	
	@Override
	protected void onDestroy() {
		// Releases the banner before the activity is torn down.
		adView.destroy();
		super.onDestroy();
	}

	public void displayInterstitial() {
	    // If the ads are loaded, show Interstitial ad else just continue
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    } 
	  }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbtnEnter:
			startActivity(new Intent(MainMenu.this, ChoosePic.class));
			// finish removes the menu from the back stack, so pressing back on ChoosePic does not
			// return here.
			finish();
		
		break;
		case R.id.imgbtnMore: more();
		break;
	

		default:
			break;
		}
	}
	private void more() {
		
		 Intent i = new Intent(Intent.ACTION_VIEW);
		    i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
		  
		    startActivity(i);
		
	}
	/**
	 * Both buttons share this activity as their listener, and onClick tells them apart by view id.
	 */
	private void initViews() {
		imgbtnEnter=findViewById(R.id.imgbtnEnter);
		imgbtnMore=findViewById(R.id.imgbtnMore);
		
		imgbtnEnter.setOnClickListener(this);
		imgbtnMore.setOnClickListener(this);
	}
}
