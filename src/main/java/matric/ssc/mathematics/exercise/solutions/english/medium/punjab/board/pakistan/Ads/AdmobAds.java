/*
 * Chooses an ad network by weighted random draw from PopUpTask's ratio arrays, then loads a banner
 * into a given layout or preloads an interstitial. When a load fails, it falls back to the next
 * network. Banners go from AdMob to Facebook to StartApp. Interstitials go from AdMob to Facebook
 * to StartApp and back to AdMob. The one-argument constructor starts an interstitial preload, and
 * the two-argument one shows a banner. The static fields are shared by every instance. Intadd
 * records which network holds a loaded interstitial, Show displays that ad and starts the next
 * load, and ad_n and ad_in rotate through comma-separated unit ids across instances.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class AdmobAds {

    public static StartAppAd startAppAd;
    public static InterstitialAd interstitialAd;
    private com.facebook.ads.AdView adViewF;
    public static com.facebook.ads.InterstitialAd interstitialAdF;
    RelativeLayout mBannerView;
    AdView adView;
    /**
     * Index of the next banner unit id to use from PopUpTask.Admob_banner; it persists across
     * instances.
     */
    public static int ad_n = 0;
    /**
     * Index of the next interstitial unit id in PopUpTask.Admob_interstitial; it follows the same
     * rotation as ad_n.
     */
    public static int ad_in = 0;
    String mUrl;
    boolean flag = false;
    Activity act;
    Context mcontext;
    /**
     * An empty value means no interstitial is ready. Otherwise it holds "admob", "facebook" or
     * "startAppAd" for the network whose load last succeeded.
     */
    public static String Intadd = "";

    public AdmobAds(Activity m) {
        mcontext = m;
        act = m;
        flag = true;
        RandomizeInterestitial();

    }

    public AdmobAds(Activity m, RelativeLayout banner_view) {
        mcontext = m;
        act = m;
        mBannerView = banner_view;
        RandomizeBanner();
    }

    /**
     * Only the first three comma-separated ids ever take part in the rotation, because ad_n never
     * goes above 2. A value with no comma is used whole.
     */
    private void ShowBanner(AdSize adSize) {
        adView = new AdView(mcontext);
        adView.setAdSize(adSize);
        String ID = PopUpTask.Admob_banner;
        if (ID.contains(",")) {
            String[] banner_ids = ID.split(",");
            // Each pass sets one id and breaks, so with ids a,b,c successive banners use a, then
            // b, then c, then a again; with ids a,b they use a, b, a, b.
            if (ad_n >= banner_ids.length)
                ad_n = 0;
            for (int i = ad_n; i < banner_ids.length; i++) {
                if (ad_n == 0) {
                    adView.setAdUnitId(banner_ids[i]);
                    ad_n = 1;
                    break;
                } else if (ad_n == 1) {
                    adView.setAdUnitId(banner_ids[i]);
                    ad_n = 2;
                    break;
                } else if (ad_n == 2) {
                    adView.setAdUnitId(banner_ids[i]);
                    ad_n = 0;
                    break;
                }
            }
        } else {
            adView.setAdUnitId(ID);

        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        AdListener mAdListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                mBannerView.setVisibility(View.VISIBLE);
                mBannerView.setGravity(Gravity.CENTER_HORIZONTAL);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The Facebook banner is added beside the AdMob view already in mBannerView, since
                // ShowFacebookAds does not clear the layout.
                ShowFacebookAds(); // call to Facebook ads if admob fails.

                super.onAdFailedToLoad(errorCode);
            }
        };
        adView.setAdListener(mAdListener);

        // Adding the AdView in mBannerView for displaying banners
        mBannerView.removeAllViews();
        mBannerView.addView(adView);

    }

    private void ShowFacebookAds() {
        adViewF = new com.facebook.ads.AdView(mcontext, PopUpTask.Facebook_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        mBannerView.addView(adViewF);


        adViewF.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {

                ShowStartAppAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                mBannerView.setVisibility(View.VISIBLE);
                mBannerView.setGravity(Gravity.CENTER_HORIZONTAL);
                adViewF.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Request an ad

        adViewF.loadAd();
    }


    /**
     * If SDK init with PopUpTask's ids throws, it retries with the literal ids in the catch. The
     * layout's height is then set to WRAP_CONTENT so the StartApp banner decides it, which
     * requires the layout to already have layout params.
     */
    private void ShowStartAppAds() {

        try {
            StartAppSDK.init(act, PopUpTask.Dev_id, PopUpTask.App_id, false);
            StartAppAd.disableSplash();
            StartAppAd.disableAutoInterstitial();
        } catch (Exception e) {
            StartAppSDK.init(act, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", false);
            StartAppAd.disableSplash();
            StartAppAd.disableAutoInterstitial();
        }
        Banner startAppBanner = new Banner(mcontext);
        mBannerView.setVisibility(View.VISIBLE);
        mBannerView.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        mBannerView.setGravity(Gravity.CENTER);
        mBannerView.addView(startAppBanner);

    }

    /**
     * Loading replaces the shared static interstitialAd, so Show uses the latest one. Only the
     * first three comma-separated ids rotate here, and a value with no comma is used as is.
     */
    public void AdmobAdsInterstitialAd() {

        interstitialAd = new InterstitialAd(mcontext);
        String IntID = PopUpTask.Admob_interstitial;
        if (IntID.contains(",")) {
            String[] inters_ids = IntID.split(",");
            // Two ids take turns like three do.
            if (ad_in >= inters_ids.length)
                ad_in = 0;
            if (ad_in == 0) {
                ad_in = 1;
                interstitialAd.setAdUnitId(inters_ids[0]);
            } else if (ad_in == 1) {
                ad_in = 2;
                interstitialAd.setAdUnitId(inters_ids[1]);
            } else if (ad_in == 2) {
                ad_in = 0;
                interstitialAd.setAdUnitId(inters_ids[2]);
            }

        } else {
            interstitialAd.setAdUnitId(IntID);

        }
        // An empty test-device id is registered on the request.
        AdRequest request = new AdRequest.Builder().addTestDevice("").build();
        interstitialAd.loadAd(request);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                if (interstitialAd.isLoaded()) {
                    Intadd = "admob";
                }
            }


            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed AdMob load hands over to Facebook, then to StartApp, and a StartApp
                // failure calls back into this method. Loading therefore keeps going around the
                // networks until one succeeds.
                loadFbInterstitialAds();
            }
        });
    }

    private void loadFbInterstitialAds() {


        interstitialAdF = new com.facebook.ads.InterstitialAd(mcontext, PopUpTask.Facebook_intesterial);

        interstitialAdF.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                loadStartAppInterstitialAds();

            }

            @Override
            public void onAdLoaded(Ad ad) {

                Intadd = "facebook";
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAdF.loadAd();

    }


    private void loadStartAppInterstitialAds() {

        try {
            StartAppSDK.init(act, PopUpTask.Dev_id, PopUpTask.App_id, false);
            StartAppAd.disableSplash();
            StartAppAd.disableAutoInterstitial();
        } catch (Exception e) {
            StartAppSDK.init(act, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", false);
            StartAppAd.disableSplash();
            StartAppAd.disableAutoInterstitial();
        }

        startAppAd = new StartAppAd(mcontext);
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {

            @Override
            public void onReceiveAd(final com.startapp.android.publish.adsCommon.Ad ad) {
                Intadd = "startAppAd";
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad failedAd) {
                // This restarts the chain at AdMob, closing the loop described above.
                AdmobAdsInterstitialAd();
            }
        });

    }

    /**
     * Shows the interstitial named by Intadd, then clears Intadd and starts a new draw and
     * preload. If the named ad object is null, nothing is shown but the reset and reload still
     * happen. A NullPointerException from a show call skips them.
     */
    public void Show() {
        if (!Intadd.equalsIgnoreCase("")) {
            try {
                if (Intadd.equalsIgnoreCase("admob") && interstitialAd != null) {
                    interstitialAd.show();
                } else if (Intadd.equalsIgnoreCase("facebook") && interstitialAdF != null) {
                    interstitialAdF.show();
                } else if (Intadd.equalsIgnoreCase("startAppAd") && startAppAd != null) {
                    startAppAd.showAd();
                }
                Intadd = "";
                RandomizeInterestitial();

            } catch (NullPointerException e) {

            }
        }
    }

    /**
     * Weights come from entries 0, 2 and 3 of Banner_Ratio, and entry 1 is not read, so the array
     * needs at least four entries. If the ratios are null, empty or not numbers, str stays empty
     * and no banner loads.
     */
    public void RandomizeBanner() {
        RandomCollection<String> bannerRandom = new RandomCollection<>();

        String str = "";
        try {
            String[] banner_value = PopUpTask.Banner_Ratio;
            if (banner_value == null || banner_value.length == 0) {
            } else {
                bannerRandom.add(Integer.parseInt(banner_value[0]), "Admob");
                bannerRandom.add(Integer.parseInt(banner_value[2]), "Facebook");
                bannerRandom.add(Integer.parseInt(banner_value[3]), "StartApp");
                str = bannerRandom.next();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (str.equals("Admob")) {
            ShowBanner(AdSize.SMART_BANNER);
        } else if (str.equals("Facebook")) {
            ShowFacebookAds();
        } else if (str.equals("StartApp")) {
            ShowStartAppAds();
        }
    }

    /**
     * Any of the four outcomes starts with AdmobAdsInterstitialAd, so the draw only decides
     * whether a load begins. When the ratios are missing or unparsable, str stays empty and no
     * interstitial is preloaded.
     */
    public void RandomizeInterestitial() {
        RandomCollection<String> interstitialRandom = new RandomCollection<>();
        String str = "";
        try {
            String[] interestitial_value = PopUpTask.Interestitial_Ratio;
            if (interestitial_value == null || interestitial_value.length == 0) {
            } else {
                interstitialRandom.add(Integer.parseInt(interestitial_value[0]), "Admob");
                interstitialRandom.add(Integer.parseInt(interestitial_value[1]), "Adcolony");
                interstitialRandom.add(Integer.parseInt(interestitial_value[2]), "Facebook");
                interstitialRandom.add(Integer.parseInt(interestitial_value[3]), "StartApp");
                str = interstitialRandom.next();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (str.equals("Admob")) {
            AdmobAdsInterstitialAd();
        } else if (str.equals("Adcolony")) {
            AdmobAdsInterstitialAd();
        } else if (str.equals("Facebook")) {
            AdmobAdsInterstitialAd();
        } else if (str.equals("StartApp")) {
            AdmobAdsInterstitialAd();
        }
    }


    private void loadAdColonyInterstitialAds() {
    }


}
