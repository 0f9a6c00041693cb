// Stand-in for the StartApp SDK (not served): an interstitial that calls no server. It loads when
// StartAppSDK.init was given an app id and fails without one, on the main thread after loadAd.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    public enum AdMode { AUTOMATIC }

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        String appId = StartAppSDK.appId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) listener.onFailedToReceiveAd(this);
            else listener.onReceiveAd(this);
        });
    }

    /**
     * Only logs, unlike the SDK, which shows the loaded ad.
     */
    public void showAd() {
        Log.i("Ads", "StartApp interstitial shown: " + StartAppSDK.appId);
    }
}
