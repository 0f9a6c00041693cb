// Stand-in for the StartApp SDK (not served): keeps the app id that init was given.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {

    public static String appId;

    public static void init(Activity activity, String developerId, String applicationId, boolean returnAds) {
        appId = applicationId;
    }
}
