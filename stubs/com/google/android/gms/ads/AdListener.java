// Stand-in for the Google Mobile Ads listener, which can't be had here; no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
