/*
 * Checks that PopUpTask, given a settings answer from a local server, fills its static ad fields
 * and saves the domain and download values to preferences. It also checks that the task then
 * starts the next screen with a Flag extra, which is true when the packages list names one that is
 * not installed and false when the list names only the app's own package. Each case runs a
 * PopUpTask on a fresh activity and waits for the intent it starts.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads.Helping2;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads.PopUpTask;

@RunWith(RobolectricTestRunner.class)
public class AdsSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // PopUpTask keeps its results in static fields, so they are reset after every test;
        // otherwise values set here would reach the other tests in the same run.
        LocalServer.resetAds();
    }

    @Test
    public void settingsFillTheFieldsAndPreferencesAndFlagMissingPackages() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // The list names one package that is not installed and the app's own; only the first
            // must come back in not_installed_packs.
            Intent started = runPopUpTask(server.serve("/some", 200, settings("com.example.missing," + app.getPackageName())));

            assertEquals("banner-id", PopUpTask.Admob_banner);
            assertEquals("interstitial-id", PopUpTask.Admob_interstitial);
            assertEquals("fb-banner", PopUpTask.Facebook_banner);
            assertEquals("startapp-id", PopUpTask.App_id);
            // The comma lists of the answer become arrays in their order: "1,0,2,3" gives the four
            // strings "1", "0", "2" and "3".
            assertArrayEquals(new String[] {"1", "0", "2", "3"}, PopUpTask.Banner_Ratio);
            assertArrayEquals(new String[] {"4", "0", "5", "6"}, PopUpTask.Interestitial_Ratio);
            // The domain is not stored as it was sent; the stored value is what Helping2.convert
            // gives for it.
            assertEquals(Helping2.convert("domain-value"), app.getSharedPreferences("domain_url", 0).getString("url", null));
            assertEquals("0", app.getSharedPreferences("download_val", 0).getString("val", null));
            assertEquals("com.example.missing", PopUpTask.not_installed_packs);
            assertTrue(started.getBooleanExtra("Flag", false));

            // In a second run the only listed package is installed, so the next screen must start
            // with Flag false.
            started = runPopUpTask(server.serve("/installed", 200, settings(app.getPackageName())));
            assertFalse(started.getBooleanExtra("Flag", true));
        }
    }

    private Intent runPopUpTask(String url) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopUpTask task = new PopUpTask(activity);
        // The url field is set before execute, so the task asks the local server.
        task.url = url;
        task.execute();
        // Waits until the task has started an activity and returns that intent.
        return LocalServer.waitFor(() -> shadowOf(app).getNextStartedActivity());
    }

    private static String settings(String packages) throws Exception {
        JSONObject result = new JSONObject();
        // The keys this test does not check go into the answer with empty strings.
        for (String key : new String[] {"inpage_ad", "notification_url", "appodeal", "status_end", "admob_native",
                "adcolony_appid", "adcolony_zoneid", "startapp_developer", "agent", "rate_url", "email", "banner_url"}) {
            result.put(key, "");
        }
        result.put("status_start", "true").put("packages", packages).put("domain", "domain-value").put("download", "0")
                .put("admob_banner", "banner-id").put("admob_intesterial", "interstitial-id")
                .put("facebook_banner", "fb-banner").put("facebook_intesterial", "fb-interstitial")
                .put("startapp_appid", "startapp-id").put("banner_ratio", "1,0,2,3").put("intesterial_ratio", "4,0,5,6");
        // The settings are wrapped under "result", as {"result":{...}}.
        return new JSONObject().put("result", result).toString();
    }
}
