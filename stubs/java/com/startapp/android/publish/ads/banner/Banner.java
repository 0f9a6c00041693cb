// Stand-in for the StartApp SDK (not served): a banner view that calls no server.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Banner extends View {

    public Banner(Context context) {
        super(context);
        Log.i("Ads", "StartApp banner: " + StartAppSDK.appId);
    }

    // A banner is 50dp high, as the networks' banners are.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }
}
