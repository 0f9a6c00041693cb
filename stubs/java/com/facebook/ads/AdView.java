// Stand-in for the Facebook Audience Network SDK (not served): a banner view that calls no server.
// It loads when it has a placement id and fails without one, on the main thread after loadAd.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    private final String placementId;
    private AdListener adListener;

    /**
     * adSize is ignored, unlike the SDK, which sizes the banner by it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            if (placementId == null || placementId.isEmpty()) {
                adListener.onError(this, AdError.NO_PLACEMENT);
            } else {
                Log.i("Ads", "Facebook banner loaded: " + placementId);
                adListener.onAdLoaded(this);
            }
        });
    }
}
