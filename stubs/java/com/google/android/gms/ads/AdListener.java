// Stand-in for the Google Mobile Ads SDK (not served): the listener of AdView and InterstitialAd.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
