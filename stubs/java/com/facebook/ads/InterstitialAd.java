// Stand-in for the Facebook Audience Network SDK (not served): an interstitial that calls no
// server. It loads when it has a placement id and fails without one, on the main thread after
// loadAd returns.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            if (placementId == null || placementId.isEmpty()) adListener.onError(this, AdError.NO_PLACEMENT);
            else adListener.onAdLoaded(this);
        });
    }

    /**
     * Only logs and calls no listener, unlike the SDK, which shows the ad.
     */
    public void show() {
        Log.i("Ads", "Facebook interstitial shown: " + placementId);
    }
}
