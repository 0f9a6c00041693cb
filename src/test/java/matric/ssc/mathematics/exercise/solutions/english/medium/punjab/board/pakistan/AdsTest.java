/*
 * Drives AdmobAds with the ad settings held in PopUpTask's static fields. It checks which
 * network's view a banner gets, and which ids and networks are shown. The results are read from
 * the views added to the layout and from log lines under the tag "Ads". Each banner is drawn in a
 * fresh hidden layout, and the main looper is idled so that ad callbacks posted to it run before
 * the checks.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads.AdmobAds;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads.PopUpTask;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * One activity serves every AdmobAds that a test builds.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void reset() {
        // The ad settings and AdmobAds' counters are static, so they are reset after each test.
        LocalServer.resetAds();
    }

    @Test
    public void bannerNetworkFollowsTheRatioAndFallsBackInOrder() {
        PopUpTask.Facebook_banner = "fb-banner";
        PopUpTask.Banner_Ratio = "0,9,1,0".split(",");
        // With weights 0,9,1,0 and a Facebook id set, the layout must end up holding only
        // Facebook's AdView.
        assertEquals(Arrays.asList(com.facebook.ads.AdView.class), banner());

        PopUpTask.Admob_banner = "";
        PopUpTask.Facebook_banner = "";
        PopUpTask.Banner_Ratio = "1,0,0,0".split(",");
        // With AdMob chosen but no AdMob or Facebook id, the layout holds AdMob's, Facebook's and
        // Startapp's views in that order, one added after another as each fails.
        assertEquals(Arrays.asList(com.google.android.gms.ads.AdView.class, com.facebook.ads.AdView.class,
                com.startapp.android.publish.ads.banner.Banner.class), banner());
    }

    @Test
    public void admobBannerIdsRotate() {
        PopUpTask.Admob_banner = "a,b,c";
        PopUpTask.Banner_Ratio = "1,0,0,0".split(",");
        // Four banners with three ids log a, b, c and then a again: the id in use moves on by one
        // for each banner and wraps around.
        for (int i = 0; i < 4; i++) banner();
        assertEquals(Arrays.asList("AdMob banner loaded: a", "AdMob banner loaded: b", "AdMob banner loaded: c",
                "AdMob banner loaded: a"), adLines());

        ShadowLog.clear();
        // AdmobAds.ad_n is static and is put back to 0 here, so the run with two ids starts again
        // from the first id.
        AdmobAds.ad_n = 0;
        PopUpTask.Admob_banner = "a,b";
        for (int i = 0; i < 3; i++) banner();
        assertEquals(Arrays.asList("AdMob banner loaded: a", "AdMob banner loaded: b", "AdMob banner loaded: a"),
                adLines());
    }

    @Test
    public void twoAdmobInterstitialIdsTakeTurns() {
        PopUpTask.Interestitial_Ratio = "1,0,0,0".split(",");
        PopUpTask.Admob_interstitial = "a,b";
        AdmobAds ads = new AdmobAds(activity);
        for (int i = 0; i < 3; i++) {
            // The looper is idled before each Show, so the work posted by the constructor or by
            // the previous Show has run.
            shadowOf(Looper.getMainLooper()).idle();
            ads.Show();
        }
        assertEquals(Arrays.asList("AdMob interstitial shown: a", "AdMob interstitial shown: b",
                "AdMob interstitial shown: a"), adLines());
    }

    @Test
    public void interstitialRecordsTheLoadedNetworkAndShowLoadsTheNext() {
        PopUpTask.Interestitial_Ratio = "1,0,0,0".split(",");
        PopUpTask.Admob_interstitial = "admob-id";
        new AdmobAds(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Intadd records which network loaded the interstitial, here "admob".
        assertEquals("admob", AdmobAds.Intadd);

        PopUpTask.Admob_interstitial = "";
        // With no AdMob id, the same weights end with a Facebook interstitial.
        PopUpTask.Facebook_intesterial = "fb-id";
        AdmobAds ads = new AdmobAds(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("facebook", AdmobAds.Intadd);

        com.facebook.ads.InterstitialAd shown = AdmobAds.interstitialAdF;
        ads.Show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Facebook interstitial shown: fb-id"), adLines());
        // Show must put a new Facebook interstitial in place of the one it showed.
        assertNotSame(shown, AdmobAds.interstitialAdF);
    }

    /** Shows a banner in a new layout and gives the classes of the views that it holds. */
    private List<Class<?>> banner() {
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        // The layout starts GONE, so the visibility check below proves that the banner made it
        // visible.
        layout.setVisibility(View.GONE);
        new AdmobAds(activity, layout);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, layout.getVisibility());
        List<Class<?>> views = new ArrayList<>();
        // Only the direct children's classes are kept, in the order they were added.
        for (int i = 0; i < layout.getChildCount(); i++) views.add(layout.getChildAt(i).getClass());
        return views;
    }

    private static List<String> adLines() {
        List<String> lines = new ArrayList<>();
        // Only messages under the tag "Ads" are read, in the order logged; ShadowLog.clear drops
        // earlier ones, as admobBannerIdsRotate does.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) lines.add(item.msg);
        return lines;
    }
}
