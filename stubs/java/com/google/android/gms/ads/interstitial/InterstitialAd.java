// Stand-in for the ad service's full-screen ad
// (com.google.android.gms.ads.interstitial.InterstitialAd); the ad service is not rebuilt here and
// no such ad is ever loaded.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {
    public abstract void show(Activity activity);
}
